package com.hn.qiangzi.appupdate.config;

/**
 * Stand-in for the app-update library's download configuration (not served), under the obfuscated
 * name and setters its caller uses (DrawerActivity.startUpgradeDownload). Each setter keeps one
 * option and returns this configuration. The caller's code says no more of them than the values it
 * sets; the stand-in's download (com.hn.qiangzi.appupdate.c.a_2.c()) keeps them without acting on
 * them: it always downloads and then opens the installer.
 */
public class a_2 {
    /** A switch the caller turns on (first call, a(true)). */
    boolean optionA;
    /** A switch the caller turns on (b(true)). */
    boolean optionB;
    /** A switch the caller turns on (c(true)). */
    boolean optionC;
    /** A number the caller sets to -1 (d(-1)). */
    int numberD;
    /** A switch the caller turns on (d(true)). */
    boolean optionD;
    /** True when the server's upgrade type is 0 (e(upgradeType == 0)). */
    boolean optionE;
    /** A switch the caller turns off (f(false)). */
    boolean optionF;

    public a_2 a(boolean value) {
        optionA = value;
        return this;
    }

    public a_2 b(boolean value) {
        optionB = value;
        return this;
    }

    public a_2 c(boolean value) {
        optionC = value;
        return this;
    }

    public a_2 d(int value) {
        numberD = value;
        return this;
    }

    public a_2 d(boolean value) {
        optionD = value;
        return this;
    }

    public a_2 e(boolean value) {
        optionE = value;
        return this;
    }

    public a_2 f(boolean value) {
        optionF = value;
        return this;
    }
}
