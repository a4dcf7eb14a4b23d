/*
 * A read-only answer, filled by deserialisation. versionCode stays a string, so any numeric
 * comparison must parse it once the dots are removed. An answer that omits upgradeType leaves it
 * at the int default 0.
 */
package com.brinevo.orangevideo.bean.params;

/**
 * The answer of app/config/upgrade: the newest version as a dotted string ("2.1.0", compared with
 * the app's version code once the dots are dropped), where its APK is, what changed (HTML), and
 * upgradeType, which DrawerActivity hands to the update settings as upgradeType == 0.
 */
public class UpgradeBean {
    private String versionCode;
    private String downloadUrl;
    private String content;
    private int upgradeType;

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getContent() {
        return content;
    }

    public int getUpgradeType() {
        return upgradeType;
    }
}
