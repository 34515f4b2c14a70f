/*
 * Exercises the SDK's WLSAPI and BLEUtils calls directly against a LightController, with no app
 * screen. setUp makes a new PhoneHost, a bare activity and a controller, and registers a proxy
 * IResponseListener that turns each callback into a line of heard. connect() asks BLEUtils for the
 * GATT link and idles the main looper so that the connection the controller posts comes up. The
 * tests then compare the bytes or frames the controller received, what the listener heard, and the
 * SDK's static token and connection status.
 */
package com.lm.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.belvonex.ambientlight.stubs.LightController;
import com.belvonex.ambientlight.stubs.PhoneHost;
import com.lm.sdk.inter.IResponseListener;
import com.lm.sdk.utils.BLEUtils;
import com.lm.sdk.utils.CMDUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The SDK's commands, frames, listeners and connection calls, with the controller's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WLSAPITest {
    private PhoneHost phone;
    private Activity activity;
    private LightController controller;
    /** Each callback the listener heard, as "name" or "name:argument" (byte arrays in hex). */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        phone = new PhoneHost(true, true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        controller = new LightController("00:11:22:33:44:01", "LIGHT-1", -40);
        // The proxy answers every listener method with null and records its name, plus the first
        // argument when there is one. lmLightOutput is left out, so the expected lists hold only
        // the other callbacks.
        IResponseListener listener = (IResponseListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IResponseListener.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("lmLightOutput")) {
                        Object arg = args == null ? null : args[0];
                        heard.add(method.getName() + (arg == null ? "" : ":"
                                + (arg instanceof byte[] ? CMDUtils.toHexString((byte[]) arg) : arg)));
                    }
                    return null;
                });
        WLSAPI.addWLSCmdListener(activity, listener);
    }

    private void connect() {
        BLEUtils.connectLockByBLE(activity, controller.getDevice());
        // Without this idle, the connection that LightController posts to the main looper would
        // not have come up when the test checks it.
        phone.idle();
    }

    @Test
    public void commandIsFramedAndWrittenInPacketsOnceConnected() {
        connect();
        assertEquals("lmBleConnectionSucceeded:7", heard.get(heard.size() - 1));
        assertTrue(BLEUtils.isGetToken());

        WLSAPI.ON_OFF("0701");
        WLSAPI.WATER_MODE("0123456789ABCDEF0123456789");
        // The command text travels as ASCII characters between 0x3C and 0x3E, so 0701 is the four
        // bytes '0','7','0','1' and not two bytes.
        assertArrayEquals(new byte[]{0x3C, '0', '7', '0', '1', 0x3E}, java.util.Arrays.copyOf(controller.getWrittenBytes(), 6));
        // getFrames joins all written bytes before splitting on 0x3C and 0x3E, so the 26-character
        // command matches however its 28 bytes were split into writes.
        assertEquals(List.of("0701", "0123456789ABCDEF0123456789"), controller.getFrames());
    }

    @Test
    public void withoutTokenNothingIsWrittenAndUnknownCommandIsBroadcast() {
        // With no connect there is no token: the command is broadcast as UNKNOWN_COMMAND and no
        // byte reaches the controller.
        WLSAPI.ON_OFF("0701");
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(WLSAPI.UNKNOWN_COMMAND, broadcasts.get(broadcasts.size() - 1).getAction());
        assertEquals(0, controller.getWrittenBytes().length);
    }

    @Test
    public void framesReachTheirCallbacksAlsoTwoInOnePacketAndNotAfterRemoval() {
        connect();
        heard.clear();
        // 22 characters plus the two markers make 24 bytes, which notifyBytes sends as packets of
        // 20 and 4, so the SDK must join them back into one frame.
        controller.notifyFrame("4E0908012D00D22D00D209");
        controller.notifyFrame("1501fw.bin");
        // One 10-byte packet holds two frames, 2E03 and 16, and each must give its own callback.
        controller.notifyBytes(new byte[]{0x3C, '2', 'E', '0', '3', 0x3E, 0x3C, '1', '6', 0x3E});
        phone.idle();
        assertEquals(List.of("lmLightStatusNew2:4E0908012D00D22D00D209", "lmLightFileName:1501fw.bin",
                "lmResultAlert:2E03", "lmLightUpdateNext"), heard);

        WLSAPI.removeWLSCmdListener(activity);
        controller.notifyFrame("2E03");
        // Six seconds of clock let any delayed work run, and the count must stay at the four
        // callbacks heard before removal.
        phone.idle(6000);
        assertEquals(4, heard.size());
    }

    @Test
    public void disconnectStopsTheLinkAndReconnectUsesTheLastDevice() {
        connect();
        BLEUtils.disconnectBLE(activity);
        phone.idle();
        assertFalse(BLEUtils.isGetToken());
        assertEquals(11, BLEUtils.getConnectStatus());

        heard.clear();
        // No device is passed here; the link reaches the controller of the earlier connect, going
        // through states 1, 2 and 3 before 7.
        BLEUtils.reconnectionLockByBLE(activity);
        phone.idle();
        assertEquals(List.of("lmBleConnecting:1", "lmBleConnecting:2", "lmBleConnecting:3", "lmBleConnectionSucceeded:7"), heard);
        assertEquals(7, BLEUtils.getConnectStatus());
    }

    @Test
    public void failedLinkClearsTheTokenAndReportsFailure() {
        connect();
        heard.clear();
        shadowOf(controller.getDevice()).simulateGattConnectionChange(BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
        phone.idle();
        assertEquals(List.of("lmBleConnectionFailed:8"), heard);
        assertFalse(BLEUtils.isGetToken());
    }

    @Test
    public void scanReportsTheAdvertisingControllerUntilStopped() {
        controller.advertise();
        List<BluetoothDevice> found = new ArrayList<>();
        BLEUtils.startLeScan(activity, (device, rssi, scanRecord) -> found.add(device));
        // The list is checked with no idle, so the scan result must arrive during startLeScan
        // itself.
        assertEquals(List.of(controller.getDevice()), found);
        BLEUtils.stopLeScan(activity);
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }
}
