/*
 * Lets the user drive an ambient light device and shows the device's reported state. Grids of
 * RecyclerView items, seek bars and a checkbox row each turn a tap or a user drag into a hex
 * command string passed to a WLSAPI static method. Incoming reports arrive through symphonyStatus
 * and updateCustomColor, which select grid items, move seek bars and choose one of three mode
 * layouts by App's device mode; neither of them calls WLSAPI. The fields waterMode, isCustom,
 * customList, currentPosition and diskR1 carry state between the click handlers, the report
 * methods and updateCarImage, which picks the preview image. Every adapter is created in
 * finishCreateView, so the report methods are only usable after it has run.
 */
package com.belvonex.ambientlight.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lm.library.base.RxBaseLazyFragment;
import com.lm.library.inter.OnItemClickListener;
import com.lm.library.utils.ConvertUtils;
import com.lm.library.utils.Logger;
import com.lm.sdk.WLSAPI;
import com.belvonex.ambientlight.R;
import com.belvonex.ambientlight.adapter.CustomAdapter;
import com.belvonex.ambientlight.adapter.CustomColorAdapter;
import com.belvonex.ambientlight.adapter.ModeAdapter;
import com.belvonex.ambientlight.application.App;
import com.belvonex.ambientlight.view.SpaceItemDecoration;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class's lazyLoad here only logs, so all view wiring is done in finishCreateView when
 * the view is created.
 */
public class SymphonyFragment extends RxBaseLazyFragment {
    /**
     * Holds a category index that updateCarImage reads to choose the preview icon; updateCarImage
     * also rewrites it with whatever value it receives.
     */
    private int waterMode; //当前氛围灯模式
    //模式选择适配器
    private ModeAdapter nextStyleAdapter;
    /**
     * On/off grid with two columns; symphonyStatus selects its position from the saturationValue
     * argument of a report.
     */
    private ModeAdapter offOnAdapter;
    /**
     * The position tapped in this grid is sent as "28" plus two hex digits and is also mirrored
     * onto modeAdapter's selection.
     */
    private ModeAdapter normalStyleAdapter;
    /**
     * modeAdapter is the flat mode grid shown when the device mode is neither 1 nor 2;
     * modeAdapter1 to modeAdapter6 are the six category grids of device mode 1, and each tap marks
     * one of them and passes -1 to the other five.
     */
    private ModeAdapter modeAdapter, modeAdapter1, modeAdapter2, modeAdapter3, modeAdapter4, modeAdapter5, modeAdapter6;
    /**
     * Category grids of device mode 2; modeAdapter72 is a seventh grid hosted in
     * recycler_view_mode_7, so handlers in that layout pass -1 to six siblings.
     */
    private ModeAdapter modeAdapter12, modeAdapter22, modeAdapter32, modeAdapter42, modeAdapter52, modeAdapter62, modeAdapter72;
    /**
     * Palette grid; a tap writes the tapped palette index into the custom slot at currentPosition
     * and sends all slots.
     */
    private CustomAdapter customAdapter;//自定义模式颜色选择适配器
    /**
     * Eight-slot grid; its own list, read back after each palette tap, is what gets encoded into
     * the 3A command, not the customList field.
     */
    private CustomColorAdapter customColorAdapter;//自定义的颜色选择
    /**
     * Eight slot values, all 15 after a reset; replaced with a new list by the reset button and by
     * updateCustomColor.
     */
    private List<Integer> customList = new ArrayList<>();

    @BindView(R.id.recycler_view_direction)
    RecyclerView recycler_view_direction;
    @BindView(R.id.recycler_view_next)
    RecyclerView recycler_view_next;
    @BindView(R.id.recycler_view_normal_style)
    RecyclerView recycler_view_normal_style;
    @BindView(R.id.recycler_view_mode)
    RecyclerView recycler_view_mode;
    @BindView(R.id.recycler_view_mode_1)
    RecyclerView recycler_view_mode_1;
    @BindView(R.id.recycler_view_mode_2)
    RecyclerView recycler_view_mode_2;
    @BindView(R.id.recycler_view_mode_3)
    RecyclerView recycler_view_mode_3;
    @BindView(R.id.recycler_view_mode_4)
    RecyclerView recycler_view_mode_4;
    @BindView(R.id.recycler_view_mode_5)
    RecyclerView recycler_view_mode_5;
    @BindView(R.id.recycler_view_mode_6)
    RecyclerView recycler_view_mode_6;
    @BindView(R.id.recycler_view_mode_7)
    RecyclerView recycler_view_mode_7;
    @BindView(R.id.recycler_view_mode_1_2)
    RecyclerView recycler_view_mode_1_2;
    @BindView(R.id.recycler_view_mode_2_2)
    RecyclerView recycler_view_mode_2_2;
    @BindView(R.id.recycler_view_mode_3_2)
    RecyclerView recycler_view_mode_3_2;
    @BindView(R.id.recycler_view_mode_4_2)
    RecyclerView recycler_view_mode_4_2;
    @BindView(R.id.recycler_view_mode_5_2)
    RecyclerView recycler_view_mode_5_2;
    @BindView(R.id.recycler_view_mode_6_2)
    RecyclerView recycler_view_mode_6_2;
    @BindView(R.id.recycler_view_mode_color)
    RecyclerView recycler_view_mode_color;
    //自定义颜色列表
    @BindView(R.id.recycler_view_custom_color)
    RecyclerView recycler_view_custom_color;

    //速度
    @BindView(R.id.seek_2)
    SeekBar seek2;
    @BindView(R.id.tv_seek_2_value)
    TextView tvSeek2Value;


    @BindView(R.id.iv_car_light)
    ImageView ivCarLight;
    /**
     * Raw color bytes from the last symphonyStatus report; updateCarImage converts them to an RGB
     * int only when the device mode is 0 or below.
     */
    private byte[] diskR1;


    //自定义布局
    @BindView(R.id.linear_mode_new)
    LinearLayout linear_mode_new;
    @BindView(R.id.linear_mode_new_2)
    LinearLayout linear_mode_new_2;
    @BindView(R.id.rl_custom_color)
    RelativeLayout rl_custom_color;

    @BindView(R.id.linear_custom_li)
    LinearLayout linear_custom_li;

    @BindView(R.id.tv_huancai)
    ImageView tv_huancai;

    @BindView(R.id.tv_liuguang)
    ImageView tv_liuguang;

    @BindView(R.id.tv_tuowei)
    ImageView tv_tuowei;

