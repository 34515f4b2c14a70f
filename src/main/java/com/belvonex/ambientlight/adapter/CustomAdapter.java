/*
 * Shows a palette of fifteen fixed color swatches in a RecyclerView and outlines the one whose
 * index equals the public position field. Each holder receives the click listener when it is
 * created, so the listener must be set before the list first lays out. A click reports the
 * swatch's color resource id and index, and the caller moves the outline with selectPosition.
 * Because position starts at -1, no swatch is outlined at first.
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

public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds color resource ids in display order; the row at index i shows colorList.get(i).
     */
    private List<Integer> colorList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Index of the outlined swatch; -1 matches no row. Assigning it directly skips the redraw.
     */
    public int position = -1;

    public CustomAdapter(Context context) {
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
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; the holder's constructor supplies the layout params.
        View itemView = View.inflate(context, R.layout.item_custom_layout, null);
        return new HolderView(itemView, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HolderView holderView = (HolderView) holder;
        holderView.setData(colorList.get(position));
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 选择颜色
     *
     * @param position
     */
    public void selectPosition(int position) {
        // Repeating the current selection returns early, so selecting index 4 twice causes only
        // one redraw.
        if (this.position == position) {
            return;
        }
        this.position = position;
        notifyDataSetChanged();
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
            // Converts the color resource id into a color value for the swatch background.
            tv_color_bg.setBackgroundColor(context.getResources().getColor(color));
            // position here is the adapter's field, since setData has no parameter of that name.
            if (position == getPosition()) {
                rl_bg.setBackgroundResource(R.drawable.box_white_line_bg);
            } else {
                rl_bg.setBackgroundResource(R.drawable.box_empty_line_bg);
            }
        }

        @Override
        public void onClick(View view) {
            if (onItemClick != null) {
                // Reports the resource id from colorList, matching the value that was drawn for
                // this row.
                onItemClick.onItemClick(colorList.get(getPosition()), getPosition());
            }
        }

    }

}
