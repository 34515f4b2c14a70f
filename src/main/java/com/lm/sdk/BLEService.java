/*
 * Keeps one GATT connection to a device passed by intent, finds a write and a notify
 * characteristic, and turns the connection steps into numbered states reported through WLSAPI.
 * Outgoing commands are split into 20-byte packets and written one at a time, each next write
 * started from onCharacteristicWrite. Incoming notifications are joined until a packet ends with
 * 0x3E and passed on as one message. The gatt field marks the current connection, and callbacks
 * from any other gatt object are ignored. Static instance, connectState and getToken let other
 * code query state and send commands without binding.
 */
package com.lm.sdk;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.IBinder;

import com.lm.sdk.utils.CMDUtils;
import com.lm.sdk.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙连接服务。BLEUtils.connectLockByBLE 以 EXTRA_DEVICE 启动它，disconnectBLE 停止它。
 * 连接状态 1-6 为连接中，7 为已连接，8-10 为失败或断开，经 WLSAPI 广播给监听者；11 为已停止。
 */
public class BLEService extends Service {
    /**
     * Actions and extras for the intents passed to WLSAPI.sendBroadcast: the int state goes under
     * EXTRA_STATE and the byte array under EXTRA_DATA.
     */
    public static final String ACTION_STATE = "com.nokelock.y.ble_connect_state_change";
    public static final String EXTRA_STATE = "com.nokelock.y.ble_connect_state";
    public static final String ACTION_DATA = "com.nokelock.y.ble_data";
    public static final String EXTRA_DATA = "com.nokelock.y.ble_data_byte";
    /** BLEUtils.connectLockByBLE 以此传入要连接的设备 */
    public static final String EXTRA_DEVICE = "CONNECT_DEVICE";

    public static final int STATE_CONNECTING = 1;
    public static final int STATE_DISCOVERING = 2;
    public static final int STATE_ENABLING_NOTIFY = 3;
    public static final int STATE_CONNECTED = 7;
    public static final int STATE_CONNECT_FAILED = 8;
    public static final int STATE_DISCONNECTED = 9;
    public static final int STATE_SERVICE_NOT_FOUND = 10;
    public static final int STATE_STOPPED = 11;

    /** 扫描过滤所用的服务 */
    private static final List<UUID> SERVICE_UUIDS = Arrays.asList(
            UUID.fromString("0000AF30-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000FEE7-0000-1000-8000-00805f9b34fb"));
    /**
     * Client Characteristic Configuration descriptor (0x2902), written so that the device actually
     * sends notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** 每包写入的最大字节数 */
    private static final int PACKET_SIZE = 20;
    private static final byte FRAME_END = 0x3E;

