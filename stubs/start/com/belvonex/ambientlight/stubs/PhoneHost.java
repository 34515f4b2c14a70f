/*
 * Stand-in for the phone that hosts the app, on Robolectric: it switches Bluetooth on, grants the
 * permissions the user would grant, opens the activities the app starts (beginning with the
 * launcher intent), runs and stops the services the app starts and stops, and lets the clock run.
 * Robolectric records startActivity, startService and stopService without acting on them; this is
 * the part of Android that acts on them. Each host is a new phone, so it starts the app in a new
 * process: Robolectric keeps static state from one test to the next, which this host clears.
 */
package com.belvonex.ambientlight.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lm.sdk.BLEService;
import com.lm.sdk.WLSAPI;
import com.lm.sdk.utils.BLEUtils;
import com.lm.sdk.utils.GlobalParameterUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

public class PhoneHost {
    public static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE};

    private final Application application = RuntimeEnvironment.getApplication();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /** Bluetooth on or off, and the app's permissions granted or not, as the user has left them. */
    public PhoneHost(boolean bluetoothOn, boolean permissionsGranted) {
        // Only the static fields listed in newProcess are reset; a new Android process starts with
        // every static field at its initial value.
        newProcess();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
        if (permissionsGranted) {
            grantPermissions();
        }
    }

    private void newProcess() {
        WLSAPI.clearWLSCmdListener();
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        WLSAPI.init(application);
        ReflectionHelpers.setStaticField(BLEService.class, "instance", null);
        ReflectionHelpers.setStaticField(BLEService.class, "connectState", 0);
        BLEUtils.setGetToken(false);
        GlobalParameterUtils.getInstance().setDevice(null);
    }

    public void grantPermissions() {
        shadowOf(application).grantPermissions(PERMISSIONS);
    }

    /** Taps the app's icon: opens the launcher activity. */
    public Activity launch() {
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        return open(intent);
    }

    /** Opens the activity the app has started last; null when it has started none. */
    public Activity openStartedActivity() {
        Intent intent = shadowOf(application).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Every started intent builds and resumes a new activity, ignoring intent flags and
            // launch modes, and the previous activity is neither paused nor stopped, unlike on
            // Android.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the given time pass on the main thread, running the services the app starts or stops. */
    public void idle(long millis) {
        long end = millis;
        do {
            long step = Math.min(end, 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            end -= step;
            runServices();
        } while (end > 0);
    }

    /** Runs what is due now on the main thread, with the services it starts or stops. */
    public void idle() {
        idle(0);
    }

    /**
     * Robolectric keeps started and stopped services in two lists, so their order is lost; stops
     * run first, as the app only stops a service right before starting it again.
     */
    @SuppressWarnings("unchecked")
    private void runServices() {
        ShadowApplication app = shadowOf(application);
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent stopped;
            while ((stopped = app.getNextStoppedService()) != null) {
                changed = true;
                ServiceController<? extends Service> controller = services.remove(stopped.getComponent().getClassName());
                if (controller != null) {
                    controller.destroy();
                }
            }
            Intent started;
            while ((started = app.getNextStartedService()) != null) {
                changed = true;
                String name = started.getComponent().getClassName();
                ServiceController<? extends Service> controller = services.get(name);
                if (controller == null) {
                    try {
                        controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), started).create();
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                    services.put(name, controller);
                }
                // Every start gets flags 0 and start id 1, whereas Android passes a start id that
                // grows with each start of a running service.
                controller.withIntent(started).startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
