/*
 * Hosts AboutFragment under a toolbar with a back button and feeds it the app type and version.
 * The values come first from those cached in App each time the page starts, then from each version
 * frame the controller sends while the page is open.
 */
package com.belvonex.ambientlight.activity;

import android.os.Bundle;

import com.belvonex.ambientlight.R;
import com.belvonex.ambientlight.application.App;
import com.belvonex.ambientlight.base.BaseActivity;
import com.belvonex.ambientlight.fragment.AboutFragment;

/**
 * 关于页面：在带返回按钮的标题栏下显示 AboutFragment，并把控制器的版本信息交给它
 */
public class AboutActivity extends BaseActivity {
    private AboutFragment aboutFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setToolBarInfo(getRsString(R.string.about_menu), true);
        aboutFragment = new AboutFragment();
        // commitNow attaches the fragment synchronously, so aboutFragment is live before onStart
        // uses it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_about, aboutFragment).commitNow();
    }

    /**
     * The fragment's views exist from onStart on. A version the controller reported before About
     * opened (MainActivity stores it in App) is shown as a version frame would show it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        App app = App.getInstance();
        aboutFragment.updateIcon(app.getAppType());
        if (app.getHVersion() != null) {
            // A null carName or sVersion becomes the text null here, and getBytes uses Android's
            // default UTF-8 charset.
            aboutFragment.updateVersionInfo((" " + app.getHVersion() + app.getCarName() + app.getSVersion()).getBytes());
        }
    }

    /**
     * 版本报文至少 24 字节，与 MainActivity 的要求相同
     */
    @Override
    public void lmLightVersion(byte[] bytes) {
        // Null or shorter frames are dropped, and the version already shown stays.
        if (bytes != null && bytes.length >= 24) {
            aboutFragment.updateVersionInfo(bytes);
        }
    }
}
