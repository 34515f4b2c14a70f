/*
 * Runs a factory configuration screen: taps, +/- buttons and input dialogs are turned into short
 * command strings for WLSAPI.gotoFactory, and the overridden lm* callbacks take reply byte frames
 * and write their values back into the same counters, adapters and views. Opening sends "2101" and
 * each exit path sends "2100". The counters lightNumber, houNumber, fuNumber, qianNumber and
 * zhuNumber are shared by the buttons, dialogs and frame parsers, so the screen shows whichever
 * value was last sent or received. A firmware path downloads a hex payload, announces its length
 * with UPDATE_VERSION, then streams it in 200-byte chunks, with index carrying progress between
 * callbacks and a Handler refreshing a progress dialog.
 */
package com.belvonex.ambientlight.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lm.library.utils.ConvertUtils;
import com.lm.library.utils.DialogUtils;
import com.lm.library.utils.IntentUtils;
import com.lm.library.utils.Logger;
import com.lm.library.utils.ToastUtils;
import com.lm.sdk.WLSAPI;
import com.belvonex.ambientlight.R;
import com.belvonex.ambientlight.adapter.CarTypeAdapter;
import com.belvonex.ambientlight.adapter.ModeAdapter;
import com.belvonex.ambientlight.base.BaseActivity;
import com.belvonex.ambientlight.config.OkHttpClientManager;
import com.belvonex.ambientlight.view.SpaceItemDecoration;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, and its entry points are the overridden hooks initViews, getLayoutId,
 * backActivity and the lm* callbacks. The view fields carry ButterKnife bindings for the ids in
 * their annotations, so a renamed layout id has to be changed both in the annotation and in the
 * onClick id list.
 */
public class FactoryActivity extends BaseActivity {

    @BindView(R.id.recycler_view_car_type)
    RecyclerView recyclerViewCarType;
    @BindView(R.id.recycler_view_features)
    RecyclerView recyclerViewFeatures;
    @BindView(R.id.recycler_view_voice)
    RecyclerView recycler_view_voice;
    @BindView(R.id.recycler_view_study)
    RecyclerView recycler_view_study;
    @BindView(R.id.recycler_view_show_style)
    RecyclerView recycler_view_show_style;
    @BindView(R.id.recycler_view_swap)
    RecyclerView recycler_view_swap;

    @BindView(R.id.tv_number)
    TextView tv_number;

    @BindView(R.id.tv_number_hou)
    TextView tvNumberHou;

    @BindView(R.id.tv_number_fu)
    TextView tvNumberFu;

    @BindView(R.id.tv_number_qian)
    TextView tvNumberQian;

    @BindView(R.id.tv_number_zhu)
    TextView tvNumberZhu;

    @BindView(R.id.iv_add)
    ImageView iv_add;

    @BindView(R.id.iv_add_hou)
    ImageView ivAddHou;

    @BindView(R.id.iv_add_fu)
    ImageView ivAddFu;

    @BindView(R.id.iv_add_qian)
    ImageView ivAddQian;

    @BindView(R.id.iv_add_zhu)
    ImageView ivAddZhu;
    @BindView(R.id.iv_shor)
    ImageView iv_shor;

    @BindView(R.id.iv_shor_hou)
    ImageView ivShorHou;

    @BindView(R.id.iv_shor_fu)
    ImageView ivShorFu;

    @BindView(R.id.iv_shor_qian)
    ImageView ivShorQian;

    @BindView(R.id.iv_shor_zhu)
    ImageView ivShorZhu;
    @BindView(R.id.tv_yes)
    TextView tvYes;

    @BindView(R.id.btn_next)
    Button btn_next;

    boolean isNewStyle = false;

    @BindView(R.id.tv_root_result)
    TextView tv_root_result;

    @BindView(R.id.tv_study_result)
    TextView tv_study_result;

    @BindView(R.id.tv_client_number)
    TextView tv_client_number;

    @BindView(R.id.tv_debug)
    TextView tv_debug;
    /**
     * Debug toggle flipped by tv_debug in onClick. True means "5000AA" was last sent and
     * tv_result_value is visible to collect lmLightOutput text; false means "5000BB" was sent and
     * the panel is hidden.
     */
    private boolean isDebug = false;

    @BindView(R.id.tv_result_value)
    TextView tv_result_value;

    private boolean isInit;

    /**
     * Shown in tv_number and sent with prefix "40". The input dialog and the +/- buttons keep it
     * within 0..999, and lmLightResult overwrites it from bytes 4 and 5 of a reply frame.
     */
    private int lightNumber;

    /**
     * Shown in tvNumberHou and sent with prefix "1D". The dialog accepts 30..200 and the minus
     * button stops at 30. lmLightWater and lmLightWater2 overwrite it from bytes 13 and 14.
     */
    private int houNumber;

    /**
     * Shown in tvNumberFu and sent with prefix "0F". It uses the same 30..200 dialog range as
     * houNumber and is overwritten from bytes 7 and 8 of the water frames.
     */
    private int fuNumber;

    /**
     * Shown in tvNumberQian and sent with prefix "13". It uses the same 30..200 dialog range and
     * is overwritten from bytes 10 and 11 of the water frames.
     */
    private int qianNumber;

    /**
     * Shown in tvNumberZhu and sent with prefix "1C". Unlike the other three counts it allows
     * 0..200. It is overwritten from bytes 4 and 5 of the water frames.
     */
    private int zhuNumber;

    /**
     * Copy of byte 6 of the last lmLightResult frame. It stays 0 until such a frame arrives, and
     * the value -1 makes the voice grid refuse taps.
     */
    private byte voiceStatus;

    /**
     * Eight-column grid whose boolean list makes up the first digits of the code built in
     * updateNumber and is refilled by lmLightNumber. Both methods depend on the list order
     * matching the grid order.
     */
    private CarTypeAdapter carTypeAdapter;
    /**
     * Kept as a field because lmLightResult moves its selection from a reply frame.
     */
    private ModeAdapter voiceAdapter;
    /**
     * Kept as a field so the click lambda created in initStudyView can reach it.
     */
    private ModeAdapter studyAdapter;

    @BindView(R.id.iv_car_top)
    ImageView iv_car_top;

    @BindView(R.id.iv_car_bottom)
    ImageView iv_car_bottom;

    @BindView(R.id.iv_car_left)
    ImageView iv_car_left;
    @BindView(R.id.iv_car_right)
    ImageView iv_car_right;

    @BindView(R.id.iv_car_right_qian)
    ImageView iv_car_right_qian;

    @BindView(R.id.iv_car_right_hou)
    ImageView iv_car_right_hou;

    @BindView(R.id.tv_left_out)
    Button tvLeftOut;

    @BindView(R.id.tv_right_out)
    Button tvRightOut;

    @BindView(R.id.tv_left_hou_out)
    Button tvLeftHouOut;

