/*
 * Launches the app as the phone's icon would and follows the splash to the main screen, then walks
 * the tab bar. On PhoneHost's clock, the splash has started nothing at 900 ms and has started the
 * main activity by 1000 ms, while finishing itself. The pager holds five pages and opens on page
 * 3, titled Search. Each tab click must set both the pager's page and the title text, and tv_more
 * opens the About screen.
 */
package com.belvonex.ambientlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvonex.ambientlight.activity.AboutActivity;
import com.belvonex.ambientlight.activity.MainActivity;
import com.belvonex.ambientlight.activity.WelcomeActivity;
import com.belvonex.ambientlight.stubs.PhoneHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's splash opens the main screen, whose tabs show their pages and titles. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainOnSearchAndTabsSwitchPages() {
        PhoneHost phone = new PhoneHost(true, true);
        Activity welcome = phone.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        phone.idle(900);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        phone.idle(100);
        MainActivity main = (MainActivity) phone.openStartedActivity();
        assertTrue(welcome.isFinishing());

        ViewPager pager = main.findViewById(R.id.view_page);
        TextView title = main.findViewById(R.id.txt_title);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Search", title.getText().toString());

        int[] tabs = {R.id.rdo_main_menu_1, R.id.rdo_main_menu_2, R.id.rdo_main_menu_6, R.id.rdo_main_menu_4, R.id.rdo_main_menu_3};
        // Pages follow pager positions, not tab numbers: rdo_main_menu_4 opens page 4, Settings,
        // and rdo_main_menu_3 opens page 3, Search, so the loop ends on the page it started from.
        int[] pages = {0, 1, 2, 4, 3};
        String[] titles = {"RGB", "Symphony", "Light", "Settings", "Search"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], pager.getCurrentItem());
            assertEquals(titles[i], title.getText().toString());
        }

        main.findViewById(R.id.tv_more).performClick();
        assertTrue(phone.openStartedActivity() instanceof AboutActivity);
    }
}
