/*
 * Shows a numbered grid of toggle markers, one per Boolean, where true draws the selected icon and
 * false the unselected one. For type 0 or 1 the constructor fills eight false entries; any other
 * type leaves the list empty, so nothing is shown until updateData supplies one. A click reports
 * the row's current Boolean and index, and the caller can flip that entry with setItem. updateData
 * and getBooleanList share the same list object with the caller, so changes made on either side
 * are seen by both. The public position field is not read anywhere in this class.
 */
package com.belvonex.ambientlight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lm.library.inter.OnItemClickListener;
import com.belvonex.ambientlight.R;

import java.util.ArrayList;
import java.util.List;

public class CarTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Boolean> booleanList = new ArrayList<>();
    private Context context;
    public int position = -1;
    private OnItemClickListener onItemClickListener;

    public CarTypeAdapter(Context context, int type) {
        this.context = context;
        // Both cases add eight false entries, so type 0 and type 1 start identical.
        switch (type) {
            case 0:
                booleanList.add(false);
                booleanList.add(false);
                booleanList.add(false);
                booleanList.add(false);
                booleanList.add(false);
                booleanList.add(false);
                booleanList.add(false);
                booleanList.add(false);
                break;
            case 1:
                booleanList.add(false);
                booleanList.add(false);
                booleanList.add(false);
                booleanList.add(false);
                booleanList.add(false);
                booleanList.add(false);
                booleanList.add(false);
                booleanList.add(false);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the holder sets its own layout params in its constructor.
        View itemView = View.inflate(context, R.layout.item_car_type_layout, null);
        return new HolderView(itemView, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HolderView holderView = (HolderView) holder;
        holderView.setData(booleanList.get(position));
    }

    @Override
    public int getItemCount() {
        return booleanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateData(List<Boolean> booleanList) {
        // Keeps the caller's list itself rather than a copy, so later setItem calls change the
        // caller's list too.
        this.booleanList = booleanList;
        notifyDataSetChanged();
    }

    public void setItem(int index) {
        // Flips the entry in place, for example false to true at index 3. An index outside the
        // list throws, and the list must be modifiable.
        booleanList.set(index, !booleanList.get(index));
        // Rebinds every row even though only one entry changed.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; a caller changing it must call notifyDataSetChanged itself for the
     * view to update.
     */
    public List<Boolean> getBooleanList() {
        return booleanList;
    }

    class HolderView extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_select;
        private TextView tv_number;

        private OnItemClickListener onItemClick;

        public HolderView(@NonNull View itemView, OnItemClickListener onItemClick) {
            super(itemView);
            iv_select = itemView.findViewById(R.id.iv_select);
            tv_number = itemView.findViewById(R.id.tv_number);
            this.onItemClick = onItemClick;
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            itemView.setOnClickListener(this);
        }

        public void setData(boolean isSelect) {
            // Labels are one-based: the row at index 0 shows "1" and the row at index 7 shows "8".
            tv_number.setText(String.valueOf(getPosition() + 1));
            if (isSelect) {
                iv_select.setImageResource(R.mipmap.icon_select_number);
            } else {
                iv_select.setImageResource(R.mipmap.icon_unselect_number);
            }
        }

        @Override
        public void onClick(View view) {
            if (onItemClick != null) {
                // Reports the Boolean as it is before any toggle; the caller decides whether to
                // call setItem.
                onItemClick.onItemClick(booleanList.get(getPosition()), getPosition());
            }
        }

    }

}
