/*
 * Drives the Search page from launch. With Bluetooth on and permissions granted, the scan shows a
 * loading dialog, lists the strongest advertisers and connects to the first. Other tests tap
 * another row, drop the link, withhold permissions or turn Bluetooth off. PhoneHost's two flags
 * pick the Bluetooth state and the permission state, and each LightController advertises its name
 * and signal value before the app opens.
 */
package com.belvonex.ambientlight;

import static com.belvonex.ambientlight.AppFlow.SEARCH;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonex.ambientlight.activity.MainActivity;
import com.belvonex.ambientlight.adapter.DeviceAdapter;
import com.belvonex.ambientlight.stubs.LightController;
import com.belvonex.ambientlight.stubs.PhoneHost;
import com.lm.sdk.utils.BLEUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The Search page checks permissions and Bluetooth, scans, lists and connects. */
@RunWith(RobolectricTestRunner.class)
public class SearchConnectTest {

    private static String name(RecyclerView list, int position) {
        // Reads the name from the adapter's bean, so it also works for rows that are not laid out,
        // unlike findViewHolderForAdapterPosition.
        return ((DeviceAdapter) list.getAdapter()).getItemBean(position).getDevice().getName();
    }

    @Test
    public void scanListsTenStrongestLeavesOutFilteredNamesAndConnectsToTheFirst() {
        PhoneHost phone = new PhoneHost(true, true);
        for (int i = 0; i < 11; i++) {
            // Signals run from -80 for LIGHT-0 to -70 for LIGHT-10. With ten kept, strongest
            // first, LIGHT-0 drops out, LIGHT-10 is first and LIGHT-1 at -79 lands at position 9.
            new LightController(String.format("00:11:22:33:44:%02X", i), "LIGHT-" + i, -80 + i).advertise();
        }
        // These three are stronger than every LIGHT controller, yet the count stays 10 and
        // LIGHT-10 stays first, so their names are filtered out.
        new LightController("00:11:22:33:55:01", "ZYCL-FWD-1", -10).advertise();
        new LightController("00:11:22:33:55:02", "CAL-TK4-2", -11).advertise();
        new LightController("00:11:22:33:55:03", "BLE-LIGHT-3", -12).advertise();
        MainActivity main = AppFlow.openMain(phone);
        Fragment search = AppFlow.page(main, SEARCH);

        // The loading dialog is checked straight after openMain, before any idle lets the scan
        // end.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Searching…", ((TextView) loading.findViewById(R.id.tv_message)).getText().toString());
        phone.idle(3000);
        assertFalse(loading.isShowing());

        RecyclerView list = AppFlow.view(search, R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("LIGHT-10", ((TextView) first.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("LIGHT-9", name(list, 1));
        assertEquals("LIGHT-1", name(list, 9));
        assertTrue(BLEUtils.isGetToken());
        assertEquals(7, BLEUtils.getConnectStatus());
        assertEquals(View.VISIBLE, AppFlow.view(search, R.id.line_device).getVisibility());
        assertEquals("Connected to LIGHT-10", ((TextView) AppFlow.view(search, R.id.tv_connect_device)).getText().toString());
    }

    @Test
    public void tapConnectsAnotherAndTheLineGoesWhenTheLinkDrops() {
        PhoneHost phone = new PhoneHost(true, true);
        LightController near = new LightController("00:11:22:33:44:01", "LIGHT-NEAR", -40);
        LightController far = new LightController("00:11:22:33:44:02", "LIGHT-FAR", -70);
        far.advertise();
        MainActivity main = AppFlow.connectedMain(phone, near);
        Fragment search = AppFlow.page(main, SEARCH);
        TextView connected = AppFlow.view(search, R.id.tv_connect_device);
        assertEquals("Connected to LIGHT-NEAR", connected.getText().toString());

        // Row 1 is LIGHT-FAR, because its -70 sorts after LIGHT-NEAR's -40.
        AppFlow.tapItem(phone, search, R.id.recycler_view, 1);
        assertEquals("Connected to LIGHT-FAR", connected.getText().toString());
        main.findViewById(R.id.rdo_main_menu_6).performClick();
        AppFlow.tapItem(phone, AppFlow.page(main, AppFlow.LIGHT), R.id.rg_off_on, 1);
        // The switch frame reaches only the newly tapped controller, which shows the link moved.
        assertEquals("0701", far.getFrames().get(0));
        assertTrue(near.getFrames().isEmpty());

        // Dropping the link hides the connected line and clears the token flag.
        far.drop();
        phone.idle();
        assertEquals(View.GONE, AppFlow.view(search, R.id.line_device).getVisibility());
        assertFalse(BLEUtils.isGetToken());
    }

    @Test
    public void missingPermissionsBringThePromptWhoseConfirmRequestsThemAndTheSearchRunsOnceGranted() {
        // The second flag off means permissions are missing, so the start brings the permission
        // prompt.
        PhoneHost phone = new PhoneHost(true, false);
        LightController controller = new LightController("00:11:22:33:44:01", "LIGHT-1", -40);
        controller.advertise();
        MainActivity main = AppFlow.openMain(phone);
        assertTrue(AppFlow.popupText().contains("permission"));

        AppFlow.confirmPopup(phone);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Request code 100 must match the code passed back to onRequestPermissionsResult below.
        assertEquals(100, request.requestCode);
        assertArrayEquals(PhoneHost.PERMISSIONS, request.requestedPermissions);

        phone.grantPermissions();
        // A zero-filled array reports every permission granted, since PERMISSION_GRANTED is 0.
        int[] granted = new int[PhoneHost.PERMISSIONS.length];
        main.onRequestPermissionsResult(100, PhoneHost.PERMISSIONS, granted);
        phone.idle(3000);
        assertEquals("Connected to LIGHT-1", ((TextView) AppFlow.view(AppFlow.page(main, SEARCH), R.id.tv_connect_device)).getText().toString());
    }

    @Test
    public void bluetoothOffAsksToEnableIt() {
        PhoneHost phone = new PhoneHost(false, true);
        MainActivity main = AppFlow.openMain(phone);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        // Permissions are still granted, so only the Bluetooth state caused the enable request.
        assertEquals(PackageManager.PERMISSION_GRANTED, main.checkSelfPermission(PhoneHost.PERMISSIONS[0]));
    }
}
