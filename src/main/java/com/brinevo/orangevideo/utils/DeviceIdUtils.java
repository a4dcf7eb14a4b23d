/*
 * Returns a device id. It prefers the system ANDROID_ID and otherwise uses a UUID that is stored
 * once in MMKV and reused.
 */
package com.brinevo.orangevideo.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

public class DeviceIdUtils {

    /**
     * The device's ANDROID_ID, or a random id kept in MMKV when the system gives none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // MMKV must already be initialized before this fallback runs.
        MMKV kv = MMKV.defaultMMKV();
        id = kv.decodeString("device_id");
        if (TextUtils.isEmpty(id)) {
            // A new UUID is made only when none is stored, so later calls return the same value
            // while the MMKV data lasts.
            id = UUID.randomUUID().toString();
            kv.putString("device_id", id);
        }
        return id;
    }
}
