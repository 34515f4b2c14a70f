/*
 * Shows a settings screen of option grids, a slider and four numeric fields for an ambient light
 * unit, and turns each tap, slider move or confirmed number into a command string passed to a
 * WLSAPI call. Each init method gives one RecyclerView a grid layout, spacing, an adapter and a
 * click listener that highlights the tapped cell and sends a short prefix followed by a code for
 * the cell position or value. In the other direction, settingStatus and houShiJingSync read status
 * byte arrays and move the highlights and text fields to match, and updateVoice moves the slider
 * without sending anything. The blind grid refuses taps until a status array long enough to carry
 * its byte arrives, the voice grid refuses them while its stored status is -1, and lmNotSupport
 * clears the highlight on the mode grid tapped last.
 */
package com.belvonex.ambientlight.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lm.library.base.RxBaseLazyFragment;
import com.lm.library.inter.OnItemClickListener;
import com.lm.library.utils.ConvertUtils;
import com.lm.library.utils.Logger;
import com.lm.library.utils.ToastUtils;
import com.lm.sdk.WLSAPI;
import com.belvonex.ambientlight.R;
import com.belvonex.ambientlight.adapter.BlindColorAdapter;
import com.belvonex.ambientlight.adapter.CustomAdapter;
import com.belvonex.ambientlight.adapter.DoorColorAdapter;
import com.belvonex.ambientlight.adapter.ModeAdapter;
import com.belvonex.ambientlight.adapter.TurnColorAdapter;
import com.belvonex.ambientlight.view.SpaceItemDecoration;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends RxBaseLazyFragment {


    /**
     * Two-state grid sending prefix 30 and restored from status byte 1 by yStatus.
     */
    @BindView(R.id.recycler_view_ying)
    RecyclerView recycler_view_ying;

    /**
     * Two-state grid sending prefix 31 and restored from status byte 2.
     */
    @BindView(R.id.recycler_view_door)
    RecyclerView recycler_view_door;

    /**
     * Two-state grid sending prefix 32 and restored from status byte 3.
     */
    @BindView(R.id.recycler_view_radar)
    RecyclerView recycler_view_radar;
    /**
     * Two-state grid sending prefix 33 and restored from status byte 4.
     */
    @BindView(R.id.recycler_view_speed)
    RecyclerView recycler_view_speed;
    /**
     * Two-state grid sending prefix 34 and restored from status byte 5.
     */
    @BindView(R.id.recycler_view_direction)
    RecyclerView recycler_view_direction;
    /**
     * Colour grid sending prefix 45; no status method restores it.
     */
    @BindView(R.id.recycler_view_turn_color)
    RecyclerView recycler_view_turn_color;
    /**
     * Two-state grid sending prefix 35 and restored from status byte 6 by kStatus.
     */
    @BindView(R.id.recycler_view_other)
    RecyclerView recycler_view_other;
    /**
     * Grid sending prefix 39 with positions 0 to 5, restored from status byte 9.
     */
    @BindView(R.id.recycler_view_central_control)
    RecyclerView recycler_view_central_control;
    /**
     * Colour grid sending prefix 38, restored from status byte 10.
     */
    @BindView(R.id.recycler_view_color_bg)
    RecyclerView recycler_view_color_bg;
    /**
     * Slider whose progress is sent as a hex byte after 0300 and set back by updateVoice.
     */
    @BindView(R.id.seek_2)
    SeekBar seek2;
    @BindView(R.id.tv_seek_2_value)
    TextView tvSeek2Value;
    /**
     * Colour grid sending prefix 46; no status method restores it.
     */
    @BindView(R.id.recycler_view_door_color)
    RecyclerView recycler_view_door_color;
    /**
     * Grid sending 4401 or 4400, restored from the optional status byte 13.
     */
    @BindView(R.id.recycler_view_blind)
    RecyclerView recycler_view_blind;
    @BindView(R.id.recycler_view_blind_color)
    RecyclerView recycler_view_blind_color;
    /**
     * Grid sending 1B00 or 1B01, restored from status byte 11.
     */
    @BindView(R.id.recycler_view_voice)
    RecyclerView recycler_view_voice;
    /**
     * Three-column grid sending prefix 59, restored from byte 1 of the array given to
     * houShiJingSync.
     */
    @BindView(R.id.recycler_view_hou_shi_jing_kg)
    RecyclerView recycler_view_hou_shi_jing_kg;


    private ModeAdapter yAdapter;
    private ModeAdapter doorAdapter;
    private ModeAdapter radarAdapter;
    private ModeAdapter speedAdapter;
    private ModeAdapter directionAdapter;
    /**
     * Last of the six two-state grids to be tapped, null until one is. lmNotSupport clears its
     * highlight; the central control, colour, voice, blind and HouShiJing grids never set it, so
     * if lmNotSupport runs after a tap on one of those it clears the two-state grid tapped
     * earlier, or nothing.
     */
    private ModeAdapter selectAdapter = null;
    private ModeAdapter otherAdapter;
    private ModeAdapter centralControlAdapter;
    private CustomAdapter colorBgAdapter;
    private TurnColorAdapter turnColorAdapter;
    private BlindColorAdapter blindColorAdapter;
    private ModeAdapter blindAdapter;
    private ModeAdapter voiceAdapter;
    private ModeAdapter houShiJingAdapter;
    /**
     * Kept so lmNotSupport can see whether its dialog is still on screen and not open a second one
     * on top.
     */
    private BasePopupView popupView;
    /**
     * Copied from status byte 11; as an int field it starts at 0, so the voice grid accepts taps
     * before any status and blocks them only while the stored value is -1.
     */
    private int voiceStatus;
    /**
     * Starts at -1 and changes only when a status array has more than 13 bytes, so until then each
     * tap on the blind grid only opens the not-supported dialog.
     */
    private byte blindStatus=-1;
    private static LinearLayout CURRENT_CMD;

    /**
     * The four value fields show the 0 to 60 numbers sent with prefixes 5A, 5B, 5C and 5D; tapping
     * one opens the input dialog, and houShiJingSync overwrites them from status bytes 2 to 5.
     */
    @BindView(R.id.et_unlock_value)
    TextView et_unlock_value;

    @BindView(R.id.et_open_door_value)
    TextView et_open_door_value;
    @BindView(R.id.et_zhuan_xiang_value)
    TextView et_zhuan_xiang_value;
    @BindView(R.id.et_dao_che_value)
    TextView et_dao_che_value;
    /**
     * Section holding the HouShiJing controls, made visible by houShiJingSync when its status
     * array arrives.
     */
    @BindView(R.id.line_hou_shi_jing)
    LinearLayout line_hou_shi_jing;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    /**
     * Left empty: all setup happens in finishCreateView, and later state arrives through the
     * public status methods.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Builds every grid once. Each init method creates the adapter field that settingStatus,
     * houShiJingSync and lmNotSupport later call, so status updates must not reach this fragment
     * before this method has run.
     */
    @Override
    public void finishCreateView(Bundle savedInstanceState) {


        initSeek();
        initYing();
        initDoor();
        initRadar();
        initSpeed();
        initDirection();
        initOther();
        initCentralControl();
        initColorBg();
        initVoice();
        initBlind();
        initDoorColor();
        initTurnColor();
        initBlindColor();
        initHouShiJing();
    }
    /**
     * One handler for the four value fields; the view id decides which field is updated and which
     * command prefix is sent.
     */
    @OnClick({R.id.et_unlock_value,R.id.et_open_door_value,R.id.et_zhuan_xiang_value,R.id.et_dao_che_value})
    void click(View view){
        showInputPopup(view.getId());
    }
    /**
     * The id is final so the anonymous listener can still switch on it when the dialog is
     * confirmed later.
     */
    private void showInputPopup(final int id){
        new XPopup.Builder(getSupportActivity())
                .asInputConfirm(getRsString(R.string.hint), getString(R.string.please_number),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // Non-numeric text, including empty input, makes parseInt throw;
                                // the catch shows a toast and neither the field nor the unit is
                                // changed.
                                try {
                                    int i=Integer.parseInt(text);
                                    // Bounds are inclusive, so 0 and 60 pass, while 61 or -1
                                    // return here with no field update and no command.
                                    if(i<0||i>60){
                                        ToastUtils.show("请输入0-60的数字");
                                        return;
                                    }
                                    // An id outside the four cases sends nothing, but the range
                                    // check above has already passed by then.
                                    switch (id){
                                        case R.id.et_unlock_value:
                                            et_unlock_value.setText(text);
                                            // The number is written in decimal with two digits, so
                                            // 7 sends 5A07 and 45 sends 5A45. Typed text such as
                                            // 07 and 7 sends the same command, although the field
                                            // shows the text exactly as typed.
                                            WLSAPI.R_G_B_MODE("5A"+String.format("%02d",i));
                                            break;
                                        case R.id.et_open_door_value:
                                            et_open_door_value.setText(text);
                                            WLSAPI.R_G_B_MODE("5B"+String.format("%02d",i));
                                            break;
                                        case R.id.et_zhuan_xiang_value:
                                            et_zhuan_xiang_value.setText(text);
                                            WLSAPI.R_G_B_MODE("5C"+String.format("%02d",i));
                                            break;
                                        case R.id.et_dao_che_value:
                                            et_dao_che_value.setText(text);
                                            WLSAPI.R_G_B_MODE("5D"+String.format("%02d",i));
                                            break;
                                    }
                                }catch (Exception e){
                                    ToastUtils.show("请输入数字");
                                }
                            }
                        })
                .show();

    }
    /**
     * 后视镜界面
     */

    private void initHouShiJing() {
        // Three columns with 20dp spacing converted to pixels for the current screen density.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSupportActivity(), 3);
        // 间隔
        recycler_view_hou_shi_jing_kg.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20)));
        recycler_view_hou_shi_jing_kg.setLayoutManager(gridLayoutManager);
        houShiJingAdapter = new ModeAdapter(getSupportActivity(),1);
        recycler_view_hou_shi_jing_kg.setAdapter(houShiJingAdapter);
        houShiJingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                Logger.show(TAG, "position={}" + position);
                // The highlight moves before the command is sent, so the cell shows as selected
                // whatever the unit replies.
                houShiJingAdapter.selectPosition(position);
                // The position is written as two lowercase hex digits: position 2 sends 5902, and
                // a position of 10 would send 590a.
                WLSAPI.R_G_B_MODE("59"+String.format("%02x",position));
            }
        });
    }
    /**
     * 锁车提示渐变灯
     */
    private void initBlindColor() {
        // Four columns; the adapter builds its own colour cells and takes no extra constructor
        // argument here.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSupportActivity(), 4);
        // 间隔
        recycler_view_blind_color.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_blind_color.setLayoutManager(gridLayoutManager);
        blindColorAdapter = new BlindColorAdapter(getSupportActivity());
        recycler_view_blind_color.setAdapter(blindColorAdapter);
        blindColorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                Logger.show(TAG, "position={}" + position);
                // The click position alone picks the colour; the data argument is not read.
                blindColorAdapter.selectPosition(position);
                //(*47 00*)
                WLSAPI.R_G_B_MODE("47"+String.format("%02x",position));

            }
        });
    }

    /**
     * 转向渐变灯
     */

    private void initTurnColor() {
        // Four-column colour grid built like the one above, but sending with prefix 45.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSupportActivity(), 4);
        // 间隔
        recycler_view_turn_color.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_turn_color.setLayoutManager(gridLayoutManager);
        turnColorAdapter = new TurnColorAdapter(getSupportActivity());
        recycler_view_turn_color.setAdapter(turnColorAdapter);
        turnColorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                Logger.show(TAG, "position={}" + position);
                // As in the other colour grids, position 11 would be sent as 450b because the
                // format is hex, not decimal.
                turnColorAdapter.selectPosition(position);
                //(*45 00*)
                WLSAPI.R_G_B_MODE("45"+String.format("%02x",position));

            }
        });
    }
    /**
     * 关门渐变灯
     */

    private void initDoorColor() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSupportActivity(), 4);
        // 间隔
        recycler_view_door_color.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_door_color.setLayoutManager(gridLayoutManager);
        // Held in a final local instead of a field because only its own listener uses it; no
        // status method restores this grid.
        final DoorColorAdapter doorColorAdapter = new DoorColorAdapter(getSupportActivity());
        recycler_view_door_color.setAdapter(doorColorAdapter);
        doorColorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                Logger.show(TAG, "position={}" + position);
                // Position 3, for example, sends 4603.
                doorColorAdapter.selectPosition(position);
                //(*46 00*)
                WLSAPI.R_G_B_MODE("46"+String.format("%02x",position));

            }
        });
    }

    /**
     * 是否锁车
     */
    private void initBlind() {
        // Two columns with 20dp spacing between the two cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSupportActivity(), 2);
        // 间隔
        recycler_view_blind.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20)));
        recycler_view_blind.setLayoutManager(gridLayoutManager);
        blindAdapter = new ModeAdapter(getSupportActivity(),4);
        recycler_view_blind.setAdapter(blindAdapter);
        blindAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // -1 means no status array with a byte 13 has arrived yet, or the unit reported
                // -1; the dialog opens and the current highlight is left unchanged.
                if(blindStatus==-1){
                    new XPopup.Builder(getSupportActivity())
                            .asConfirm(getString(R.string.hint), getString(R.string.not_supported),
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {

                                        }
                                    })
                            .show();
                    return;
                }
                // settingStatus selects position data[13] directly, so byte value and cell index
                // are the same number for this grid.
                blindAdapter.selectPosition(position);
                // Only positions 0 and 1 send a command, and this grid calls gotoFactory instead
                // of R_G_B_MODE.
                switch (position){
                    case 0://4401
                        //是否锁车功能： 4401为关；4400为开
                        WLSAPI.gotoFactory("4401");

                        break;
                    case 1://4400
                        WLSAPI.gotoFactory("4400");

                        break;
                }


            }
        });
    }

    /**
     * 开关机语音
     */
    private void initVoice() {
        // Two columns with wider 50dp spacing between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSupportActivity(), 2);
        // 间隔
        recycler_view_voice.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 50)));
        recycler_view_voice.setLayoutManager(gridLayoutManager);
        voiceAdapter = new ModeAdapter(getSupportActivity(),5);
        recycler_view_voice.setAdapter(voiceAdapter);
        voiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
               // Same guard as the blind grid, except that voiceStatus starts at 0, so the dialog
               // appears only after a status whose byte 11 is -1.
               if(voiceStatus==-1){
                   new XPopup.Builder(getSupportActivity())
                           .asConfirm(getString(R.string.hint), getString(R.string.not_supported),
                                   new OnConfirmListener() {
                                       @Override
                                       public void onConfirm() {

                                       }
                                   })
                           .show();
                   return;
               }
                // settingStatus selects position data[11] directly, so status byte 0 highlights
                // the cell that sends 1B00 and byte 1 the one that sends 1B01.
                voiceAdapter.selectPosition(position);
                //1B00 为开，1B01为关,
                switch (position){
                    case 0:
                        WLSAPI.gotoFactory("1B00");

                        break;
                    case 1:
                        WLSAPI.gotoFactory("1B01");

                        break;
                }

            }
        });
    }

    /**
     * 自定义渐变背光灯
     */
    private void initColorBg() {
        // Five columns with 10dp spacing.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSupportActivity(), 5);
        // 间隔
        recycler_view_color_bg.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 10)));
        recycler_view_color_bg.setLayoutManager(gridLayoutManager);
        colorBgAdapter = new CustomAdapter(getSupportActivity());
        recycler_view_color_bg.setAdapter(colorBgAdapter);
        colorBgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                Logger.show(TAG, "position={}" + position);
                // settingStatus restores this grid from byte 10, used directly as the cell index.
                colorBgAdapter.selectPosition(position);
                //(*38 05*)
                WLSAPI.R_G_B_MODE("38"+String.format("%02x",position));
            }
        });
    }

    /**
     * 中控模式
     */

    private void initCentralControl() {
        // Two columns, with the same 20dp value given for both spacing arguments.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSupportActivity(), 2);
        // 间隔
        recycler_view_central_control.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20),ConvertUtils.dp2px(getSupportActivity(), 20)));
        recycler_view_central_control.setLayoutManager(gridLayoutManager);
        centralControlAdapter = new ModeAdapter(getSupportActivity(),8);
        recycler_view_central_control.setAdapter(centralControlAdapter);
        centralControlAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Does not set selectAdapter, so lmNotSupport never clears this grid's highlight.
                centralControlAdapter.selectPosition(position);
                // Positions 0 to 5 send 3900 to 3905, and any other position is highlighted but
                // sends nothing. settingStatus selects byte 9 directly, so position 3 and status
                // byte 3 refer to the same cell.
                switch (position){
                    case 0:
                        WLSAPI.OPEN_ALERT("3900");
                        break;
                    case 1:
                        WLSAPI.OPEN_ALERT("3901");
                        break;
                    case 2:
                        WLSAPI.OPEN_ALERT("3902");
                        break;
                    case 3:
                        WLSAPI.OPEN_ALERT("3903");
                        break;
                    case 4:
                        WLSAPI.OPEN_ALERT("3904");
                        break;
                    case 5:
                        WLSAPI.OPEN_ALERT("3905");
                        break;

                }
            }
        });
    }

    /**
     * 定时其他
     */
    private void initOther() {
        // Two columns; this and the five two-state grids below all use the 20dp and 5dp spacing
        // pair.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSupportActivity(), 2);
        // 间隔
        recycler_view_other.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20),ConvertUtils.dp2px(getSupportActivity(), 5)));
        recycler_view_other.setLayoutManager(gridLayoutManager);
        otherAdapter = new ModeAdapter(getSupportActivity(),4);
        recycler_view_other.setAdapter(otherAdapter);
        otherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Recorded before anything is sent, so a later lmNotSupport clears this grid.
                selectAdapter=otherAdapter;
                otherAdapter.selectPosition(position);
                // Position 0 sends 3501 and position 1 sends 3500; kStatus maps byte 1 back to
                // position 0 and byte 0 to position 1, so a tap and its status report match.
                switch (position) {
                    case 0:
                        WLSAPI.OPEN_ALERT("3501");
                        break;
                    case 1:
                        WLSAPI.OPEN_ALERT("3500");
                        break;

                }
            }
        });
    }

    /**
     * 转向方向
     */

    private void initDirection() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSupportActivity(), 2);
        // 间隔
        recycler_view_direction.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20),ConvertUtils.dp2px(getSupportActivity(), 5)));
        recycler_view_direction.setLayoutManager(gridLayoutManager);
        directionAdapter = new ModeAdapter(getSupportActivity(),4);
        recycler_view_direction.setAdapter(directionAdapter);
        directionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Recorded so lmNotSupport can clear this highlight.
                selectAdapter=directionAdapter;
                directionAdapter.selectPosition(position);

                // Position 0 sends 3401 and position 1 sends 3400, the same on-first, off-second
                // order the status helper reverses.
                switch (position){
                    case 0:
                        WLSAPI.OPEN_ALERT("3401");
                        break;
                    case 1:
                        WLSAPI.OPEN_ALERT("3400");
                        break;
                }

            }
        });
    }

    /**
     * 流水速度
     */
    private void initSpeed() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSupportActivity(), 2);
        // 间隔
        recycler_view_speed.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20),ConvertUtils.dp2px(getSupportActivity(), 5)));
        recycler_view_speed.setLayoutManager(gridLayoutManager);
        speedAdapter = new ModeAdapter(getSupportActivity(),4);
        recycler_view_speed.setAdapter(speedAdapter);
        speedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Recorded so lmNotSupport can clear this highlight.
                selectAdapter=speedAdapter;
                speedAdapter.selectPosition(position);
                // Position 0 sends 3301 and position 1 sends 3300; other positions send nothing.
                switch (position) {
                    case 0:
                        WLSAPI.OPEN_ALERT("3301");
                        break;
                    case 1:
                        WLSAPI.OPEN_ALERT("3300");
                        break;
                }



            }
        });
    }
    /**
     * 雷达模式
     */
    private void initRadar() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSupportActivity(), 2);
        // 间隔
        recycler_view_radar.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20),ConvertUtils.dp2px(getSupportActivity(), 5)));
        recycler_view_radar.setLayoutManager(gridLayoutManager);
        radarAdapter = new ModeAdapter(getSupportActivity(),4);
        recycler_view_radar.setAdapter(radarAdapter);
        radarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Recorded so lmNotSupport can clear this highlight.
                selectAdapter=radarAdapter;
                radarAdapter.selectPosition(position);

                // Position 0 sends 3201 and position 1 sends 3200; rStatus maps status byte 1 to
                // position 0.
                switch (position) {
                    case 0:
                        WLSAPI.OPEN_ALERT("3201");
                        break;
                    case 1:
                        WLSAPI.OPEN_ALERT("3200");
                        break;
                }
            }
        });
    }

    private void initDoor() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSupportActivity(), 2);
        // 间隔
        recycler_view_door.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20),ConvertUtils.dp2px(getSupportActivity(), 5)));
        recycler_view_door.setLayoutManager(gridLayoutManager);
        doorAdapter = new ModeAdapter(getSupportActivity(),4);
        recycler_view_door.setAdapter(doorAdapter);
        doorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Recorded so lmNotSupport can clear this highlight.
                selectAdapter=doorAdapter;
                doorAdapter.selectPosition(position);

                // Position 0 sends 3101 and position 1 sends 3100; doorStatus maps byte 1 back to
                // position 0 and byte 0 to position 1.
                switch (position){
                    case 0:
                        WLSAPI.OPEN_ALERT("3101");
                        break;
                    case 1:
                        WLSAPI.OPEN_ALERT("3100");

                        break;
                }

            }
        });

    }

    private void initYing() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSupportActivity(), 2);
        // 间隔
        recycler_view_ying.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 20),ConvertUtils.dp2px(getSupportActivity(), 5)));
        recycler_view_ying.setLayoutManager(gridLayoutManager);
        yAdapter = new ModeAdapter(getSupportActivity(),4);
        recycler_view_ying.setAdapter(yAdapter);
        yAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Recorded so lmNotSupport can clear this highlight.
                selectAdapter=yAdapter;
                yAdapter.selectPosition(position);
                // Position 0 sends 3001 and position 1 sends 3000; yStatus turns status byte 1
                // back into position 0.
                switch (position){
                    case 0:
                        WLSAPI.OPEN_ALERT("3001");
                        break;
                    case 1:
                        WLSAPI.OPEN_ALERT("3000");

                        break;
                }

            }
        });

    }

    private void initSeek() {

        // Set before the listener is attached, so this starting value of 9 is never sent;
        // updateVoice later replaces it.
        seek2.setProgress(9);
        seek2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check stops updateVoice's setProgress from being sent straight back
                // to the unit as a new command.
                if (fromUser) {
                    tvSeek2Value.setText(String.valueOf(progress));
                    // The label shows progress in decimal and the command in hex, so 9 sends
                    // 030009 and 12 sends 03000c.
                    WLSAPI.VOICE_ADJUSTMENT("0300"+String.format("%02x",progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Opens at most one not-supported dialog at a time, building a new one only when none exists
     * or the last one has closed. Then it passes -1 to the last-tapped two-state grid to drop its
     * highlight.
     */
    public void lmNotSupport() {

        if(popupView==null||!popupView.isShow()){
            popupView=   new XPopup.Builder(getSupportActivity())
                    .asConfirm(getRsString(R.string.hint),
                            getRsString(R.string.not_supported),
                            null)
                    .show();
        }
        if(selectAdapter!=null){
            selectAdapter.selectPosition(-1);
        }

    }

    /**
     * Sets label and slider without sending; the resulting onProgressChanged sees fromUser false
     * and does nothing.
     */
    public void updateVoice(int value) {
        tvSeek2Value.setText(String.valueOf(value));
        seek2.setProgress(value);
    }

    /**
     * Needs at least 12 bytes, because indexes up to 11 are read without a length check; byte 13
     * is read only when the array has 14 or more bytes, and bytes 0, 7, 8 and 12 are not read
     * here.
     */
    public void settingStatus(byte[] data) {
        // mode flags in bytes 1-6, central control in 9, backlight in 10, voice in 11, lock in 13 (optional)
        byte L1=data[1];
        byte L2=data[2];
        byte L3=data[3];
        byte L4=data[4];
        byte L5=data[5];
        byte L6=data[6];
        byte L9=data[9];
        byte L10=data[10];
        // Each flag byte widens to int keeping its sign, so 0xFF arrives as -1 and falls to the
        // third-position branch of the helper.
        yStatus(L1);
        yDirStatus(L9);
        yDirStatusColor(L10);
        doorStatus(L2);
        rStatus(L3);
        speedStatus(L4);
        dirStatus(L5);
        kStatus(L6);
        // Stored before the grid is updated so the voice tap guard uses the latest value.
        voiceStatus=data[11];
        voiceAdapter.selectPosition(data[11]);
        // Shorter arrays still update everything above; blindStatus then keeps its last value,
        // which is -1 before any long array.
        if(data.length>13){
            blindStatus=data[13];
            blindAdapter.selectPosition(data[13]);
        }

    }

    /**
     * Maps the flag back to the cell that sends it: 1 selects position 0, 0 selects position 1,
     * and any other value selects position 2, which has no send case in the click listener.
     */
    private void kStatus(int status){
        if(status==1){
            otherAdapter.selectPosition(0);
        }else if(status==0){
            otherAdapter.selectPosition(1);
        }else{
            otherAdapter.selectPosition(2);
        }

    }
    /**
     * Same mapping for the direction grid: byte 1 gives position 0, byte 0 gives position 1,
     * anything else position 2.
     */
    private void dirStatus(int status){
        if(status==1){
            directionAdapter.selectPosition(0);
        }else if(status==0){
            directionAdapter.selectPosition(1);
        }else{
            directionAdapter.selectPosition(2);
        }

    }
    /**
     * Same three-way mapping, so a status byte of 1 highlights the cell that sends 3301.
     */
    private void speedStatus(int status){
        if(status==1){
            speedAdapter.selectPosition(0);
        }else if(status==0){
            speedAdapter.selectPosition(1);
        }else{
            speedAdapter.selectPosition(2);
        }
    }
    /**
     * Same three-way mapping for the radar grid.
     */
    private void rStatus(int status){
        if(status==1){
            radarAdapter.selectPosition(0);
        }else if(status==0){
            radarAdapter.selectPosition(1);
        }else{
            radarAdapter.selectPosition(2);
        }
    }

    /**
     * Same three-way mapping for the door grid.
     */
    private void doorStatus(int status){
        if(status==1){
            doorAdapter.selectPosition(0);
        }else if(status==0){
            doorAdapter.selectPosition(1);
        }else{
            doorAdapter.selectPosition(2);
        }
    }
    /**
     * Same three-way mapping; a byte of 0 highlights position 1, the cell that sends 3000.
     */
    void yStatus(int status) {
        if(status==1){
            yAdapter.selectPosition(0);
        }else if(status==0){
            yAdapter.selectPosition(1);
        }else{
            yAdapter.selectPosition(2);
        }
    }

    /**
     * 中控模式
     *
     * @param status
     */
    void yDirStatus(int status) {

        // The byte is the cell index itself, so 3 selects the cell that sends 3903.
        centralControlAdapter.selectPosition(status);
    }

    /**
     * Byte 10 used directly as the colour cell index, so 5 selects the cell that sends 3805.
     */
    void yDirStatusColor(int status) {
        colorBgAdapter.selectPosition(status);

    }

    private List<Integer> getColorList() {
        List<Integer> integerList = new ArrayList<>();
        integerList.add(R.color.red);
        integerList.add(R.color.cheng);
        integerList.add(R.color.yellow);
        integerList.add(R.color.green);
        integerList.add(R.color.q_blue);
        integerList.add(R.color.blue);
        integerList.add(R.color.zi);
        integerList.add(R.color.jv);
        integerList.add(R.color.pink);
        integerList.add(R.color.white);
        integerList.add(R.color.color_1);
        integerList.add(R.color.color_2);
        integerList.add(R.color.color_3);
        integerList.add(R.color.color_4);
        integerList.add(R.color.color_5);
        return integerList;
    }


    /**
     * Needs at least 6 bytes. Shows the HouShiJing section, selects byte 1 as the cell index, and
     * writes bytes 2 to 5 into the four value fields as lowercase hex, so a byte of 0x1E shows as
     * 1e.
     */
    public void houShiJingSync(byte[] data) {
        line_hou_shi_jing.setVisibility(View.VISIBLE);
        byte L1=data[1];
         byte L2=data[2];
       byte L3=data[3];
        byte L4=data[4];
        byte L5=data[5];
        houShiJingAdapter.selectPosition(L1);
        et_unlock_value.setText(Integer.toHexString(L2));
        et_open_door_value.setText(Integer.toHexString(L3));
        et_zhuan_xiang_value.setText(Integer.toHexString(L4));
        et_dao_che_value.setText(Integer.toHexString(L5));
    }
}
