/*
 * Provides a static bridge between app screens and the Bluetooth service. Outgoing commands are
 * framed and handed to BLEService, and incoming data and connection-state broadcasts are turned
 * into IResponseListener callbacks. init must run first, because it stores the Application and the
 * LocalBroadcastManager that listener registration, removal and sendBroadcast all use. Each
 * activity registered through addWLSCmdListener gets two local receivers, kept in two static maps
 * under that activity so the remove and clear methods can unregister them. Received bytes go
 * through dispatchResponse, which splits framed packets and routes each one by its first byte,
 * while sends are replaced by an UNKNOWN_COMMAND broadcast until BLEService reports a token.
 */
package com.lm.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lm.sdk.inter.IResponseListener;
import com.lm.sdk.utils.BLEUtils;
import com.lm.sdk.utils.CMDUtils;
import com.lm.sdk.utils.ConvertUtils;
import com.lm.sdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WLSAPI {
    /**
     * SEND_CMD broadcasts this action when no token has been obtained. It is sent through
     * Application.sendBroadcast rather than the local manager, so a receiver for it must register
     * with a Context, not with LocalBroadcastManager.
     */
    public static final String UNKNOWN_COMMAND = "lm.UNKNOWN_COMMAND";
    /**
     * Only init sets this. Every register, unregister and sendBroadcast call below dereferences
     * it, so calling them before init throws NullPointerException.
     */
    private static LocalBroadcastManager localBroadcastManager;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Used only for SEND_CMD's UNKNOWN_COMMAND broadcast, and it is null until init runs.
     */
    private static Application application;
    /**
     * Holds the data-frame receivers, keyed by the activity that added them. The static map keeps
     * each activity referenced until removeWLSCmdListener or clearWLSCmdListener drops it.
     */
    private static Map<Activity, BroadcastReceiver> broadcastReceiverMap_cmd = new HashMap<>();
    /**
     * Holds the connection-state receivers, filled and emptied together with
     * broadcastReceiverMap_cmd under the same activity keys.
     */
    private static Map<Activity, BroadcastReceiver> broadcastReceiverMap_bleState = new HashMap<>();
    public static boolean isShowLog = false;

    /**
     * 初始化操作
     */
    public static void init(Application application) {
        WLSAPI.application = application;
        // LocalBroadcastManager delivers only within this process and on the main thread, so the
        // receivers registered below run their listener callbacks there.
        localBroadcastManager = LocalBroadcastManager.getInstance(application);
    }

    /**
     * 调试模式 输出
     */
    public static void setDebug(boolean isShowLog) {
        WLSAPI.isShowLog = isShowLog;
    }

    /**
     * 添加指令接收监听
     */
    public static void addWLSCmdListener(final Activity activity, final IResponseListener ibleResponse) {
        Logger.show("#############", "addWLSCmdListener" + activity.getClass().getSimpleName());
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    final byte[] data = intent.getByteArrayExtra(BLEService.EXTRA_DATA);
                    // Each data broadcast is parsed separately. Frames split across two broadcasts
                    // are not joined.
                    dispatchResponse(data, ibleResponse);
                }
            }
        };

        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter(BLEService.ACTION_DATA));
        // The receiver is stored under the activity so removeWLSCmdListener can find this exact
        // instance to unregister.
        broadcastReceiverMap_cmd.put(activity, broadcastReceiver);

        // ble status
        BroadcastReceiver broadcastReceiver_bleState = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // The default of 0 matches no case, so a state broadcast without EXTRA_STATE
                    // produces no callback, and neither does any value above 11.
                    int state = intent.getIntExtra(BLEService.EXTRA_STATE, 0);
                    // States fall into three ranges: 1 to 6 mean still connecting, 7 means
                    // connected, and 8 to 11 mean failed or disconnected. The raw state is passed
                    // on so the listener can tell values within a range apart.
                    switch (state) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            ibleResponse.lmBleConnecting(state);
                            break;
                        case 7:
                            ibleResponse.lmBleConnectionSucceeded(state);
                            break;
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                            ibleResponse.lmBleConnectionFailed(state);
                            break;
                    }
                }
            }
        };
        localBroadcastManager.registerReceiver(broadcastReceiver_bleState, new IntentFilter(BLEService.ACTION_STATE));
        broadcastReceiverMap_bleState.put(activity, broadcastReceiver_bleState);
    }

    /**
     * 移除指令接受监听
     */
    public static void removeWLSCmdListener(Activity activity) {
        Logger.show("#############", "removeWLSCmdListener" + activity.getClass().getSimpleName());
        // Both maps use the same activity key, so one lookup key unregisters the data receiver and
        // the state receiver together.
        localBroadcastManager.unregisterReceiver(broadcastReceiverMap_cmd.get(activity));
        localBroadcastManager.unregisterReceiver(broadcastReceiverMap_bleState.get(activity));
        broadcastReceiverMap_cmd.remove(activity);
        broadcastReceiverMap_bleState.remove(activity);
    }

    /**
     * 清除 全部 指令接受监听
     */
    public static void clearWLSCmdListener() {
        Set<Activity> keySet = broadcastReceiverMap_cmd.keySet();
        for (Activity activity : keySet) {
            // This relies on the state map having an entry for every key of the command map, which
            // holds because the add, remove and clear methods always change both maps together.
            localBroadcastManager.unregisterReceiver(broadcastReceiverMap_cmd.get(activity));
            localBroadcastManager.unregisterReceiver(broadcastReceiverMap_bleState.get(activity));
        }
        // Clearing happens only after the loop, because removing entries while iterating the live
        // key set would throw ConcurrentModificationException.
        broadcastReceiverMap_cmd.clear();
        broadcastReceiverMap_bleState.clear();
    }

    /**
     * Intents sent here stay inside this process. One carrying BLEService.ACTION_DATA or
     * ACTION_STATE reaches every listener added through addWLSCmdListener.
     */
    public static void sendBroadcast(Intent intent) {
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 获取广播信息
     *
     * @param vs 返回数据
     */
    private static void dispatchResponse(byte[] vs, IResponseListener ibleResponse) {
        // The whole parse sits in one try block, so an exception on any frame stops the remaining
        // frames of this broadcast, and the exception is only printed.
        try {
            // lmLightOutput receives this full hex string before any framing check. It therefore
            // sees every payload, including unframed ones and ones that match no command.
            String data = CMDUtils.toHexString(vs);
            // cmd返回
            ibleResponse.lmLightOutput(data);
            // 包头包尾返回格式
            if (data.startsWith("3C") && data.endsWith("3E")) {
                // The code strips the trailing 3E, then the leading 3C, then splits on 3E3C, so
                // back-to-back frames become separate bodies. For example, 3C41423E3C43443E
                // becomes 3C41423E3C4344, then 41423E3C4344, and finally splits into 4142 and
                // 4344.
                String sub = data.substring(0, data.length() - 2);
                String baotouRegex = "3C";
                String replace = sub.replaceFirst(baotouRegex, "");
                String regex = "3E" + baotouRegex;
                String[] split = replace.split(regex);
                for (String oneBaoWen : split) {
                    // Each body is decoded twice: here from hex into text, and then at
                    // hexString2Bytes that text is itself read as hex to get the command bytes.
                    String convertHexToASC = ConvertUtils.convertHexToASC(oneBaoWen);
                    Logger.show("BLEService", "===过滤后的数据=== " + convertHexToASC);

                    // A body whose text starts with 15 is passed whole, as text, to the file-name
                    // callback and never reaches the byte switch.
                    if (convertHexToASC.startsWith("15")) {
                        // 返回文件名称
                        ibleResponse.lmLightFileName(convertHexToASC);
                    } else {
                        byte[] stringTobytes = ConvertUtils.hexString2Bytes(convertHexToASC);
                        // Routing uses the first byte only, and the full decoded array, command
                        // byte included, goes to the callback. A first byte with no matching case
                        // is dropped without any callback.
                        switch (stringTobytes[0]) {
                            // The decimal numbers in these case comments are the constants' values
                            // (0x12 is 18). The IResponseListener Javadoc uses the same numbers.
                            case CMD_LIGHT_STATUS:// 18
                                // CMD 灯状态
                                ibleResponse.lmLightStatus(stringTobytes);
                                break;
                            case CMD_LIGHT_VERSION:// 19
                                // VERSION 版本
                                ibleResponse.lmLightVersion(stringTobytes);
                                break;
                            case CMD_UPDATE_START:// 20
                                // UPDATE_START 升级开始
                                ibleResponse.lmLightUpdateStart();
                                break;
                            case CMD_UPDATE_NEXT:// 22
                                // UPDATE_NEXT 升级下一步
                                ibleResponse.lmLightUpdateNext();
                                break;
                            case CMD_LIGHT_LEARN:// 23
                                // LIGHT_LEARN 学习灯码
                                ibleResponse.lmLightLearn(stringTobytes);
                                break;
                            case CMD_LIGHT_ROOT:// 24
                                // LIGHT_ROOT 返回数值
                                ibleResponse.lmLightRoot(stringTobytes);
                                break;
                            case CMD_SETTING_NUMBER:// 25
                                // SETTING_NUMBER 不支持
                                ibleResponse.lmNotSupport();
                                break;
                            case CMD_LIGHT_NUMBER:// 35
                                // LIGHT_NUMBER 返回数值
                                ibleResponse.lmLightNumber(stringTobytes);
                                break;
                            case CMD_LIGHT_WATER:// 36
                                // LIGHT_WATER 返回水码
                                ibleResponse.lmLightWater(stringTobytes);
                                break;
                            case CMD_LIGHT_RESULT:// 37
                                // LIGHT_RESULT 数值写回
                                ibleResponse.lmLightResult(stringTobytes);
                                break;
                            case CMD_SETTING_RESULT:// 38
                                // SETTING_RESULT 设置界面返回状态
                                ibleResponse.lmLightSettingStatus(stringTobytes);
                                break;
                            case CMD_RGB_RESULT:// 39
                                // RGB_RESULT 返回当前颜色
                                ibleResponse.lmLightColor(stringTobytes);
                                break;
                            case CMD_LIGHT_STATUS_NEW:// 31
                                // LIGHT_STATUS_NEW 新协议获取状态
                                ibleResponse.lmLightStatusNew(stringTobytes);
                                break;
                            case CMD_LIGHT_ERROR_ALERT:// 46
                                // LIGHT_ERROR_ALERT 烟雾、热水器异常报警
                                ibleResponse.lmResultAlert(stringTobytes);
                                break;
                            case CMD_CONNECT_SYNC_HOU_SHI_JING:// 86
                                // CMD_CONNECT_SYNC_HOU_SHI_JING 历史激活
                                ibleResponse.lmResultHouShiJing(stringTobytes);
                                break;
                            case CMD_CONNECT_SYNC_NEW:// 78
                                // CONNECT_SYNC_NEW 灯匹配成功
                                ibleResponse.lmLightStatusNew2(stringTobytes);
                                break;
                            case CMD_LIGHT_WATER_2:// 79
                                // LIGHT_WATER_2 水码设置过程
                                ibleResponse.lmLightWater2(stringTobytes);
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * These are the command bytes compared with the first decoded byte of each frame. As static
     * final constants they can serve as case labels in the byte switch.
     */
    private static final byte CMD_LIGHT_STATUS = 0x12;// 灯状态
    private static final byte CMD_LIGHT_VERSION = 0x13;// 返回版本
    private static final byte CMD_UPDATE_START = 0x14;// 点击下载
    private static final byte CMD_UPDATE_NEXT = 0x16;// 下载成功发送第二条指令
    private static final byte CMD_LIGHT_LEARN = 0x17;// 学习灯码
    private static final byte CMD_LIGHT_ROOT = 0x18;// 返回数值
    private static final byte CMD_SETTING_NUMBER = 0x19;// 记录界面
    private static final byte CMD_LIGHT_NUMBER = 0x23;// 返回数值
    private static final byte CMD_LIGHT_WATER = 0x24;// 返回水码
    private static final byte CMD_LIGHT_RESULT = 0x25;// 返回更改数值
    private static final byte CMD_SETTING_RESULT = 0x26;// 返回设置状态
    private static final byte CMD_RGB_RESULT = 0x27;// 返回当前颜色
    private static final byte CMD_LIGHT_STATUS_NEW = 0x1f;// 使用新协议查询状态
    private static final byte CMD_LIGHT_ERROR_ALERT = 0x2e;// 热水器 烟雾报警 异常
    private static final byte CMD_CONNECT_SYNC_HOU_SHI_JING = 0x56;// 历史激活同步返回协议
    private static final byte CMD_CONNECT_SYNC_NEW = 0x4e;
    private static final byte CMD_LIGHT_WATER_2 = 0x4F; // LIGHT_WATER_2
    private static final byte CMD_VOICE_ERROR = -1;


    /**
     * 发送指令，未获取 token 时广播 UNKNOWN_COMMAND
     */
    public static void SEND_CMD(byte[] cmd) {
        // Every command is logged, including ones that are then dropped for lack of a token.
        Logger.show("BLEService", "====发送指令=== " + CMDUtils.toHexString(cmd));
        // Without a token the command is never sent, and callers learn this only through the
        // UNKNOWN_COMMAND broadcast.
        if (!BLEUtils.isGetToken()) {
            application.sendBroadcast(new Intent(UNKNOWN_COMMAND));
            return;
        }

        // BLEService receives the fully framed bytes, with the 0x3C start and 0x3E end included.
        BLEService.sendCmd(cmd);
    }

    /**
     * 获取设备当前状态
     */
    public static void CONNECT_STATUS(String cmd) {
        // This method and each one after it do the same thing: they frame the caller's string and
        // pass it to SEND_CMD. Only the name tells them apart, and the command content is whatever
        // string the caller supplies.
        SEND_CMD(stringToBytes(cmd));
    }

    /**
     * 打开/关闭
     */
    public static void ON_OFF(String cmd) {
        SEND_CMD(stringToBytes(cmd));
    }

    /**
     * 颜色调节
     */
    public static void COLOR_ADJUSTMENT(String cmd) {
        SEND_CMD(stringToBytes(cmd));
    }

    /**
     * RGB 模式调节
     */
    public static void R_G_B_MODE(String cmd) {
        SEND_CMD(stringToBytes(cmd));
    }

    /**
     * 水样模式调节开关
     */
    public static void WATER_MODE(String cmd) {
        SEND_CMD(stringToBytes(cmd));
    }

    /**
     * 水样模式 速度调节
     */
    public static void WATER_SPEED(String cmd) {
        SEND_CMD(stringToBytes(cmd));
    }

    /**
     * 水样模式 方向设置
     */
    public static void WATER_DIR(String cmd) {
        SEND_CMD(stringToBytes(cmd));
    }

    /**
     * 水样模式 循环发送模式
     */
    public static void WATER_NEXT_MODE(String cmd) {
        SEND_CMD(stringToBytes(cmd));
    }

    /**
     * 灯光调节
     */
    public static void LIGHT_ADJUSTMENT(String cmd) {
        SEND_CMD(stringToBytes(cmd));
    }

    /**
     * 调整声音
     */
    public static void VOICE_ADJUSTMENT(String cmd) {
        SEND_CMD(stringToBytes(cmd));
    }

    /**
     * 来宾模式设置
     */
    public static void GUESTS(String cmd) {
        SEND_CMD(stringToBytes(cmd));
    }

    /**
     * 开启报警
     */
    public static void OPEN_ALERT(String cmd) {
        SEND_CMD(stringToBytes(cmd));
    }

    /**
     * 恢复出厂设置
     */
    public static void RESET(String cmd) {
        SEND_CMD(stringToBytes(cmd));
    }

    /**
     * 灯连接之前 恢复出厂设置
     */
    public static void gotoFactory(String cmd) {
        SEND_CMD(stringToBytes(cmd));
    }

    /**
     * 获取灯版本
     */
    public static void UPDATE_VERSION(String cmd) {
        SEND_CMD(stringToBytes(cmd));
    }

    // 用包头 0x3c 和包尾 0x3e 包裹指令内容
    private static byte[] stringToBytes(String cmd) {
        // A null cmd throws NullPointerException here, before anything is sent.
        byte[] bs = ConvertUtils.chars2Bytes(cmd.toCharArray());
        // The two extra slots hold the 0x3C start byte and the 0x3E end byte, the same markers
        // dispatchResponse looks for as 3C and 3E in replies. For example, a 3-byte body gives a
        // 5-byte array with the body at indexes 1 to 3.
        byte[] newbyte = new byte[bs.length + 2];

        newbyte[0] = 0x3c;
        newbyte[newbyte.length - 1] = 0x3e;
        System.arraycopy(bs, 0, newbyte, 1, bs.length);
        return newbyte;
    }
}
