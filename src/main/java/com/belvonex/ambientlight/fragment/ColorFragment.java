/*
 * Turns touches on the color wheel, preset color grid, mode grids, custom color slots and speed
 * bar into hex command strings sent through static WLSAPI calls. Status passed in through the
 * public methods rgbStatus, updateCustomColor, setSpeed, checkNight and lightDiskType redraws the
 * same widgets. CURRENT_DISK, set by the rg_disk radio group, prefixes every color command and
 * picks which of three image sets shows on iv_car_light. isCustom is switched on and off by the
 * custom row and cleared when a mode in the six newer grids is tapped. finishCreateView must run
 * before any click or status call, because it creates every adapter the handlers use.
 */
package com.belvonex.ambientlight.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.belvonex.ambientlight.view.ColorPickerView;
import com.belvonex.ambientlight.view.SpaceItemDecoration;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own radio group and seek bar listener, so onCheckedChanged and
 * onProgressChanged below serve rg_disk and seek_custom_speed; the id checks inside them keep
 * other widgets from triggering commands.
 */
public class ColorFragment extends RxBaseLazyFragment implements RadioGroup.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * ButterKnife fills these view fields, which is why they are package-visible rather than
     * private; each color change from this picker is sent at once, with no wait for the touch to
     * end.
     */
    @BindView(R.id.color_view)
    ColorPickerView colorPickerView;

    @BindView(R.id.rg_disk)
    RadioGroup rg_disk;

    /**
     * Preset color grid with five columns; its selected cell is also moved by updateImage, where
     * index 9 means a color with no saturation.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Older single mode grid, shown by rgbStatus only when App reports a device mode of zero or
     * less; otherwise linear_mode_new is shown instead.
     */
    @BindView(R.id.recycler_view_mode)
    RecyclerView recycler_view_mode;

    /**
     * The six grids below share one index space in rgbStatus: blocks of 3, 3, 6, 3, 3 and 3
     * positions cover mode numbers 0 to 20.
     */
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

    /**
     * Container for the six newer mode grids; rgbStatus swaps its visibility with
     * recycler_view_mode.
     */
    @BindView(R.id.linear_mode_new)
    LinearLayout linear_mode_new;
    /**
     * Palette grid that becomes visible only after a custom slot is picked while custom mode is
     * on; a tap here recolors that slot.
     */
    @BindView(R.id.recycler_view_mode_color)
    RecyclerView recycler_view_mode_color;

    /**
     * Eight custom color slots, one per entry of customList.
     */
    @BindView(R.id.recycler_view_custom_color)
    RecyclerView recycler_view_custom_color;


    /**
     * Check icon mirroring isCustom; every place that changes isCustom also swaps this image.
     */
    @BindView(R.id.cb_custom)
    ImageView cb_custom;
    @BindView(R.id.line_custom_color)
    LinearLayout line_custom_color;

    /**
     * Car picture chosen by updateImage from the hue bin and CURRENT_DISK, or reset to img_nornal
     * by rgbStatus when diskStatus is zero.
     */
    @BindView(R.id.iv_car_light)
    ImageView iv_car_light;


    /**
     * One of six icons beside the mode groups; setLeftIcon keeps exactly the one for the active
     * group visible.
     */
    @BindView(R.id.tv_danse)
    ImageView tv_danse;
    @BindView(R.id.tv_huxi)
    ImageView tv_huxi;
    @BindView(R.id.tv_jianbian)
    ImageView tv_jianbian;
    @BindView(R.id.tv_baoshan)
    ImageView tv_baoshan;
    @BindView(R.id.tv_lvdong)
    ImageView tv_lvdong;
    @BindView(R.id.tv_yundong)
    ImageView tv_yundong;

    /**
     * Speed bar for custom colors; only user drags send a command, while progress set in code just
     * redraws it.
     */
    @BindView(R.id.seek_custom_speed)
    SeekBar seek_custom_speed;
    @BindView(R.id.tv_seek_custom_speed_value)
    TextView tv_seek_custom_speed_value;
    @BindView(R.id.tv_clean_custom_color)
    TextView tv_clean_custom_color;

    @BindView(R.id.liner_custom_speed)
    LinearLayout liner_custom_speed;

    @BindView(R.id.rl_custom_color)
    RelativeLayout rl_custom_color;

    /**
     * Adapter for the preset color grid in recycler_view.
     */
    private CustomAdapter customAdapter;
    /**
     * Second CustomAdapter instance, used for the palette in recycler_view_mode_color.
     */
    private CustomAdapter customModeColorAdapter;
    private CustomColorAdapter customColorAdapter;
    /**
     * Adapter for the older mode grid; its positions do not follow command order, so rgbStatus
     * maps status values to positions case by case.
     */
    private ModeAdapter modeAdapter;

    /**
     * Adapters for the six newer grids; the second constructor argument is 16 to 21, one per grid.
     */
    private ModeAdapter modeAdapter1;
    private ModeAdapter modeAdapter2;
    private ModeAdapter modeAdapter3;
    private ModeAdapter modeAdapter4;
    private ModeAdapter modeAdapter5;
    private ModeAdapter modeAdapter6;

    /**
     * Prefix added to every COLOR_ADJUSTMENT payload and compared in updateImage; "06" matches
     * rb_disk_all, "10" rb_disk_1 and "09" rb_disk_2, and any value other than "06" or "10" falls
     * to the img_b_ image set.
     */
    private String CURRENT_DISK = "06";
    /**
     * Set only by checkNight, to true when the byte passed in is 0x01.
     */
    private boolean isCheckBox = false;

    /**
     * Whether custom colors are on; slot taps edit colors only while it is true, otherwise a hint
     * dialog appears.
     */
    private boolean isCustom = false;

    /**
     * Always eight values, one per slot; initCustomColor, the clear button and updateCustomColor
     * each replace it with a new list and pass it to customColorAdapter.
     */
    private List<Integer> customList = new ArrayList<>();

    /**
     * Slot being recolored by the palette; stays -1 until a slot is tapped with custom mode on.
     */
    private int currentPosition = -1;
    /**
     * Written by lightDiskType only.
     */
    private int diskType = 0;
    /**
     * These three start at 9 and are overwritten only in rgbStatus.
     */
    private int allPosition = 9;
    private int disk1Position = 9;
    private int disk2Position = 9;


    @Override
    public void finishCreateView(Bundle state) {
        // Registers the disk radio group before any color can be sent, so CURRENT_DISK changes
        // from the first tap onward.
        rg_disk.setOnCheckedChangeListener(this);
        // All adapters are created here, before the listeners below that use all seven mode
        // adapters; a click on line_custom_color before these calls would hit null adapters.
        initColorView();
        initModeView();
        initModeViewNew();
        initColorPickerView();

        initCustomColor();
        initModeColor();


        seek_custom_speed.setOnSeekBarChangeListener(this);
        // setProgress from code reports fromUser as false, so this default of 10 fills the bar and
        // label without sending LIGHT_ADJUSTMENT.
        seek_custom_speed.setProgress(10);
        tv_seek_custom_speed_value.setText(String.valueOf(10));

        line_custom_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips custom mode and sends its new state with ON_OFF, so the device
                // follows the checkbox.
                isCustom = !isCustom;
                cb_custom.setImageResource(isCustom ? R.mipmap.icon_disk_select : R.mipmap.icon_disk_unselect);
                WLSAPI.ON_OFF(isCustom ? "2B01" : "2B00");

                // Turning custom on clears the selection in the old grid and all six new grids;
                // turning it off leaves them empty until a mode is picked or status arrives.
                if (isCustom) {
                    modeAdapter.selectPosition(-1);
                    modeAdapter1.selectPosition(-1);
                    modeAdapter2.selectPosition(-1);
                    modeAdapter3.selectPosition(-1);
                    modeAdapter4.selectPosition(-1);
                    modeAdapter5.selectPosition(-1);
                    modeAdapter6.selectPosition(-1);
                }
            }
        });

        tv_clean_custom_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the all-slots-reset payload first, then resets the local list to eight
                // 0x0F entries so the slots match what was sent.
                WLSAPI.R_G_B_MODE("2AFFFFFFFF");
                customList.clear();
                customList = new ArrayList<>();
                customList.add(0x0F);
                customList.add(0x0F);
                customList.add(0x0F);
                customList.add(0x0F);
                customList.add(0x0F);
                customList.add(0x0F);
                customList.add(0x0F);
                customList.add(0x0F);
                customColorAdapter.updateColorList(customList);
            }
        });

    }

    /**
     * Palette that recolors the custom slot chosen in initCustomColor and then sends all eight
     * slot values as one R_G_B_MODE command.
     */
    private void initModeColor() {
        GridLayoutManager manager = new GridLayoutManager(getSupportActivity(), 5);
        recycler_view_mode_color.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity
                (), 10.0F)));
        recycler_view_mode_color.setLayoutManager(manager);
        customModeColorAdapter = new CustomAdapter(getSupportActivity());
        recycler_view_mode_color.setAdapter(customModeColorAdapter);
        customModeColorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                Logger.show(TAG, "position={}" + position);
                // Stores the palette position in the current slot; currentPosition is set only
                // after a slot tap with custom mode on, since the palette stays hidden until then.
                customColorAdapter.setItemColor(currentPosition, position);
                //发送自定义颜色
                List<Integer> list = customColorAdapter.getCustomList();
                // Builds "2A" followed by one token per slot: values up to 9 are written as
                // decimal digits and larger ones as lowercase hex, so 0 to 15 always give one
                // character. Eight slots of 15 give "2Affffffff"; a value of 16 or more adds two
                // characters and lengthens the string.
                StringBuilder builder = new StringBuilder();
                builder.append("2A");
                for (int i = 0; i < list.size(); i++) {
                    Integer integer = list.get(i);
                    if (integer > 9)
                        builder.append(Integer.toHexString(integer));
                    else
                        builder.append(integer);
                }
                WLSAPI.R_G_B_MODE(builder.toString());
                builder.setLength(0);
            }
        });
    }

    /**
     * Wires the color wheel so each color change sends CURRENT_DISK plus six hex digits and
     * updates the car picture.
     */
    private void initColorPickerView() {
        colorPickerView.setIndicatorColor(Color.WHITE);
        colorPickerView.setOrientation(ColorPickerView.Orientation.HORIZONTAL);
        colorPickerView.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                // "%02x" pads each channel to two lowercase digits: for red 255, green 128 and
                // blue 0 with disk "06", the payload is "06ff8000".
                String red = String.format("%02x", Color.red(color));
                String green = String.format("%02x", Color.green(color));
                String blue = String.format("%02x", Color.blue(color));
                WLSAPI.COLOR_ADJUSTMENT(CURRENT_DISK + red + green + blue);
                // The same six digits go back through ConvertUtils to an int for updateImage;
                // false keeps the preset grid selection where it is, since the wheel is not a
                // preset.
                updateImage(ConvertUtils.threeBytesToInteger(ConvertUtils.hexString2Bytes(red + green + blue)), false);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {
            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {
            }
        });
    }

    /**
     * Builds the eight custom slots, fills them with 0x0F, and makes a slot tap either select it
     * for recoloring or explain that custom mode must be on.
     */
    private void initCustomColor() {
        // Eight columns place all eight slots in one row.
        GridLayoutManager manager = new GridLayoutManager(getSupportActivity(), 8);
        recycler_view_custom_color.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity
                (), 8.0F), ConvertUtils.dp2px(getSupportActivity(), 8.0F)));
        recycler_view_custom_color.setLayoutManager(manager);
        customColorAdapter = new CustomColorAdapter(getSupportActivity());
        recycler_view_custom_color.setAdapter(customColorAdapter);
        customList = new ArrayList<>();
        customList.add(0x0F);
        customList.add(0x0F);
        customList.add(0x0F);
        customList.add(0x0F);
        customList.add(0x0F);
        customList.add(0x0F);
        customList.add(0x0F);
        customList.add(0x0F);
        customColorAdapter.updateColorList(customList);
        customColorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                // With custom on, the tapped slot becomes the target of the palette and the
                // palette is revealed.
                if (isCustom) {
                    currentPosition = position;
                    customColorAdapter.selectPosition(position);
                    recycler_view_mode_color.setVisibility(View.VISIBLE);
                } else {
                    // The confirm handler is empty, so the dialog only tells the user to turn
                    // custom mode on; isCustom is not changed here.
                    new XPopup.Builder(getSupportActivity()).asConfirm(getRsString(R.string.hint), getString(R.string
                            .open_custom_message), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Old single mode grid; each of six positions sends a fixed R_G_B_MODE code whose last two
     * digits are the status value rgbStatus maps back to that same position.
     */
    private void initModeView() {
        GridLayoutManager manager = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20.0F)));
        recycler_view_mode.setLayoutManager(manager);
        modeAdapter = new ModeAdapter(getSupportActivity(), 0);
        recycler_view_mode.setAdapter(modeAdapter);
        modeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                // Only the old grid's selection moves here; isCustom is not cleared, unlike in the
                // six newer grids.
                modeAdapter.selectPosition(position);
                switch (position) {
                    case 0:
                        WLSAPI.R_G_B_MODE("0800");
                        break;
                    case 1:
                        WLSAPI.R_G_B_MODE("0802");
                        break;
                    case 2:
                        WLSAPI.R_G_B_MODE("0803");
                        break;
                    case 3:
                        WLSAPI.R_G_B_MODE("0806");
                        break;
                    case 4:
                        WLSAPI.R_G_B_MODE("0804");
                        break;
                    case 5:
                        WLSAPI.R_G_B_MODE("0801");
                        break;
                }
            }
        });
    }

    /**
     * Builds the six newer mode grids. A tap in any grid shows that grid's icon, switches custom
     * mode off in the UI, selects the tapped cell, clears the other five grids and sends
     * WATER_MODE "04" plus two hex digits.
     */
    private void initModeViewNew() {
        GridLayoutManager manager = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_1.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10.0F)));
        recycler_view_mode_1.setLayoutManager(manager);
        // Each listener here names adapters created further down this method; this works because
        // clicks only come after the method has finished.
        modeAdapter1 = new ModeAdapter(getSupportActivity(), 16);
        recycler_view_mode_1.setAdapter(modeAdapter1);
        modeAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_danse);
                // Clears isCustom and the check icon only; no ON_OFF command is sent from here.
                closeCustomColor();
                modeAdapter1.selectPosition(position);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
                // The hex suffix equals the global mode number used by rgbStatus: grid one covers
                // 00 to 02.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("0400");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("0401");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("0402");
                        break;
                }
            }
        });
        GridLayoutManager manager2 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_2.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10.0F)));
        recycler_view_mode_2.setLayoutManager(manager2);
        modeAdapter2 = new ModeAdapter(getSupportActivity(), 17);
        recycler_view_mode_2.setAdapter(modeAdapter2);
        modeAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_huxi);
                closeCustomColor();
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(position);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
                // Grid two starts at 3, so position 0 sends "0403" and rgbStatus maps mode 3 back
                // to position 0 here.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("0403");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("0404");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("0405");
                        break;
                }
            }
        });

        GridLayoutManager manager3 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_3.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10.0F)));
        recycler_view_mode_3.setLayoutManager(manager3);
        modeAdapter3 = new ModeAdapter(getSupportActivity(), 18);
        recycler_view_mode_3.setAdapter(modeAdapter3);
        modeAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_jianbian);
                closeCustomColor();
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(position);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
                // Grid three holds six positions, modes 6 to 11: position 4 sends "040A", and 0x0A
                // is 10, which rgbStatus turns back into 10 - 6 = 4.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("0406");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("0407");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("0408");
                        break;
                    case 3:
                        WLSAPI.WATER_MODE("0409");
                        break;
                    case 4:
                        WLSAPI.WATER_MODE("040A");
                        break;
                    case 5:
                        WLSAPI.WATER_MODE("040B");
                        break;
                }
            }
        });

        GridLayoutManager manager4 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_4.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10.0F)));
        recycler_view_mode_4.setLayoutManager(manager4);
        modeAdapter4 = new ModeAdapter(getSupportActivity(), 19);
        recycler_view_mode_4.setAdapter(modeAdapter4);
        modeAdapter4.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_baoshan);
                closeCustomColor();
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(position);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
                // Grid four covers modes 12 to 14: position 1 sends "040D", 0x0D is 13, and 13 -
                // 12 gives position 1 again.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("040C");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("040D");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("040E");
                        break;
                }
            }
        });
        GridLayoutManager manager5 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_5.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10.0F)));
        recycler_view_mode_5.setLayoutManager(manager5);
        modeAdapter5 = new ModeAdapter(getSupportActivity(), 20);
        recycler_view_mode_5.setAdapter(modeAdapter5);
        modeAdapter5.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_lvdong);
                closeCustomColor();
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(position);
                modeAdapter6.selectPosition(-1);
                // Grid five covers modes 15 to 17, hex 0F to 11.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("040F");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("0410");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("0411");
                        break;
                }
            }
        });
        GridLayoutManager manager6 = new GridLayoutManager(getSupportActivity(), 3);
        recycler_view_mode_6.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10.0F)));
        recycler_view_mode_6.setLayoutManager(manager6);
        modeAdapter6 = new ModeAdapter(getSupportActivity(), 21);
        recycler_view_mode_6.setAdapter(modeAdapter6);
        modeAdapter6.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                setLeftIcon(tv_yundong);
                closeCustomColor();
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(position);
                // Grid six covers modes 18 to 20, hex 12 to 14; rgbStatus clears every grid for 21
                // and above.
                switch (position) {
                    case 0:
                        WLSAPI.WATER_MODE("0412");
                        break;
                    case 1:
                        WLSAPI.WATER_MODE("0413");
                        break;
                    case 2:
                        WLSAPI.WATER_MODE("0414");
                        break;
                }
            }
        });
    }

    /**
     * Preset color grid; each cell's item is a color resource id that is resolved, split into
     * channels and sent like a wheel color.
     */
    private void initColorView() {
        GridLayoutManager manager = new GridLayoutManager(getSupportActivity(), 5);
        recycler_view.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10.0F)));
        recycler_view.setLayoutManager(manager);
        customAdapter = new CustomAdapter(getSupportActivity());
        recycler_view.setAdapter(customAdapter);
        customAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                // The selection is moved before sending, so the highlight follows the tap even
                // though updateImage is called with false below.
                customAdapter.selectPosition(position);
                // The item object must be an Integer resource id; the cast fails for any other
                // type.
                int color_l = getResources().getColor(((Integer) object).intValue());
                String red = String.format("%02x", Color.red(color_l));
                String green = String.format("%02x", Color.green(color_l));
                String blue = String.format("%02x", Color.blue(color_l));
                Logger.show(TAG, "red=" + red);
                Logger.show(TAG, "green=" + green);
                Logger.show(TAG, "blue=" + blue);
                // Same payload shape as the wheel: CURRENT_DISK followed by two hex digits each
                // for red, green and blue.
                WLSAPI.COLOR_ADJUSTMENT(CURRENT_DISK + red + green + blue);
                updateImage(ConvertUtils.threeBytesToInteger(ConvertUtils.hexString2Bytes(red + green + blue)), false);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_r_g_b;
    }

    /**
     * Nothing is deferred to lazy loading; all setup happens in finishCreateView.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the disk group is handled; an unknown checked id keeps the previous CURRENT_DISK.
        // The change affects later commands only, nothing is resent.
        if (group.getId() == R.id.rg_disk) {
            switch (checkedId) {
                case R.id.rb_disk_all:
                    CURRENT_DISK = "06";
                    break;
                case R.id.rb_disk_1:
                    CURRENT_DISK = "10";
                    break;
                case R.id.rb_disk_2:
                    CURRENT_DISK = "09";
                    break;
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags send; progress set by setSpeed, updateCustomColor or finishCreateView
        // arrives with fromUser false and only redraws the bar.
        if (fromUser) {
            switch (seekBar.getId()) {
                case R.id.seek_custom_speed:
                    tv_seek_custom_speed_value.setText(String.valueOf(progress));
                    // Two lowercase hex digits follow "3E": progress 10 gives "3E0a" and 255 gives
                    // "3Eff"; values above 255 need a third digit.
                    WLSAPI.LIGHT_ADJUSTMENT("3E" + String.format("%02x", progress));
                    break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Applies a status report. It redraws the car image and moves the preset grid selection to the
     * reported color, then shows the old or the new mode layout by device mode and selects the
     * reported mode in it. With a device mode above zero, rgbModel 13 selects position 1 in grid
     * four; modes from 21 up clear all six grids. In the old layout only modes 0, 1, 2, 3, 4 and 6
     * move the selection; any other value leaves it as it was.
     */
    public void rgbStatus(int rgbModel, int diskStatus, byte[] rgb, byte[] disCode, int allPercent, int edPercent) {
        allPosition = allPercent;
        disk1Position = allPercent;
        disk2Position = edPercent;
        // true lets updateImage move the preset grid selection to the bin of the reported color.
        updateImage(ConvertUtils.threeBytesToInteger(rgb), true);
        if (App.getInstance().getDeviceMode() > 0) {
            recycler_view_mode.setVisibility(View.GONE);
            linear_mode_new.setVisibility(View.VISIBLE);
            // Each branch shows the group's icon and subtracts the group start (0, 3, 6, 12, 15 or
            // 18) to get the cell inside that grid.
            if (rgbModel < 3) {
                setLeftIcon(tv_danse);
                modeAdapter1.selectPosition(rgbModel);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
            } else if (rgbModel < 6) {
                setLeftIcon(tv_huxi);
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(rgbModel - 3);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
            } else if (rgbModel < 12) {
                setLeftIcon(tv_jianbian);
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(rgbModel - 6);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
            } else if (rgbModel < 15) {
                setLeftIcon(tv_baoshan);
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(rgbModel - 12);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
            } else if (rgbModel < 18) {
                setLeftIcon(tv_lvdong);
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(rgbModel - 15);
                modeAdapter6.selectPosition(-1);
            } else if (rgbModel < 21) {
                setLeftIcon(tv_yundong);
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(rgbModel - 18);
            } else {
                modeAdapter1.selectPosition(-1);
                modeAdapter2.selectPosition(-1);
                modeAdapter3.selectPosition(-1);
                modeAdapter4.selectPosition(-1);
                modeAdapter5.selectPosition(-1);
                modeAdapter6.selectPosition(-1);
            }
        } else {
            recycler_view_mode.setVisibility(View.VISIBLE);
            linear_mode_new.setVisibility(View.GONE);
            // These cases mirror the command table in initModeView: status 1 selects position 5,
            // which sends "0801".
            switch (rgbModel) {
                case 0:
                    modeAdapter.selectPosition(0);
                    break;
                case 1:
                    modeAdapter.selectPosition(5);
                    break;
                case 2:
                    modeAdapter.selectPosition(1);
                    break;
                case 3:
                    modeAdapter.selectPosition(2);
                    break;
                case 4:
                    modeAdapter.selectPosition(4);
                    break;
                case 6:
                    modeAdapter.selectPosition(3);
                    break;
            }
        }
        // A zero diskStatus replaces the picture chosen by updateImage just above with img_nornal;
        // any other value keeps the hue-based picture.
        if (diskStatus == 0x00) {
            iv_car_light.setImageResource(R.mipmap.img_nornal);
        }
    }

    /**
     * Sorts a color into one of ten bins by hue and sets the matching car picture for
     * CURRENT_DISK; with isChooseDisk true it also selects the preset cell of that bin. For red
     * 255, green 128, blue 0 the hue is about 30.1, below 40, so bin index 1 and img_all_02 on
     * disk "06".
     */
    private void updateImage(int color, boolean isChooseDisk) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        Logger.show(TAG, "h==" + hsv[0]);
        Logger.show(TAG, "s==" + hsv[1]);
        Logger.show(TAG, "v==" + hsv[2]);
        // Zero hue and zero saturation covers white, black and every gray; they all share index 9,
        // whatever their brightness.
        if (hsv[0] == 0 && hsv[1] == 0) {
            Logger.show(TAG, "白色");
            if (isChooseDisk)
                customAdapter.selectPosition(9);
            if ("06".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_all_10);
            else if ("10".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_10);
            else
                iv_car_light.setImageResource(R.mipmap.img_b_10);
        } else if (hsv[0] < 13.058883F) {
            Logger.show(TAG, "颜色1");
            if (isChooseDisk)
                customAdapter.selectPosition(0);
            if ("06".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_all_01);
            else if ("10".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_01);
            else
                iv_car_light.setImageResource(R.mipmap.img_b_01);
        } else if (hsv[0] < 40) {
            Logger.show(TAG, "颜色2");
            if (isChooseDisk)
                customAdapter.selectPosition(1);
            if ("06".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_all_02);
            else if ("10".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_02);
            else
                iv_car_light.setImageResource(R.mipmap.img_b_02);
        } else if (hsv[0] < 68) {
            Logger.show(TAG, "颜色3");
            if (isChooseDisk)
                customAdapter.selectPosition(2);
            if ("06".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_all_03);
            else if ("10".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_03);
            else
                iv_car_light.setImageResource(R.mipmap.img_b_03);
        } else if (hsv[0] < 161.41176) {
            Logger.show(TAG, "颜色4");
            if (isChooseDisk)
                customAdapter.selectPosition(3);
            if ("06".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_all_04);
            else if ("10".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_04);
            else
                iv_car_light.setImageResource(R.mipmap.img_b_04);
        } else if (hsv[0] < 217) {
            Logger.show(TAG, "颜色5");
            if (isChooseDisk)
                customAdapter.selectPosition(4);
            if ("06".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_all_05);
            else if ("10".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_05);
            else
                iv_car_light.setImageResource(R.mipmap.img_b_05);
        } else if (hsv[0] < 256.94116F) {
            Logger.show(TAG, "颜色6");
            if (isChooseDisk)
                customAdapter.selectPosition(5);
            if ("06".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_all_06);
            else if ("10".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_06);
            else
                iv_car_light.setImageResource(R.mipmap.img_b_06);
        } else if (hsv[0] < 286.35F) {
            Logger.show(TAG, "颜色7");
            if (isChooseDisk)
                customAdapter.selectPosition(6);
            if ("06".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_all_07);
            else if ("10".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_07);
            else
                iv_car_light.setImageResource(R.mipmap.img_b_07);
        } else if (hsv[0] >= 326.2F) {
            Logger.show(TAG, "颜色8");
            if (isChooseDisk)
                customAdapter.selectPosition(7);
            if ("06".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_all_08);
            else if ("10".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_08);
            else
                iv_car_light.setImageResource(R.mipmap.img_b_08);
        } else {
            Logger.show(TAG, "颜色9");
            if (isChooseDisk)
                customAdapter.selectPosition(8);
            if ("06".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_all_09);
            else if ("10".equals(CURRENT_DISK))
                iv_car_light.setImageResource(R.mipmap.img_09);
            else
                iv_car_light.setImageResource(R.mipmap.img_b_09);
        }
    }

    /**
     * Stores only the flag; nothing on screen changes here.
     */
    public void checkNight(byte isCheck) {
        isCheckBox = isCheck == 0x01;
    }

    /**
     * Applies custom color status: shows the custom panels, sets isCustom and its icon from the
     * flag, loads the eight slot values and sets the speed bar. Only 0x01 counts as on; any other
     * flag turns custom off in the UI.
     */
    public void updateCustomColor(int color1, int color2, int color3, int color4, int color5, int color6, int color7,
                                  int color8, int isCustom, int customSpeed) {
        rl_custom_color.setVisibility(View.VISIBLE);
        recycler_view_custom_color.setVisibility(View.VISIBLE);
        this.isCustom = isCustom == 0x01;
        cb_custom.setImageResource(this.isCustom ? R.mipmap.icon_disk_select : R.mipmap.icon_disk_unselect);

        customList.clear();
        customList = new ArrayList<>();
        // The eight arguments fill the slots in order; the palette later overwrites single entries
        // through customColorAdapter.
        customList.add(color1);
        customList.add(color2);
        customList.add(color3);
        customList.add(color4);
        customList.add(color5);
        customList.add(color6);
        customList.add(color7);
        customList.add(color8);
        customColorAdapter.updateColorList(customList);

        // Setting progress from code does not resend LIGHT_ADJUSTMENT, because onProgressChanged
        // ignores changes not made by the user.
        seek_custom_speed.setProgress(customSpeed);
        tv_seek_custom_speed_value.setText(String.valueOf(customSpeed));
    }

    /**
     * Stores the value and writes it to the error log.
     */
    public void lightDiskType(byte type) {
        this.diskType = type;
        Log.e("#####", String.valueOf(type));
    }

    /**
     * Shows the icon that is the passed view and hides the other five with INVISIBLE, which keeps
     * their layout space so the rows do not shift; a view that is none of the six hides all of
     * them.
     */
    private void setLeftIcon(ImageView image) {
        tv_danse.setVisibility(image == tv_danse ? View.VISIBLE : View.INVISIBLE);
        tv_huxi.setVisibility(image == tv_huxi ? View.VISIBLE : View.INVISIBLE);
        tv_jianbian.setVisibility(image == tv_jianbian ? View.VISIBLE : View.INVISIBLE);
        tv_baoshan.setVisibility(image == tv_baoshan ? View.VISIBLE : View.INVISIBLE);
        tv_yundong.setVisibility(image == tv_yundong ? View.VISIBLE : View.INVISIBLE);
        tv_lvdong.setVisibility(image == tv_lvdong ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Clears custom mode on screen only; the device is not told, unlike the custom row toggle,
     * which sends ON_OFF.
     */
    private void closeCustomColor() {
        isCustom = false;
        cb_custom.setImageResource(R.mipmap.icon_disk_unselect);
    }

    /**
     * The byte is widened to int, so values above 127 arrive negative; like the other code paths
     * it sets the bar without sending a command.
     */
    public void setSpeed(byte speed) {
        seek_custom_speed.setProgress(speed);
        tv_seek_custom_speed_value.setText(String.valueOf(speed));
    }
}
