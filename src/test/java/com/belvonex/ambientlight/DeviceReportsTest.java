/*
 * Checks both directions of the link. Without a connection, a control raises a prompt whose
 * confirmation lands on Search. With one, raw frames pushed through LightController.notifyFrame
 * are parsed by the app and show up as adapter selections, bar progress, visibility and values
 * kept on App. The static helpers read that state back from pages fetched through AppFlow.
 * reportsReachThePages feeds several report types in one session, so later checks run on a screen
 * that earlier frames have already changed.
 */
package com.belvonex.ambientlight;

import static com.belvonex.ambientlight.AppFlow.COLOR;
import static com.belvonex.ambientlight.AppFlow.LIGHT;
import static com.belvonex.ambientlight.AppFlow.SEARCH;
import static com.belvonex.ambientlight.AppFlow.SETTING;
import static com.belvonex.ambientlight.AppFlow.SYMPHONY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvonex.ambientlight.activity.MainActivity;
import com.belvonex.ambientlight.adapter.CustomColorAdapter;
import com.belvonex.ambientlight.adapter.ModeAdapter;
import com.belvonex.ambientlight.application.App;
import com.belvonex.ambientlight.stubs.LightController;
import com.belvonex.ambientlight.stubs.PhoneHost;
import com.lm.sdk.utils.CMDUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The connect-first prompt, and the controller's reports reaching the pages. */
@RunWith(RobolectricTestRunner.class)
public class DeviceReportsTest {

    /**
     * The cast assumes the list's adapter is a ModeAdapter; any other adapter type throws
     * ClassCastException.
     */
    static int selected(Fragment page, int listId) {
        return ((ModeAdapter) ((RecyclerView) AppFlow.view(page, listId)).getAdapter()).position;
    }

    static int progress(Fragment page, int barId) {
        return ((SeekBar) AppFlow.view(page, barId)).getProgress();
    }

    static String text(Fragment page, int id) {
        return ((TextView) AppFlow.view(page, id)).getText().toString();
    }

