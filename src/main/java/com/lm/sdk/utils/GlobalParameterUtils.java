/*
 * Process-wide holder for one BluetoothDevice, created eagerly. getDevice returns null until
 * setDevice is called, and each later set replaces the earlier device.
 */
package com.lm.sdk.utils;

import android.bluetooth.BluetoothDevice;

/**
 * 全局参数，保存最后一次连接的设备，供重连使用
 */
public class GlobalParameterUtils {
    private static final GlobalParameterUtils INSTANCE = new GlobalParameterUtils();
    private BluetoothDevice device;

    public static GlobalParameterUtils getInstance() {
        return INSTANCE;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }
}
