/*
 * Base for the app's screens. onCreate inflates the subclass layout, wires the toolbar back
 * button, binds annotated views and registers the page as the controller SDK's listener, and only
 * then calls initViews; onDestroy undoes the registration and the binding. Every controller
 * callback has an empty default, so a subclass overrides just the ones it handles. Permission
 * helpers check a set of permissions and call permissionSuccess when a request comes back fully
 * granted.
 */
package com.belvonex.ambientlight.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvonex.ambientlight.R;
import com.lm.sdk.WLSAPI;
import com.lm.sdk.inter.IResponseListener;

/**
 * 页面基类：加载布局、绑定控件、设置标题栏，并在页面存在期间接收控制器的回调。
 * 回调默认不做任何事，子类按需覆盖。
 */
public abstract class BaseActivity extends AppCompatActivity implements IResponseListener {
    /**
     * Built from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected TextView txt_title;
    protected TextView tv_more;
    protected ImageView img_back;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The layout must contain img_back, or the setOnClickListener call below throws
        // NullPointerException; txt_title must also exist before setToolBarInfo is used.
        txt_title = findViewById(R.id.txt_title);
        tv_more = findViewById(R.id.tv_more);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backActivity();
            }
        });
        // Binding comes after the back listener, so a binding that also attaches a click listener
        // to img_back replaces backActivity.
        unbinder = ButterKnife.bind(this);
        WLSAPI.addWLSCmdListener(this, this);
        // Called last, so subclass code here can use bound views, and the page is already
        // registered with WLSAPI.
        initViews(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the page from WLSAPI before the bound views are cleared.
        WLSAPI.removeWLSCmdListener(this);
        unbinder.unbind();
    }

    /**
     * 设置标题，showBack 决定是否显示返回按钮
     */
    public void setToolBarInfo(String title, boolean showBack) {
        txt_title.setText(title);
        // GONE also removes the button's space from the toolbar layout.
        img_back.setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    public void backActivity() {
        finish();
    }

    public String getRsString(int id) {
        return getResources().getString(id);
    }

    public boolean checkPermissions(String[] permissions) {
        // Stops at the first permission not granted; an empty array yields true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denial ends the method with no callback, and an empty grantResults is ignored as
        // well. Example: [GRANTED, DENIED] returns on the second entry.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (grantResults.length > 0) {
            permissionSuccess(requestCode);
        }
    }

    /**
     * 申请的权限全部获得后调用
     */
    public void permissionSuccess(int requestCode) {
    }

    /**
     * No-op defaults; subclasses override only the callbacks they handle, as AboutActivity does
     * for lmLightVersion.
     */
    @Override
    public void lmLightOutput(String cmd) {
    }

    @Override
    public void lmLightFileName(String cmd) {
    }

    @Override
    public void lmLightStatus(byte[] cmd) {
    }

    @Override
    public void lmLightVersion(byte[] cmd) {
    }

    @Override
    public void lmLightUpdateStart() {
    }

    @Override
    public void lmLightUpdateNext() {
    }

    @Override
    public void lmLightLearn(byte[] cmd) {
    }

    @Override
    public void lmLightRoot(byte[] cmd) {
    }

    @Override
    public void lmNotSupport() {
    }

    @Override
    public void lmLightNumber(byte[] cmd) {
    }

    @Override
    public void lmLightWater(byte[] cmd) {
    }

    @Override
    public void lmLightResult(byte[] cmd) {
    }

    @Override
    public void lmLightSettingStatus(byte[] cmd) {
    }

    @Override
    public void lmLightColor(byte[] cmd) {
    }

    @Override
    public void lmLightStatusNew(byte[] cmd) {
    }

    @Override
    public void lmResultAlert(byte[] cmd) {
    }

    @Override
    public void lmResultHouShiJing(byte[] cmd) {
    }

    @Override
    public void lmLightStatusNew2(byte[] cmd) {
    }

    @Override
    public void lmLightWater2(byte[] cmd) {
    }

    @Override
    public void lmBleConnecting(int state) {
    }

    @Override
    public void lmBleConnectionSucceeded(int state) {
    }

    @Override
    public void lmBleConnectionFailed(int state) {
    }
}
