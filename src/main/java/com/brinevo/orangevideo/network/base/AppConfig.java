/*
 * Supplies the device, app and session values that HeaderInterceptor puts on every request, plus
 * the flag ApiClient checks before adding body logging.
 */
package com.brinevo.orangevideo.network.base;

public interface AppConfig {
    /**
     * 获取渠道名称
     * @return
     */
    public String getChannel();

    /**
     * 获取APP版本
     * @return
     */
    public String getAppVersionCode();

    /**
     * 获取APP版本
     * @return
     */
    public String getAppVersionName();

    /**
     * 获取手机系统版本
     * @return
     */
    public String getMobileVersion();

    /**
     * 获取手机型号
     * @return
     */
    public String getPhoneModel();

    /**
     * 获取设备唯一标识
     * @return
     */
    public String getDeviceId();

    /**
     * 是否为调试模式
     * @return
     */
    public boolean isDebug();

    /**
     * Read on each request, so a changed token applies to the next call without rebuilding the
     * client.
     */
    public String getToken();
}