    @BindView(R.id.tv_right_hou_out)
    Button tvRightHouOut;
    @BindView(R.id.tv_left_fu_out)
    Button tvLeftFuOut;

    @BindView(R.id.tv_right_fu_out)
    Button tvRightFuOut;

    @BindView(R.id.tv_left_qian_out)
    Button tvLeftQianOut;

    @BindView(R.id.tv_right_qian_out)
    Button tvRightQianOut;

    @BindView(R.id.tv_left_qian_qian_out)
    Button tv_left_qian_qian_out;
    @BindView(R.id.tv_left_qian_hou_out)
    Button tv_left_qian_hou_out;
    @BindView(R.id.tv_right_qian_qian_out)
    Button tv_right_qian_qian_out;
    @BindView(R.id.tv_right_qian_hou_out)
    Button tv_right_qian_hou_out;
    @BindView(R.id.tv_left_hou_qian_out)
    Button tv_left_hou_qian_out;
    @BindView(R.id.tv_left_hou_hou_out)
    Button tv_left_hou_hou_out;
    @BindView(R.id.tv_right_hou_qian_out)
    Button tv_right_hou_qian_out;
    @BindView(R.id.tv_right_hou_hou_out)
    Button tv_right_hou_hou_out;

    @BindView(R.id.line_old_left)
    LinearLayout line_old_left;

    @BindView(R.id.line_old_right)
    LinearLayout line_old_right;

    @BindView(R.id.line_right_new)
    LinearLayout line_right_new;

    @BindView(R.id.line_swap)
    LinearLayout line_swap;


    /**
     * Second eight-column grid, created with argument 1. Its booleans follow the car type digits
     * in updateNumber and take every character after the eighth in lmLightNumber.
     */
    private CarTypeAdapter featuresAdapter;

