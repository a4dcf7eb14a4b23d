/*
 * Implements AppConfig with a channel given at construction, a device id read once from
 * DeviceIdUtils, fixed version values, device details from DeviceInfoUtils and a token kept in
 * MMKV.
 */
package com.brinevo.orangevideo.network.base;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.brinevo.orangevideo.utils.DeviceIdUtils;
import com.brinevo.orangevideo.utils.DeviceInfoUtils;

public class DefaultAppConfig implements AppConfig{

    private String channel;
    private String deviceId;

    public DefaultAppConfig(String channel, Application context){
        deviceId = DeviceIdUtils.getDeviceId(context);
        // A null or empty channel becomes "release".
        if (TextUtils.isEmpty(channel)){
            this.channel = "release";
        }else{
            this.channel = channel;
        }
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public String getAppVersionCode() {
        // Fixed, as is the version name, so requests always report these values.
        return String.valueOf(200);
    }

    @Override
    public String getAppVersionName() {
        return "2.0.0";
    }

    @Override
    public String getMobileVersion() {
        return DeviceInfoUtils.getRelease();
    }

    @Override
    public String getPhoneModel() {
        return DeviceInfoUtils.getModel();
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public boolean isDebug() {
        // Always false, so ApiClient never adds the body logger with this config.
        return false;
    }

    @Override
    public String getToken() {
        // Read from MMKV on each call under "x-user-token", giving an empty string until a token
        // is stored there.
        return MMKV.defaultMMKV().decodeString("x-user-token","");
    }
}
