/*
 * Drives the About screen through AppFlow helpers with a simulated phone and controller. Device
 * reports sent before and after the screen opens fill its version fields. Reset needs confirmation
 * before it sends a frame, and the factory entry needs the accepted password. Without a linked
 * controller, both actions only bring up the connect prompt.
 */
package com.belvonex.ambientlight;

import static com.belvonex.ambientlight.AppFlow.lastFrame;
import static com.belvonex.ambientlight.AppFlow.report;
import static com.belvonex.ambientlight.AppFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.belvonex.ambientlight.activity.AboutActivity;
import com.belvonex.ambientlight.activity.FactoryActivity;
import com.belvonex.ambientlight.activity.MainActivity;
import com.belvonex.ambientlight.stubs.LightController;
import com.belvonex.ambientlight.stubs.PhoneHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The About screen's versions (reported before or while it is open), icon row, reset and factory entry. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static String text(AboutActivity about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    private static AboutActivity openAbout(PhoneHost phone, MainActivity main) {
        // Tapping the more entry starts AboutActivity, which the phone host hands back as the
        // newly started activity.
        main.findViewById(R.id.tv_more).performClick();
        return (AboutActivity) phone.openStartedActivity();
    }

    @Test
    public void versionsIconResetAfterConfirmAndFactoryPassword() {
        PhoneHost phone = new PhoneHost(true, true);
        LightController controller = new LightController("00:11:22:33:44:01", "LIGHT-1", -40);
        MainActivity main = AppFlow.connectedMain(phone, controller);
        report(phone, controller, "26010001000100010103050002");
        // The asserts below expect this 23-character string split into 5 characters of hardware
        // version, 8 of company and 10 of software version.
        report(phone, controller, "13" + DeviceReportsTest.hex("HB-30LUMAREX7FW2.17.063"));
        AboutActivity about = openAbout(phone, main);
        assertEquals("1.0", text(about, R.id.tv_version));
        assertEquals("HB-30", text(about, R.id.tv_h_version));
        assertEquals("LUMAREX7", text(about, R.id.tv_company_value));
        assertEquals("FW2.17.063", text(about, R.id.tv_s_version));
        assertEquals(View.VISIBLE, about.findViewById(R.id.rl_icon).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.rl_company).getVisibility());

        // A report arriving while the page is open updates the shown fields at once, with the same
        // 5, 8 and 10 split.
        report(phone, controller, "13" + DeviceReportsTest.hex("H1.00CARNAME1S2.00.0001"));
        assertEquals("H1.00", text(about, R.id.tv_h_version));
        assertEquals("S2.00.0001", text(about, R.id.tv_s_version));

        // Frame count taken before reset, so the test can show that cancelling sends nothing.
        int sent = controller.getFrames().size();
        tap(phone, about.findViewById(R.id.tv_reset));
        tap(phone, AppFlow.popup().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(sent, controller.getFrames().size());
        tap(phone, about.findViewById(R.id.tv_reset));
        AppFlow.confirmPopup(phone);
        // Only confirming sends a frame, which is checked as the last one the controller received.
        assertEquals("4200", lastFrame(controller));

        tap(phone, about.findViewById(R.id.tv_factory));
        AppFlow.inputPopup(phone, "1234");
        // A wrong password shows a toast and starts no activity; only the accepted one opens
        // FactoryActivity.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(phone.openStartedActivity());
        tap(phone, about.findViewById(R.id.tv_factory));
        AppFlow.inputPopup(phone, "1688");
        assertTrue(phone.openStartedActivity() instanceof FactoryActivity);
    }

    @Test
    public void withoutLinkResetAndFactoryOnlyBringTheConnectFirstPrompt() {
        PhoneHost phone = new PhoneHost(true, true);
        // Main is opened here without connecting any controller.
        AboutActivity about = openAbout(phone, AppFlow.openMain(phone));
        tap(phone, about.findViewById(R.id.tv_reset));
        assertEquals("Please connect to a controller first", AppFlow.popupText());
        AppFlow.confirmPopup(phone);
        tap(phone, about.findViewById(R.id.tv_factory));
        assertEquals("Please connect to a controller first", AppFlow.popupText());
    }
}
