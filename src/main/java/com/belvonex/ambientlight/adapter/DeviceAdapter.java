/*
 * Collects scanned devices without duplicates, keeps them sorted by signal strength with the
 * strongest first, and shows at most the first ten. Each row shows the device name and a connected
 * icon when its address matches the address saved under the "mac" preference. updateStatus rebinds
 * the rows after that saved address changes. getFirst returns the strongest device, or null if
 * none has been found.
 */
package com.belvonex.ambientlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lm.library.inter.OnItemClickListener;
import com.lm.library.utils.PreferencesUtils;
import com.belvonex.ambientlight.R;
import com.belvonex.ambientlight.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 搜索到的设备适配器
 */

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceHolder> implements Comparator<DeviceBean> {

    /**
     * Kept sorted in descending RSSI order by compare, so index 0 is always the strongest device.
     */
    private List<DeviceBean> dataEntityList = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_search_device, null);
        return new DeviceHolder(itemView, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        holder.setData(dataEntityList.get(position));
    }

    @Override
    public int getItemCount() {
        // Caps the display at ten rows; for example, 14 devices give a count of 10, while
        // getItemBean and getFirst can still reach all 14.
        return Math.min(dataEntityList.size(), 10);
    }

    public DeviceBean getItemBean(int position){
        return dataEntityList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void updateData(DeviceBean bean) {
        // Duplicates are detected with DeviceBean's equals, so a bean that is equal to one already
        // stored is ignored and its RSSI is not updated.
        if (!dataEntityList.contains(bean)) {
            dataEntityList.add(bean);
            // Re-sorts after each insert, so a new stronger device moves ahead of the others.
            Collections.sort(dataEntityList, this);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        dataEntityList.clear();
        notifyDataSetChanged();
    }

    public DeviceBean getFirst() {
        // Returns null on an empty list instead of throwing.
        return dataEntityList.size() == 0 ? null : dataEntityList.get(0);
    }


    @Override
    public int compare(DeviceBean o1, DeviceBean o2) {
        // Descending order: with o1 at -70 and o2 at -40 the result is 30, so the -40 device sorts
        // first.
        return o2.getRssi() - o1.getRssi();
    }

    class DeviceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvDeviceName;
        ImageView ivConnect;
        OnItemClickListener onItemClick;

        public DeviceHolder(View itemView, OnItemClickListener onItemClick) {
            super(itemView);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            ivConnect = itemView.findViewById(R.id.img_connect);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            this.onItemClick = onItemClick;
            itemView.setOnClickListener(this);
        }

        public void setData(DeviceBean bean) {
            tvDeviceName.setText(bean.getDevice().getName());
            // Address comparison ignores case, so a stored address matches whether it is upper or
            // lower case.
            if (PreferencesUtils.getString("mac").equalsIgnoreCase(bean.getDevice().getAddress())) {
                ivConnect.setImageResource(R.mipmap.icon_connect);
            } else {
                ivConnect.setImageResource(R.mipmap.icon_disconnect);
            }
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                // Indexes the full sorted list, which matches the displayed rows because only the
                // first ten are shown.
                onItemClick.onItemClick(dataEntityList.get(getPosition()), getPosition());
            }
        }
    }

    public void updateStatus(){
        notifyDataSetChanged();
    }

}
