/*
 * Pairs a scanned BluetoothDevice with the RSSI seen for it. Equality and hash use only the
 * device, so two scans of one device with different RSSI count as one entry in lists or sets.
 */
package com.belvonex.ambientlight.bean;

import android.bluetooth.BluetoothDevice;

/**
 * 搜索到的设备及其信号强度；同一设备的两个对象相等
 */
public class DeviceBean {
    private final BluetoothDevice device;
    private final int rssi;

    public DeviceBean(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceBean && device.equals(((DeviceBean) o).device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }
}