    @Test
    public void controlWithoutLinkBringsTheConnectFirstPromptWhoseConfirmGoesToSearch() {
        PhoneHost phone = new PhoneHost(true, true);
        MainActivity main = AppFlow.openMain(phone);
        // Three seconds of scanning with no controller advertising leaves the app with no link.
        phone.idle(3000);
        // The menu button is clicked without AppFlow.tap, so no idle runs until the row tap that
        // follows does its own.
        main.findViewById(R.id.rdo_main_menu_6).performClick();
        AppFlow.tapItem(phone, AppFlow.page(main, LIGHT), R.id.rg_off_on, 1);
        assertEquals("Please connect to a controller first", AppFlow.popupText());

        AppFlow.confirmPopup(phone);
        // Confirming moves the pager to the SEARCH index, and the title and bottom menu follow it.
        assertEquals(SEARCH, ((ViewPager) main.findViewById(R.id.view_page)).getCurrentItem());
        assertEquals("Search", ((TextView) main.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(((RadioButton) main.findViewById(R.id.rdo_main_menu_3)).isChecked());
    }

    @Test
    public void reportsReachThePages() {
        PhoneHost phone = new PhoneHost(true, true);
        LightController controller = new LightController("00:11:22:33:44:01", "LIGHT-1", -40);
        MainActivity main = AppFlow.connectedMain(phone, controller);
        Fragment color = AppFlow.page(main, COLOR);
        Fragment symphony = AppFlow.page(main, SYMPHONY);
        Fragment light = AppFlow.page(main, LIGHT);
        Fragment setting = AppFlow.page(main, SETTING);

        // 0x4E status: device mode 2, the bars, the speed and the voice
        controller.notifyFrame("4E090201FF000000FF001E010703011410" + "01");
        // Each notifyFrame is paired with an idle, which is what AppFlow.report does, so the app
        // has handled the frame before the checks.
        phone.idle();
        assertEquals(2, App.getInstance().getDeviceMode());
        assertEquals(View.VISIBLE, AppFlow.view(symphony, R.id.linear_mode_new_2).getVisibility());
        assertEquals(2, selected(symphony, R.id.recycler_view_mode_1_2));
        assertEquals(View.VISIBLE, AppFlow.view(symphony, R.id.tv_huancai_2).getVisibility());
        assertEquals(View.VISIBLE, AppFlow.view(color, R.id.linear_mode_new).getVisibility());
        assertEquals(3, selected(color, R.id.recycler_view_mode_3));
        assertEquals(1, selected(light, R.id.rg_off_on));
        assertEquals(20, progress(light, R.id.seek_all));
        assertEquals(30, progress(light, R.id.seek_1));
        assertEquals(16, progress(color, R.id.seek_custom_speed));
        assertEquals(1, selected(light, R.id.rg_command_type));
        assertEquals(7, progress(setting, R.id.seek_2));

        // 0x26 setting status: the Settings grids, night, disk type, app type
        controller.notifyFrame("2601000100010001010305000201");
        phone.idle();
        assertEquals(0, selected(setting, R.id.recycler_view_ying));
        assertEquals(1, selected(setting, R.id.recycler_view_door));
        assertEquals(3, selected(setting, R.id.recycler_view_central_control));
        assertEquals(0, selected(setting, R.id.recycler_view_voice));
        assertEquals(1, selected(setting, R.id.recycler_view_blind));
        assertEquals(1, selected(light, R.id.recycler_view_disk_type));
        assertTrue(text(light, R.id.tv_seek_1_value).startsWith("Door"));
        assertEquals(2, App.getInstance().getAppType());

        // 0x27 colours: the custom slots of both colour pages
        controller.notifyFrame("27012345670189ABCDEF0105060203" + "0A03");
        phone.idle();
        assertEquals(View.VISIBLE, AppFlow.view(color, R.id.rl_custom_color).getVisibility());
        // The same 0x27 report fills the two colour pages with different slot lists, 0 to 7 here
        // and 8 to 15 on the symphony page.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7), customSlots(color));
        assertEquals(Arrays.asList(8, 9, 10, 11, 12, 13, 14, 15), customSlots(symphony));
        CustomColorAdapter slots = (CustomColorAdapter) ((RecyclerView) AppFlow.view(symphony, R.id.recycler_view_custom_color)).getAdapter();
        // Passing the adapter's own list back in must leave the eight entries unchanged, as the
        // next assertion checks.
        slots.updateColorList(slots.getCustomList());
        assertEquals(Arrays.asList(8, 9, 10, 11, 12, 13, 14, 15), customSlots(symphony));
        assertEquals(5, progress(symphony, R.id.seek_custom_length));
        assertEquals(2, selected(symphony, R.id.recycler_view_normal_style));

        // 0x56 mirror: the mirror row and its four timings
        controller.notifyFrame("560245300760");
        phone.idle();
        assertEquals(View.VISIBLE, AppFlow.view(setting, R.id.line_hou_shi_jing).getVisibility());
        assertEquals(2, selected(setting, R.id.recycler_view_hou_shi_jing_kg));
        assertEquals("45", text(setting, R.id.et_unlock_value));
        assertEquals("7", text(setting, R.id.et_zhuan_xiang_value));

        // 0x13 version: kept by the app
        controller.notifyFrame("13" + hex("H1.00CARNAME1S2.00.0001"));
        phone.idle();
        assertEquals("H1.00", App.getInstance().getHVersion());
        assertEquals("S2.00.0001", App.getInstance().getSVersion());

        // 0x19 not supported, then a 0x2E alert once that popup is closed
        controller.notifyFrame("19");
        phone.idle();
        assertEquals("This function is not supported", AppFlow.popupText());
        AppFlow.confirmPopup(phone);
        // This frame is sent only after the earlier popup is closed, so popupText reads the
        // alert's own dialog.
        controller.notifyFrame("2E03");
        phone.idle();
        assertEquals("Smoke alarm", AppFlow.popupText());
    }

    @Test
    public void shortNewStatusSetsTheLightSwitchFromTheCommandType() {
        PhoneHost phone = new PhoneHost(true, true);
        LightController controller = new LightController("00:11:22:33:44:01", "LIGHT-1", -40);
        Fragment light = AppFlow.page(AppFlow.connectedMain(phone, controller), LIGHT);
        // After this 0x1F frame the switch row ends at 2 and the all bar at 30, unlike the values
        // asserted after the 0x4E status.
        controller.notifyFrame("1F090002FF000000FF001E01070301");
        phone.idle();
        assertEquals(1, App.getInstance().getDeviceMode());
        assertEquals(2, selected(light, R.id.rg_off_on));
        assertEquals(30, progress(light, R.id.seek_all));
    }

    static java.util.List<Integer> customSlots(Fragment page) {
        return ((CustomColorAdapter) ((RecyclerView) AppFlow.view(page, R.id.recycler_view_custom_color)).getAdapter()).getCustomList();
    }

    static String hex(String text) {
        // Each ASCII character becomes two hex digits, so H1.00 adds ten digits to the frame.
        return CMDUtils.toHexString(text.getBytes(StandardCharsets.US_ASCII));
    }
}
