/*
 * Drives the app under Robolectric the way a user would. openMain launches through the splash and
 * returns the main screen, and connectedMain first makes a LightController advertise so the first
 * scan links to it. page and view locate fragments and their views for the other helpers. Every
 * action helper ends by idling the PhoneHost, so queued main-thread work runs before a test
 * inspects anything. The popup helpers read whichever AlertDialog Robolectric recorded last, so
 * their result depends on the order of calls.
 */
package com.belvonex.ambientlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvonex.ambientlight.activity.MainActivity;
import com.belvonex.ambientlight.stubs.LightController;
import com.belvonex.ambientlight.stubs.PhoneHost;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Steps the tests share: the app's own start, its pages, taps and popups. */
final class AppFlow {
    /**
     * Indices into the main ViewPager's adapter in page order; page() passes them straight to
     * getItem.
     */
    static final int COLOR = 0, SYMPHONY = 1, LIGHT = 2, SEARCH = 3, SETTING = 4;

    private AppFlow() {
    }

    /** Taps the launcher icon and waits for the splash to open the main screen. */
    static MainActivity openMain(PhoneHost phone) {
        phone.launch();
        // The 1000 ms idle lets the splash's delayed start of the main screen run before
        // openStartedActivity reads the started intent.
        phone.idle(1000);
        return (MainActivity) phone.openStartedActivity();
    }

    /** Opens the main screen with the controller advertising; its first scan connects to it. */
    static MainActivity connectedMain(PhoneHost phone, LightController controller) {
        controller.advertise();
        MainActivity main = openMain(phone);
        // Three more seconds of idling let the scan finish and the link to the advertising
        // controller complete before any page is used.
        phone.idle(3000);
        return main;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.view_page);
        // The unchecked cast relies on the caller naming the fragment type at that index; a wrong
        // T fails with ClassCastException at the call site, not here.
        return (T) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    static <T extends View> T view(Fragment page, int id) {
        // getView() is null until the fragment's view exists, so call this only once the main
        // screen is up.
        return page.getView().findViewById(id);
    }

    /** Taps a view and lets the app react. */
    static void tap(PhoneHost phone, View view) {
        view.performClick();
        phone.idle();
    }

    /** Taps the row at position in a list or grid of a page. */
    static void tapItem(PhoneHost phone, Fragment page, int listId, int position) {
        RecyclerView list = view(page, listId);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be a visible row or this throws NullPointerException.
        tap(phone, list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Moves a bar one step up, as the user does. */
    static void drag(PhoneHost phone, Fragment page, int barId) {
        SeekBar bar = view(page, barId);
        // A DPAD_RIGHT key press raises the bar by its key increment through the bar's own change
        // listener, the same path a user's drag takes.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        phone.idle();
    }

    /** Hands the app a frame from the controller. */
    static void report(PhoneHost phone, LightController controller, String text) {
        controller.notifyFrame(text);
        phone.idle();
    }

    static String lastFrame(LightController controller) {
        List<String> frames = controller.getFrames();
        // Gives null when the controller has received nothing, so assertEquals against an expected
        // frame fails cleanly instead of throwing.
        return frames.isEmpty() ? null : frames.get(frames.size() - 1);
    }

    static AlertDialog popup() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String popupText() {
        AlertDialog dialog = popup();
        // Robolectric keeps the latest dialog after it is dismissed, so a closed popup yields null
        // rather than its old message.
        return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
    }

    static void confirmPopup(PhoneHost phone) {
        // popup() must be non-null here; going through tap means the button's handler has run
        // before this returns.
        tap(phone, popup().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    static void inputPopup(PhoneHost phone, String text) {
        ((android.widget.EditText) popup().findViewById(android.R.id.edit)).setText(text);
        confirmPopup(phone);
    }
}
