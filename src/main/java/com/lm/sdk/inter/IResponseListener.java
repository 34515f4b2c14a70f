/*
 * Declares the callbacks WLSAPI invokes on each registered listener: a raw hex callback for every
 * received payload, a file-name callback, one callback per recognised command byte, and three for
 * connection-state ranges. The numbers in the method Javadoc are the decimal values of the command
 * bytes, for example 18 for 0x12. Callbacks come from LocalBroadcastManager receivers, so
 * implementations run on the main thread.
 */
package com.lm.sdk.inter;

/**
 * The interface has no default bodies, so every method must be implemented. A listener is bound to
 * one activity through WLSAPI.addWLSCmdListener.
 */
public interface IResponseListener {
    /**
     * 返回原始的报文请求 <br> 非具体指令的集合
     */
    void lmLightOutput(String cmd);

    /**
     * 返回灯的文件名称
     */
    void lmLightFileName(String cmd);

    /**
     * 返回灯状态 <br>18
     */
    void lmLightStatus(byte[] cmd);

    /**
     * 返回灯版本号 <br>19
     */
    void lmLightVersion(byte[] cmd);

    /**
     * 点击下载<br>20
     */
    void lmLightUpdateStart();

    /**
     * 下载成功发送第二条指令<br>
     * 22
     */
    void lmLightUpdateNext();

    /**
     * 学习灯码<br>
     * 23
     */
    void lmLightLearn(byte[] cmd);

    /**
     * 返回数值<br>
     * 24
     */
    void lmLightRoot(byte[] cmd);

    /**
     * 不支持的回调
     */
    void lmNotSupport();

    /**
     * 返回数值<br>
     * 35
     */
    void lmLightNumber(byte[] cmd);

    /**
     * 返回水码<br>
     * 36
     */
    void lmLightWater(byte[] cmd);

    /**
     * 数值写回<br>
     * 37
     */
    void lmLightResult(byte[] cmd);

    /**
     * 设置界面，返回设置状态<br>
     * 38
     */
    void lmLightSettingStatus(byte[] cmd);

    /**
     * RGB数据<br>
     * 39
     */
    void lmLightColor(byte[] cmd);

    /**
     * 灯状态<br>
     * 31
     */
    void lmLightStatusNew(byte[] cmd);

    /**
     * 热水器、烟雾异常<br>
     * 46
     */
    void lmResultAlert(byte[] cmd);

    /**
     * 历史激活灯返回 <br>
     * 86
     */
    void lmResultHouShiJing(byte[] cmd);

    /**
     * 灯连接成功返回协议 <br>
     * 78
     */
    void lmLightStatusNew2(byte[] cmd);

    /**
     * LIGHT_WATER_2 <br>
     * 79
     */
    void lmLightWater2(byte[] cmd);

    /**
     * 处于连接状态
     */
    void lmBleConnecting(int state);

    /**
     * 已经连接上
     */
    void lmBleConnectionSucceeded(int state);

    /**
     * 连接失败或断开连接
     */
    void lmBleConnectionFailed(int state);
}
