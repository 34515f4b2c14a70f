/*
 * Reaches the Factory screen through the main screen, the about screen and a text-entry popup. It
 * then drives the screen's controls and checks the frames sent, the controller reports that fill
 * the screen, the range checks that block sending, and the firmware update. The update downloads a
 * file from FirmwareServer and writes it to the controller one chunk per go-ahead report. find
 * walks the view tree itself because list rows reuse screen ids. waitFor polls in real time,
 * because the download needs wall-clock time and cannot be finished by idling alone.
 */
package com.belvonex.ambientlight;

import static com.belvonex.ambientlight.AppFlow.lastFrame;
import static com.belvonex.ambientlight.AppFlow.report;
import static com.belvonex.ambientlight.AppFlow.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonex.ambientlight.activity.FactoryActivity;
import com.belvonex.ambientlight.adapter.CarTypeAdapter;
import com.belvonex.ambientlight.adapter.ModeAdapter;
import com.belvonex.ambientlight.stubs.FirmwareServer;
import com.belvonex.ambientlight.stubs.LightController;
import com.belvonex.ambientlight.stubs.PhoneHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Factory screen and the firmware update, with the download server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FactoryTest {
    private PhoneHost phone;
    private LightController controller;
    private FactoryActivity factory;

    @Before
    public void setUp() {
        phone = new PhoneHost(true, true);
        controller = new LightController("00:11:22:33:44:01", "LIGHT-1", -40);
        // tv_more is clicked without an idle; openStartedActivity then reads the activity that the
        // click started.
        AppFlow.connectedMain(phone, controller).findViewById(R.id.tv_more).performClick();
        Activity about = phone.openStartedActivity();
        tap(phone, about.findViewById(R.id.tv_factory));
        // Enters the text the popup accepts, so the Factory screen starts, as the next line
        // requires.
        AppFlow.inputPopup(phone, "1688");
        factory = (FactoryActivity) phone.openStartedActivity();
        // This idle lets the screen's entry work run, including the frame checked first in
        // controlsSendTheirFramesFromEntryToLeaving.
        phone.idle();
    }

    /** The screen's own view with this id; the car type rows reuse tv_number, so lists are passed over. */
    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        // Breadth-first from the decor view: the first match in level order wins. RecyclerView
        // children are never queued, so ids inside rows cannot match. When nothing matches it
        // returns null, and tapping null throws.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(factory.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view.getId() == id) {
                return (T) view;
            }
            if (view instanceof android.view.ViewGroup && !(view instanceof RecyclerView)) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    private void tapId(int id) {
        tap(phone, find(id));
    }

    private void tapItem(int listId, int position) {
        // Lists are looked up with findViewById, which finds the RecyclerView itself; only its
        // rows reuse ids.
        RecyclerView list = factory.findViewById(listId);
        tap(phone, list.findViewHolderForAdapterPosition(position).itemView);
    }

    private void input(int id, String text) {
        tapId(id);
        AppFlow.inputPopup(phone, text);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // The 20-second deadline is wall-clock time. Each pass sleeps 20 ms and idles the main
        // looper so callbacks from the download get delivered. The final assert re-checks the
        // condition, so a timeout fails the test.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            phone.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void controlsSendTheirFramesFromEntryToLeaving() {
        // Entering sends 2101 and leaving sends 2100, as checked at the end.
        assertEquals("2101", lastFrame(controller));
        // The index makes the subList below hold only the frames from the actions that follow.
        int entered = controller.getFrames().size();
        input(R.id.tv_number, "12");
        tapId(R.id.iv_add);
        input(R.id.tv_number_hou, "30");
        tapId(R.id.iv_add_hou);
        input(R.id.tv_number_zhu, "0");
        tapItem(R.id.recycler_view_car_type, 0);
        tapItem(R.id.recycler_view_car_type, 7);
        tapItem(R.id.recycler_view_features, 2);
        tapId(R.id.tv_yes);
        tapItem(R.id.recycler_view_voice, 1);
        tapItem(R.id.recycler_view_study, 2);
        assertEquals("Learning…", text(R.id.tv_study_result));
        tapItem(R.id.recycler_view_show_style, 0);
        tapId(R.id.tv_left_out);
        tapId(R.id.tv_right_fu_out);
        input(R.id.tv_client_number, "7");
        tapId(R.id.tv_debug);
        tapId(R.id.btn_next);
        // Fourteen frames for seventeen actions, so some taps only change screen state. Input 12
        // then add gives 400012 then 400013, and 30 then add gives 1D0030 then 1D0031. The list is
        // compared in full, so an extra or reordered frame fails.
        assertEquals(List.of("400012", "400013", "1D0030", "1D0031", "1C0000", "201000000100100000", "1B01", "2204",
                "4C01", "2C00", "2F01", "437", "5000AA", "4100"), controller.getFrames().subList(entered, controller.getFrames().size()));

        report(phone, controller, "1801");
        // While debug is on, each report is echoed in the result view with the frame in angle
        // brackets; a second debug tap hides the view.
        assertTrue(text(R.id.tv_result_value).startsWith("<1801>"));
        tapId(R.id.tv_debug);
        assertEquals(View.GONE, factory.findViewById(R.id.tv_result_value).getVisibility());

        tapId(R.id.img_back);
        assertEquals("2100", lastFrame(controller));
        assertTrue(factory.isFinishing());
    }

    @Test
    public void controllerFramesFillTheScreen() {
        report(phone, controller, "23" + "1000000100100000");
        CarTypeAdapter carTypes = (CarTypeAdapter) ((RecyclerView) factory.findViewById(R.id.recycler_view_car_type)).getAdapter();
        // The 0x23 report sets the car-type rows, and only positions 0 and 7 come back true.
        assertEquals(List.of(true, false, false, false, false, false, false, true), carTypes.getBooleanList());
        report(phone, controller, "25000000012301");
        assertEquals("123", text(R.id.tv_number));
        assertEquals(1, ((ModeAdapter) ((RecyclerView) factory.findViewById(R.id.recycler_view_voice)).getAdapter()).position);
        report(phone, controller, "24000000015000006001008001010000");
        assertEquals("150", text(R.id.tv_number_zhu));
        assertEquals("100", text(R.id.tv_number_hou));
        report(phone, controller, "4F0000000150000060010080010100000101");
        assertEquals(View.VISIBLE, factory.findViewById(R.id.line_right_new).getVisibility());
        assertEquals(View.GONE, factory.findViewById(R.id.line_old_left).getVisibility());
        report(phone, controller, "1700");
        assertEquals("Learned", text(R.id.tv_study_result));
        report(phone, controller, "1801");
        assertEquals("Succeeded", text(R.id.tv_root_result));
        report(phone, controller, "2E02");
        assertEquals("Failed", AppFlow.popupText());
    }

    @Test
    public void numbersOutsideTheirRangesGiveAToastAndSendNothing() {
        int sent = controller.getFrames().size();
        input(R.id.tv_number, "1000");
        // 1000 is one past 999, so the input is refused with a toast and no frame.
        assertEquals("编号的范围为0-999", ShadowToast.getTextOfLatestToast());
        tapId(R.id.iv_shor);
        // Tapping minus at the lowest value gives a toast and sends nothing.
        assertEquals("已是最低值", ShadowToast.getTextOfLatestToast());
        input(R.id.tv_number_fu, "29");
        assertEquals("灯珠的数量为30-200", ShadowToast.getTextOfLatestToast());
        input(R.id.tv_number_zhu, "201");
        assertEquals("灯珠的数量为0-200", ShadowToast.getTextOfLatestToast());
        input(R.id.tv_number_qian, "200");
        // 200 is accepted and sends the one frame listed below; the following plus tap is refused
        // at the maximum.
        tapId(R.id.iv_add_qian);
        assertEquals("已是最大值", ShadowToast.getTextOfLatestToast());
        // Of all the inputs and taps, only the accepted 200 produced a frame.
        assertEquals(List.of("130200"), controller.getFrames().subList(sent, controller.getFrames().size()));
    }

    @Test
    public void firmwareIsDownloadedAndSentInChunksOnEachGoAhead() throws Exception {
        FirmwareServer.start(443);
        // The expected bytes are read from a path relative to the working directory, so the test
        // must run from the project root.
        byte[] firmware = Files.readAllBytes(new File("stubs/server/firmware/LIGHT_V2.bin").toPath());
        tapId(R.id.rl_update_version);
        AppFlow.confirmPopup(phone);
        // Confirming the popup sends the update request checked here.
        assertEquals("0DBB44", lastFrame(controller));

        report(phone, controller, "1501LIGHT_V2.bin");
        // The report names the file to fetch; the next frame appears only after the download,
        // hence the real-time wait.
        waitFor(() -> "0E000450".equals(lastFrame(controller)));
        // The byte count before the first chunk, so the comparison below covers the chunks alone.
        int before = controller.getWrittenBytes().length;
        report(phone, controller, "14");
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView message = progress.findViewById(R.id.tv_message);
        assertEquals("Updating 0.0%", message.getText().toString());
        report(phone, controller, "16");
        // Three chunks in all: one on the 14 report and one on each 16. The written tail equals
        // the whole file, so the chunks arrive complete and in order.
        assertEquals("Updating 44.44%", message.getText().toString());
        report(phone, controller, "16");
        assertEquals("Updating 100%", message.getText().toString());
        byte[] written = controller.getWrittenBytes();
        assertArrayEquals(firmware, Arrays.copyOfRange(written, before, written.length));
        // One second of idling lets the finished progress dialog close.
        phone.idle(1000);
        assertFalse(progress.isShowing());

        // a stray go-ahead after the end sends nothing; a second update starts from the first chunk
        report(phone, controller, "16");
        int sent = controller.getWrittenBytes().length;
        assertEquals(written.length, sent);
        report(phone, controller, "1501LIGHT_V2.bin");
        waitFor(() -> controller.getWrittenBytes().length > sent);
        report(phone, controller, "14");
        written = controller.getWrittenBytes();
        // After a second update's 14 report, the last 200 bytes written equal the file's first
        // 200, so the chunk position was reset.
        assertArrayEquals(Arrays.copyOf(firmware, 200), Arrays.copyOfRange(written, written.length - 200, written.length));
    }

    @Test
    public void noUpgradeGivesAToastAndAMissingFileTheFailurePopup() throws Exception {
        FirmwareServer.start(443);
        report(phone, controller, "1502");
        // A 1502 report gives a toast and no download.
        assertEquals("不支持升级", ShadowToast.getTextOfLatestToast());
        report(phone, controller, "1501MISSING.bin");
        // A missing file leads to the failure popup once the download attempt ends, so this wait
        // also runs in real time.
        waitFor(() -> "升级失败".equals(AppFlow.popupText()));
    }
}
