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

/**
 * Adapter for a single-choice list of mode labels. The constructor's type argument fixes the
 * labels, and at most one row is drawn as selected.
 */
public class ModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private List<String> colorList;
    private Context context;
    /**
     * Adapter position of the highlighted row. -1 matches no row, so nothing is highlighted until
     * selectPosition is called.
     */
    public int position;

    /**
     * type picks a fixed label list. The order of the adds sets the positions 0, 1, 2 and so on
     * that clicks report and selectPosition expects, so reordering changes what each position
     * means to callers.
     */
    public ModeAdapter(Context context, int type) {
        colorList = new ArrayList<>();
        position = -1;
        this.context = context;
        // Any type without a case leaves the list empty, so the adapter reports zero items and
        // shows nothing.
        switch (type) {
            case 0:
                colorList.add(context.getString(R.string.mode_dan_se));
                colorList.add(context.getString(R.string.mode_hu_xi));
                colorList.add(context.getString(R.string.mode_jian_bian));
                colorList.add(context.getString(R.string.mode_bao_shan));
                colorList.add(context.getString(R.string.mode_auto));
                colorList.add(context.getString(R.string.mode_lv_dong));
                break;
            case 1:
                colorList.add(context.getString(R.string.water_close));
                colorList.add(context.getString(R.string.water_open));
                colorList.add(context.getString(R.string.water_auto));
                break;
            case 2:
                colorList.add(context.getString(R.string.water_sycn));
                colorList.add(context.getString(R.string.water_huan_cai));
                colorList.add(context.getString(R.string.water_lv_dong));
                colorList.add(context.getString(R.string.water_qi_cai));
                colorList.add(context.getString(R.string.water_xuan_dong));
                colorList.add(context.getString(R.string.water_mo_huan));
                break;
            case 3:
                colorList.add(context.getString(R.string.water_zheng));
                colorList.add(context.getString(R.string.water_fan));
                break;
            case 4:
                colorList.add(context.getString(R.string.water_open));
                colorList.add(context.getString(R.string.water_close));
                break;
            case 5:
                colorList.add(context.getString(R.string.voice_source));
                colorList.add(context.getString(R.string.voice_yuan_che));
                break;
            case 6:
                colorList.add(context.getString(R.string.huan_xing));
                colorList.add(context.getString(R.string.water_big));
                colorList.add(context.getString(R.string.mode_add));
                colorList.add(context.getString(R.string.mode_shor));
                break;
            case 7:
                colorList.add(context.getString(R.string.up_down_disk));
                colorList.add(context.getString(R.string.before_and_after));
                break;
            case 8:
                colorList.add(context.getString(R.string.control));
                colorList.add(context.getString(R.string.car_door));
                colorList.add(context.getString(R.string.door_and_callback));
                colorList.add(context.getString(R.string.si_men_tong_bu));
                colorList.add(context.getString(R.string.si_men_tong_bu_2));
                colorList.add(context.getString(R.string.si_men_tong_bu_3));
                break;
            case 9:
                colorList.add(context.getString(R.string.Ambilight));
                colorList.add(context.getString(R.string.R_B_Ambilight));
                colorList.add(context.getString(R.string.R_P_Ambilight));
                colorList.add(context.getString(R.string.colorful_tail));
                colorList.add(context.getString(R.string.color_Water));
                colorList.add(context.getString(R.string.sport_bar));
                colorList.add(context.getString(R.string.colorful_music));
                colorList.add(context.getString(R.string.sport_music));
                break;
            // This case and case 27 use literal numbers as labels rather than string resources, so
            // they show the same text in every locale.
            case 10:
                colorList.add("01");
                colorList.add("02");
                colorList.add("03");
                colorList.add("04");
                colorList.add("05");
                colorList.add("06");
                break;
            case 11:
                colorList.add(context.getString(R.string.water_huan_cai));
                colorList.add(context.getString(R.string.water_mo_huan));
                colorList.add(context.getString(R.string.mode_hu_xi));
                break;
            case 12:
                colorList.add(context.getString(R.string.mode_liu_light));
                colorList.add(context.getString(R.string.mode_kai_he));
                colorList.add(context.getString(R.string.mode_guang_bo));
                colorList.add(context.getString(R.string.mode_la_mu));
                colorList.add(context.getString(R.string.mode_bi_mu));
                colorList.add(context.getString(R.string.mode_dui_ji));
                colorList.add(context.getString(R.string.mode_zhui_guang));
                colorList.add(context.getString(R.string.mode_mo_huan));
                colorList.add(context.getString(R.string.mode_liu_xing));
                break;
            case 13:
                colorList.add(context.getString(R.string.water_qi_cai));
                colorList.add(context.getString(R.string.mode_duo_cai));
                colorList.add(context.getString(R.string.mode_dan_se));
                break;
            case 14:
                colorList.add(context.getString(R.string.mode_pin_pu));
                colorList.add(context.getString(R.string.mode_shen_zhan));
                colorList.add(context.getString(R.string.mode_guang_bo));
                colorList.add(context.getString(R.string.mode_xi_he));
                colorList.add(context.getString(R.string.mode_guang_zhu));
                colorList.add(context.getString(R.string.mode_dan_se));
                break;
            case 15:
                colorList.add(context.getString(R.string.mode_shen_zhan));
                colorList.add(context.getString(R.string.mode_xi_he));
                colorList.add(context.getString(R.string.mode_red_blue));
                break;
            case 16:
                colorList.add(context.getString(R.string.mode_dan_se));
                colorList.add(context.getString(R.string.water_qi_cai));
                colorList.add(context.getString(R.string.mode_auto_color));
                break;
            case 17:
                colorList.add(context.getString(R.string.mode_dan_se));
                colorList.add(context.getString(R.string.water_qi_cai));
                colorList.add(context.getString(R.string.mode_auto_color));
                break;

            case 18:
                colorList.add(context.getString(R.string.water_qi_cai));
                colorList.add(context.getString(R.string.mode_y_z));
                colorList.add(context.getString(R.string.mode_red_y_f));
                colorList.add(context.getString(R.string.mode_red_blue));
                colorList.add(context.getString(R.string.mode_green_blue));
                colorList.add(context.getString(R.string.mode_auto_color));
                break;

            // These labels are constant sums: 9 + 10 through 9 + 15 are cases 19 to 24. A new case
            // with any of those values would be a duplicate label and would not compile.
            case 9 + 10:
                colorList.add(context.getString(R.string.water_qi_cai));
                colorList.add(context.getString(R.string.mode_red_green_blue));
                colorList.add(context.getString(R.string.mode_y_z));
                break;
            case 9 + 11:
                colorList.add(context.getString(R.string.water_qi_cai));
                colorList.add(context.getString(R.string.mode_red_y_f));
                colorList.add(context.getString(R.string.mode_y_z));
                break;
            case 9 + 12:
                colorList.add(context.getString(R.string.mode_blue_red));
                colorList.add(context.getString(R.string.mode_red_green));
                colorList.add(context.getString(R.string.mode_red_qing));
                break;
            case 9 + 13:
                colorList.add(context.getString(R.string.mode_blue_red));
                colorList.add(context.getString(R.string.mode_green_luo));
                colorList.add(context.getString(R.string.mode_qing_red));
                break;

            case 9 + 14:
                colorList.add(context.getString(R.string.Start_showing));
                colorList.add(context.getString(R.string.Cancel_display));
                break;
            case 9 + 15:
                colorList.add(context.getString(R.string.swap));
                colorList.add(context.getString(R.string.about_reset));
                colorList.add(context.getString(R.string.ji_huo));
                colorList.add(context.getString(R.string.confirm));
                break;


            case 28:
                colorList.add(context.getString(R.string.car_phone));
                colorList.add(context.getString(R.string.only_phone));
                break;
            case 151:
                colorList.add(context.getString(R.string.mode_tong_bu_rgb));
                break;

            case 25:
                colorList.add(context.getString(R.string.mode_dui_ji));
                colorList.add(context.getString(R.string.mode_duo_die));
                colorList.add(context.getString(R.string.mode_jv_he));
                break;

            case 26:
                colorList.add(context.getString(R.string.mode_liu_light));
                colorList.add(context.getString(R.string.mode_kai_he));
                colorList.add(context.getString(R.string.mode_guang_bo));
                colorList.add(context.getString(R.string.mode_la_mu));
                colorList.add(context.getString(R.string.mode_bi_mu));
                colorList.add(context.getString(R.string.mode_ping_pang));
                colorList.add(context.getString(R.string.mode_zhui_guang));
                colorList.add(context.getString(R.string.mode_mo_huan));
                colorList.add(context.getString(R.string.mode_liu_xing));
                break;

            case 27:
                colorList.add("01");
                colorList.add("02");
                colorList.add("03");
                colorList.add("04");
                colorList.add("05");
                break;

            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params of the item's root, so the holder
        // sets them itself.
        View view = View.inflate(context, R.layout.item_mode_layout, null);
        HolderView holderView = new HolderView(view, this.onItemClickListener);
        return holderView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HolderView) holder).setData(colorList.get(position));
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    /**
     * Each holder keeps the listener it was given when it was created. Setting a listener after
     * holders exist does not reach those holders, so their clicks stay ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class HolderView extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener onItemClick;
        private TextView tv_mode_name;

        public HolderView(View view, OnItemClickListener onItemClick) {
            super(view);
            tv_mode_name = view.findViewById(R.id.tv_mode_name);
            this.onItemClick = onItemClick;
            // Full width and content height replace the params lost by inflating without a parent.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            view.setOnClickListener(this);
        }

        public void setData(String name) {
            tv_mode_name.setText(name);

            // position here is the adapter's selected-row field, not the bind parameter. A row is
            // blue only when its own adapter position equals it.
            if (position == getPosition()) {
                tv_mode_name.setBackgroundResource(R.drawable.bg_button_blue);
            } else {
                tv_mode_name.setBackgroundResource(R.drawable.bg_button_white_line);
            }
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                // Reports the row's label text together with its position, read at click time.
                onItemClick.onItemClick(colorList.get(getPosition()), getPosition());
            }
        }
    }

    /**
     * Records the highlighted row. Choosing the same row again does nothing.
     */
    public void selectPosition(int position) {
        if (this.position == position)
            return;
        this.position = position;
        // Rebinds every row, so the previously highlighted row turns back to white and the new one
        // turns blue in one pass.
        notifyDataSetChanged();
    }
}
