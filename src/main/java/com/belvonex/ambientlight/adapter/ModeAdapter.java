/*
 * Supplies a RecyclerView with a fixed list of text labels, chosen once in the constructor by an
 * integer type code, and highlights at most one row as selected. Each row is a HolderView that
 * shows its label and picks a blue or white-outline background by comparing its own position with
 * the adapter's public position field. Clicks pass the label and its index to the listener that
 * was set before the holder was created. The highlight moves only when selectPosition is called
 * with a new index, which then rebinds every row.
 */
package com.belvonex.ambientlight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lm.library.inter.OnItemClickListener;
import com.belvonex.ambientlight.R;

import java.util.ArrayList;
import java.util.List;

public class ModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only when a holder is created, so a listener set after rows exist does not reach those
     * rows.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Filled only in the constructor and never changed afterwards, so its size fixes the item
     * count for this adapter's lifetime.
     */
    private List<String> labelList;
    private Context context;
    /**
     * Index of the highlighted row. -1 matches no row because adapter positions start at 0. It is
     * public and written by selectPosition, and HolderView.setData reads this field directly since
     * it has no local of the same name.
     */
    public int position;

    /**
     * type selects the label set. Codes with no case, such as 29, fall to default and leave the
     * list empty, so the RecyclerView shows no rows. Labels are resolved from string resources
     * here, once, so later resource changes reach only a newly built adapter.
     */
    public ModeAdapter(Context context, int type) {
        labelList = new ArrayList<>();
        // Start with nothing highlighted.
        position = -1;
        this.context = context;
        switch (type) {
            case 0:
                labelList.add(context.getString(R.string.mode_dan_se));
                labelList.add(context.getString(R.string.mode_hu_xi));
                labelList.add(context.getString(R.string.mode_jian_bian));
                labelList.add(context.getString(R.string.mode_bao_shan));
                labelList.add(context.getString(R.string.mode_auto));
                labelList.add(context.getString(R.string.mode_lv_dong));
                break;
            case 1:
                labelList.add(context.getString(R.string.water_close));
                labelList.add(context.getString(R.string.water_open));
                labelList.add(context.getString(R.string.water_auto));
                break;
            case 2:
                labelList.add(context.getString(R.string.water_sycn));
                labelList.add(context.getString(R.string.water_huan_cai));
                labelList.add(context.getString(R.string.water_lv_dong));
                labelList.add(context.getString(R.string.water_qi_cai));
                labelList.add(context.getString(R.string.water_xuan_dong));
                labelList.add(context.getString(R.string.water_mo_huan));
                break;
            case 3:
                labelList.add(context.getString(R.string.water_zheng));
                labelList.add(context.getString(R.string.water_fan));
                break;
            case 4:
                labelList.add(context.getString(R.string.water_open));
                labelList.add(context.getString(R.string.water_close));
                break;
            case 5:
                labelList.add(context.getString(R.string.voice_source));
                labelList.add(context.getString(R.string.voice_yuan_che));
                break;
            case 6:
                labelList.add(context.getString(R.string.huan_xing));
                labelList.add(context.getString(R.string.water_big));
                labelList.add(context.getString(R.string.mode_add));
                labelList.add(context.getString(R.string.mode_shor));
                break;
            case 7:
                labelList.add(context.getString(R.string.up_down_disk));
                labelList.add(context.getString(R.string.before_and_after));
                break;
            case 8:
                labelList.add(context.getString(R.string.control));
                labelList.add(context.getString(R.string.car_door));
                labelList.add(context.getString(R.string.door_and_callback));
                labelList.add(context.getString(R.string.si_men_tong_bu));
                labelList.add(context.getString(R.string.si_men_tong_bu_2));
                labelList.add(context.getString(R.string.si_men_tong_bu_3));
                break;
            case 9:
                labelList.add(context.getString(R.string.Ambilight));
                labelList.add(context.getString(R.string.R_B_Ambilight));
                labelList.add(context.getString(R.string.R_P_Ambilight));
                labelList.add(context.getString(R.string.colorful_tail));
                labelList.add(context.getString(R.string.color_Water));
                labelList.add(context.getString(R.string.sport_bar));
                labelList.add(context.getString(R.string.colorful_music));
                labelList.add(context.getString(R.string.sport_music));
                break;
            // Types 10 and 27 use literal numbered labels instead of string resources, with six
            // and five entries respectively.
            case 10:
                labelList.add("01");
                labelList.add("02");
                labelList.add("03");
                labelList.add("04");
                labelList.add("05");
                labelList.add("06");
                break;
            case 11:
                labelList.add(context.getString(R.string.water_huan_cai));
                labelList.add(context.getString(R.string.water_mo_huan));
                labelList.add(context.getString(R.string.mode_hu_xi));
                break;
            case 12:
                labelList.add(context.getString(R.string.mode_liu_light));
                labelList.add(context.getString(R.string.mode_kai_he));
                labelList.add(context.getString(R.string.mode_guang_bo));
                labelList.add(context.getString(R.string.mode_la_mu));
                labelList.add(context.getString(R.string.mode_bi_mu));
                labelList.add(context.getString(R.string.mode_dui_ji));
                labelList.add(context.getString(R.string.mode_zhui_guang));
                labelList.add(context.getString(R.string.mode_mo_huan));
                labelList.add(context.getString(R.string.mode_liu_xing));
                break;
            case 13:
                labelList.add(context.getString(R.string.water_qi_cai));
                labelList.add(context.getString(R.string.mode_duo_cai));
                labelList.add(context.getString(R.string.mode_dan_se));
                break;
            case 14:
                labelList.add(context.getString(R.string.mode_pin_pu));
                labelList.add(context.getString(R.string.mode_shen_zhan));
                labelList.add(context.getString(R.string.mode_guang_bo));
                labelList.add(context.getString(R.string.mode_xi_he));
                labelList.add(context.getString(R.string.mode_guang_zhu));
                labelList.add(context.getString(R.string.mode_dan_se));
                break;
            case 15:
                labelList.add(context.getString(R.string.mode_shen_zhan));
                labelList.add(context.getString(R.string.mode_xi_he));
                labelList.add(context.getString(R.string.mode_red_blue));
                break;
            case 16:
                labelList.add(context.getString(R.string.mode_dan_se));
                labelList.add(context.getString(R.string.water_qi_cai));
                labelList.add(context.getString(R.string.mode_auto_color));
                break;
            // Produces the same three labels as type 16.
            case 17:
                labelList.add(context.getString(R.string.mode_dan_se));
                labelList.add(context.getString(R.string.water_qi_cai));
                labelList.add(context.getString(R.string.mode_auto_color));
                break;

            case 18:
                labelList.add(context.getString(R.string.water_qi_cai));
                labelList.add(context.getString(R.string.mode_y_z));
                labelList.add(context.getString(R.string.mode_red_y_f));
                labelList.add(context.getString(R.string.mode_red_blue));
                labelList.add(context.getString(R.string.mode_green_blue));
                labelList.add(context.getString(R.string.mode_auto_color));
                break;

            // Case labels are constant expressions, so 9 + 10 is type 19, and this group covers
            // types 19 through 24 (9 + 15); a value that duplicated another case would not
            // compile.
            case 9 + 10:
                labelList.add(context.getString(R.string.water_qi_cai));
                labelList.add(context.getString(R.string.mode_red_green_blue));
                labelList.add(context.getString(R.string.mode_y_z));
                break;
            case 9 + 11:
                labelList.add(context.getString(R.string.water_qi_cai));
                labelList.add(context.getString(R.string.mode_red_y_f));
                labelList.add(context.getString(R.string.mode_y_z));
                break;
            case 9 + 12:
                labelList.add(context.getString(R.string.mode_blue_red));
                labelList.add(context.getString(R.string.mode_red_green));
                labelList.add(context.getString(R.string.mode_red_qing));
                break;
            case 9 + 13:
                labelList.add(context.getString(R.string.mode_blue_red));
                labelList.add(context.getString(R.string.mode_green_luo));
                labelList.add(context.getString(R.string.mode_qing_red));
                break;

            case 9 + 14:
                labelList.add(context.getString(R.string.Start_showing));
                labelList.add(context.getString(R.string.Cancel_display));
                break;
            case 9 + 15:
                labelList.add(context.getString(R.string.swap));
                labelList.add(context.getString(R.string.about_reset));
                labelList.add(context.getString(R.string.ji_huo));
                labelList.add(context.getString(R.string.confirm));
                break;


            case 28:
                labelList.add(context.getString(R.string.car_phone));
                labelList.add(context.getString(R.string.only_phone));
                break;
            // Type 151 yields a single label, so the list has exactly one row.
            case 151:
                labelList.add(context.getString(R.string.mode_tong_bu_rgb));
                break;

            case 25:
                labelList.add(context.getString(R.string.mode_dui_ji));
                labelList.add(context.getString(R.string.mode_duo_die));
                labelList.add(context.getString(R.string.mode_jv_he));
                break;

            case 26:
                labelList.add(context.getString(R.string.mode_liu_light));
                labelList.add(context.getString(R.string.mode_kai_he));
                labelList.add(context.getString(R.string.mode_guang_bo));
                labelList.add(context.getString(R.string.mode_la_mu));
                labelList.add(context.getString(R.string.mode_bi_mu));
                labelList.add(context.getString(R.string.mode_ping_pang));
                labelList.add(context.getString(R.string.mode_zhui_guang));
                labelList.add(context.getString(R.string.mode_mo_huan));
                labelList.add(context.getString(R.string.mode_liu_xing));
                break;

            case 27:
                labelList.add("01");
                labelList.add("02");
                labelList.add("03");
                labelList.add("04");
                labelList.add("05");
                break;

            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent discards the layout root's XML layout parameters, which is
        // why HolderView sets its own.
        View view = View.inflate(context, R.layout.item_mode_layout, null);
        // The current listener is copied into the holder here, and a holder that is reused later
        // keeps whichever listener was present when it was created.
        return new HolderView(view, this.onItemClickListener);
    }

    /**
     * Runs for each visible row, including after notifyDataSetChanged. The cast holds because
     * onCreateViewHolder only ever creates HolderView instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HolderView) holder).setData(labelList.get(position));
    }

    @Override
    public int getItemCount() {
        return labelList.size();
    }

    /**
     * Call this before the list is first laid out; see onCreateViewHolder for why later calls miss
     * rows that already exist.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Non-static inner class, so it can read the adapter's labelList and position field.
     */
    class HolderView extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener onItemClick;
        private TextView tv_mode_name;

        public HolderView(View view, OnItemClickListener onItemClick) {
            super(view);
            tv_mode_name = view.findViewById(R.id.tv_mode_name);
            this.onItemClick = onItemClick;
            // Full-width, content-height parameters replace the ones lost by inflating without a
            // parent. Otherwise the RecyclerView would assign its layout manager's default
            // parameters.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            view.setOnClickListener(this);
        }

        /**
         * With position 2, only the row at index 2 gets bg_button_blue and every other row gets
         * bg_button_white_line. Both branches set a background, so a recycled view never keeps a
         * stale highlight.
         */
        public void setData(String name) {
            tv_mode_name.setText(name);

            if (position == getPosition()) {
                tv_mode_name.setBackgroundResource(R.drawable.bg_button_blue);
            } else {
                tv_mode_name.setBackgroundResource(R.drawable.bg_button_white_line);
            }
        }

        /**
         * Reports the clicked label and index but leaves the highlight unchanged; the listener
         * decides whether to call selectPosition. With a null listener, clicks do nothing.
         */
        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                onItemClick.onItemClick(labelList.get(getPosition()), getPosition());
            }
        }
    }

    /**
     * Setting the same index again returns early without a redraw. Otherwise every row is rebound,
     * because both the old and the new highlighted rows must change background and no per-item
     * notify is used. Passing -1 clears the highlight.
     */
    public void selectPosition(int position) {
        if (this.position == position)
            return;
        this.position = position;
        notifyDataSetChanged();
    }
}
