/*
 * One connected session taps every Light page control in turn, then compares the controller's
 * complete frame list, so the order of actions matters and a control that sends twice or not at
 * all fails the test.
 */
package com.belvonex.ambientlight;

import static com.belvonex.ambientlight.AppFlow.LIGHT;
import static com.belvonex.ambientlight.AppFlow.drag;
import static com.belvonex.ambientlight.AppFlow.tap;
import static com.belvonex.ambientlight.AppFlow.tapItem;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvonex.ambientlight.stubs.LightController;
import com.belvonex.ambientlight.stubs.PhoneHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Each control of the Light page sends its frame. */
@RunWith(RobolectricTestRunner.class)
public class LightPageTest {

    @Test
    public void switchDiskTypeLevelNightCommandTypeAndBarsSendTheirFrames() {
        PhoneHost phone = new PhoneHost(true, true);
        LightController controller = new LightController("00:11:22:33:44:01", "LIGHT-1", -40);
        Fragment page = AppFlow.page(AppFlow.connectedMain(phone, controller), LIGHT);

        tapItem(phone, page, R.id.rg_off_on, 0);
        tapItem(phone, page, R.id.rg_off_on, 2);
        tapItem(phone, page, R.id.recycler_view_disk_type, 1);
        // Choosing disk type 1 relabels the first bar's value as Door.
        assertEquals("Door: 9", ((TextView) AppFlow.view(page, R.id.tv_seek_1_value)).getText().toString());
        tapItem(phone, page, R.id.recycler_view_brightness_level, 2);
        tap(phone, AppFlow.view(page, R.id.iv_night));
        tapItem(phone, page, R.id.rg_command_type, 1);
        // Each drag is one key step; the three bars give the last three frames in the list, in
        // drag order.
        drag(phone, page, R.id.seek_all);
        drag(phone, page, R.id.seek_1);
        drag(phone, page, R.id.seek_2);
        // The whole list is compared from its start, so connecting sends the controller no frame
        // before the first tap.
        assertEquals(List.of("0700", "0702", "1401", "1A0003", "1A0103", "5101", "02000a", "01010a", "01020a"),
                controller.getFrames());
    }
}
