/*
 * Hosts the app's five tab fragments in a view pager that a radio-group menu drives, and opens on
 * the search tab. It also acts as the hub for the lm* device callbacks inherited from
 * BaseActivity: each one checks the incoming byte frame, splits it into fields by fixed offsets
 * and pushes them into the matching fragments. Device mode, firmware versions and app type are
 * stored on the App singleton. A receiver for WLSAPI.UNKNOWN_COMMAND and lmResultAlert share one
 * popupView, and each builds a new dialog only when none is showing. The receiver is registered in
 * initViews and unregistered in onDestroy, which also disconnects BLE.
 */
package com.belvonex.ambientlight.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.lm.library.base.BaseViewPagerAdapter;
import com.lm.library.utils.ConvertUtils;
import com.lm.library.utils.IntentUtils;
import com.lm.library.utils.Logger;
import com.lm.library.widget.NestRadioGroup;
import com.lm.library.widget.NoScrollViewPager;
import com.lm.sdk.WLSAPI;
import com.lm.sdk.utils.BLEUtils;
import com.belvonex.ambientlight.R;
import com.belvonex.ambientlight.application.App;
import com.belvonex.ambientlight.base.BaseActivity;
import com.belvonex.ambientlight.fragment.ColorFragment;
import com.belvonex.ambientlight.fragment.LightFragment;
import com.belvonex.ambientlight.fragment.SearchFragment;
import com.belvonex.ambientlight.fragment.SettingFragment;
import com.belvonex.ambientlight.fragment.SymphonyFragment;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the toolbar views tv_more and txt_title, getRsString and the lm* callbacks it overrides
 * from BaseActivity.
 */
public class MainActivity extends BaseActivity {

    /**
     * Filled from R.id.view_page by MainActivity_ViewBinding, and set back to null when those
     * bindings are cleared.
     */
    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    @BindView(R.id.rg_main_menu)
    NestRadioGroup rgMainMenu;


    /**
     * The order of this list sets the page indices used everywhere below: 0 color, 1 symphony, 2
     * light, 3 search, 4 setting.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Each page is kept in its own field so the device callbacks can call into it directly,
     * whichever tab is showing.
     */
    private ColorFragment colorFragment;
    private SymphonyFragment symphonyFragment;
    private SearchFragment searchFragment;
    private LightFragment lightFragment;
    private SettingFragment settingFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // The "RGB" title is only a starting value, because the search tab selected below replaces
        // it.
        setToolBarInfo("RGB", false);
        tv_more.setVisibility(View.VISIBLE);
        tv_more.setText(getString(R.string.about_menu));

        colorFragment = new ColorFragment();
        symphonyFragment = new SymphonyFragment();
        searchFragment = new SearchFragment();
        lightFragment = new LightFragment();
        settingFragment = new SettingFragment();

        // If this order changes, the indices in the menu switch and in the popup's confirm handler
        // must change to match.
        fragmentList.add(colorFragment);
        fragmentList.add(symphonyFragment);
        fragmentList.add(lightFragment);
        fragmentList.add(searchFragment);
        fragmentList.add(settingFragment);
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(fragmentList, getSupportFragmentManager());
        // The limit equals the page count, so all five fragments stay alive and keep receiving
        // status updates while another tab is showing.
        viewPage.setOffscreenPageLimit(fragmentList.size());
        viewPage.setAdapter(adapter);
        // The initial selection is made before the listener is attached, so the title and page for
        // the search tab are set by hand on the next two lines.
        rgMainMenu.check(R.id.rdo_main_menu_3);
        txt_title.setText(getRsString(R.string.search_menu));
        viewPage.setCurrentItem(3, false);

