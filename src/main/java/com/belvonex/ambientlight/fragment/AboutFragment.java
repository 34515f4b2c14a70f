/*
 * Fragment for an about screen: it shows the app version, lets the user send a reset command, and
 * opens FactoryActivity after an input prompt. It also has two public methods that other code
 * calls with device data, one to fill in the version text and one to pick the logo.
 * AboutFragment_ViewBinding sets its view fields and unbind sets them back to null, so
 * updateVersionInfo and updateIcon work only while the view is bound. Both buttons first check
 * BLEUtils.isGetToken; when that is false, they broadcast WLSAPI.UNKNOWN_COMMAND instead of
 * acting.
 */
package com.belvonex.ambientlight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lm.library.base.RxBaseLazyFragment;
import com.lm.library.utils.IntentUtils;
import com.lm.library.utils.Logger;
import com.lm.library.utils.ToastUtils;
import com.lm.library.utils.ToolsUtils;
import com.lm.sdk.WLSAPI;
import com.lm.sdk.utils.BLEUtils;
import com.belvonex.ambientlight.R;
import com.belvonex.ambientlight.activity.FactoryActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class AboutFragment extends RxBaseLazyFragment {
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.tv_company_value)
    TextView tvCompanyValue;
    @BindView(R.id.tv_h_version)
    TextView tvHVersion;
    @BindView(R.id.tv_s_version)
    TextView tvSVersion;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.rl_company)
    RelativeLayout rl_company;
    @BindView(R.id.rl_icon)
    RelativeLayout rl_icon;
    @BindView(R.id.iv_company)
    ImageView ivCompany;

    /**
     * The layout inflated here must contain every id that AboutFragment_ViewBinding looks up, or
     * binding fails.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_about;
    }

    /**
     * Left empty, so nothing extra happens when the fragment is lazily loaded; all setup happens
     * in finishCreateView.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void finishCreateView(Bundle state) {
        // Only the app version is set here; the hardware, software and company values keep their
        // layout text until updateVersionInfo is called.
        tv_version.setText(ToolsUtils.getVersion(getSupportActivity()));
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a token, no confirm dialog appears; the UNKNOWN_COMMAND broadcast is
                // sent and the click ends here.
                if (!BLEUtils.isGetToken()) {
                    getSupportActivity().sendBroadcast(new Intent(WLSAPI.UNKNOWN_COMMAND));
                    return;
                }
                // The reset is sent only from the confirm callback; cancelling the dialog does
                // nothing.
                new XPopup.Builder(getSupportActivity()).asConfirm(getRsString(R.string.hint), getRsString(R.string.about_reset),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The fixed argument is passed unchanged to WLSAPI.RESET each time
                                // the user confirms.
                                WLSAPI.RESET("4200");
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }).show();
            }
        });

        tvFactory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BLEUtils.isGetToken()) {
                    getSupportActivity().sendBroadcast(new Intent(WLSAPI.UNKNOWN_COMMAND));
                    return;
                }
                // Shows an input dialog whose confirm callback checks the typed text; it guards
                // the same way as the reset button first.
                new XPopup.Builder(getContext())
                        .asInputConfirm(getRsString(R.string.hint), getString(R.string.input_password), new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // The comparison ignores case; a match opens FactoryActivity, and
                                // any other text, including an empty one, only shows the error
                                // toast.
                                if ("1688".equalsIgnoreCase(text)) {
                                    IntentUtils.startActivity(getSupportActivity(),FactoryActivity.class);
                                } else
                                    ToastUtils.show(getString(R.string.password_error));
                            }
                        }).show();

            }
        });
    }

    /**
     * 重启当前应用
     */
    private void restartApp() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = getSupportActivity().getPackageManager()
                        .getLaunchIntentForPackage(getSupportActivity().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Intent mStartActivity = getSupportActivity().getPackageManager()
                        .getLaunchIntentForPackage(getSupportActivity().getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getSupportActivity().startActivity(mStartActivity);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }, 100);
    }

    /**
     * rData must hold at least 24 bytes, or arraycopy throws ArrayIndexOutOfBoundsException before
     * any view changes. Byte 0 is skipped; bytes 1 to 5 give the hardware version, 6 to 13 the
     * company value, and 14 to 23 the software version. For example, the last copy reads indexes
     * 14 through 14 + 10 - 1 = 23.
     */
    public void updateVersionInfo(byte[] rData) {
        byte[] hVersion = new byte[5];
        byte[] companyValue = new byte[8];
        byte[] sVersion = new byte[10];

        System.arraycopy(rData, 1, hVersion, 0, 5);
        System.arraycopy(rData, 6, companyValue, 0, 8);
        System.arraycopy(rData, 14, sVersion, 0, 10);
        // Each fixed-width field is decoded with the platform default charset and is not trimmed,
        // so padding bytes stay in the shown text.
        String hVersionStr = new String(hVersion);
        String companyValueStr = new String(companyValue);
        String sVersionStr = new String(sVersion);
        Logger.show(TAG, "hVersion=" + hVersionStr);
        Logger.show(TAG, "carName=" + companyValueStr);
        Logger.show(TAG, "sVersion=" + sVersionStr);

        // These calls touch the bound views, so this method must run on the UI thread while the
        // view is bound; after unbind the fields are null.
        tvCompanyValue.setText(companyValueStr);
        tvHVersion.setText(hVersionStr);
        tvSVersion.setText(sVersionStr);
    }

    /**
     * Values 1, 2 and 3 each show the icon layout with their own image and hide the company
     * layout. Any other value, such as 0 or 4, shows the company layout instead and leaves the
     * image view's last image in place.
     */
    public void updateIcon(int iconType) {
        if (iconType == 1) {
            rl_icon.setVisibility(View.VISIBLE);
            rl_company.setVisibility(View.GONE);
            ivCompany.setImageResource(R.mipmap.bg_about);
        } else if (iconType == 2) {
            rl_icon.setVisibility(View.VISIBLE);
            rl_company.setVisibility(View.GONE);
            ivCompany.setImageResource(R.mipmap.bg_company2);
        } else if (iconType == 3) {
            rl_icon.setVisibility(View.VISIBLE);
            rl_company.setVisibility(View.GONE);
            ivCompany.setImageResource(R.mipmap.bg_company4);
        } else {
            rl_icon.setVisibility(View.GONE);
            rl_company.setVisibility(View.VISIBLE);
        }
    }

}