    /**
     * Set in onCreate and cleared in onDestroy. sendCmd uses it, so commands sent while the
     * service is not running are dropped.
     */
    private static BLEService instance;
    /**
     * Last reported state; it is 0 before any connection attempt in this process.
     */
    private static int connectState;
    /**
     * True only between a completed notification setup and the next failure, new connection or
     * stop.
     */
    private static boolean getToken;

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private final LinkedList<byte[]> packets = new LinkedList<>();
    private boolean writing;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BluetoothDevice device = intent == null ? null : intent.getParcelableExtra(EXTRA_DEVICE);
        if (device != null) {
            // Closing first means a second start replaces the old connection instead of adding
            // one, and the old connection's late callbacks no longer match gatt.
            closeGatt();
            setGetToken(false);
            reportState(STATE_CONNECTING);
            gatt = device.connectGatt(this, false, gattCallback);
        }
        // The system does not restart the service if it is killed; a new start intent is needed to
        // connect again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeGatt();
        instance = null;
        setGetToken(false);
        // 停止是调用方要求的（断开后常紧接着连接另一台设备），所以只记录状态不广播，
        // 以免迟到的断开广播清掉调用方刚保存的新设备
        connectState = STATE_STOPPED;
    }

    private synchronized void closeGatt() {
        // The field is cleared before disconnect and close, so any callback already under way sees
        // g != gatt and returns.
        BluetoothGatt old = gatt;
        gatt = null;
        writeCharacteristic = null;
        packets.clear();
        writing = false;
        received.reset();
        if (old != null) {
            old.disconnect();
            old.close();
        }
    }

    /**
     * 发送指令，按每包 20 字节依次写入
     */
    public static void sendCmd(byte[] cmd) {
        // Read once into a local so that onDestroy clearing instance on another thread cannot
        // cause a null dereference between the check and the call.
        BLEService service = instance;
        if (service != null) {
            service.enqueue(cmd);
        }
    }

    public static int getConnectState() {
        return connectState;
    }

    public static boolean isGetToken() {
        return getToken;
    }

    public static void setGetToken(boolean isGetToken) {
        getToken = isGetToken;
    }

    private synchronized void enqueue(byte[] cmd) {
        // Commands sent before the services are found, or after a failure, are dropped silently
        // instead of being queued.
        if (gatt == null || writeCharacteristic == null) {
            return;
        }
        // A 45-byte command becomes packets of 20, 20 and 5 bytes, all queued before the first
        // write.
        for (int start = 0; start < cmd.length; start += PACKET_SIZE) {
            packets.add(Arrays.copyOfRange(cmd, start, Math.min(cmd.length, start + PACKET_SIZE)));
        }
        if (!writing) {
            writeNext();
        }
    }

    private synchronized void writeNext() {
        byte[] packet = packets.poll();
        // An empty queue or a lost connection ends the chain with writing false, so the next
        // enqueue starts it again.
        writing = packet != null && gatt != null;
        // 下一包在 onCharacteristicWrite 中写入；写入失败时停下，等下一条指令再继续
        if (writing) {
            writeCharacteristic.setValue(packet);
            if (!gatt.writeCharacteristic(writeCharacteristic)) {
                writing = false;
            }
        }
    }

    private static void reportState(int state) {
        connectState = state;
        Logger.show("BLEService", "===连接状态=== " + state);
        WLSAPI.sendBroadcast(new Intent(ACTION_STATE).putExtra(EXTRA_STATE, state));
    }

    /**
     * 收集通知的数据包，直到以 0x3E 结尾，再把收到的完整报文交给 WLSAPI 解析
     */
    private synchronized void onPacket(byte[] value) {
        if (value == null || value.length == 0) {
            return;
        }
        received.write(value, 0, value.length);
        // Only the last byte of each packet is checked. A 20-byte packet not ending in 0x3E
        // followed by a 7-byte one that does produces one 27-byte message and leaves the buffer
        // empty.
        if (value[value.length - 1] == FRAME_END) {
            byte[] frames = received.toByteArray();
            received.reset();
            Logger.show("BLEService", "===接收数据=== " + CMDUtils.toHexString(frames));
            WLSAPI.sendBroadcast(new Intent(ACTION_DATA).putExtra(EXTRA_DATA, frames));
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (g != gatt) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                reportState(STATE_DISCOVERING);
                if (!g.discoverServices()) {
                    fail(STATE_SERVICE_NOT_FOUND);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A clean disconnect reports 9 and a disconnect with an error status reports 8;
                // both close the connection. Other non-connected combinations are ignored.
                fail(status == BluetoothGatt.GATT_SUCCESS ? STATE_DISCONNECTED : STATE_CONNECT_FAILED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (g != gatt) {
                return;
            }
            BluetoothGattCharacteristic write = null;
            BluetoothGattCharacteristic notify = null;
            // write and notify are reset after each service that lacks both, so they never mix
            // characteristics from two services. After the loop, both are set or both are null.
            for (UUID uuid : SERVICE_UUIDS) {
                BluetoothGattService service = g.getService(uuid);
                if (service == null) {
                    continue;
                }
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    int properties = characteristic.getProperties();
                    // The first characteristic with either write property is taken, and likewise
                    // the first with notify; one characteristic may fill both roles.
                    if (write == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        write = characteristic;
                    }
                    if (notify == null && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        notify = characteristic;
                    }
                }
                if (write != null && notify != null) {
                    break;
                }
                write = null;
                notify = null;
            }
            // Enabling notification locally only routes notifications to onCharacteristicChanged;
            // the descriptor write below tells the device to send them.
            if (write == null || !g.setCharacteristicNotification(notify, true)) {
                fail(STATE_SERVICE_NOT_FOUND);
                return;
            }
            writeCharacteristic = write;
            reportState(STATE_ENABLING_NOTIFY);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG);
            // Without the descriptor there is nothing to write, so the link counts as connected
            // straight away.
            if (descriptor == null) {
                connected();
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!g.writeDescriptor(descriptor)) {
                fail(STATE_SERVICE_NOT_FOUND);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // Other descriptor writes on this connection are not part of the setup and are
            // ignored.
            if (g != gatt || !CLIENT_CONFIG.equals(descriptor.getUuid())) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connected();
            } else {
                fail(STATE_SERVICE_NOT_FOUND);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (g == gatt) {
                writeNext();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (g == gatt) {
                onPacket(characteristic.getValue());
            }
        }
    };

    private void connected() {
        // The token flag is already set when the state 7 broadcast goes out, so receivers see
        // isGetToken true.
        setGetToken(true);
        reportState(STATE_CONNECTED);
    }

    /**
     * 连接失败或断开：清除 token，关闭连接并报告状态
     */
    private void fail(int state) {
        // Closing first stops any further callbacks from this connection from being handled before
        // the failure is reported.
        closeGatt();
        setGetToken(false);
        reportState(state);
    }
}
