/*
 * Drives the Settings page of a main screen already connected to a LightController, and checks the
 * frames each control writes. setUp gives every test a new PhoneHost, which clears the SDK's
 * static connection state, and a new controller, then opens the SETTING page through AppFlow. The
 * tests tap grid items, drag a seek bar or type into an input popup, then compare the controller's
 * frame list or its last frame. Some controls are used only after the controller has notified a
 * report through report(): a 56 report comes before the mirror and timing controls, and a 26
 * report before the blind row.
 */
package com.belvonex.ambientlight;

import static com.belvonex.ambientlight.AppFlow.SETTING;
import static com.belvonex.ambientlight.AppFlow.lastFrame;
import static com.belvonex.ambientlight.AppFlow.report;
import static com.belvonex.ambientlight.AppFlow.tap;
import static com.belvonex.ambientlight.AppFlow.tapItem;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.belvonex.ambientlight.stubs.LightController;
import com.belvonex.ambientlight.stubs.PhoneHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Each control of the Settings page sends its frame; voice, lock and timings refuse what they must. */
@RunWith(RobolectricTestRunner.class)
public class SettingPageTest {
    private PhoneHost phone;
    private LightController controller;
    private Fragment page;

    @Before
    public void setUp() {
        phone = new PhoneHost(true, true);
        controller = new LightController("00:11:22:33:44:01", "LIGHT-1", -40);
        page = AppFlow.page(AppFlow.connectedMain(phone, controller), SETTING);
    }

    @Test
    public void gridsColoursVolumeMirrorAndTimingsSendTheirFrames() {
        int[] grids = {R.id.recycler_view_ying, R.id.recycler_view_door, R.id.recycler_view_radar,
                R.id.recycler_view_speed, R.id.recycler_view_direction, R.id.recycler_view_other};
        for (int i = 0; i < grids.length; i++) {
            // Even grids tap item 0 and odd grids tap item 1, so the grids' frames end in 01 and
            // 00 in turn: ying item 0 gives 3001 and door item 1 gives 3100.
            tapItem(phone, page, grids[i], i % 2);
        }
        tapItem(phone, page, R.id.recycler_view_central_control, 4);
        tapItem(phone, page, R.id.recycler_view_color_bg, 5);
        tapItem(phone, page, R.id.recycler_view_voice, 1);
        tapItem(phone, page, R.id.recycler_view_door_color, 2);
        tapItem(phone, page, R.id.recycler_view_turn_color, 3);
        tapItem(phone, page, R.id.recycler_view_blind_color, 1);
        AppFlow.drag(phone, page, R.id.seek_2);
        // The list is positional, one frame per action in order, so a control that sent an extra
        // frame would shift every later entry; the seek_2 drag comes last as 03000a.
        assertEquals(List.of("3001", "3100", "3201", "3300", "3401", "3500", "3904", "3805", "1B01", "4602", "4503",
                "4701", "03000a"), controller.getFrames());

        report(phone, controller, "560100000000");
        tapItem(phone, page, R.id.recycler_view_hou_shi_jing_kg, 2);
        assertEquals("5902", lastFrame(controller));
        tap(phone, AppFlow.view(page, R.id.et_open_door_value));
        AppFlow.inputPopup(phone, "7");
        assertEquals("5B07", lastFrame(controller));
        tap(phone, AppFlow.view(page, R.id.et_dao_che_value));
        AppFlow.inputPopup(phone, "60");
        // The typed digits go into the frame as text: 60 gives 5D60 rather than the hex of sixty,
        // and 7 gave 5B07.
        assertEquals("5D60", lastFrame(controller));
    }

    @Test
    public void timingOutsideZeroToSixtyOrNotANumberGivesAToastAndSendsNothing() {
        report(phone, controller, "560100000000");
        // Counted after the report, so the last check sees only what the two inputs would add.
        int sent = controller.getFrames().size();
        tap(phone, AppFlow.view(page, R.id.et_unlock_value));
        // 61 is one past the accepted range of 0 to 60.
        AppFlow.inputPopup(phone, "61");
        assertEquals("请输入0-60的数字", ShadowToast.getTextOfLatestToast());
        phone.idle(1000);
        tap(phone, AppFlow.view(page, R.id.et_unlock_value));
        AppFlow.inputPopup(phone, "x");
        assertEquals("请输入数字", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, controller.getFrames().size());
    }

    @Test
    public void voiceIsRefusedAfterAnFFReportAndLockUntilReported() {
        tapItem(phone, page, R.id.recycler_view_blind, 0);
        assertEquals("This function is not supported", AppFlow.popupText());
        AppFlow.confirmPopup(phone);
        // Before any 26 report, the blind row is refused and no frame at all has been written.
        assertEquals(List.of(), controller.getFrames());

        report(phone, controller, "26010001000100010103050000" + "00");
        tapItem(phone, page, R.id.recycler_view_blind, 0);
        assertEquals("4401", lastFrame(controller));

        // This is the same report with FF in place of the 00 after 05; after it the voice row is
        // refused, though the first test sent 1B01 from it without this report.
        report(phone, controller, "2601000100010001010305FF0000");
        int sent = controller.getFrames().size();
        tapItem(phone, page, R.id.recycler_view_voice, 0);
        assertEquals("This function is not supported", AppFlow.popupText());
        assertEquals(sent, controller.getFrames().size());
    }
}
