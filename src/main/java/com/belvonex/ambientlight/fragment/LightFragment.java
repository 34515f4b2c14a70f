/*
 * Drives an ambient-light device from one screen: option grids, three seek bars and a night toggle
 * turn taps and drags into short command strings passed to WLSAPI, while public status methods
 * copy device-reported values back into the same widgets. finishCreateView builds the four option
 * grids and attaches the listeners, and it is the only place the adapters are created, so
 * rgbStatus, lightDiskType, updateBrightnessLevel and updateCommandType expect it to have run.
 * diskType, isCheckBox, brightnessLevel and the three stored seek positions are shared between the
 * user handlers and the status methods. diskType decides which label strings the seek texts use.
 */
package com.belvonex.ambientlight.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lm.library.base.RxBaseLazyFragment;
import com.lm.library.inter.OnItemClickListener;
import com.lm.library.utils.ConvertUtils;
import com.lm.sdk.WLSAPI;
import com.belvonex.ambientlight.R;
import com.belvonex.ambientlight.adapter.ModeAdapter;
import com.belvonex.ambientlight.view.SpaceItemDecoration;

/**
 * Listens to all three seek bars itself, telling them apart by view id in onProgressChanged.
 */
public class LightFragment extends RxBaseLazyFragment implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.recycler_view_disk_type)
    RecyclerView recycler_view_disk_type;
    @BindView(R.id.recycler_view_brightness_level)
    RecyclerView recycler_view_brightness_level;
    @BindView(R.id.rg_off_on)
    RecyclerView rg_off_on;
    @BindView(R.id.rg_command_type)
    RecyclerView rg_command_type;
    @BindView(R.id.tv_seek_1_value)
    TextView tv_seek_1_value;
    @BindView(R.id.seek_1)
    SeekBar seek_1;
    @BindView(R.id.tv_seek_all_value)
    TextView tv_seek_all_value;
    @BindView(R.id.seek_all)
    SeekBar seek_all;
    @BindView(R.id.seek_2)
    SeekBar seek_2;
    @BindView(R.id.tv_seek_2_value)
    TextView tv_seek_2_value;
    @BindView(R.id.cb_night)
    TextView cb_night;
    @BindView(R.id.iv_night)
    ImageView iv_night;

    /**
     * Each adapter is assigned in its init method and then reused by the status methods to move
     * the highlighted option.
     */
    private ModeAdapter diskTypeAdapter, brightnessLevelAdapter, offOnAdapter, commandTypeAdapter;

    /**
     * Night state shared by both night click handlers, by checkNight and by the brightness click,
     * which embeds it as 00 or 01.
     */
    private boolean isCheckBox=false;
    /**
     * 0 selects the disk_1, disk_2 and disk_all labels; any other value selects the car door, food
     * and center labels.
     */
    private int diskType=0;


    @Override
    public void finishCreateView(Bundle state) {
        initOffOnView();
        initDiskType();
        initBrightnessLevel();
        initCommandTypeView();

        seek_1.setOnSeekBarChangeListener(this);
        seek_2.setOnSeekBarChangeListener(this);
        seek_all.setOnSeekBarChangeListener(this);

        // Restores the stored positions, 9 each at first. setProgress from code reports fromUser
        // false, so this sends no commands.
        seek_all.setProgress(allPosition);
        seek_1.setProgress(disk1Position);
        seek_2.setProgress(disk2Position);
        if (diskType == 0) {
            tv_seek_1_value.setText(String.format(getRsString(R.string.disk_1), disk1Position));
            tv_seek_2_value.setText(String.format(getRsString(R.string.disk_2), disk2Position));
            tv_seek_all_value.setText(String.format(getRsString(R.string.disk_all), allPosition));
        } else {
            tv_seek_1_value.setText(String.format(getRsString(R.string.car_door_value), disk1Position));
            tv_seek_2_value.setText(String.format(getRsString(R.string.food_value), disk2Position));
            tv_seek_all_value.setText(String.format(getRsString(R.string.center_all_value), allPosition));
        }

        // The night toggle sends "1A", then 00 (off) or 01 (on), then brightnessLevel as two
        // decimal digits. For example, turning it on at brightnessLevel 3 sends "1A0103".
        // brightnessLevel stays 0 until a level is picked or reported.
        iv_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is flipped before sending, so the command carries the new state: off
                // becomes on and sends 01.
                if (isCheckBox) {
                    isCheckBox = false;
                    iv_night.setImageResource(R.mipmap.icon_disk_unselect);
                    WLSAPI.gotoFactory("1A" + "00" + String.format("%02d", brightnessLevel));
                } else {
                    isCheckBox = true;
                    iv_night.setImageResource(R.mipmap.icon_disk_select);
                    WLSAPI.gotoFactory("1A" + "01" + String.format("%02d", brightnessLevel));
                }
            }
        });
        // The text label behaves exactly like the icon, so tapping either one toggles night mode.
        cb_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckBox) {
                    isCheckBox = false;
                    iv_night.setImageResource(R.mipmap.icon_disk_unselect);
                    WLSAPI.gotoFactory("1A" + "00" + String.format("%02d", brightnessLevel));
                } else {
                    isCheckBox = true;
                    iv_night.setImageResource(R.mipmap.icon_disk_select);
                    WLSAPI.gotoFactory("1A" + "01" + String.format("%02d", brightnessLevel));
                }
            }
        });
    }

    /**
     * Command type grid, two columns wide. A tap sends "51" plus the position as two decimal
     * digits; position 3 sends "5103".
     */
    private void initCommandTypeView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getSupportActivity(), 2);
        rg_command_type.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 25.0F)));
        rg_command_type.setLayoutManager(layoutManager);
        commandTypeAdapter = new ModeAdapter(getSupportActivity(), 28);
        rg_command_type.setAdapter(commandTypeAdapter);
        commandTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int i) {
                commandTypeAdapter.selectPosition(i);
                WLSAPI.ON_OFF("51" + String.format("%02d", i));
            }
        });
    }

    /**
     * Brightness grid, five columns wide, whose click stores a 1-based level that the night toggle
     * reuses.
     */
    private void initBrightnessLevel() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getSupportActivity(), 5);
        recycler_view_brightness_level.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 25.0F)));
        recycler_view_brightness_level.setLayoutManager(layoutManager);
        brightnessLevelAdapter = new ModeAdapter(getSupportActivity(), 27);
        recycler_view_brightness_level.setAdapter(brightnessLevelAdapter);
        brightnessLevelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int i) {
                // Levels are 1-based while positions are 0-based; updateBrightnessLevel undoes
                // this with status - 1. Position 2 gives brightnessLevel 3 and sends "1A0003"
                // while night is off.
                brightnessLevel = i + 1;
                brightnessLevelAdapter.selectPosition(i);
                // Uses ON_OFF, whereas the night toggle sends the same payload shape through
                // gotoFactory. With night on, position 0 sends "1A0101".
                WLSAPI.ON_OFF("1A" + (isCheckBox ? "01" : "00") + String.format("%02d", brightnessLevel));
            }
        });
    }

    /**
     * Disk type grid, two columns wide. A tap switches the label set and sends "14" plus 00 or 01.
     */
    private void initDiskType() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getSupportActivity(), 2);
        recycler_view_disk_type.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20.0F)));
        recycler_view_disk_type.setLayoutManager(layoutManager);
        diskTypeAdapter = new ModeAdapter(getSupportActivity(), 7);
        recycler_view_disk_type.setAdapter(diskTypeAdapter);
        diskTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int i) {
                diskTypeAdapter.selectPosition(i);
                diskType = i;
                // Positions other than 0 and 1 only store diskType and move the selection; they
                // send nothing and keep the current labels.
                switch (i) {
                    case 0:
                        tv_seek_all_value.setText(String.format(getRsString(R.string.disk_all), allPosition));
                        tv_seek_1_value.setText(String.format(getRsString(R.string.disk_1), disk1Position));
                        tv_seek_2_value.setText(String.format(getRsString(R.string.disk_2), disk2Position));
                        WLSAPI.ON_OFF("1400");
                        break;
                    case 1:
                        tv_seek_all_value.setText(String.format(getRsString(R.string.center_all_value), allPosition));
                        tv_seek_1_value.setText(String.format(getString(R.string.car_door_value), disk1Position));
                        tv_seek_2_value.setText(String.format(getString(R.string.food_value), disk2Position));
                        WLSAPI.ON_OFF("1401");
                        break;
                }
            }
        });
    }

    /**
     * Three-way power grid: positions 0, 1 and 2 send "0700", "0701" and "0702".
     */
    private void initOffOnView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getSupportActivity(), 3);
        rg_off_on.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20.0F)));
        rg_off_on.setLayoutManager(layoutManager);
        offOnAdapter = new ModeAdapter(getSupportActivity(), 1);
        rg_off_on.setAdapter(offOnAdapter);

        offOnAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int i) {
                offOnAdapter.selectPosition(i);
                switch (i) {
                    case 0:
                        WLSAPI.ON_OFF("0700");
                        break;
                    case 1:
                        WLSAPI.ON_OFF("0701");
                        break;
                    case 2:
                        WLSAPI.ON_OFF("0702");
                        break;
                }
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code, such as the mirroring below or rgbStatus, arrives with fromUser
        // false, so only real drags store values and send commands.
        if (fromUser) {
            switch (seekBar.getId()) {
                case R.id.seek_all:
                    allPosition = progress;
                    // In disk mode the master bar also moves both single bars and their labels.
                    // Those setProgress calls come back with fromUser false, so they send nothing
                    // further.
                    if (diskType == 0) {
                        tv_seek_1_value.setText(String.format(getRsString(R.string.disk_1), progress));
                        tv_seek_2_value.setText(String.format(getRsString(R.string.disk_2), progress));
                        tv_seek_all_value.setText(String.format(getRsString(R.string.disk_all), progress));
                        seek_1.setProgress(progress);
                        seek_2.setProgress(progress);
                    } else {
                        tv_seek_all_value.setText(String.format(getRsString(R.string.center_all_value), progress));
                    }
                    // The value is sent as two lowercase hex digits, not decimal: progress 20
                    // sends "020014".
                    WLSAPI.LIGHT_ADJUSTMENT("0200" + String.format("%02x", progress));
                    break;
                case R.id.seek_1:
                    disk1Position = progress;
                    if (diskType == 0) {
                        tv_seek_1_value.setText(String.format(getRsString(R.string.disk_1), progress));
                    } else {
                        tv_seek_1_value.setText(String.format(getRsString(R.string.car_door_value), progress));
                    }
                    // Selector 01 addresses the first bar and 02 the second; progress 9 on seek_2
                    // sends "010209".
                    WLSAPI.LIGHT_ADJUSTMENT("0101" + String.format("%02x", progress));
                    break;
                case R.id.seek_2:
                    disk2Position = progress;
                    if (diskType == 0) {
                        tv_seek_2_value.setText(String.format(getRsString(R.string.disk_2), progress));
                    } else {
                        tv_seek_2_value.setText(String.format(getRsString(R.string.food_value), progress));
                    }
                    WLSAPI.LIGHT_ADJUSTMENT("0102" + String.format("%02x", progress));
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
     * Last known bar values, changed by user drags and by rgbStatus, and read whenever labels are
     * rebuilt for a diskType.
     */
    private int allPosition = 9, disk1Position = 9, disk2Position = 9;

    /**
     * Applies a status report: it highlights the power option, stores the three values and moves
     * the bars without sending commands.
     */
    public void rgbStatus(int offOnPosition, int all, int disk1, int disk2) {
        offOnAdapter.selectPosition(offOnPosition);
        allPosition = all;
        disk1Position = disk1;
        disk2Position = disk2;

        seek_all.setProgress(all);
        seek_1.setProgress(disk1);
        seek_2.setProgress(disk2);
        // These labels always use the disk strings, whatever diskType holds.
        tv_seek_all_value.setText(String.format(getRsString(R.string.disk_all), all));
        tv_seek_1_value.setText(String.format(getRsString(R.string.disk_1), disk1));
        tv_seek_2_value.setText(String.format(getRsString(R.string.disk_2), disk2));
    }

    /**
     * Only a status of 1 means on; any other value means off. Just the icon changes, and no
     * command is sent.
     */
    public void checkNight(byte status) {
        isCheckBox = status == 1;
        if (isCheckBox) {
            iv_night.setImageResource(R.mipmap.icon_disk_select);
        } else {
            iv_night.setImageResource(R.mipmap.icon_disk_unselect);
        }
    }

    /**
     * Mirrors a reported disk type: the byte is used directly as the grid position, and 0 picks
     * the disk labels while any other value picks the alternate ones.
     */
    public void lightDiskType(byte status) {
        diskType = status;
        Log.e("#####", String.valueOf(status));
        diskTypeAdapter.selectPosition(status);
        if (status == 0) {
            tv_seek_1_value.setText(String.format(getRsString(R.string.disk_1), disk1Position));
            tv_seek_2_value.setText(String.format(getRsString(R.string.disk_2), disk2Position));
            tv_seek_all_value.setText(String.format(getRsString(R.string.disk_all), allPosition));
        } else {
            tv_seek_1_value.setText(String.format(getRsString(R.string.car_door_value), disk1Position));
            tv_seek_2_value.setText(String.format(getRsString(R.string.food_value), disk2Position));
            tv_seek_all_value.setText(String.format(getRsString(R.string.center_all_value), allPosition));
        }
    }

    /**
     * 1-based level reused by the night toggle; 0 until set.
     */
    private int brightnessLevel;

    /**
     * Converts the reported 1-based level to a grid position: a status of 3 highlights position 2.
     * It stores the level for later night commands without sending anything.
     */
    public void updateBrightnessLevel(int status) {
        brightnessLevel = status;
        brightnessLevelAdapter.selectPosition(status - 1);
    }

    /**
     * The reported byte is used directly as the grid position, matching how taps send their
     * position after "51".
     */
    public void updateCommandType(byte status) {
        commandTypeAdapter.selectPosition(status);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_light;
    }


}