    @BindView(R.id.tv_lvdong)
    ImageView tv_lvdong;

    @BindView(R.id.tv_yundong)
    ImageView tv_yundong;

    @BindView(R.id.tv_danse)
    ImageView tv_danse;

    @BindView(R.id.tv_huancai_2)
    ImageView tv_huancai_2;

    @BindView(R.id.tv_liuguang_2)
    ImageView tv_liuguang_2;

    @BindView(R.id.tv_tuowei_2)
    ImageView tv_tuowei_2;

    @BindView(R.id.tv_lvdong_2)
    ImageView tv_lvdong_2;

    @BindView(R.id.tv_yundong_2)
    ImageView tv_yundong_2;

    @BindView(R.id.tv_danse_2)
    ImageView tv_danse_2;

    @BindView(R.id.tv_dui_ji)
    ImageView tv_dui_ji;

    @BindView(R.id.tv_clean_custom_color)
    TextView tv_clean_custom_color;//一键清空自定义颜色

    @BindView(R.id.seek_custom_interval)
    SeekBar seek_custom_interval; //渐变速度
    @BindView(R.id.tv_seek_custom_interval_value)
    TextView tv_seek_custom_interval_value;
    @BindView(R.id.seek_custom_length)
    SeekBar seek_custom_length; //渐变速度
    @BindView(R.id.tv_seek_custom_length_value)
    TextView tv_seek_custom_length_value;

