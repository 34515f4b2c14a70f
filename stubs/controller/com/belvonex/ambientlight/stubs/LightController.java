/*
 * Stand-in for the light controller, a Bluetooth LE device that cannot be had here. It runs on
 * Robolectric's Bluetooth shadows: it advertises under a name and RSSI with the 0000FFF0 service
 * the app's scan filters on, accepts the GATT connection and the service discovery with a write
 * and a notify characteristic, keeps every byte the app writes (and the frames among them, as the
 * text between 0x3C and 0x3E, in order), and notifies whatever frame it is handed. It has no
 * protocol logic of its own.
 */
package com.belvonex.ambientlight.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class LightController {
    public static final UUID SERVICE = UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000FFF2-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000FFF1-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PACKET_SIZE = 20;

    private final BluetoothDevice device;
    private final String name;
    private final int rssi;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;

    public LightController(String address, String name, int rssi) {
        this.name = name;
        this.rssi = rssi;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** Makes the next scans of the app find this controller. */
    public void advertise() {
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        byte[] record = new byte[4 + 2 + nameBytes.length];
        // complete list of 16-bit service UUIDs: 0xFFF0, little-endian
        record[0] = 3;
        record[1] = 0x03;
        record[2] = (byte) 0xF0;
        record[3] = (byte) 0xFF;
        // complete local name
        record[4] = (byte) (nameBytes.length + 1);
        record[5] = 0x09;
        System.arraycopy(nameBytes, 0, record, 6, nameBytes.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), rssi, 0L);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(result);
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                written.write(value, 0, value.length);
                return super.setValue(value);
            }
        };
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        // the link comes up a moment after the app asks for it, as with a real device
        new Handler(Looper.getMainLooper()).post(() -> shadowGatt.notifyConnection(device.getAddress()));
    }

    /** Every byte the app has written, in order. */
    public byte[] getWrittenBytes() {
        return written.toByteArray();
    }

    /** The frames the app has written, each as the text between 0x3C and 0x3E, in order. */
    public List<String> getFrames() {
        List<String> frames = new ArrayList<>();
        byte[] bytes = written.toByteArray();
        int start = -1;
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == 0x3C) {
                start = i;
            } else if (bytes[i] == 0x3E && start >= 0) {
                frames.add(new String(bytes, start + 1, i - start - 1, StandardCharsets.US_ASCII));
                start = -1;
            }
        }
        return frames;
    }

    /** Notifies one frame with the given text, wrapped in 0x3C and 0x3E. */
    public void notifyFrame(String text) {
        byte[] body = text.getBytes(StandardCharsets.US_ASCII);
        byte[] frame = new byte[body.length + 2];
        frame[0] = 0x3C;
        System.arraycopy(body, 0, frame, 1, body.length);
        frame[frame.length - 1] = 0x3E;
        notifyBytes(frame);
    }

    /** Notifies the given bytes as they are, in packets of 20 bytes. */
    public void notifyBytes(byte[] bytes) {
        for (int start = 0; start < bytes.length; start += PACKET_SIZE) {
            byte[] packet = Arrays.copyOfRange(bytes, start, Math.min(bytes.length, start + PACKET_SIZE));
            notify.setValue(packet);
            // The app's GATT callback is called directly on the calling thread, whereas Android
            // invokes it from its own Bluetooth binder thread.
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, packet);
        }
    }

    /** The link drops, as when the controller goes out of range. */
    public void drop() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }
}
