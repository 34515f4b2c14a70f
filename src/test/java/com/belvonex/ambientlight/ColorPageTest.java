/*
 * Each test starts from the main screen linked to one LightController and holds the Color page
 * fragment. Actions go through the AppFlow helpers, and assertions read the last frame the
 * controller received. Where a control depends on device state, as the custom-colour switch does,
 * a controller report is fed in first to set that state.
 */
package com.belvonex.ambientlight;

import static com.belvonex.ambientlight.AppFlow.COLOR;
import static com.belvonex.ambientlight.AppFlow.lastFrame;
import static com.belvonex.ambientlight.AppFlow.report;
import static com.belvonex.ambientlight.AppFlow.tap;
import static com.belvonex.ambientlight.AppFlow.tapItem;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonex.ambientlight.adapter.CustomAdapter;
import com.belvonex.ambientlight.stubs.LightController;
import com.belvonex.ambientlight.stubs.PhoneHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each control of the RGB colour page sends its frame. */
@RunWith(RobolectricTestRunner.class)
public class ColorPageTest {
    private PhoneHost phone;
    private LightController controller;
    private Fragment page;

    @Before
    public void setUp() {
        // The flags are Bluetooth on and permissions granted; SearchConnectTest turns each one off
        // to get the other start-up paths.
        phone = new PhoneHost(true, true);
        // Address, advertised name and signal strength; connectedMain makes this the only
        // advertiser, so the scan connects to it.
        controller = new LightController("00:11:22:33:44:01", "LIGHT-1", -40);
        page = AppFlow.page(AppFlow.connectedMain(phone, controller), COLOR);
    }

    @Test
    public void presetsDiskPickerAndModeGridsSendTheirFrames() {
        // a reported purple between the preset hues picks the purple preset and car image
        report(phone, controller, "120000019900FF0000000A01050000");
        // The preset adapter's position field is read directly, so the check covers the selection
        // the report applied, not a user tap.
        assertEquals(6, ((CustomAdapter) ((RecyclerView) AppFlow.view(page, R.id.recycler_view)).getAdapter()).position);
        ImageView car = AppFlow.view(page, R.id.iv_car_light);
        assertEquals(R.mipmap.img_all_07, shadowOf(car.getDrawable()).getCreatedFromResId());
        tapItem(phone, page, R.id.recycler_view, 0);
        assertEquals("06ff0000", lastFrame(controller));
        // Disk 1 is selected before the next preset tap, so the frame checked after it is the one
        // built with that disk chosen.
        tap(phone, AppFlow.view(page, R.id.rb_disk_1));
        tapItem(phone, page, R.id.recycler_view, 5);
        assertEquals("100000ff", lastFrame(controller));

        View picker = AppFlow.view(page, R.id.color_view);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at the horizontal centre and one pixel from the top is enough for
        // the picker to send a frame; no move or up event follows.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, picker.getWidth() / 2f, 1, 0));
        assertEquals("1000ffff", lastFrame(controller));

        tapItem(phone, page, R.id.recycler_view_mode, 3);
        assertEquals("0806", lastFrame(controller));
        // A fresh status report comes before the tap on the fourth mode grid, and the frame
        // checked after it follows that state.
        report(phone, controller, "1F000000FF00000000000A0105000000");
        tapItem(phone, page, R.id.recycler_view_mode_4, 1);
        assertEquals("040D", lastFrame(controller));
    }

    @Test
    public void customSlotsPaletteClearAndSpeedSendTheirFramesOnlyWithCustomOn() {
        // Builds a 16-byte report: the 27 code, thirteen zero bytes (26 hex digits), then 0A00.
        // With this state the custom switch is off, as the popup below shows.
        report(phone, controller, "27" + "00".repeat(13) + "0A00");
        // The count is taken before the refused tap, so the equality two lines down proves that
        // the tap sent nothing.
        int sent = controller.getFrames().size();
        tapItem(phone, page, R.id.recycler_view_custom_color, 2);
        assertEquals("Please turn on custom colours first", AppFlow.popupText());
        assertEquals(sent, controller.getFrames().size());
        assertEquals(View.GONE, AppFlow.view(page, R.id.recycler_view_mode_color).getVisibility());
        // The prompt is closed so that the following taps reach the page and not the dialog.
        AppFlow.confirmPopup(phone);

        // Tapping the row turns custom colours on, sends its frame and unlocks the slot taps
        // below.
        tap(phone, AppFlow.view(page, R.id.line_custom_color));
        assertEquals("2B01", lastFrame(controller));
        tapItem(phone, page, R.id.recycler_view_custom_color, 2);
        assertEquals(View.VISIBLE, AppFlow.view(page, R.id.recycler_view_mode_color).getVisibility());
        // The extra idle lets the palette, which only just became visible, lay out its rows before
        // row 12 is looked up.
        phone.idle();
        tapItem(phone, page, R.id.recycler_view_mode_color, 12);
        assertEquals("2A00c00000", lastFrame(controller));
        tap(phone, AppFlow.view(page, R.id.tv_clean_custom_color));
        assertEquals("2AFFFFFFFF", lastFrame(controller));
        // One key step on the speed bar, whose frame carries the bar's new value.
        AppFlow.drag(phone, page, R.id.seek_custom_speed);
        assertEquals("3E0b", lastFrame(controller));
    }
}
