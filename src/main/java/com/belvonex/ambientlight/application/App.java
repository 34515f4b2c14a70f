/*
 * Holds process-wide state. onCreate publishes the instance and initialises the controller SDK,
 * preferences and toast helpers. Activities store and read the device mode, hardware and software
 * version, car name and app type here.
 */
package com.belvonex.ambientlight.application;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.lm.library.utils.PreferencesUtils;
import com.lm.library.utils.ToastUtils;
import com.lm.sdk.WLSAPI;

/**
 * 应用入口：初始化 SDK 与工具类，保存控制器上报的设备模式、版本、车型名称和应用类型
 */
public class App extends Application {
    /**
     * Null until onCreate runs; getInstance called before that returns null.
     */
    private static App instance;

    /** 0: 0x12 状态协议，1: 0x1F 新协议，2: 0x4E 协议 */
    private int deviceMode;
    /**
     * The three strings stay null until set; AboutActivity treats a null hVersion as no version
     * known yet.
     */
    private String hVersion;
    private String sVersion;
    private String carName;
    /**
     * appType and deviceMode are 0 until set, so an unset mode reads as the 0x12 protocol in the
     * comment above.
     */
    private int appType;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        WLSAPI.init(this);
        PreferencesUtils.init(this);
        ToastUtils.init(this);
    }

    public BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // Returns null when the device offers no Bluetooth service, so callers must check the
        // result.
        return manager == null ? null : manager.getAdapter();
    }

    public int getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(int deviceMode) {
        this.deviceMode = deviceMode;
    }

    public String getHVersion() {
        return hVersion;
    }

    public void setHVersion(String hVersion) {
        this.hVersion = hVersion;
    }

    public String getSVersion() {
        return sVersion;
    }

    public void setSVersion(String sVersion) {
        this.sVersion = sVersion;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }
}
