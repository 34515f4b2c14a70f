/*
 * Shows four color swatches in a RecyclerView, built once in the constructor, and outlines at most
 * one as selected. It uses the same public position field and selectPosition rebind as the label
 * adapter. Each holder paints its swatch from a color resource and forwards clicks with that
 * resource id and the row index.
 */
package com.belvonex.ambientlight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lm.library.inter.OnItemClickListener;
import com.belvonex.ambientlight.R;

import java.util.ArrayList;
import java.util.List;

public class TurnColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * Holds color resource ids, not resolved color values.
     */
    private List<Integer> colorList;
    private Context context;
    public int position;

    public TurnColorAdapter(Context context) {
        colorList = new ArrayList<>();
        position = -1;
        this.context = context;
        colorList.add(R.color.red);
        colorList.add(R.color.yellow);
        colorList.add(R.color.zi);
        colorList.add(R.color.blue);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_custom_layout, null);
        return new HolderView(view, this.onItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HolderView) holder).setData(colorList.get(position));
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class HolderView extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_color_bg;
        private RelativeLayout rl_bg;
        private OnItemClickListener onItemClick;

        public HolderView(View view, OnItemClickListener onItemClick) {
            super(view);
            tv_color_bg = view.findViewById(R.id.tv_color_bg);
            rl_bg = view.findViewById(R.id.rl_bg);
            this.onItemClick = onItemClick;
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            view.setOnClickListener(this);
        }

        public void setData(Integer colorRes) {
            // The resource id is resolved against the adapter's context on every bind. As with the
            // label rows, both branches set a background, so a recycled row loses any stale
            // outline.
            tv_color_bg.setBackgroundColor(context.getResources().getColor(colorRes));
            if (position == getPosition()) {
                rl_bg.setBackgroundResource(R.drawable.box_white_line_bg);
            }else{
                rl_bg.setBackgroundResource(R.drawable.box_empty_line_bg);
            }
        }

        /**
         * The listener receives the Integer resource id, so it must resolve that id itself to get
         * an actual color.
         */
        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                onItemClick.onItemClick(colorList.get(getPosition()), getPosition());
            }
        }
    }

    /**
     * Uses the same early return and full rebind as the label adapter's selection; -1 clears the
     * outline.
     */
    public void selectPosition(int position) {
        if (this.position == position)
            return;
        this.position = position;
        notifyDataSetChanged();
    }
}
