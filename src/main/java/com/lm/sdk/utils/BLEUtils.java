/*
 * Wraps Bluetooth connection and scanning for activities. Connecting stores the target device in
 * GlobalParameterUtils and starts BLEService with it, and disconnecting stops that service. The
 * token and connection-state accessors simply read or write BLEService's values. Scanning keeps
 * the caller's legacy LeScanCallback in a static field: on Android M and later, a filtered
 * BluetoothLeScanner scan feeds results into it through scanCallback, while older versions scan
 * through the adapter directly. stopLeScan must be called to end either kind of scan and release
 * the stored callback.
 */
package com.lm.sdk.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.ParcelUuid;

import com.lm.sdk.BLEService;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BLEUtils {

    /**
     * 请求打开蓝牙的 requestCode
     */
    public static final int RECONNECT_CODE = 9978;


    /**
     * 连接指定蓝牙设备，蓝牙未打开时请求打开
     */
    public static void connectLockByBLE(Activity activity, BluetoothDevice device) {
        // The device is stored before any check, so it is remembered even when Bluetooth is off or
        // absent, and reconnectionLockByBLE can reuse it later.
        GlobalParameterUtils.getInstance().setDevice(device);

        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth, and then the call does
        // nothing beyond storing the device.
        if (mAdapter != null) {
            if (mAdapter.isEnabled()) {
                // With Bluetooth on but a null device, nothing starts. This is the path
                // reconnectionLockByBLE takes if no device has been stored yet.
                if (device != null) {
                    Intent connectIntent = new Intent(activity, BLEService.class);
                    // BluetoothDevice is Parcelable, so it can travel to BLEService as an intent
                    // extra.
                    connectIntent.putExtra(BLEService.EXTRA_DEVICE, device);
                    activity.startService(connectIntent);
                }
            } else {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableIntent, RECONNECT_CODE);
            }
        }
    }

    /**
     * 重连上次的设备
     */
    public static void reconnectionLockByBLE(Activity activity) {
        // This reuses whatever device the last connectLockByBLE call stored, including null.
        connectLockByBLE(activity, GlobalParameterUtils.getInstance().getDevice());
    }

    /**
     * 断开蓝牙连接
     */
    public static void disconnectBLE(Activity activity) {
        Intent serviceIntent = new Intent(activity, BLEService.class);
        // Disconnecting is done only by stopping BLEService; no GATT call is made here.
        activity.stopService(serviceIntent);
    }

    /**
     * Adapts the newer ScanCallback to the legacy LeScanCallback, so callers get the same device,
     * RSSI and raw scan record on every API level. Batch results and scan failures go only to the
     * superclass and never reach the caller.
     */
    private static ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // The stored callback is read on each result, so results that arrive after stopLeScan
            // clears it are dropped.
            if (mLeScanCallback != null)
                mLeScanCallback.onLeScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

    private static BluetoothLeScanner bluetoothLeScanner;

    /**
     * Both scan paths share this field. A non-null value means a scan was started and has not yet
     * been stopped, and a second start replaces it.
     */
    private static BluetoothAdapter.LeScanCallback mLeScanCallback;

    /**
     * 开始扫描
     */
    public static void startLeScan(Activity activity, BluetoothAdapter.LeScanCallback mLeScanCallback) {
        BluetoothManager btManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter btAdapter = btManager.getAdapter();
        // The callback is stored before the version branch, so stopLeScan can tell that a scan is
        // active whichever path runs.
        BLEUtils.mLeScanCallback = mLeScanCallback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getBluetoothLeScanner returns null while Bluetooth is off. In that case no scan
            // starts, though the callback stays stored until stopLeScan.
            bluetoothLeScanner = btAdapter.getBluetoothLeScanner();
            // A result passes if it advertises any one of these three service UUIDs. The pre-M
            // path below has no filter and reports every device it finds.
            List<ScanFilter> scanFilters = Arrays.asList(
                    // 过滤器用于使用特定GATT服务过滤BLE扫描结果。
                    new ScanFilter.Builder()
                            .setServiceUuid(new ParcelUuid(UUID.fromString("0000AF30-0000-1000-8000-00805f9b34fb")))
                            .build(),
                    new ScanFilter.Builder()
                            .setServiceUuid(new ParcelUuid(UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb")))
                            .build(),
                    new ScanFilter.Builder()
                            .setServiceUuid(new ParcelUuid(UUID.fromString("0000FEE7-0000-1000-8000-00805f9b34fb")))
                            .build()
            );
            ScanSettings scanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)//设置高功耗  默认低功耗
                    .build();
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.startScan(scanFilters, scanSettings, scanCallback);
            }
        } else {
            btAdapter.startLeScan(mLeScanCallback);
        }
    }

    /**
     * 停止扫描
     */
    public static void stopLeScan(Activity activity) {
        if (null != BLEUtils.mLeScanCallback) {
            BluetoothManager btManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
            final BluetoothAdapter btAdapter = btManager.getAdapter();
            // Both stop calls run, so the scan ends whichever branch of startLeScan began it.
            btAdapter.stopLeScan(BLEUtils.mLeScanCallback);
            // with Bluetooth off the scan has already ended and the cached scanner throws
            if (bluetoothLeScanner != null && btAdapter.isEnabled()) {
                bluetoothLeScanner.stopScan(scanCallback);
            }
            // The callback is cleared last, so a repeated call does nothing and scanCallback stops
            // forwarding late results.
            BLEUtils.mLeScanCallback = null;
        }
    }

    /**
     * 获取蓝牙连接状态
     */
    public static int getConnectStatus() {
        return BLEService.getConnectState();
    }

    /**
     * 是否已获取 token
     */
    public static boolean isGetToken() {
        // WLSAPI.SEND_CMD checks this before every send.
        return BLEService.isGetToken();
    }

    /**
     * 设置是否已获取 token
     */
    public static void setGetToken(boolean isGetToken) {
        // This changes the flag SEND_CMD reads. Setting it to false makes later sends broadcast
        // UNKNOWN_COMMAND instead of reaching BLEService.
        BLEService.setGetToken(isGetToken);
    }
}
