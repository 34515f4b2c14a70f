/*
 * Shows a user-chosen sequence of swatches, where each entry of customList is an index into a
 * fixed palette of sixteen color resources. For example, customList [2, 0] shows the yellow swatch
 * and then the red one. The list starts empty, so nothing appears until updateColorList is called.
 * setItemColor changes one slot, and selectPosition moves the white outline. A click reports the
 * resolved color resource id rather than the stored index.
 */
package com.belvonex.ambientlight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lm.library.inter.OnItemClickListener;
import com.belvonex.ambientlight.R;

import java.util.ArrayList;
import java.util.List;

public class CustomColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The fixed palette; a value stored in customList must be between 0 and 15, or binding that
     * row throws.
     */
    private List<Integer> colorList = new ArrayList<>();
    /**
     * Holds one palette index for each displayed row; its size is the item count.
     */
    private List<Integer> customList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Row index of the outlined swatch; -1 outlines nothing.
     */
    public int position = -1;

    public CustomColorAdapter(Context context) {
        this.context = context;
        colorList.add(R.color.red);
        colorList.add(R.color.cheng);
        colorList.add(R.color.yellow);
        colorList.add(R.color.green);
        colorList.add(R.color.q_blue);
        colorList.add(R.color.blue);
        colorList.add(R.color.zi);
        colorList.add(R.color.jv);
        colorList.add(R.color.pink);
        colorList.add(R.color.white);
        colorList.add(R.color.color_1);
        colorList.add(R.color.color_2);
        colorList.add(R.color.color_3);
        colorList.add(R.color.color_4);
        colorList.add(R.color.color_5);
        colorList.add(R.color.text_gray);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_custom_color_layout, null);
        return new HolderView(itemView, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HolderView holderView = (HolderView) holder;
        // Resolved in two steps: row position to palette index, then palette index to color
        // resource id.
        holderView.setData(colorList.get(customList.get(position)));
    }

    @Override
    public int getItemCount() {
        return customList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateColorList(List<Integer> customList) {
        // The new list is copied first, so passing back the list from getCustomList keeps its
        // entries. The previous list is then emptied; a caller still holding it sees it empty.
        List<Integer> list = new ArrayList<>(customList);
        this.customList.clear();
        this.customList = list;

        System.out.println("大小="+this.customList.size());
        notifyDataSetChanged();
    }

    /**
     * 设置自定义颜色
     *
     * @param index
     * @param color
     */
    public void setItemColor(int index, int color) {
        // The value is stored as a palette index, for example setItemColor(1, 3) makes row 1 show
        // palette entry 3. The index must already exist in customList.
        customList.set(index, color);
        notifyDataSetChanged();
    }

    /**
     * 选择颜色
     *
     * @param position
     */
    public void selectPosition(int position) {
        // Unlike the other palette adapters, this always redraws, even when the same index is
        // selected again.
        this.position = position;
        notifyDataSetChanged();
    }

    public List<Integer> getCustomList() {
        // Returns the live list; an entry changed through it is not shown until something triggers
        // a redraw.
        return customList;
    }

    class HolderView extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_color_bg;
        private RelativeLayout rl_bg;

        private OnItemClickListener onItemClick;

        public HolderView(@NonNull View itemView, OnItemClickListener onItemClick) {
            super(itemView);
            tv_color_bg = itemView.findViewById(R.id.tv_color_bg);
            rl_bg = itemView.findViewById(R.id.rl_bg);
            this.onItemClick = onItemClick;
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            itemView.setOnClickListener(this);
        }

        public void setData(Integer color) {
            tv_color_bg.setBackgroundColor(context.getResources().getColor(color));
            // Compares the adapter's selection field with this holder's row index.
            if (position == getPosition()) {
                rl_bg.setBackgroundResource(R.drawable.box_white_line_bg);
            } else {
                rl_bg.setBackgroundResource(R.drawable.box_empty_line_bg);
            }
        }

        @Override
        public void onClick(View view) {
            if (onItemClick != null) {
                // Goes through the same two-step lookup as binding, so the reported id matches the
                // swatch the user tapped.
                onItemClick.onItemClick(colorList.get(customList.get(getPosition())), getPosition());
            }
        }

    }

}