    /**
     * Builds all six grids first and only then sends "2101", so the adapters that reply callbacks
     * such as lmLightNumber and lmLightResult read already exist. The receiver is registered last
     * and released in onDestroy.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initCarTypeView();
        initFeaturesView();
        initVoiceView();
        initStudyView();
        initShowStyleView();
        initSwapView();
        WLSAPI.gotoFactory("2101");
        // The listener is never removed, so isInit is set on every layout pass of tv_result_value,
        // not just the first.
        tv_result_value.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                isInit = true;
            }
        });
        // From API 26 on, the three-argument registerReceiver with a flags value is used; below
        // that, the older two-argument form is used. Both listen only for the
        // WLSAPI.UNKNOWN_COMMAND action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(broadcastReceiver, new IntentFilter(WLSAPI.UNKNOWN_COMMAND),
                    Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, new IntentFilter(WLSAPI.UNKNOWN_COMMAND));
        }
    }

    /**
     * Calls super first, then releases the receiver registered in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering makes a second pass through here skip
        // unregisterReceiver, which throws for a receiver that is no longer registered.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    /**
     * Two-column grid with 50dp spacing. Positions 0..3 send "4D005501", "4D005503", "4D005500"
     * and "4D005502", so position order and trailing digits differ. Any other position only moves
     * the selection.
     */
    private void initSwapView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycler_view_swap.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(this, 50f)));
        recycler_view_swap.setLayoutManager(gridLayoutManager);
        ModeAdapter modeAdapter = new ModeAdapter(this, 24);
        recycler_view_swap.setAdapter(modeAdapter);
        modeAdapter.setOnItemClickListener((o, position) -> {
            // The selection moves before the command is sent, and nothing in this class resets it
            // afterwards.
            modeAdapter.selectPosition(position);
            switch (position) {
                case 0:
                    WLSAPI.gotoFactory("4D005501");
                    break;
                case 1:
                    WLSAPI.gotoFactory("4D005503");
                    break;
                case 2:
                    WLSAPI.gotoFactory("4D005500");
                    break;
                case 3:
                    WLSAPI.gotoFactory("4D005502");
                    break;
            }
        });
    }

    /**
     * Same two-column layout as the swap grid. Position 0 sends "4C01" and position 1 sends
     * "4C00"; any other position only changes the selection.
     */
    private void initShowStyleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycler_view_show_style.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(this, 50f)));
        recycler_view_show_style.setLayoutManager(gridLayoutManager);
        ModeAdapter modeAdapter = new ModeAdapter(this, 23);
        recycler_view_show_style.setAdapter(modeAdapter);
        modeAdapter.setOnItemClickListener((o, position) -> {
            modeAdapter.selectPosition(position);
            switch (position) {
                case 0:
                    WLSAPI.gotoFactory("4C01");
                    break;
                case 1:
                    WLSAPI.gotoFactory("4C00");
                    break;
            }
        });
    }

    /**
     * Besides building the voice grid, this sets the toolbar title for the whole screen, so moving
     * that call means moving it into another init step.
     */
    private void initVoiceView() {
        setToolBarInfo(getString(R.string.factory_setting), true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycler_view_voice.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(this, 50f)));
        recycler_view_voice.setLayoutManager(gridLayoutManager);
        voiceAdapter = new ModeAdapter(this, 5);
        recycler_view_voice.setAdapter(voiceAdapter);
        voiceAdapter.setOnItemClickListener((o, position) -> {
            //-1 不支持
            if (voiceStatus == -1) {
                new XPopup.Builder(FactoryActivity.this)
                        .asConfirm(getString(R.string.hint),
                                getString(R.string.not_supported),
                                () -> {
                                })
                        .show();
                return;
            }
            // The selection moves only once the voiceStatus check passes, so a blocked tap leaves
            // the grid showing what lmLightResult last reported. Position 0 sends "1B00" and
            // position 1 sends "1B01".
            voiceAdapter.selectPosition(position);
            switch (position) {
                case 0:
                    WLSAPI.gotoFactory("1B00");
                    break;
                case 1:
                    WLSAPI.gotoFactory("1B01");
                    break;
            }
        });
    }

    /**
     * Uses 20dp spacing, narrower than the 50dp of the other two-column grids. Positions 0..3 send
     * "2201", "2202", "2204" and "2205".
     */
    private void initStudyView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycler_view_study.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(this, 20f)));
        recycler_view_study.setLayoutManager(gridLayoutManager);
        studyAdapter = new ModeAdapter(this, 6);
        recycler_view_study.setAdapter(studyAdapter);
        studyAdapter.setOnItemClickListener((o, position) -> {
            // The result line is reset to the learning text before the command goes out, so the
            // outcome written later by lmLightLearn replaces it rather than an older result.
            tv_study_result.setText(R.string.learning);
            studyAdapter.selectPosition(position);
            switch (position) {
                case 0:
                    WLSAPI.gotoFactory("2201");
                    break;
                case 1:
                    WLSAPI.gotoFactory("2202");
                    break;
                case 2:
                    WLSAPI.gotoFactory("2204");
                    break;
                case 3:
                    WLSAPI.gotoFactory("2205");
                    break;
            }
        });
    }

    /**
     * Taps only pass the position to carTypeAdapter.setItem. Nothing reaches WLSAPI until tv_yes
     * triggers updateNumber, which reads the adapter's boolean list.
     */
    private void initCarTypeView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 8);
        recyclerViewCarType.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(this, 10f)));
        recyclerViewCarType.setLayoutManager(gridLayoutManager);
        carTypeAdapter = new CarTypeAdapter(this, 0);
        recyclerViewCarType.setAdapter(carTypeAdapter);
        carTypeAdapter.setOnItemClickListener((o, position) -> carTypeAdapter.setItem(position));
    }

    /**
     * Same pattern as the car type grid. Its booleans are sent after the car type ones in
     * updateNumber.
     */
    private void initFeaturesView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 8);
        recyclerViewFeatures.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(this, 10f)));
        recyclerViewFeatures.setLayoutManager(gridLayoutManager);
        featuresAdapter = new CarTypeAdapter(this, 1);
        recyclerViewFeatures.setAdapter(featuresAdapter);
        featuresAdapter.setOnItemClickListener((o, position) -> featuresAdapter.setItem(position));
    }

    /**
     * Sends "2100", which pairs with the "2101" from initViews, before finishing. onBackPressed
     * and the img_back click do the same, so every way out sends it.
     */
    @Override
    public void backActivity() {
        WLSAPI.gotoFactory("2100");
        IntentUtils.finish(this);
    }

    /**
     * Does not call super, so finishing happens only through IntentUtils.finish, after the exit
     * command goes out.
     */
    @Override
    public void onBackPressed() {
        WLSAPI.gotoFactory("2100");
        IntentUtils.finish(this);
    }


    /**
     * One handler serves every listed id. An id in the annotation with no case below does nothing,
     * and a case whose id is missing from the annotation is never reached.
     */
    @OnClick({
            R.id.img_back,
            R.id.rl_update_version,
            R.id.tv_number,
            R.id.iv_shor,
            R.id.iv_add,
            R.id.tv_number_hou,
            R.id.iv_shor_hou,
            R.id.iv_add_hou,
            R.id.tv_number_fu,
            R.id.iv_shor_fu,
            R.id.iv_add_fu,
            R.id.tv_number_qian,
            R.id.iv_shor_qian,
            R.id.iv_add_qian,
            R.id.tv_number_zhu,
            R.id.iv_shor_zhu,
            R.id.iv_add_zhu,
            R.id.tv_yes,
            R.id.btn_next,
            R.id.tv_client_number,
            R.id.tv_debug,
            R.id.tv_left_out,
            R.id.tv_right_out,
            R.id.tv_left_hou_out,
            R.id.tv_right_hou_out,
            R.id.tv_left_fu_out,
            R.id.tv_right_fu_out,
            R.id.tv_left_qian_out,
            R.id.tv_right_qian_out,
            R.id.tv_left_qian_qian_out,
            R.id.tv_left_qian_hou_out,
            R.id.tv_right_qian_qian_out,
            R.id.tv_right_qian_hou_out,
            R.id.tv_left_hou_qian_out,
            R.id.tv_left_hou_hou_out,
            R.id.tv_right_hou_qian_out,
            R.id.tv_right_hou_hou_out

    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yes:
                //保存编号
                updateNumber();
                break;
            case R.id.img_back:
                WLSAPI.gotoFactory("2100");
                IntentUtils.finish(this);
                break;
            // Asks for confirmation before calling UPDATE_VERSION("0DBB44"); cancelling sends
            // nothing.
            case R.id.rl_update_version:
                new XPopup.Builder(this)
                        .asConfirm(getRsString(R.string.hint),
                                getString(R.string.start_update),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        WLSAPI.UPDATE_VERSION("0DBB44");
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                })
                        .show();
                break;
            // Clears tv_root_result before sending "4100", so the text set later by lmLightRoot is
            // not mixed up with an earlier answer.
            case R.id.btn_next:
                tv_root_result.setText("");
                WLSAPI.gotoFactory("4100");
                break;
            // Dialog path for lightNumber. The text must parse as an int in 0..999, and then the
            // field, the label and the command are updated together.
            case R.id.tv_number:
                new XPopup.Builder(this).asInputConfirm(getRsString(R.string.hint),
                        getString(R.string.input_number),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                try {
                                    // Non-numeric or empty text makes parseInt throw. The catch
                                    // below turns that into a toast and leaves lightNumber
                                    // unchanged.
                                    int number = Integer.parseInt(text);
                                    if (number < 0 || number > 999) {
                                        ToastUtils.show("编号的范围为0-999");
                                        return;
                                    }
                                    lightNumber = number;
                                    tv_number.setText(text);
                                    // The number goes out as four zero-padded decimal digits after
                                    // "40": 7 gives "400007" and 999 gives "400999".
                                    WLSAPI.gotoFactory("40" + String.format("%04d", lightNumber));
                                } catch (Exception e) {
                                    ToastUtils.show("请输入数字");
                                }
                            }
                        }).show();
                break;
            case R.id.iv_shor:
                // The bound is checked before decrementing, so this button never takes lightNumber
                // below 0.
                if (lightNumber <= 0) {
                    ToastUtils.show("已是最低值");
                    return;
                }
                // The pre-decrement updates the field before both the label and the command use
                // it: from 5, the label shows 4 and "400004" is sent.
                tv_number.setText(String.valueOf(--lightNumber));
                WLSAPI.gotoFactory("40" + String.format("%04d", lightNumber));
                break;
            case R.id.iv_add:
                // This upper bound matches the dialog's 999 limit.
                if (lightNumber >= 999) {
                    ToastUtils.show("已是最大值");
                    return;
                }
                tv_number.setText(String.valueOf(++lightNumber));
                WLSAPI.gotoFactory("40" + String.format("%04d", lightNumber));
                break;
            // Same dialog flow as tv_number but with the 30..200 range and prefix "1D". The label
            // shows the text as typed, so "080" is displayed as "080" while houNumber holds 80.
            case R.id.tv_number_hou:
                new XPopup.Builder(this).asInputConfirm(getRsString(R.string.hint),
                        getString(R.string.input_lamp_number),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                try {
                                    int number = Integer.parseInt(text);
                                    if (number < 30 || number > 200) {
                                        ToastUtils.show("灯珠的数量为30-200");
                                        return;
                                    }
                                    houNumber = number;
                                    tvNumberHou.setText(text);
                                    // The digits are decimal and zero-padded, so 150 becomes
                                    // "1D0150".
                                    WLSAPI.gotoFactory("1D" + String.format("%04d", houNumber));
                                } catch (Exception e) {
                                    ToastUtils.show("请输入数字");
                                }
                            }
                        }).show();
                break;
            case R.id.iv_shor_hou:
                // This lower bound of 30 matches the dialog range.
                if (houNumber <= 30) {
                    ToastUtils.show("已是最低值");
                    return;
                }
                tvNumberHou.setText(String.valueOf(--houNumber));
                WLSAPI.gotoFactory("1D" + String.format("%04d", houNumber));
                break;
            case R.id.iv_add_hou:

                if (houNumber >= 200) {
                    ToastUtils.show("已是最大值");
                    return;
                }
                tvNumberHou.setText(String.valueOf(++houNumber));
                WLSAPI.gotoFactory("1D" + String.format("%04d", houNumber));
                break;
            // Identical to the hou dialog apart from the target field, the label and the prefix
            // "0F"; for example, 45 sends "0F0045".
            case R.id.tv_number_fu:
                new XPopup.Builder(this).asInputConfirm(getRsString(R.string.hint),
                        getString(R.string.input_lamp_number),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                try {
                                    int number = Integer.parseInt(text);
                                    if (number < 30 || number > 200) {
                                        ToastUtils.show("灯珠的数量为30-200");
                                        return;
                                    }
                                    fuNumber = number;
                                    tvNumberFu.setText(text);
                                    WLSAPI.gotoFactory("0F" + String.format("%04d", fuNumber));
                                } catch (Exception e) {
                                    ToastUtils.show("请输入数字");
                                }
                            }
                        }).show();
                break;
            case R.id.iv_shor_fu:
                if (fuNumber <= 30) {
                    ToastUtils.show("已是最低值");
                    return;
                }
                tvNumberFu.setText(String.valueOf(--fuNumber));
                WLSAPI.gotoFactory("0F" + String.format("%04d", fuNumber));
                break;
            case R.id.iv_add_fu:
                if (fuNumber >= 200) {
                    ToastUtils.show("已是最大值");
                    return;
                }
                tvNumberFu.setText(String.valueOf(++fuNumber));
                WLSAPI.gotoFactory("0F" + String.format("%04d", fuNumber));
                break;
            // Same flow with prefix "13"; for example, 200 sends "130200".
            case R.id.tv_number_qian:
                new XPopup.Builder(this).asInputConfirm(getRsString(R.string.hint),
                        getString(R.string.input_lamp_number),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                try {
                                    int number = Integer.parseInt(text);
                                    if (number < 30 || number > 200) {
                                        ToastUtils.show("灯珠的数量为30-200");
                                        return;
                                    }
                                    qianNumber = number;
                                    tvNumberQian.setText(text);
                                    WLSAPI.gotoFactory("13" + String.format("%04d", qianNumber));
                                } catch (Exception e) {
                                    ToastUtils.show("请输入数字");
                                }
                            }
                        }).show();
                break;
            case R.id.iv_shor_qian:
                if (qianNumber <= 30) {
                    ToastUtils.show("已是最低值");
                    return;
                }
                tvNumberQian.setText(String.valueOf(--qianNumber));
                WLSAPI.gotoFactory("13" + String.format("%04d", qianNumber));
                break;
            case R.id.iv_add_qian:
                if (qianNumber >= 200) {
                    ToastUtils.show("已是最大值");
                    return;
                }
                tvNumberQian.setText(String.valueOf(++qianNumber));
                WLSAPI.gotoFactory("13" + String.format("%04d", qianNumber));
                break;
            // Only this count accepts 0 as a minimum, and its minus button stops at 0 instead of
            // 30; for example, 0 sends "1C0000".
            case R.id.tv_number_zhu:
                new XPopup.Builder(this).asInputConfirm(getRsString(R.string.hint),
                        getString(R.string.input_lamp_number),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                try {
                                    int number = Integer.parseInt(text);
                                    if (number < 0 || number > 200) {
                                        ToastUtils.show("灯珠的数量为0-200");
                                        return;
                                    }
                                    zhuNumber = number;
                                    tvNumberZhu.setText(text);
                                    WLSAPI.gotoFactory("1C" + String.format("%04d", zhuNumber));
                                } catch (Exception e) {
                                    ToastUtils.show("请输入数字");
                                }
                            }
                        }).show();
                break;
            case R.id.iv_shor_zhu:
                if (zhuNumber <= 0) {
                    ToastUtils.show("已是最低值");
                    return;
                }
                tvNumberZhu.setText(String.valueOf(--zhuNumber));
                WLSAPI.gotoFactory("1C" + String.format("%04d", zhuNumber));
                break;
            case R.id.iv_add_zhu:
                if (zhuNumber >= 200) {
                    ToastUtils.show("已是最大值");
                    return;
                }
                tvNumberZhu.setText(String.valueOf(++zhuNumber));
                WLSAPI.gotoFactory("1C" + String.format("%04d", zhuNumber));
                break;
            // Each left/right pair marks the tapped button blue and its partner with the white
            // outline, changes the matching car image, and sends a command whose last two digits
            // equal the byte value lmLightWater reports for that choice. Here left sends "2C00",
            // matching a 0 in byte 6.
            case R.id.tv_left_out:
                iv_car_left.setImageResource(R.mipmap.icon_car_left);
                tvLeftOut.setBackgroundResource(R.drawable.bg_button_blue);
                tvRightOut.setBackgroundResource(R.drawable.bg_button_white_line);
                WLSAPI.gotoFactory("2C00");
                break;
            case R.id.tv_right_out:
                iv_car_left.setImageResource(R.mipmap.icon_car_right);
                tvLeftOut.setBackgroundResource(R.drawable.bg_button_white_line);
                tvRightOut.setBackgroundResource(R.drawable.bg_button_blue);
                WLSAPI.gotoFactory("2C01");
                break;
            // In this pair the left button sends "2D01", matching a 1 in byte 15, and updates both
            // iv_car_bottom and iv_car_right_hou.
            case R.id.tv_left_hou_out:
                iv_car_bottom.setImageResource(R.mipmap.icon_car_top);
                iv_car_right_hou.setImageResource(R.mipmap.icon_car_top);
                tvLeftHouOut.setBackgroundResource(R.drawable.bg_button_blue);
                tvRightHouOut.setBackgroundResource(R.drawable.bg_button_white_line);
                WLSAPI.gotoFactory("2D01");
                break;
            case R.id.tv_right_hou_out:
                iv_car_bottom.setImageResource(R.mipmap.icon_car_bottom);
                iv_car_right_hou.setImageResource(R.mipmap.icon_car_bottom);
                tvLeftHouOut.setBackgroundResource(R.drawable.bg_button_white_line);
                tvRightHouOut.setBackgroundResource(R.drawable.bg_button_blue);
                WLSAPI.gotoFactory("2D00");
                break;
            case R.id.tv_left_fu_out:
                iv_car_right.setImageResource(R.mipmap.icon_car_left);
                tvLeftFuOut.setBackgroundResource(R.drawable.bg_button_blue);
                tvRightFuOut.setBackgroundResource(R.drawable.bg_button_white_line);
                WLSAPI.gotoFactory("2F00");
                break;
            case R.id.tv_right_fu_out:
                iv_car_right.setImageResource(R.mipmap.icon_car_right);
                tvLeftFuOut.setBackgroundResource(R.drawable.bg_button_white_line);
                tvRightFuOut.setBackgroundResource(R.drawable.bg_button_blue);
                WLSAPI.gotoFactory("2F01");
                break;
            // Left sends "2301", matching a 1 in byte 12 of lmLightWater; a tap changes both
            // iv_car_top and iv_car_right_qian.
            case R.id.tv_left_qian_out:
                iv_car_top.setImageResource(R.mipmap.icon_car_top);
                iv_car_right_qian.setImageResource(R.mipmap.icon_car_top);
                tvLeftQianOut.setBackgroundResource(R.drawable.bg_button_blue);
                tvRightQianOut.setBackgroundResource(R.drawable.bg_button_white_line);
                WLSAPI.gotoFactory("2301");
                break;
            case R.id.tv_right_qian_out:
                iv_car_top.setImageResource(R.mipmap.icon_car_bottom);
                iv_car_right_qian.setImageResource(R.mipmap.icon_car_bottom);
                tvLeftQianOut.setBackgroundResource(R.drawable.bg_button_white_line);
                tvRightQianOut.setBackgroundResource(R.drawable.bg_button_blue);
                WLSAPI.gotoFactory("2300");
                break;
            // The four pairs from here are the split controls of the layout that lmLightWater2
            // shows. Each drives one image and echoes bytes 12, 16, 15 and 17 of that frame
            // respectively, sending 01 from the ..._qian_out button and 00 from the ..._hou_out
            // one.
            case R.id.tv_left_qian_qian_out:
                iv_car_top.setImageResource(R.mipmap.icon_car_top);
                tv_left_qian_qian_out.setBackgroundResource(R.drawable.bg_button_blue);
                tv_left_qian_hou_out.setBackgroundResource(R.drawable.bg_button_white_line);
                WLSAPI.gotoFactory("4801");
                break;
            case R.id.tv_left_qian_hou_out:
                iv_car_top.setImageResource(R.mipmap.icon_car_bottom);
                tv_left_qian_qian_out.setBackgroundResource(R.drawable.bg_button_white_line);
                tv_left_qian_hou_out.setBackgroundResource(R.drawable.bg_button_blue);
                WLSAPI.gotoFactory("4800");
                break;
            case R.id.tv_right_qian_qian_out:
                iv_car_right_qian.setImageResource(R.mipmap.icon_car_top);
                tv_right_qian_qian_out.setBackgroundResource(R.drawable.bg_button_blue);
                tv_right_qian_hou_out.setBackgroundResource(R.drawable.bg_button_white_line);
                WLSAPI.gotoFactory("4901");
                break;
            case R.id.tv_right_qian_hou_out:
                iv_car_right_qian.setImageResource(R.mipmap.icon_car_bottom);
                tv_right_qian_qian_out.setBackgroundResource(R.drawable.bg_button_white_line);
                tv_right_qian_hou_out.setBackgroundResource(R.drawable.bg_button_blue);
                WLSAPI.gotoFactory("4900");
                break;
            case R.id.tv_left_hou_qian_out:
                iv_car_bottom.setImageResource(R.mipmap.icon_car_top);
                tv_left_hou_qian_out.setBackgroundResource(R.drawable.bg_button_blue);
                tv_left_hou_hou_out.setBackgroundResource(R.drawable.bg_button_white_line);
                WLSAPI.gotoFactory("4A01");
                break;
            case R.id.tv_left_hou_hou_out:
                iv_car_bottom.setImageResource(R.mipmap.icon_car_bottom);
                tv_left_hou_qian_out.setBackgroundResource(R.drawable.bg_button_white_line);
                tv_left_hou_hou_out.setBackgroundResource(R.drawable.bg_button_blue);
                WLSAPI.gotoFactory("4A00");
                break;
            case R.id.tv_right_hou_qian_out:
                iv_car_right_hou.setImageResource(R.mipmap.icon_car_top);
                tv_right_hou_qian_out.setBackgroundResource(R.drawable.bg_button_blue);
                tv_right_hou_hou_out.setBackgroundResource(R.drawable.bg_button_white_line);
                WLSAPI.gotoFactory("4B01");
                break;
            case R.id.tv_right_hou_hou_out:
                iv_car_right_hou.setImageResource(R.mipmap.icon_car_bottom);
                tv_right_hou_qian_out.setBackgroundResource(R.drawable.bg_button_white_line);
                tv_right_hou_hou_out.setBackgroundResource(R.drawable.bg_button_blue);
                WLSAPI.gotoFactory("4B00");
                break;
            // No range check and no padding: "12" and "0012" both send "4312", while the label
            // keeps the text as typed.
            case R.id.tv_client_number:
                new XPopup.Builder(this).asInputConfirm(getRsString(R.string.hint),
                        getString(R.string.input_number),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                try {
                                    int number = Integer.parseInt(text);
                                    tv_client_number.setText(text);
                                    WLSAPI.gotoFactory("43" + number);
                                } catch (Exception e) {
                                    ToastUtils.show(getString(R.string.please_number));
                                }
                            }
                        }).show();
                break;
            // Each tap flips isDebug and sends the matching on or off command. Turning it on also
            // empties tv_result_value, so lmLightOutput starts a fresh log.
            case R.id.tv_debug:
                isDebug = !isDebug;
                if (isDebug) {
                    WLSAPI.gotoFactory("5000AA");
                    tv_result_value.setVisibility(View.VISIBLE);
                    tv_result_value.setText("");
                    tv_debug.setText(R.string.close_debug);
                } else {
                    WLSAPI.gotoFactory("5000BB");
                    tv_result_value.setVisibility(View.GONE);
                    tv_debug.setText(R.string.open);
                }
                break;
        }
    }

    /**
     * 更新设置编号
     */
    private void updateNumber() {
        //获取车型信息
        List<Boolean> carTypeList = carTypeAdapter.getBooleanList();
        //获取特征信息
        List<Boolean> featuresList = featuresAdapter.getBooleanList();
        // Builds "20" followed by one digit per car type entry and then one per feature entry: car
        // types true,false,false and features true give "201001". The length follows the adapters'
        // lists; no fixed width is enforced here.
        String code = "20";
        for (Boolean carTypeBoolean : carTypeList) {
            code += (carTypeBoolean ? "1" : "0");
        }
        for (Boolean featuresBoolean : featuresList) {
            code += (featuresBoolean ? "1" : "0");
        }
        WLSAPI.gotoFactory(code);
    }

    /**
     * Reads only byte 1 of the frame. Values 0, 1 and 2 select the success, error and unsupported
     * texts; any other value leaves the learning text set by the study grid in place.
     */
    @Override
    public void lmLightLearn(byte[] data) {
        if (data[1] == 0) {
            //成功
            tv_study_result.setText(R.string.study_result_success);
        } else if (data[1] == 1) {
            //失败
            tv_study_result.setText(R.string.study_result_error);
        } else if (data[1] == 2) {
            //不支持
            tv_study_result.setText(R.string.study_result_support);
        }
    }

    /**
     * Rebuilds both grids from a reply. The hex text of the frame, minus its first two characters,
     * is read one character at a time: the first eight go to the car type list and the rest to the
     * features list, with '1' meaning true and anything else false.
     */
    @Override
    public void lmLightNumber(byte[] data) {
        List<Boolean> carTypeList = carTypeAdapter.getBooleanList();
        List<Boolean> featuresList = featuresAdapter.getBooleanList();
        // The adapters' own lists are cleared and refilled in place, so a frame with nothing after
        // the eighth character leaves the features list empty rather than keeping old values.
        carTypeList.clear();
        featuresList.clear();
        char[] chars = ConvertUtils.bytes2HexString(data).substring(2).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // For example, if the text after the first two characters is "1000011010", the car
            // type list becomes true,false,false,false,false,true,true,false and the features list
            // becomes true,false.
            if (i < 8) {
                if (chars[i] == '1') {
                    carTypeList.add(true);
                } else {
                    carTypeList.add(false);
                }
            } else {
                if (chars[i] == '1') {
                    featuresList.add(true);
                } else {
                    featuresList.add(false);
                }
            }
        }
        // updateData receives the same list objects the adapters returned above, now refilled.
        carTypeAdapter.updateData(carTypeList);
        featuresAdapter.updateData(featuresList);
    }

    /**
     * Takes bytes 4 and 5 as the light number and byte 6 as the voice state.
     */
    @Override
    public void lmLightResult(byte[] data) {
        // The hex text of the two bytes is parsed as decimal, the reverse of the %04d form used
        // when sending: bytes whose hex text is "0123" give 123.
        lightNumber = Integer.parseInt(ConvertUtils.bytes2HexString(new byte[]{data[4], data[5]}));
        tv_number.setText(String.valueOf(lightNumber));
        voiceStatus = data[6];
        // The byte is widened to an int position for the voice grid, and the same byte is kept in
        // voiceStatus for the tap check.
        voiceAdapter.selectPosition(data[6]);
    }

    @Override
    public void lmNotSupport() {

    }

    /**
     * Byte 1 picks the text for tv_root_result, which btn_next cleared. Values 0, 1 and 2 select
     * the root_result_support, root_result_success and root_result_error texts; other values leave
     * it blank.
     */
    @Override
    public void lmLightRoot(byte[] data) {
        if (data[1] == 0) {
            tv_root_result.setText(R.string.root_result_support);
        } else if (data[1] == 1) {
            tv_root_result.setText(R.string.root_result_success);
        } else if (data[1] == 2) {
            tv_root_result.setText(R.string.root_result_error);
        }
    }

    /**
     * The exact name "1502", in any letter case, stops here with a toast. Any other name loses its
     * first four characters before downloadFile, so "ABCDfirmware" is requested as "firmware".
     */
    @Override
    public void lmLightFileName(String fileName) {
        Logger.show(TAG, "fileName=" + fileName);
        if ("1502".equalsIgnoreCase(fileName)) {
            ToastUtils.show("不支持升级");
            return;
        }
        downloadFile(fileName.substring(4));
    }


    /**
     * Posts the name as a JSON body {"fileName": name} through OkHttpClientManager.postJson. The
     * callback stores the payload and announces its size; after that, lmLightUpdateStart and
     * startSendData can stream it.
     */
    private void downloadFile(String fileName) {
        try {
            JSONObject object = new JSONObject();
            object.put("fileName", fileName);

            OkHttpClientManager.postJson("https://api.vendor.example/server/server/downloadFile", new
                    OkHttpClientManager.StringCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            ToastUtils.show("升级失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            Logger.show(TAG, "response=" + response, Log.ERROR);
                            try {
                                JSONObject object = new JSONObject(response);
                                int statusCode = object.getInt("status");
                                // Only a JSON "status" of 200 counts as success. Any other status
                                // shows the failure popup, and malformed JSON is only printed.
                                if (statusCode == 200) {
                                    //请求成功
                                    String dataValue = object.getString("result");
                                    // The "result" field is hex text converted to bytes. diff is
                                    // set to the full length so the progress handler starts from
                                    // the whole payload.
                                    updateData = ConvertUtils.hexString2Bytes(dataValue);
                                    diff = updateData.length;
                                    // The byte count goes out as six zero-padded decimal digits
                                    // after "0E", so a 4096-byte payload sends "0E004096".
                                    WLSAPI.UPDATE_VERSION("0E" + String.format("%06d", updateData.length));
                                } else {
                                    new XPopup.Builder(FactoryActivity.this)
                                            .asConfirm(getRsString(R.string.hint),
                                                    "升级失败",
                                                    new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {

                                                        }
                                                    })
                                            .show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Progress dialog for the chunked transfer. It is created in lmLightUpdateStart, and the
     * handler dismisses and clears it a second after the last chunk.
     */
    private Dialog dialogLoading;
    /**
     * Single popup slot shared by lmResultAlert and the receiver. A new alert from either one
     * opens only when no earlier one is showing.
     */
    private BasePopupView popupView;
    /**
     * Whole firmware payload set by the download response; startSendData copies slices of it.
     */
    private byte[] updateData;
    /**
     * Number of the chunk last sent, or -1 when no transfer is running. lmLightUpdateStart only
     * starts a transfer when it is -1, and lmLightUpdateNext only continues when it is not.
     */
    private int index = -1;
    /**
     * Current slice: 200 bytes, or the shorter remainder. It is replaced on each startSendData
     * call.
     */
    private byte[] chunk;
    private String dataValue = "";
    /**
     * Bytes from the start of the current chunk to the end of updateData. A value of 200 or less
     * marks the last chunk, both in startSendData and in the handler.
     */
    private int diff;
    /**
     * Message view inside dialogLoading. It is looked up once when the dialog is created and
     * rewritten by the handler.
     */
    private TextView tvMessage;

    /**
     * Built during construction with the current thread's looper; requireNonNull fails at once if
     * that thread has none. Only messages with what 0, which startSendData sends, are handled.
     */
    protected Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 0) {
                return;
            }
            //进度
            Logger.show(TAG, "剩余字节=" + diff);
            // Percentage of the payload that comes before the chunk just sent: with 1000 bytes,
            // index 2 gives 2*200/1000*100 = 40.
            float percent = index * 200 * 1.0f / updateData.length * 100.0f;
            // The last chunk shows 100% based on diff, so the value of index, which startSendData
            // has already reset to -1, is not used for it.
            if (diff <= 200) {
                //读写完成
                tvMessage.setText(getRsString(R.string.Updating) + "100%");
                // Waits one second before dismissing, so 100% stays visible. The null and
                // isShowing check skips a dialog that is already gone.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialogLoading != null && dialogLoading.isShowing()) {
                            dialogLoading.dismiss();
                            dialogLoading = null;
                        }
                    }
                }, 1000);
            } else {
                // Rounded to two decimals with HALF_UP; for example, 33.333336 shows as 33.33.
                float roundedPercent = new BigDecimal(percent).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                tvMessage.setText(getRsString(R.string.Updating) + roundedPercent + "%");
            }
        }
    };

    /**
     * Opens the progress dialog and sends the first chunk only when no transfer is running; a
     * repeated start while index is not -1 is ignored.
     */
    @Override
    public void lmLightUpdateStart() {
        if (index == -1) {
            dialogLoading = DialogUtils.getLoadingDialog(this, "已更新" + "0%");
            tvMessage = dialogLoading.findViewById(R.id.tv_message);
            dialogLoading.show();
            startSendData();
        }
    }

    /**
     * Sends one more chunk per continue signal while a transfer runs. After the last chunk, index
     * is -1, so further signals are ignored.
     */
    @Override
    public void lmLightUpdateNext() {
        if (index != -1)
            startSendData();
    }

    /**
     * New output goes above earlier output: with "A" on screen, receiving text that converts to
     * "B" leaves "B\nA".
     */
    @Override
    public void lmLightOutput(String hexText) {
        String debug = com.lm.sdk.utils.ConvertUtils.convertHexToASC(hexText);
        Logger.show(TAG, "debug=" + debug);
        String result = "\n" + tv_result_value.getText().toString();
        tv_result_value.setText(debug + result);
    }

    /**
     * Shows line_right_new and line_swap and hides the two old columns before the length check, so
     * even a short frame switches the layout. Only full frames go on to fill the counts and
     * selections.
     */
    @Override
    public void lmLightWater2(byte[] data) {
        isNewStyle = true;
        //针对新样式显示
        line_right_new.setVisibility(View.VISIBLE);
        line_swap.setVisibility(View.VISIBLE);
        line_old_left.setVisibility(View.GONE);
        line_old_right.setVisibility(View.GONE);
        // data[17] is read below
        if (data.length < 18) {
            return;
        }
        // Frame layout read here: bytes 4-5 zhu count, 6 the tvLeftOut/tvRightOut pair, 7-8 fu
        // count, 9 the fu pair, 10-11 qian count, 12, 13-14 hou count, 15, and then 16 and 17 for
        // the right-column pairs. Each two-byte count is hex text parsed as decimal, as in
        // lmLightResult.
        zhuNumber = Integer.parseInt(ConvertUtils.bytes2HexString(new byte[]{data[4], data[5]}));
        tvNumberZhu.setText(String.valueOf(zhuNumber));
        // For bytes 6 and 9, a value of 0 selects the left button. For bytes 12 and 15 to 17, a
        // value of 1 selects the ..._qian_out button. Any other value selects the partner.
        if (data[6] == 0) {
            iv_car_left.setImageResource(R.mipmap.icon_car_left);
            tvLeftOut.setBackgroundResource(R.drawable.bg_button_blue);
            tvRightOut.setBackgroundResource(R.drawable.bg_button_white_line);
        } else {
            iv_car_left.setImageResource(R.mipmap.icon_car_right);
            tvLeftOut.setBackgroundResource(R.drawable.bg_button_white_line);
            tvRightOut.setBackgroundResource(R.drawable.bg_button_blue);
        }

        fuNumber = Integer.parseInt(ConvertUtils.bytes2HexString(new byte[]{data[7], data[8]}));
        tvNumberFu.setText(String.valueOf(fuNumber));
        if (data[9] == 0) {
            iv_car_right.setImageResource(R.mipmap.icon_car_left);
            tvLeftFuOut.setBackgroundResource(R.drawable.bg_button_blue);
            tvRightFuOut.setBackgroundResource(R.drawable.bg_button_white_line);
        } else {
            iv_car_right.setImageResource(R.mipmap.icon_car_right);
            tvLeftFuOut.setBackgroundResource(R.drawable.bg_button_white_line);
            tvRightFuOut.setBackgroundResource(R.drawable.bg_button_blue);
        }

        qianNumber = Integer.parseInt(ConvertUtils.bytes2HexString(new byte[]{data[10], data[11]}));
        tvNumberQian.setText(String.valueOf(qianNumber));


        // In this layout, byte 12 drives the tv_left_qian_* pair; in lmLightWater the same byte
        // drives the tvLeftQianOut/tvRightQianOut pair.
        if (data[12] == 1) {
            iv_car_top.setImageResource(R.mipmap.icon_car_top);
            tv_left_qian_qian_out.setBackgroundResource(R.drawable.bg_button_blue);
            tv_left_qian_hou_out.setBackgroundResource(R.drawable.bg_button_white_line);
        } else {
            iv_car_top.setImageResource(R.mipmap.icon_car_bottom);
            tv_left_qian_qian_out.setBackgroundResource(R.drawable.bg_button_white_line);
            tv_left_qian_hou_out.setBackgroundResource(R.drawable.bg_button_blue);
        }

        houNumber = Integer.parseInt(ConvertUtils.bytes2HexString(new byte[]{data[13], data[14]}));
        tvNumberHou.setText(String.valueOf(houNumber));
        if (data[15] == 1) {
            iv_car_bottom.setImageResource(R.mipmap.icon_car_top);
            tv_left_hou_qian_out.setBackgroundResource(R.drawable.bg_button_blue);
            tv_left_hou_hou_out.setBackgroundResource(R.drawable.bg_button_white_line);
        } else {
            iv_car_bottom.setImageResource(R.mipmap.icon_car_bottom);
            tv_left_hou_qian_out.setBackgroundResource(R.drawable.bg_button_white_line);
            tv_left_hou_hou_out.setBackgroundResource(R.drawable.bg_button_blue);
        }


        if (data[16] == 1) {
            iv_car_right_qian.setImageResource(R.mipmap.icon_car_top);
            tv_right_qian_qian_out.setBackgroundResource(R.drawable.bg_button_blue);
            tv_right_qian_hou_out.setBackgroundResource(R.drawable.bg_button_white_line);
        } else {
            iv_car_right_qian.setImageResource(R.mipmap.icon_car_bottom);
            tv_right_qian_qian_out.setBackgroundResource(R.drawable.bg_button_white_line);
            tv_right_qian_hou_out.setBackgroundResource(R.drawable.bg_button_blue);
        }

        if (data[17] == 1) {
            iv_car_right_hou.setImageResource(R.mipmap.icon_car_top);
            tv_right_hou_qian_out.setBackgroundResource(R.drawable.bg_button_blue);
            tv_right_hou_hou_out.setBackgroundResource(R.drawable.bg_button_white_line);
        } else {
            iv_car_right_hou.setImageResource(R.mipmap.icon_car_bottom);
            tv_right_hou_qian_out.setBackgroundResource(R.drawable.bg_button_white_line);
            tv_right_hou_hou_out.setBackgroundResource(R.drawable.bg_button_blue);
        }
    }

    /**
     * Shows the old two-column layout and hides the new column and the swap grid, also before the
     * length check. It reads the same bytes 4 to 15 as lmLightWater2 but paints the combined
     * pairs, and sets isNewStyle to true just as that method does.
     */
    @Override
    public void lmLightWater(byte[] data) {
        isNewStyle = true;
        line_right_new.setVisibility(View.GONE);
        line_swap.setVisibility(View.GONE);
        line_old_left.setVisibility(View.VISIBLE);
        line_old_right.setVisibility(View.VISIBLE);
        // data[15] is read below
        if (data.length < 16) {
            return;
        }
        zhuNumber = Integer.parseInt(ConvertUtils.bytes2HexString(new byte[]{data[4], data[5]}));
        tvNumberZhu.setText(String.valueOf(zhuNumber));
        if (data[6] == 0) {
            iv_car_left.setImageResource(R.mipmap.icon_car_left);
            tvLeftOut.setBackgroundResource(R.drawable.bg_button_blue);
            tvRightOut.setBackgroundResource(R.drawable.bg_button_white_line);
        } else {
            iv_car_left.setImageResource(R.mipmap.icon_car_right);
            tvLeftOut.setBackgroundResource(R.drawable.bg_button_white_line);
            tvRightOut.setBackgroundResource(R.drawable.bg_button_blue);
        }

        fuNumber = Integer.parseInt(ConvertUtils.bytes2HexString(new byte[]{data[7], data[8]}));
        tvNumberFu.setText(String.valueOf(fuNumber));
        if (data[9] == 0) {
            iv_car_right.setImageResource(R.mipmap.icon_car_left);
            tvLeftFuOut.setBackgroundResource(R.drawable.bg_button_blue);
            tvRightFuOut.setBackgroundResource(R.drawable.bg_button_white_line);
        } else {
            iv_car_right.setImageResource(R.mipmap.icon_car_right);
            tvLeftFuOut.setBackgroundResource(R.drawable.bg_button_white_line);
            tvRightFuOut.setBackgroundResource(R.drawable.bg_button_blue);
        }

        qianNumber = Integer.parseInt(ConvertUtils.bytes2HexString(new byte[]{data[10], data[11]}));
        tvNumberQian.setText(String.valueOf(qianNumber));
        // Here a 1 in byte 12 selects tvLeftQianOut, the button whose tap sends "2301". Only
        // iv_car_top changes, not iv_car_right_qian as it does on a tap.
        if (data[12] == 1) {
            iv_car_top.setImageResource(R.mipmap.icon_car_top);
            tvLeftQianOut.setBackgroundResource(R.drawable.bg_button_blue);
            tvRightQianOut.setBackgroundResource(R.drawable.bg_button_white_line);
        } else {
            iv_car_top.setImageResource(R.mipmap.icon_car_bottom);
            tvLeftQianOut.setBackgroundResource(R.drawable.bg_button_white_line);
            tvRightQianOut.setBackgroundResource(R.drawable.bg_button_blue);
        }

        houNumber = Integer.parseInt(ConvertUtils.bytes2HexString(new byte[]{data[13], data[14]}));
        tvNumberHou.setText(String.valueOf(houNumber));
        // Likewise, a 1 in byte 15 selects tvLeftHouOut, matching the "2D01" its tap sends.
        if (data[15] == 1) {
            iv_car_bottom.setImageResource(R.mipmap.icon_car_top);
            tvLeftHouOut.setBackgroundResource(R.drawable.bg_button_blue);
            tvRightHouOut.setBackgroundResource(R.drawable.bg_button_white_line);
        } else {
            iv_car_bottom.setImageResource(R.mipmap.icon_car_bottom);
            tvLeftHouOut.setBackgroundResource(R.drawable.bg_button_white_line);
            tvRightHouOut.setBackgroundResource(R.drawable.bg_button_blue);
        }


    }

    /**
     * Byte 1 picks one of three popups: 0 not supported, 1 confirm, 2 fail. Other values show
     * nothing.
     */
    @Override
    public void lmResultAlert(byte[] data) {
        switch (data[1]) {
            case 0:
                // A popup is created only when none is showing, so repeated result frames do not
                // stack dialogs.
                if (popupView == null || !popupView.isShow()) {
                    popupView = new XPopup.Builder(this)
                            .asConfirm(getRsString(R.string.hint),
                                    getRsString(R.string.not_supported), null)
                            .show();
                }
                break;
            case 1:
                if (popupView == null || !popupView.isShow()) {
                    popupView = new XPopup.Builder(this)
                            .asConfirm(getRsString(R.string.hint),
                                    getString(R.string.confirm),
                                    null)
                            .show();
                }
                //确认
                break;
            case 2:
                //失败
                if (popupView == null || !popupView.isShow()) {
                    popupView = new XPopup.Builder(this)
                            .asConfirm(getRsString(R.string.hint),
                                    getString(R.string.fail),
                                    null)
                            .show();

                }
                break;
        }
    }

    /**
     * 开始发送数据
     */
    private synchronized void startSendData() {
        // Moves to the next chunk and sizes it from what is left. With 450 bytes, the calls send
        // 200 bytes from offset 0, 200 from offset 200, then 50 from offset 400. With exactly 400
        // bytes, the second call sends 200 and already counts as the last.
        index++;
        chunk = new byte[200];
        // diff is measured from this chunk's start, so it includes the chunk itself.
        diff = (updateData.length - index * 200);
        if (diff < 200) {
            chunk = new byte[diff];
        }
        System.arraycopy(updateData, index * 200, chunk, 0, chunk.length);
        // Uses <= so that a final chunk of exactly 200 bytes still ends the transfer.
        if (diff <= 200) {
            // last chunk sent: the next update starts from the first one again
            index = -1;
        }

        // The slice is handed to WLSAPI.SEND_CMD before the progress message is queued, so the
        // dialog reports a chunk only after it has been passed on.
        WLSAPI.SEND_CMD(chunk);

        // Progress is posted to the handler rather than set here, so the view is updated on the
        // handler's looper thread.
        handler.sendEmptyMessage(0);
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


    //实例化一个广播接收器
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to WLSAPI.UNKNOWN_COMMAND. If no popup is showing, any old one is
            // dismissed and cleared, and the first_connect prompt takes the shared popupView slot,
            // so it never stacks on a popup from lmResultAlert.
            if (WLSAPI.UNKNOWN_COMMAND.equalsIgnoreCase(intent.getAction())) {
                if (popupView == null || !popupView.isShow()) {
                    if (popupView != null) {
                        popupView.dismiss();
                        popupView = null;
                    }
                    popupView = new XPopup.Builder(FactoryActivity.this)
                            .asConfirm(getRsString(R.string.hint),
                                    getString(R.string.first_connect),
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                        }
                                    })
                            .show();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_factory;
    }
}