    @BindView(R.id.line_custom_color)
    LinearLayout line_custom_color; //定制颜色
    @BindView(R.id.cb_custom)
    ImageView cb_custom;//自定义颜色选择
    /**
     * Gates the custom seek bars and the custom slot taps; the checkbox row toggles it, while
     * nextStyle taps, normalStyle taps, closeCustomColor and updateCustomColor can also set it.
     */
    private boolean isCustom = false;//自定义模式默认关闭
    /**
     * One confirm dialog shared by both custom seek bars, built once in finishCreateView so that
     * repeated drags show the same dialog instead of stacking new ones.
     */
    private BasePopupView basePopupView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_symphony;
    }

    /**
     * Builds every grid and attaches all listeners. The init calls only create adapters and
     * register listeners, and the listeners refer to other adapters only when they fire later, so
     * the order of these calls has no effect on the result. symphonyStatus and updateCustomColor
     * dereference these adapters without null checks and so must come after this method.
     */
    @Override
    public void finishCreateView(Bundle state) {
        initCustomColor();
        initOffOnView();
        initNormalStyle();
        initNextStatus();
        initModeColor();
        initModeView();
        initModeViewNew();
        initModeViewNew2();

        // Only user drags send a command; the setProgress call in symphonyStatus reports fromUser
        // as false, so a report is not echoed back to the device. Progress is formatted as two
        // lowercase hex digits, e.g. a drag to 20 sends "0B14" and a drag to 12 sends "0B0c".
        seek2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    tvSeek2Value.setText(String.valueOf(progress));
                    WLSAPI.WATER_SPEED("0B" + String.format("%02x", progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Both custom bars start at 9 until updateCustomColor supplies the values the device
        // reports.
        tv_seek_custom_length_value.setText(String.valueOf(9));
        seek_custom_length.setProgress(9);

        // The confirm callback is empty, so the dialog is only a notice and does not switch custom
        // mode on.
        basePopupView = new XPopup.Builder(getSupportActivity()).asConfirm(getRsString(R.string.hint), getString(R.string.open_custom_message),
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                });

        seek_custom_length.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // In custom mode a drag updates the label and sends "3C" plus two hex digits, e.g.
                // a drag to 12 sends "3C0c".
                if (isCustom & fromUser) {
                    tv_seek_custom_length_value.setText(String.valueOf(progress));
                    WLSAPI.LIGHT_ADJUSTMENT("3C" + String.format("%02x", progress));
                }
                // Outside custom mode the bar still moves on screen, but the label stays and
                // nothing is sent; the isShow check keeps another show call from running while the
                // dialog is already open.
                if (!isCustom & fromUser) {
                    if (!basePopupView.isShow()) {
                        basePopupView.show();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        tv_seek_custom_interval_value.setText(String.valueOf(9));
        // Same default of 9 as the length bar, set before the listener is attached.
        seek_custom_interval.setProgress(9);
        seek_custom_interval.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same gating as the length bar but with prefix "3D": a drag to 5 sends "3D05",
                // and outside custom mode the shared notice dialog opens instead.
                if (isCustom & fromUser) {
                    tv_seek_custom_interval_value.setText(String.valueOf(progress));
                    WLSAPI.LIGHT_ADJUSTMENT("3D" + String.format("%02x", progress));
                }
                if (!isCustom & fromUser) {
                    if (!basePopupView.isShow()) {
                        basePopupView.show();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Each tap flips custom mode, updates the checkbox icon and sends the new state to the
        // device.
        line_custom_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCustom = !isCustom;
                cb_custom.setImageResource(isCustom ? R.mipmap.icon_disk_select : R.mipmap.icon_disk_unselect);
                // "3B01" when custom mode turns on, "3B00" when it turns off.
                String open = isCustom ? "3B01" : "3B00";
                WLSAPI.ON_OFF(open);
                //如果自定义模式开启他，那么取消模式选择
                if (isCustom) {
                    // Passing -1 drops the effect selection when custom mode starts; the nextStyle
                    // click handler does the reverse and turns custom mode off, so the two never
                    // stay selected together.
                    nextStyleAdapter.selectPosition(-1);
                }
            }
        });
        // Resets all eight custom slots on the device and on screen at once.
        tv_clean_custom_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sent before the local reset; the eight F digits line up with the eight slots of
                // value 15 rebuilt below, so device and grid agree.
                WLSAPI.R_G_B_MODE("3AFFFFFFFF");
                // The field gets a new list of eight 15s that is pushed to the slot grid; the
                // palette handler encodes the adapter's list, so updateColorList must run for the
                // reset to show up in later 3A commands.
                customList = new ArrayList<>();
                customList.add(15);
                customList.add(15);
                customList.add(15);
                customList.add(15);
                customList.add(15);
                customList.add(15);
                customList.add(15);
                customList.add(15);
                customColorAdapter.updateColorList(customList);
            }
        });

    }

    /**
     * Palette grid with five columns; a palette tap recolors the slot chosen earlier and sends all
     * eight slots in one command.
     */
    private void initModeColor() {
        //颜色列表
        GridLayoutManager modeList = new GridLayoutManager(getSupportActivity(), 5);
        // The palette's visibility comes from the layout until a slot tap in custom mode sets it
        // to VISIBLE.
        recycler_view_mode_color.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_mode_color.setLayoutManager(modeList);
        customAdapter = new CustomAdapter(getSupportActivity());
        recycler_view_mode_color.setAdapter(customAdapter);
        customAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                Logger.show(TAG, "position={}" + position);
                // currentPosition is the slot last tapped in custom mode; if none was tapped it is
                // still -1, and that value is passed on to the adapter as it is.
                customColorAdapter.setItemColor(currentPosition, position);
                // This local list shadows the field; it is the adapter's list, which holds the new
                // value after setItemColor.
                List<Integer> customList = customColorAdapter.getCustomList();
                StringBuilder sb = new StringBuilder();
                sb.append("3A");
                // Each slot becomes unpadded hex text: values 0 to 9 append one digit and 10 to 15
                // append one lowercase letter, so slots in 0..15 give one character each. Slots
                // 15,15,3,15,15,15,15,15 produce "3Aff3fffff"; a value above 15, such as 26,
                // appends "1a" and makes the string longer.
                for (int i = 0; i < customList.size(); i++) {
                    Integer slotValue = customList.get(i);
                    if (slotValue > 9) {
                        String s = Integer.toHexString(slotValue);
                        sb.append(s);
                    } else {
                        sb.append(slotValue);
                    }
                }
                WLSAPI.R_G_B_MODE(sb.toString());
                sb.setLength(0);
            }
        });
    }

    /**
     * Effect grid with six columns; picking an effect leaves custom mode and sends the item's own
     * text.
     */
    private void initNextStatus() {
        //动效选择
        GridLayoutManager nextList = new GridLayoutManager(getSupportActivity(), 6);
        recycler_view_next.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20)));
        recycler_view_next.setLayoutManager(nextList);
        nextStyleAdapter = new ModeAdapter(getSupportActivity(), 10);
        recycler_view_next.setAdapter(nextStyleAdapter);
        nextStyleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                nextStyleAdapter.selectPosition(position);
                // Custom mode is turned off on the device only when it was on, so a tap outside
                // custom mode sends the 29 command alone.
                if (isCustom) {
                    isCustom = false;
                    WLSAPI.ON_OFF("3B00");
                    cb_custom.setImageResource(isCustom ? R.mipmap.icon_disk_select : R.mipmap.icon_disk_unselect);
                }
                // The adapter must hand over a String item, since any other type throws
                // ClassCastException at this cast; the text is appended after "29" without
                // formatting.
                WLSAPI.WATER_MODE("29" + (String) object); //接收string
            }
        });
    }

    /**
     * Grid with two columns; the tapped position is both sent to the device and mirrored onto the
     * flat mode grid and waterMode.
     */
    private void initNormalStyle() {
        //动效选择
        GridLayoutManager normalList = new GridLayoutManager(getSupportActivity(), 2);
        recycler_view_normal_style.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20)));
        recycler_view_normal_style.setLayoutManager(normalList);
        normalStyleAdapter = new ModeAdapter(getSupportActivity(), 9);
        recycler_view_normal_style.setAdapter(normalStyleAdapter);
        normalStyleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                // Only the local flag and icon change here; unlike the nextStyle handler, no 3B00
                // command is sent.
                isCustom = false;
                cb_custom.setImageResource(isCustom ? R.mipmap.icon_disk_select : R.mipmap.icon_disk_unselect);
                normalStyleAdapter.selectPosition(position);
                // Position 3 becomes "03", so the command is "2803".
                String s = String.format("%02x", position);
                WLSAPI.LIGHT_ADJUSTMENT("28" + s);

                // Maps this grid onto a flat-mode selection and waterMode: 0 to 1; 1 and 2 to 5; 3
                // and 8 to 3; 4 and 5 to 4; 6 and 7 to 2. Any other position keeps the earlier
                // waterMode and modeAdapter selection, though the image is still refreshed.
                switch (position) {
                    case 0:
                        modeAdapter.selectPosition(1);
                        waterMode = 1;
                        break;
                    case 1:
                    case 2:
                        modeAdapter.selectPosition(5);
                        waterMode = 5;
                        break;
                    case 3:
                        modeAdapter.selectPosition(3);
                        waterMode = 3;
                        break;
                    case 4:
                    case 5:
                        modeAdapter.selectPosition(4);
                        waterMode = 4;
                        break;
                    case 6:
                    case 7:
                        modeAdapter.selectPosition(2);
                        waterMode = 2;
                        break;
                    case 8:
                        modeAdapter.selectPosition(3);
                        waterMode = 3;
                        break;
                    default:
                        break;
                }
                // Refreshes the preview with the mapped waterMode and the color bytes from the
                // last report.
                updateCarImage(waterMode, diskR1);//更新色盘背景
            }
        });
    }

    /* 氛围灯调节
     */

    private void initCustomColor() {
        //自定义的颜色选择列表
        GridLayoutManager modeList = new GridLayoutManager(getSupportActivity(), 8);
        // Eight columns keep the eight custom slots on one row.
        recycler_view_custom_color.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 8), ConvertUtils.dp2px(getSupportActivity(), 8)));
        recycler_view_custom_color.setLayoutManager(modeList);
        customColorAdapter = new CustomColorAdapter(getSupportActivity());
        recycler_view_custom_color.setAdapter(customColorAdapter);
        // Every slot starts at 15, the same value the reset button restores and the "3AFFFFFFFF"
        // reset command encodes.
        customList = new ArrayList<>();
        customList.add(15);
        customList.add(15);
        customList.add(15);
        customList.add(15);
        customList.add(15);
        customList.add(15);
        customList.add(15);
        customList.add(15);
        customColorAdapter.updateColorList(customList);
        customColorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                // In custom mode a slot tap only records and marks the slot and reveals the
                // palette; the color itself is chosen and sent by the palette handler.
                if (isCustom) {
                    currentPosition = position;
                    customColorAdapter.selectPosition(position);
                    recycler_view_mode_color.setVisibility(View.VISIBLE);
                } else {
                    // Outside custom mode each tap builds and shows a new notice dialog rather
                    // than reusing basePopupView; its confirm callback does nothing.
                    new XPopup.Builder(getSupportActivity()).asConfirm(getRsString(R.string.hint), getString(R.string.open_custom_message),
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {

                                }
                            }).show();
                }
            }
        });
    }

    private void initOffOnView() {
        //氛围灯开关
        GridLayoutManager offOnList = new GridLayoutManager(getSupportActivity(), 2);
        recycler_view_direction.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20)));
        recycler_view_direction.setLayoutManager(offOnList);
        offOnAdapter = new ModeAdapter(getSupportActivity(), 3);
        recycler_view_direction.setAdapter(offOnAdapter);
        offOnAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                offOnAdapter.selectPosition(position);
                // Position 0 sends "0C00" and 1 sends "0C01"; any other position is marked
                // selected but sends nothing.
                switch (position) {
                    case 0:
                        WLSAPI.ON_OFF("0C00");
                        break;
                    case 1:
                        WLSAPI.ON_OFF("0C01");
                        break;
                }
            }
        });

    }

    /**
     * Flat mode grid with three columns, used when the device mode is neither 1 nor 2.
     */
    private void initModeView() {
        //氛围灯模式
        GridLayoutManager modeList = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20)));
        recycler_view_mode.setLayoutManager(modeList);
        modeAdapter = new ModeAdapter(getSupportActivity(), 2);
        recycler_view_mode.setAdapter(modeAdapter);
        modeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                // Clears the custom flag and icon locally before the mode command; no 3B00 is
                // sent.
                closeCustomColor();
                modeAdapter.selectPosition(position);
                // waterMode takes the raw position; updateCarImage uses it for the icon only when
                // the device mode is above 0, otherwise it uses diskR1.
                waterMode = position;
                // Position n sends "110n" for n from 0 to 5; any other position sends nothing.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("1100");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("1101");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("1102");
                        break;
                    case 3:
                        WLSAPI.WATER_MODE("1103");
                        break;
                    case 4:
                        WLSAPI.WATER_MODE("1104");
                        break;
                    case 5:
                        WLSAPI.WATER_MODE("1105");
                        break;
                }
                updateCarImage(waterMode, diskR1);//更新色盘背景
            }
        });


    }

    /**
     * Six category grids for device mode 1, each with three columns, stacked in linear_mode_new.
     */
    private void initModeViewNew() {
        //氛围灯模式1
        GridLayoutManager modeList1 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_1.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_mode_1.setLayoutManager(modeList1);
        modeAdapter1 = new ModeAdapter(getSupportActivity(), 11);
        recycler_view_mode_1.setAdapter(modeAdapter1);
        modeAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                // Each handler in this method uses the same order: show this category's side icon,
                // leave custom mode, mark the tapped item and pass -1 to the five sibling grids,
                // set waterMode to the category index, send one "1E" code, then refresh the image.
                setLeftIcon(tv_huancai);
                closeCustomColor();
                modeAdapter1.selectPosition(position);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
                waterMode = 0;
                // Codes 1E00 to 1E02 match symphonyStatus's mode < 3 branch, which selects
                // position mode here; when items are added, the codes here and the ranges there
                // have to change together.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("1E00");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("1E01");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("1E02");
                        break;

                }
                updateCarImage(waterMode, diskR1);//更新色盘背景
            }
        });
        //氛围灯模式1
        GridLayoutManager modeList2 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_2.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_mode_2.setLayoutManager(modeList2);
        modeAdapter2 = new ModeAdapter(getSupportActivity(), 12);
        recycler_view_mode_2.setAdapter(modeAdapter2);
        modeAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_liuguang);
                closeCustomColor();
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(position);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
                waterMode = 1;
                // Positions 0 to 8 send 1E03 to 1E0B, so the code is position + 3, matching
                // symphonyStatus where modes 3 to 11 select position mode − 3. Example: position 4
                // sends "1E07", and a later report with mode 7 selects position 4 again.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("1E03");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("1E04");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("1E05");
                        break;
                    case 3:
                        WLSAPI.WATER_MODE("1E06");
                        break;
                    case 4:
                        WLSAPI.WATER_MODE("1E07");
                        break;
                    case 5:
                        WLSAPI.WATER_MODE("1E08");
                        break;
                    case 6:
                        WLSAPI.WATER_MODE("1E09");
                        break;
                    case 7:
                        WLSAPI.WATER_MODE("1E0A");
                        break;
                    case 8:
                        WLSAPI.WATER_MODE("1E0B");
                        break;
                }
                updateCarImage(waterMode, diskR1);//更新色盘背景
            }
        });
        //氛围灯模式2
        GridLayoutManager modeList3 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_3.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_mode_3.setLayoutManager(modeList3);
        modeAdapter3 = new ModeAdapter(getSupportActivity(), 13);
        recycler_view_mode_3.setAdapter(modeAdapter3);
        modeAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_tuowei);
                closeCustomColor();
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(position);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
                waterMode = 2;
                // Code is position + 12, from 1E0C to 1E0E, matching the mode < 15 branch that
                // selects mode − 12.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("1E0C");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("1E0D");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("1E0E");
                        break;
                }
                updateCarImage(waterMode, diskR1);//更新色盘背景
            }
        });
        //氛围灯模式3
        GridLayoutManager modeList4 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_4.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_mode_4.setLayoutManager(modeList4);
        modeAdapter4 = new ModeAdapter(getSupportActivity(), 14);
        recycler_view_mode_4.setAdapter(modeAdapter4);
        modeAdapter4.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_lvdong);
                closeCustomColor();
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(position);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
                waterMode = 3;
                // Code is position + 15, from 1E0F to 1E14, matching the mode < 21 branch that
                // selects mode − 15.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("1E0F");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("1E10");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("1E11");
                        break;
                    case 3:
                        WLSAPI.WATER_MODE("1E12");
                        break;
                    case 4:
                        WLSAPI.WATER_MODE("1E13");
                        break;
                    case 5:
                        WLSAPI.WATER_MODE("1E14");
                        break;
                }
                updateCarImage(waterMode, diskR1);//更新色盘背景
            }
        });
        //氛围灯模式4
        GridLayoutManager modeList5 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_5.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_mode_5.setLayoutManager(modeList5);
        modeAdapter5 = new ModeAdapter(getSupportActivity(), 15);
        recycler_view_mode_5.setAdapter(modeAdapter5);
        modeAdapter5.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_yundong);
                closeCustomColor();
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(position);
                modeAdapter6.selectPosition(-1);
                waterMode = 4;
                // Code is position + 21, from 1E15 to 1E17, matching the mode < 24 branch that
                // selects mode − 21.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("1E15");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("1E16");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("1E17");
                        break;
                }
                updateCarImage(waterMode, diskR1);//更新色盘背景
            }
        });
        //氛围灯模式5
        GridLayoutManager modeList6 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_6.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_mode_6.setLayoutManager(modeList6);
        modeAdapter6 = new ModeAdapter(getSupportActivity(), 151);
        recycler_view_mode_6.setAdapter(modeAdapter6);
        modeAdapter6.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_danse);
                closeCustomColor();
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(position);
                waterMode = 5;
                // Only position 0 sends a code, 1E18; symphonyStatus maps every mode of 24 or more
                // back to position 0 of this grid.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("1E18");
                        break;
                }
                updateCarImage(waterMode, diskR1);//更新色盘背景
            }
        });
    }

    /**
     * Seven category grids for device mode 2, shown in linear_mode_new_2 and in
     * recycler_view_mode_7.
     */
    private void initModeViewNew2() {
        //氛围灯模式1
        GridLayoutManager modeList1 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_1_2.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_mode_1_2.setLayoutManager(modeList1);
        modeAdapter12 = new ModeAdapter(getSupportActivity(), 11);
        recycler_view_mode_1_2.setAdapter(modeAdapter12);
        modeAdapter12.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                // Same step order as the device-mode-1 handlers, but each handler here clears six
                // sibling grids, and the device-mode-1 grids are not touched.
                setLeftIcon(tv_huancai_2);
                closeCustomColor();
                modeAdapter12.selectPosition(position);
                modeAdapter22.selectPosition(-1);
                modeAdapter32.selectPosition(-1);
                modeAdapter42.selectPosition(-1);
                modeAdapter52.selectPosition(-1);
                modeAdapter62.selectPosition(-1);
                modeAdapter72.selectPosition(-1);
                waterMode = 0;
                // Same codes as the first grid of the device-mode-1 layout.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("1E00");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("1E01");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("1E02");
                        break;

                }
                updateCarImage(waterMode, diskR1);//更新色盘背景
            }
        });
        //氛围灯模式1
        GridLayoutManager modeList2 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_2_2.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_mode_2_2.setLayoutManager(modeList2);
        modeAdapter22 = new ModeAdapter(getSupportActivity(), 26);
        recycler_view_mode_2_2.setAdapter(modeAdapter22);
        modeAdapter22.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_liuguang_2);
                closeCustomColor();
                modeAdapter12.selectPosition(-1);
                modeAdapter22.selectPosition(position);
                modeAdapter32.selectPosition(-1);
                modeAdapter42.selectPosition(-1);
                modeAdapter52.selectPosition(-1);
                modeAdapter62.selectPosition(-1);
                modeAdapter72.selectPosition(-1);
                waterMode = 1;
                // Same codes as modeAdapter2 except position 5, which sends 1E19 instead of 1E08;
                // 0x19 is 25, and symphonyStatus tests mode == 25 before its range checks so that
                // code reselects position 5 here.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("1E03");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("1E04");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("1E05");
                        break;
                    case 3:
                        WLSAPI.WATER_MODE("1E06");
                        break;
                    case 4:
                        WLSAPI.WATER_MODE("1E07");
                        break;
                    case 5:
                        WLSAPI.WATER_MODE("1E19");
                        break;
                    case 6:
                        WLSAPI.WATER_MODE("1E09");
                        break;
                    case 7:
                        WLSAPI.WATER_MODE("1E0A");
                        break;
                    case 8:
                        WLSAPI.WATER_MODE("1E0B");
                        break;
                }
                updateCarImage(waterMode, diskR1);//更新色盘背景
            }
        });
        //氛围灯模式2
        GridLayoutManager modeList3 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_3_2.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_mode_3_2.setLayoutManager(modeList3);
        modeAdapter32 = new ModeAdapter(getSupportActivity(), 13);
        recycler_view_mode_3_2.setAdapter(modeAdapter32);
        modeAdapter32.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_tuowei_2);
                closeCustomColor();
                modeAdapter12.selectPosition(-1);
                modeAdapter22.selectPosition(-1);
                modeAdapter32.selectPosition(position);
                modeAdapter42.selectPosition(-1);
                modeAdapter52.selectPosition(-1);
                modeAdapter62.selectPosition(-1);
                modeAdapter72.selectPosition(-1);
                waterMode = 2;
                // Code is position + 12, as in the device-mode-1 layout.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("1E0C");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("1E0D");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("1E0E");
                        break;
                }
                updateCarImage(waterMode, diskR1);//更新色盘背景
            }
        });
        //氛围灯模式3
        GridLayoutManager modeList4 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_4_2.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_mode_4_2.setLayoutManager(modeList4);
        modeAdapter42 = new ModeAdapter(getSupportActivity(), 14);
        recycler_view_mode_4_2.setAdapter(modeAdapter42);
        modeAdapter42.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_lvdong_2);
                closeCustomColor();
                modeAdapter12.selectPosition(-1);
                modeAdapter22.selectPosition(-1);
                modeAdapter32.selectPosition(-1);
                modeAdapter42.selectPosition(position);
                modeAdapter52.selectPosition(-1);
                modeAdapter62.selectPosition(-1);
                modeAdapter72.selectPosition(-1);
                waterMode = 3;
                // Code is position + 15, as in the device-mode-1 layout.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("1E0F");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("1E10");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("1E11");
                        break;
                    case 3:
                        WLSAPI.WATER_MODE("1E12");
                        break;
                    case 4:
                        WLSAPI.WATER_MODE("1E13");
                        break;
                    case 5:
                        WLSAPI.WATER_MODE("1E14");
                        break;
                }
                updateCarImage(waterMode, diskR1);//更新色盘背景
            }
        });
        //氛围灯模式4
        GridLayoutManager modeList5 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_5_2.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_mode_5_2.setLayoutManager(modeList5);
        modeAdapter52 = new ModeAdapter(getSupportActivity(), 15);
        recycler_view_mode_5_2.setAdapter(modeAdapter52);
        modeAdapter52.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_yundong_2);
                closeCustomColor();
                modeAdapter12.selectPosition(-1);
                modeAdapter22.selectPosition(-1);
                modeAdapter32.selectPosition(-1);
                modeAdapter42.selectPosition(-1);
                modeAdapter52.selectPosition(position);
                modeAdapter62.selectPosition(-1);
                modeAdapter72.selectPosition(-1);
                waterMode = 4;
                // Code is position + 21, as in the device-mode-1 layout.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("1E15");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("1E16");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("1E17");
                        break;
                }
                updateCarImage(waterMode, diskR1);//更新色盘背景
            }
        });
        //氛围灯模式5
        GridLayoutManager modeList6 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_6_2.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_mode_6_2.setLayoutManager(modeList6);
        modeAdapter62 = new ModeAdapter(getSupportActivity(), 151);
        recycler_view_mode_6_2.setAdapter(modeAdapter62);
        modeAdapter62.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_danse_2);
                closeCustomColor();
                modeAdapter12.selectPosition(-1);
                modeAdapter22.selectPosition(-1);
                modeAdapter32.selectPosition(-1);
                modeAdapter42.selectPosition(-1);
                modeAdapter52.selectPosition(-1);
                modeAdapter62.selectPosition(position);
                modeAdapter72.selectPosition(-1);
                waterMode = 5;
                // Only position 0 sends a code, 1E18.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("1E18");
                        break;
                }
                updateCarImage(waterMode, diskR1);//更新色盘背景
            }
        });

        //氛围灯模式5
        GridLayoutManager modeList7 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_7.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_mode_7.setLayoutManager(modeList7);
        // Shown together with the tv_dui_ji side icon.
        modeAdapter72 = new ModeAdapter(getSupportActivity(), 25);
        recycler_view_mode_7.setAdapter(modeAdapter72);
        modeAdapter72.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_dui_ji);
                closeCustomColor();
                modeAdapter12.selectPosition(-1);
                modeAdapter22.selectPosition(-1);
                modeAdapter32.selectPosition(-1);
                modeAdapter42.selectPosition(-1);
                modeAdapter52.selectPosition(-1);
                modeAdapter62.selectPosition(-1);
                modeAdapter72.selectPosition(position);
                // waterMode 6 is neither 1 nor 2, so updateCarImage shows the color icon;
                // symphonyStatus sets 4 for these same items, which gives the same icon.
                waterMode = 6;
                // Position 0 reuses code 1E08, while 1 and 2 send 1E1A and 1E1B; symphonyStatus
                // maps modes 8, 26 and 27 back to positions 0, 1 and 2, testing them before its
                // range checks.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("1E08");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("1E1A");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("1E1B");
                        break;
                }
                updateCarImage(waterMode, diskR1);//更新色盘背景
            }
        });
    }

    private int currentPosition = -1;

    //更新协议
    public void symphonyStatus(int mode, int direction, int saturationValue, int speed, int
            brightValue, byte[] diskR1) {
        // Applies a status report by marking grids, setting the speed bar and choosing the layout
        // by device mode; nothing is sent back. The raw mode stored here is overwritten below by a
        // category index in device modes 1 and 2.
        this.waterMode = mode;
        Logger.show(TAG, "mode=" + mode);
        Logger.show(TAG, "offOrOn=" + direction);
        Logger.show(TAG, "dirValue=" + saturationValue);
        Logger.show(TAG, "speedValue=" + speed);
        // Kept so that later mode taps can pass the same bytes to updateCarImage.
        this.diskR1 = diskR1;
        // The saturationValue argument chooses the on/off grid position.
        offOnAdapter.selectPosition(saturationValue);
        // setProgress reports fromUser as false, so the speed listener neither updates the label
        // nor resends the value.
        seek2.setProgress(speed);//速度
        tvSeek2Value.setText(String.valueOf(speed));
        // Device mode 1 shows only the six-grid layout and maps the mode back by code ranges:
        // 0..2, 3..11, 12..14, 15..20, 21..23, then 24 and above. Example: mode 17 is not below 15
        // but is below 21, so it selects position 2 of modeAdapter4 and sets waterMode 3.
        if (App.getInstance().getDeviceMode() == 1) {
            recycler_view_mode.setVisibility(View.GONE);
            linear_mode_new.setVisibility(View.VISIBLE);
            linear_mode_new_2.setVisibility(View.GONE);
            //将所有模式变成未点击状态
            if (mode < 3) {  //换彩
                setLeftIcon(tv_huancai);
                modeAdapter1.selectPosition(mode);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
                // The category index replaces the raw mode stored at the top, so updateCarImage
                // gets a value from 0 to 5.
                waterMode = 0;
            } else if (mode < 12) { //流光
                setLeftIcon(tv_liuguang);
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(mode - 3);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
                waterMode = 1;
            } else if (mode < 15) { //拓维
                setLeftIcon(tv_tuowei);
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(mode - 12);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
                waterMode = 2;
            } else if (mode < 21) { //律动
                setLeftIcon(tv_lvdong);
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(mode - 15);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
                waterMode = 3;
            } else if (mode < 24) { //运动
                setLeftIcon(tv_yundong);
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(mode - 21);
                modeAdapter6.selectPosition(-1);
                waterMode = 4;
            } else {
                // Every mode of 24 or more ends up here and selects the single item of
                // modeAdapter6.
                setLeftIcon(tv_danse);
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(0);
                waterMode = 5;
            }
            updateCarImage(waterMode, diskR1);//更新色盘背景
        } else if (App.getInstance().getDeviceMode() == 2) {
            // Device mode 2 shows the seven-grid layout. The exact tests for 27, 26, 8 and 25 come
            // first because 8 would otherwise fall in the 3..11 range and 25 in the 24-and-above
            // range; e.g. mode 8 selects modeAdapter72 position 0, while mode 9 selects
            // modeAdapter22 position 6.
            recycler_view_mode.setVisibility(View.GONE);
            linear_mode_new.setVisibility(View.GONE);
            linear_mode_new_2.setVisibility(View.VISIBLE);
            //将所有模式变成未点击状态
            if (mode == 27) {
                setLeftIcon(tv_dui_ji);
                modeAdapter12.selectPosition(-1);
                modeAdapter22.selectPosition(-1);
                modeAdapter32.selectPosition(-1);
                modeAdapter42.selectPosition(-1);
                modeAdapter52.selectPosition(-1);
                modeAdapter62.selectPosition(-1);
                modeAdapter72.selectPosition(2);
                // The three modeAdapter72 branches set waterMode 4, which updateCarImage shows as
                // the color icon.
                waterMode = 4;
            } else if (mode == 26) {
                setLeftIcon(tv_dui_ji);
                modeAdapter12.selectPosition(-1);
                modeAdapter22.selectPosition(-1);
                modeAdapter32.selectPosition(-1);
                modeAdapter42.selectPosition(-1);
                modeAdapter52.selectPosition(-1);
                modeAdapter62.selectPosition(-1);
                modeAdapter72.selectPosition(1);
                waterMode = 4;
            } else if (mode == 8) {
                setLeftIcon(tv_dui_ji);
                modeAdapter12.selectPosition(-1);
                modeAdapter22.selectPosition(-1);
                modeAdapter32.selectPosition(-1);
                modeAdapter42.selectPosition(-1);
                modeAdapter52.selectPosition(-1);
                modeAdapter62.selectPosition(-1);
                modeAdapter72.selectPosition(0);
                waterMode = 4;
            } else if (mode == 25) {
                setLeftIcon(tv_liuguang_2);
                modeAdapter12.selectPosition(-1);
                // Position 5 is the item whose tap sends 1E19.
                modeAdapter22.selectPosition(5);
                modeAdapter32.selectPosition(-1);
                modeAdapter42.selectPosition(-1);
                modeAdapter52.selectPosition(-1);
                modeAdapter62.selectPosition(-1);
                modeAdapter72.selectPosition(-1);
                waterMode = 1;
            } else if (mode < 3) {  //换彩
                setLeftIcon(tv_huancai_2);
                modeAdapter12.selectPosition(mode);
                modeAdapter22.selectPosition(-1);
                modeAdapter32.selectPosition(-1);
                modeAdapter42.selectPosition(-1);
                modeAdapter52.selectPosition(-1);
                modeAdapter62.selectPosition(-1);
                modeAdapter72.selectPosition(-1);
                waterMode = 0;
            } else if (mode < 12) { //流光
                setLeftIcon(tv_liuguang_2);
                modeAdapter12.selectPosition(-1);
                modeAdapter22.selectPosition(mode - 3);
                modeAdapter32.selectPosition(-1);
                modeAdapter42.selectPosition(-1);
                modeAdapter52.selectPosition(-1);
                modeAdapter62.selectPosition(-1);
                modeAdapter72.selectPosition(-1);
                waterMode = 1;
            } else if (mode < 15) { //拓维
                setLeftIcon(tv_tuowei_2);
                modeAdapter12.selectPosition(-1);
                modeAdapter22.selectPosition(-1);
                modeAdapter32.selectPosition(mode - 12);
                modeAdapter42.selectPosition(-1);
                modeAdapter52.selectPosition(-1);
                modeAdapter62.selectPosition(-1);
                modeAdapter72.selectPosition(-1);
                waterMode = 2;
            } else if (mode < 21) { //律动
                setLeftIcon(tv_lvdong_2);
                modeAdapter12.selectPosition(-1);
                modeAdapter22.selectPosition(-1);
                modeAdapter32.selectPosition(-1);
                modeAdapter42.selectPosition(mode - 15);
                modeAdapter52.selectPosition(-1);
                modeAdapter62.selectPosition(-1);
                modeAdapter72.selectPosition(-1);
                waterMode = 3;
            } else if (mode < 24) { //运动
                setLeftIcon(tv_yundong_2);
                modeAdapter12.selectPosition(-1);
                modeAdapter22.selectPosition(-1);
                modeAdapter32.selectPosition(-1);
                modeAdapter42.selectPosition(-1);
                modeAdapter52.selectPosition(mode - 21);
                modeAdapter62.selectPosition(-1);
                modeAdapter72.selectPosition(-1);
                waterMode = 4;
            } else {
                setLeftIcon(tv_danse_2);
                modeAdapter12.selectPosition(-1);
                modeAdapter22.selectPosition(-1);
                modeAdapter32.selectPosition(-1);
                modeAdapter42.selectPosition(-1);
                modeAdapter52.selectPosition(-1);
                modeAdapter62.selectPosition(0);
                modeAdapter72.selectPosition(-1);
                waterMode = 5;
            }
            updateCarImage(waterMode, diskR1);//更新色盘背景
        } else {
            // Any other device mode shows the flat grid and uses the raw mode as its position; for
            // a device mode of 0 or below, updateCarImage then ignores the mode and picks the
            // image from the color bytes.
            recycler_view_mode.setVisibility(View.VISIBLE);
            linear_mode_new.setVisibility(View.GONE);
            linear_mode_new_2.setVisibility(View.GONE);
            modeAdapter.selectPosition(mode);
            updateCarImage(mode, diskR1);//更新色盘背景
        }

        // Runs after updateCarImage, so when direction is 0 this image replaces the one just
        // chosen.
        if (direction == 0) {
            //关闭
            ivCarLight.setImageResource(R.mipmap.img_nornal);
        }

    }


    /**
     * 更新色盘数据
     *
     * @param diskR1
     * @param waterMode
     */

    private void updateCarImage(int waterMode, byte[] diskR1) {
        // Writes the waterMode field as well, so the value from every caller becomes the current
        // mode.
        this.waterMode = waterMode;
        // A device mode above 0 uses a fixed icon and never reads diskR1: waterMode 1 or 2 gives
        // the symphony icon, and any other value gives the color icon.
        if (App.getInstance().getDeviceMode() > 0) {
            if (waterMode == 1 || waterMode == 2) {
                //交响乐界面
                ivCarLight.setImageResource(R.mipmap.icon_symphony);
            } else {
                ivCarLight.setImageResource(R.mipmap.icon_color);
            }
            return;
        }
        // Null or empty bytes leave the current image in place, so threeBytesToInteger is only
        // called with at least one byte.
        if (diskR1 == null || diskR1.length == 0 ) {
            //当无氛围灯颜色下发的时候
            return;
        }
        int rgb = ConvertUtils.threeBytesToInteger(diskR1);
        //在这里判断那副图片
        updateImage(rgb);
    }

    /**
     * 更新图片
     *
     * @param rgb
     */

    private void updateImage(int rgb) {
        // Ten images indexed 0 to 9; index 9 is used only when hue and saturation are both 0.
        int[] images = new int[]{R.mipmap.img_01, R.mipmap.img_02, R.mipmap.img_03, R.mipmap.img_04, R.mipmap.img_05, R.mipmap.img_06,

                R.mipmap.img_07, R.mipmap.img_08, R.mipmap.img_09, R.mipmap.img_10};
        float[] hsv = new float[3];
        // colorToHSV reads the red, green and blue bytes of the int and fills hue in degrees from
        // 0 up to 360, with saturation and value from 0 to 1.
        Color.colorToHSV(rgb, hsv);
        Logger.show(TAG, "h==" + hsv[0]);
        Logger.show(TAG, "s==" + hsv[1]);
        Logger.show(TAG, "v==" + hsv[2]);
        // Every gray, from black to white, has hue 0 and saturation 0, so all grays get images[9];
        // pure red also has hue 0 but saturation 1, so it falls through to images[0].
        if (hsv[0] == 0 && hsv[1] == 0) {
            //白色
            Logger.show(TAG, "白色");
            ivCarLight.setImageResource(images[9]);
            return;
        }
        //根据H值来更新色盘背景
        if (hsv[0] < 13.058883f) {
            // The bands pick the first threshold the hue is below, e.g. hue 100 is not below
            // 13.06, 40 or 68 but is below 121, so it gets images[3].
            Logger.show(TAG, "颜色1");
            ivCarLight.setImageResource(images[0]);
        } else if (hsv[0] < 40) {
            Logger.show(TAG, "颜色2");
            ivCarLight.setImageResource(images[1]);
        } else if (hsv[0] < 68) {
            Logger.show(TAG, "颜色3");
            ivCarLight.setImageResource(images[2]);
        } else if (hsv[0] < 121) {
            Logger.show(TAG, "颜色4");
            ivCarLight.setImageResource(images[3]);
        } else if (hsv[0] < 217) {
            Logger.show(TAG, "颜色5");
            ivCarLight.setImageResource(images[4]);
        } else if (hsv[0] < 256.94116f) {
            Logger.show(TAG, "颜色6");
            ivCarLight.setImageResource(images[5]);
        } else if (hsv[0] < 286.35f) {
            Logger.show(TAG, "颜色7");
            ivCarLight.setImageResource(images[6]);
        } else if (hsv[0] >= 326.2f) {
            // Hues of 326.2 and above get images[7].
            Logger.show(TAG, "颜色8");
            ivCarLight.setImageResource(images[7]);
        } else {
            // Only hues from 286.35 up to just below 326.2 reach this branch.
            Logger.show(TAG, "颜色9");
            ivCarLight.setImageResource(images[8]);
        }
    }

    /**
     * 氛围灯灯光调节 协议信息
     */

    public void updateCustomColor(int color1, int color2, int color3, int color4, int color5,
            int color6, int color7, int color8, int optional, int colorChangeSpeed,
            int colorBrightSpeed, int moveDirection, int moveSpeed) {
        // Applies a custom-color report: shows the custom panels, sets the flag from optional
        // (only 1 means on), and fills the slots, both bars and both style grids. It calls no
        // WLSAPI method.
        rl_custom_color.setVisibility(View.VISIBLE);
        recycler_view_custom_color.setVisibility(View.VISIBLE);
        linear_custom_li.setVisibility(View.VISIBLE);
        isCustom = optional == 1 ? true : false;
        cb_custom.setImageResource(isCustom ? R.mipmap.icon_disk_select : R.mipmap.icon_disk_unselect);
        // clear() empties the list object the field holds before a new list replaces it; the eight
        // color arguments become the slot values in order.
        customList.clear();
        customList = new ArrayList<>();
        customList.add(color1);
        customList.add(color2);
        customList.add(color3);
        customList.add(color4);
        customList.add(color5);
        customList.add(color6);
        customList.add(color7);
        customList.add(color8);
        customColorAdapter.updateColorList(customList);
        //渐变灯光更新
        tv_seek_custom_interval_value.setText(String.valueOf(colorBrightSpeed));
        // colorBrightSpeed sets the interval bar that sends 3D, and colorChangeSpeed sets the
        // length bar that sends 3C; setProgress reports fromUser as false, so neither bar resends
        // or opens the notice dialog.
        seek_custom_interval.setProgress(colorBrightSpeed);
        tv_seek_custom_length_value.setText(String.valueOf(colorChangeSpeed));
        seek_custom_length.setProgress(colorChangeSpeed);
        //普通模式
        normalStyleAdapter.selectPosition(moveDirection);
        // moveDirection has just selected the normal-style grid and moveSpeed selects the effect
        // grid; both are taken from the report and used directly as positions.
        nextStyleAdapter.selectPosition(moveSpeed);

    }


    /**
     * Shows only the given marker among the thirteen category icons of both layouts; the rest
     * become INVISIBLE and keep their space. Passing a view outside this set hides all thirteen.
     */
    private void setLeftIcon(ImageView imageView) {
        tv_huancai.setVisibility(imageView == tv_huancai ? View.VISIBLE : View.INVISIBLE);
        tv_liuguang.setVisibility(imageView == tv_liuguang ? View.VISIBLE : View.INVISIBLE);
        tv_tuowei.setVisibility(imageView == tv_tuowei ? View.VISIBLE : View.INVISIBLE);
        tv_lvdong.setVisibility(imageView == tv_lvdong ? View.VISIBLE : View.INVISIBLE);
        tv_yundong.setVisibility(imageView == tv_yundong ? View.VISIBLE : View.INVISIBLE);
        tv_danse.setVisibility(imageView == tv_danse ? View.VISIBLE : View.INVISIBLE);
        tv_dui_ji.setVisibility(imageView == tv_dui_ji ? View.VISIBLE : View.INVISIBLE);
        tv_huancai_2.setVisibility(imageView == tv_huancai_2 ? View.VISIBLE : View.INVISIBLE);
        tv_liuguang_2.setVisibility(imageView == tv_liuguang_2 ? View.VISIBLE : View.INVISIBLE);
        tv_tuowei_2.setVisibility(imageView == tv_tuowei_2 ? View.VISIBLE : View.INVISIBLE);
        tv_lvdong_2.setVisibility(imageView == tv_lvdong_2 ? View.VISIBLE : View.INVISIBLE);
        tv_yundong_2.setVisibility(imageView == tv_yundong_2 ? View.VISIBLE : View.INVISIBLE);
        tv_danse_2.setVisibility(imageView == tv_danse_2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Turns custom mode off on screen only and sends no command; each caller follows it with its
     * own mode command.
     */
    private void closeCustomColor() {
        isCustom = false;
        cb_custom.setImageResource(isCustom ? R.mipmap.icon_disk_select :
                R.mipmap.icon_disk_unselect);
    }

    /**
     * Only logs; all setup runs in finishCreateView.
     */
    @Override
    protected void lazyLoad() {
        Logger.show(TAG, "加载一次");
    }


}