        rgMainMenu.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                // The radio ids do not follow page order: rdo_main_menu_6 opens page 2 (light),
                // and rdo_main_menu_3 and _4 open pages 3 and 4. Any other id leaves the page
                // unchanged.
                switch (checkedId) {
                    case R.id.rdo_main_menu_1:
                        txt_title.setText("RGB");
                        viewPage.setCurrentItem(0, false);
                        break;
                    case R.id.rdo_main_menu_2:
                        txt_title.setText(getRsString(R.string.color));
                        viewPage.setCurrentItem(1, false);
                        break;
                    case R.id.rdo_main_menu_6:
                        txt_title.setText(getRsString(R.string.light));
                        viewPage.setCurrentItem(2,false);
                        break;
                    case R.id.rdo_main_menu_3:
                        txt_title.setText(getRsString(R.string.search_menu));
                        viewPage.setCurrentItem(3, false);
                        break;
                    case R.id.rdo_main_menu_4:
                        txt_title.setText(getRsString(R.string.setting_menu));
                        viewPage.setCurrentItem(4, false);
                        break;
                }

            }
        });

        // From API 26 the overload that takes receiver flags is used, and here it is given
        // RECEIVER_EXPORTED. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(broadcastReceiver, new IntentFilter(WLSAPI.UNKNOWN_COMMAND),Context.RECEIVER_EXPORTED);
        }else{
            registerReceiver(broadcastReceiver, new IntentFilter(WLSAPI.UNKNOWN_COMMAND));
        }

        // The "about" text in the toolbar opens AboutActivity.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startActivity(MainActivity.this, AboutActivity.class);
            }
        });

    }

    /**
     * 权限回调
     *
     * @param requestCode
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Android 12 (S) and later need the Bluetooth scan, connect and advertise permissions as
        // well as location, while older versions check location only. In both cases a search
        // starts only when checkPermissions returns true for the whole set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 12及更高版本的检查
            boolean permissions = checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    android.Manifest.permission.BLUETOOTH_ADVERTISE});
            if (permissions) {
                if (searchFragment != null)
                    searchFragment.search();
            }
        } else {
            // 11及更低版本的检查
            boolean permissions = checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION});
            if (permissions) {
                if (searchFragment != null)
                    searchFragment.search();
            }
        }
    }

    /**
     * Its only job is to show a prompt that sends the user back to the search tab whenever the SDK
     * broadcasts an unknown-command action.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared case-insensitively.
            if (WLSAPI.UNKNOWN_COMMAND.equalsIgnoreCase(intent.getAction())) {
                // If a dialog is already showing, nothing is done, so repeated broadcasts do not
                // stack dialogs.
                if (popupView != null&&popupView.isShow()){

                }else{
                    // A popup that exists but is no longer showing is dismissed and dropped before
                    // a new one is built.
                    if (popupView != null) {
                        popupView.dismiss();
                        popupView = null;
                    }
                    // Confirming does the same as picking the search tab by hand: it sets the
                    // title, moves to page 3 and checks the matching radio button.
                    popupView = new XPopup.Builder(MainActivity.this)
                            .asConfirm(getRsString(R.string.hint), getString(R.string.first_connect), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    txt_title.setText(getRsString(R.string.search_menu));
                                    viewPage.setCurrentItem(3, false);
                                    rgMainMenu.check(R.id.rdo_main_menu_3);
                                }
                            });
                    popupView.show();
                }

            }
        }
    };
    /**
     * Shared by the broadcast receiver and lmResultAlert, and reassigned each time either one
     * shows a dialog.
     */
    private BasePopupView  popupView ;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The field is set to null after unregistering, so this block cannot unregister the same
        // receiver twice.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        // Leaving the main screen also ends the BLE connection.
        BLEUtils.disconnectBLE(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void lmBleConnectionSucceeded(int code) {
        super.lmBleConnectionSucceeded(code);
        // The search fragment is told 1 on a successful connection and 0 on a failed one.
        if (searchFragment != null)
            searchFragment.setConnectStatus(1);
    }

    @Override
    public void lmBleConnectionFailed(int code) {
        super.lmBleConnectionFailed(code);
        if (searchFragment != null)
            searchFragment.setConnectStatus(0);
    }

    /**
     * The device mode is recorded as 0 before the length check, so even a frame too short to use
     * still sets it. Byte 0 is not read. Bytes 1, 2 and 3 hold the tag, RGB mode and command type,
     * bytes 4–6 and 7–9 hold two colors, and bytes 10–14 hold brightness, on flag, voice, music
     * number and symphony number. Fifteen bytes is the minimum for index 14 to exist.
     */
    @Override
    public void lmLightStatus(byte[] bytes) {
        App.getInstance().setDeviceMode(0);
        if (bytes == null || bytes.length < 15)
            return;

        byte commandTag = bytes[1];
        byte rgbMode = bytes[2];
        byte commandType = bytes[3];
        byte[] firstColor = new byte[3];
        byte[] secondColor = new byte[3];
        System.arraycopy(bytes, 4, firstColor, 0, 3);
        System.arraycopy(bytes, 7, secondColor, 0, 3);
        byte brightness = bytes[10];
        byte lightOn = bytes[11];
        byte voice = bytes[12];
        byte musicNumber = bytes[13];
        byte symphonyNumber = bytes[14];
        if (colorFragment != null)
            colorFragment.rgbStatus(commandTag, commandType, firstColor, secondColor, brightness, lightOn);
        if (lightFragment != null)
            lightFragment.rgbStatus(commandType, brightness, brightness, lightOn);
        if (symphonyFragment != null)
            symphonyFragment.symphonyStatus(rgbMode, commandType, symphonyNumber, musicNumber, brightness, firstColor);
        if (settingFragment != null)
            settingFragment.updateVoice(voice);
    }


    /**
     * Same layout as lmLightStatus, but the mode is 1 and optional trailing bytes are read. For
     * example, a 16-byte frame gives bytes[15] to the light fragment in place of brightness, and a
     * frame of 17 or more bytes also sends bytes[16] to the color fragment as its speed.
     */
    @Override
    public void lmLightStatusNew(byte[] bytes) {
        App.getInstance().setDeviceMode(1);
        if (bytes == null || bytes.length < 15)
            return;

        byte commandTag = bytes[1];
        byte rgbMode = bytes[2];
        byte commandType = bytes[3];
        byte[] firstColor = new byte[3];
        byte[] secondColor = new byte[3];
        System.arraycopy(bytes, 4, firstColor, 0, 3);
        System.arraycopy(bytes, 7, secondColor, 0, 3);
        byte brightness = bytes[10];
        byte lightOn = bytes[11];
        byte voice = bytes[12];
        byte musicNumber = bytes[13];
        byte symphonyNumber = bytes[14];

        if (colorFragment != null)
            colorFragment.rgbStatus(commandTag, commandType, firstColor, secondColor, brightness, lightOn);

        if (lightFragment != null) {
            if (bytes.length >= 16) {
                lightFragment.rgbStatus(commandType, bytes[15], brightness, lightOn);
                if (bytes.length >= 17)
                    colorFragment.setSpeed(bytes[16]);
            } else {
                lightFragment.rgbStatus(commandType, brightness, brightness, lightOn);
            }
        }
        if (symphonyFragment != null)
            symphonyFragment.symphonyStatus(rgbMode, commandType, symphonyNumber, musicNumber, brightness, firstColor);
        if (settingFragment != null)
            settingFragment.updateVoice(voice);

    }

    /**
     * Mode 2 uses the lmLightStatusNew layout plus one more optional byte. With 18 or more bytes,
     * bytes[17] goes to updateCommandType on the light fragment. With exactly 15 bytes, the light
     * fragment falls back to brightness as in the older frames.
     */
    @Override
    public void lmLightStatusNew2(byte[] bytes) {
        App.getInstance().setDeviceMode(2);
        if (bytes == null || bytes.length < 15)
            return;

        byte commandTag = bytes[1];
        byte rgbMode = bytes[2];
        byte commandType = bytes[3];
        byte[] firstColor = new byte[3];
        byte[] secondColor = new byte[3];
        System.arraycopy(bytes, 4, firstColor, 0, 3);
        System.arraycopy(bytes, 7, secondColor, 0, 3);
        byte brightness = bytes[10];
        byte lightOn = bytes[11];
        byte voice = bytes[12];
        byte musicNumber = bytes[13];
        byte symphonyNumber = bytes[14];

        if (colorFragment != null)
            colorFragment.rgbStatus(commandTag, commandType, firstColor, secondColor, brightness, lightOn);

        if (lightFragment != null) {
            if (bytes.length >= 16) {
                lightFragment.rgbStatus(commandType, bytes[15], brightness, lightOn);
                if (bytes.length >= 17)
                    colorFragment.setSpeed(bytes[16]); //速度
                if (bytes.length >= 18) {
                    lightFragment.updateCommandType(bytes[17]);
                }
            } else {
                lightFragment.rgbStatus(commandType, brightness, brightness, lightOn);
            }
        }
        if (symphonyFragment != null)
            symphonyFragment.symphonyStatus(rgbMode, commandType, symphonyNumber, musicNumber, brightness, firstColor);
        if (settingFragment != null)
            settingFragment.updateVoice(voice);

    }

    /**
     * Needs at least 24 bytes. Bytes 1–5 are the hardware version, 6–13 the car name and 14–23 the
     * software version. Each is turned into a String with the platform default charset and then
     * logged and stored on App.
     */
    @Override
    public void lmLightVersion(byte[] bytes) {
        if (bytes == null || bytes.length < 24)
            return;
        byte[] hVersion = new byte[5];
        byte[] carName = new byte[8];
        byte[] sVersion = new byte[10];

        System.arraycopy(bytes, 1, hVersion, 0, 5);
        System.arraycopy(bytes, 6, carName, 0, 8);
        System.arraycopy(bytes, 14, sVersion, 0, 10);
        String hV = new String(hVersion);   //硬件版本
        String cN = new String(carName);
        String sV = new String(sVersion);  //软件版本

        Logger.show(TAG, "hVersion=" + hV);
        Logger.show(TAG, "carName=" + cN);
        Logger.show(TAG, "sVersion=" + sV);

        App.getInstance().setHVersion(hV);
        App.getInstance().setCarName(cN);
        App.getInstance().setSVersion(sV);
    }

    /**
     * Nothing is done unless the setting fragment exists. Frames of 12 or more bytes send byte 7
     * (night), byte 8 (disk type) and byte 11 (brightness level) to the light fragment. The whole
     * frame always goes to settingFragment. Byte 12 is stored as the app type only when the frame
     * has at least 13 bytes.
     */
    @Override
    public void lmLightSettingStatus(byte[] bytes) {
        if (settingFragment != null){
            if (bytes.length>=12){
                byte night = bytes[7];  //夜间模式
                byte diskType = bytes[8];
                lightFragment.checkNight(night);
                lightFragment.lightDiskType(diskType);

                byte brightnessLevel = bytes[11];
                lightFragment.updateBrightnessLevel(brightnessLevel);
            }

            settingFragment.settingStatus(bytes);
            if (bytes.length>12){
                byte appType = bytes[12];
                App.getInstance().setAppType(appType);
            }
        }

    }

    @Override
    public void lmNotSupport() {
        if (settingFragment != null)
            settingFragment.lmNotSupport();
    }

    /**
     * Byte 1 picks the message: 0 not supported, 1 confirm, 2 fail, 3 and 4 the two error alerts.
     * Any other value shows nothing. Each case opens a dialog only if none is showing and stores
     * it in popupView, so the receiver above will not stack a second one.
     */
    @Override
    public void lmResultAlert(byte[] bytes) {
        if (bytes == null || bytes.length < 2)
            return;
        byte result = bytes[1];
        switch (result) {
            case 0x00:
                if (popupView==null||!popupView.isShow())
                    popupView = new XPopup.Builder(MainActivity.this)
                            .asConfirm(getRsString(R.string.hint), getRsString(R.string.not_supported), null)
                            .show();
                break;
            case 0x01:
                if (popupView==null||!popupView.isShow())
                    popupView = new XPopup.Builder(MainActivity.this)
                            .asConfirm(getRsString(R.string.hint), getString(R.string.confirm), null)
                            .show();
                break;
            case 0x02:
                if (popupView==null||!popupView.isShow())
                    popupView = new XPopup.Builder(MainActivity.this)
                            .asConfirm(getRsString(R.string.hint), getString(R.string.fail), null)
                            .show();
                break;
            case 0x03:
                if (popupView==null||!popupView.isShow())
                    popupView = new XPopup.Builder(MainActivity.this)
                            .asConfirm(getRsString(R.string.hint), getString(R.string.error_alert_3), null)
                            .show();
                break;
            case 0x04:
                if (popupView==null||!popupView.isShow())
                    popupView = new XPopup.Builder(MainActivity.this)
                            .asConfirm(getRsString(R.string.hint), getString(R.string.error_alert_4), null)
                            .show();
                break;
        }
    }

    @Override
    public void lmResultHouShiJing(byte[] bytes) {
        if (settingFragment != null)
            settingFragment.houShiJingSync(bytes);
    }

    /**
     * Needs at least 13 bytes. Bytes 1–3 and 7–9 are each split into high and low nibbles with
     * ConvertUtils, to give the first and third colors. The second color splits bytes 4 and 6 the
     * same way but keeps byte 5 whole. The color fragment gets the first color and the second
     * color's red and green. The symphony fragment gets the second color's blue, the third color,
     * brightness, the on flag and the music number.
     */
    @Override
    public void lmLightColor(byte[] bytes) {
        if (bytes == null || bytes.length < 13)
            return;
        int color1r1 = ConvertUtils.getHigh4(bytes[1]);
        int color1r2 = ConvertUtils.getLow4(bytes[1]);
        int color1g1 = ConvertUtils.getHigh4(bytes[2]);
        int color1g2 = ConvertUtils.getLow4(bytes[2]);
        int color1b1 = ConvertUtils.getHigh4(bytes[3]);
        int color1b2 = ConvertUtils.getLow4(bytes[3]);

        int color2r1 = ConvertUtils.getHigh4(bytes[4]);
        int color2r2 = ConvertUtils.getLow4(bytes[4]);
        byte color2g = bytes[5];
        int color2b1 = ConvertUtils.getHigh4(bytes[6]);
        int color2b2 = ConvertUtils.getLow4(bytes[6]);

        int color3r1 = ConvertUtils.getHigh4(bytes[7]);
        int color3r2 = ConvertUtils.getLow4(bytes[7]);
        int color3g1 = ConvertUtils.getHigh4(bytes[8]);
        int color3g2 = ConvertUtils.getLow4(bytes[8]);
        int color3b1 = ConvertUtils.getHigh4(bytes[9]);
        int color3b2 = ConvertUtils.getLow4(bytes[9]);

        byte brightness = bytes[10];
        byte lightOn = bytes[11];
        byte musicNumber = bytes[12];

        if (colorFragment != null) {
            byte colorMode;
            // Byte 14 is optional. In a 13- or 14-byte frame, reading it throws
            // ArrayIndexOutOfBoundsException, and colorMode falls back to 0.
            try {
                colorMode = bytes[14];
            } catch (Exception e) {
                e.printStackTrace();
                colorMode = 0;
            }
            colorFragment.updateCustomColor(color1r1, color1r2, color1g1, color1g2, color1b1, color1b2,
                    color2r1, color2r2, color2g, colorMode);
        }
        if (symphonyFragment != null) {
            // musicStatus is assigned before musicSpeed is read, so a shorter frame keeps whatever
            // was read. A 13-byte frame gives status -1 and speed -1. A 14- or 15-byte frame gives
            // status bytes[13] and speed -1. Only 16 or more bytes give a real speed from
            // bytes[15].
            byte musicStatus = -1;
            byte musicSpeed;
            try {
                musicStatus = bytes[13];
                musicSpeed = bytes[15];
            } catch (Exception e) {
                e.printStackTrace();
                musicSpeed = -1;
            }
            symphonyFragment.updateCustomColor(color2b1, color2b2, color3r1, color3r2, color3g1, color3g2, color3b1, color3b2, brightness, lightOn, musicNumber, musicStatus, musicSpeed);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }
}
