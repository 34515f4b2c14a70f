/*
 * The start: runs the app the way a phone does, under Robolectric, with the light controller's
 * stand-in advertising nearby. Bluetooth is on and the permissions are granted; the launcher intent
 * opens the splash, the splash the main screen, whose first scan connects to the controller. It
 * prints what the screen shows and saves a picture of the window as target/app-start.png.
 * Run it with: mvn -B test -Dtest=AppStart   (plain mvn test leaves it out)
 */
package com.belvonex.ambientlight.stubs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvonex.ambientlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        PhoneHost phone = new PhoneHost(true, true);
        new LightController("C0:FF:EE:00:00:01", "AMBIENT-LIGHT", -45).advertise();
        new LightController("C0:FF:EE:00:00:02", "AMBIENT-REAR", -70).advertise();

        Activity splash = phone.launch();
        System.out.println("screen: " + splash.getClass().getSimpleName());
        phone.idle(1000);
        Activity main = phone.openStartedActivity();
        System.out.println("screen: " + main.getClass().getSimpleName());
        phone.idle(3000);

        System.out.println("title: " + ((TextView) main.findViewById(R.id.txt_title)).getText());
        ViewPager pages = main.findViewById(R.id.view_page);
        Fragment search = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        RecyclerView list = search.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("listed: " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_device_name)).getText());
        }
        View line = main.findViewById(R.id.line_device);
        System.out.println("connected line: " + (line.getVisibility() == View.VISIBLE
                ? ((TextView) main.findViewById(R.id.tv_connect_device)).getText() : "(none)"));

        View window = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/app-start.png");
    }
}
