/*
 * Checks the frames written by each control of the Symphony page, on a main screen connected to a
 * LightController. setUp gives each test a new PhoneHost and controller and opens the SYMPHONY
 * page through AppFlow. The tests tap rows and drag seek bars, then compare the last frame or the
 * frame list. Before some controls the controller first notifies a report through report(): 1F and
 * 4E reports come before the mode_2 rows, and a 27 report comes before the custom colour controls.
 */
package com.belvonex.ambientlight;

import static com.belvonex.ambientlight.AppFlow.SYMPHONY;
import static com.belvonex.ambientlight.AppFlow.drag;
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

import java.util.List;

/** Each control of the Symphony page sends its frame. */
@RunWith(RobolectricTestRunner.class)
public class SymphonyPageTest {
    private PhoneHost phone;
    private LightController controller;
    private Fragment page;

    @Before
    public void setUp() {
        phone = new PhoneHost(true, true);
        controller = new LightController("00:11:22:33:44:01", "LIGHT-1", -40);
        page = AppFlow.page(AppFlow.connectedMain(phone, controller), SYMPHONY);
    }

    @Test
    public void switchModeRowsStylesAndSpeedSendTheirFrames() {
        tapItem(phone, page, R.id.recycler_view_direction, 0);
        assertEquals("0C00", lastFrame(controller));
        tapItem(phone, page, R.id.recycler_view_mode, 2);
        assertEquals("1102", lastFrame(controller));
        tapItem(phone, page, R.id.recycler_view_normal_style, 7);
        assertEquals("2807", lastFrame(controller));
        // This row sends its position plus one: item 0 gives 2901 here, and item 1 gives 2902 in
        // the second test. The rows above send the position itself, as item 7 giving 2807 shows.
        tapItem(phone, page, R.id.recycler_view_next, 0);
        assertEquals("2901", lastFrame(controller));
        drag(phone, page, R.id.seek_2);
        assertEquals("0B01", lastFrame(controller));

        report(phone, controller, "1F000000FF00000000000A0105000000");
        tapItem(phone, page, R.id.recycler_view_mode_2, 0);
        // The mode_2 rows all send under 1E: 03 here, then 19 and 1A for the next two taps.
        assertEquals("1E03", lastFrame(controller));
        report(phone, controller, "4E000000FF00000000000A01050000000000");
        tapItem(phone, page, R.id.recycler_view_mode_2_2, 5);
        assertEquals("1E19", lastFrame(controller));
        tapItem(phone, page, R.id.recycler_view_mode_7, 1);
        assertEquals("1E1A", lastFrame(controller));
    }

    @Test
    public void customColoursLengthAndIntervalSendOnlyWithCustomOn() {
        report(phone, controller, "27" + "00".repeat(9) + "000909000000");
        int sent = controller.getFrames().size();
        // With custom colours off, the length bar shows a popup and writes nothing; the popup is
        // confirmed before the next tap.
        drag(phone, page, R.id.seek_custom_length);
        assertEquals("Please turn on custom colours first", AppFlow.popupText());
        assertEquals(sent, controller.getFrames().size());
        AppFlow.confirmPopup(phone);

        tap(phone, AppFlow.view(page, R.id.line_custom_color));
        assertEquals("3B01", lastFrame(controller));
        tapItem(phone, page, R.id.recycler_view_custom_color, 0);
        // Runs what is due on the main looper before the colour grid is tapped.
        phone.idle();
        tapItem(phone, page, R.id.recycler_view_mode_color, 10);
        assertEquals("3Aa0000000", lastFrame(controller));
        tap(phone, AppFlow.view(page, R.id.tv_clean_custom_color));
        assertEquals("3AFFFFFFFF", lastFrame(controller));
        drag(phone, page, R.id.seek_custom_length);
        drag(phone, page, R.id.seek_custom_interval);
        List<String> frames = controller.getFrames();
        // Equality on the frame text is case-sensitive, and these two frames carry lower-case hex.
        assertEquals(List.of("3C0b", "3D0a"), frames.subList(frames.size() - 2, frames.size()));

        tapItem(phone, page, R.id.recycler_view_next, 1);
        // getFrames builds a new list on each call, so frames still holds the count from before
        // this tap. The next row first turns custom colours off with 3B00 and then sends 2902.
        assertEquals(List.of("3B00", "2902"), controller.getFrames().subList(frames.size(), frames.size() + 2));
    }
}
