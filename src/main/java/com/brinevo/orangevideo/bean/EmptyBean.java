/*
 * Holds the string and drawable resource ids for an empty-data display, defaulting to
 * R.string.empty_data and R.drawable.empty_data; the constructors replace the drawable alone or
 * both ids.
 */
package com.brinevo.orangevideo.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.brinevo.orangevideo.R;

public class EmptyBean {
    private int emptyStr = R.string.empty_data;
    @DrawableRes
    private int emptyRes = R.drawable.empty_data;

    public EmptyBean() {
    }

    public EmptyBean(@DrawableRes int emptyRes) {
        this.emptyRes = emptyRes;
    }

    /**
     * The text id comes first and the drawable id second.
     */
    public EmptyBean(int emptyStr, @DrawableRes int emptyRes) {
        this.emptyStr = emptyStr;
        this.emptyRes = emptyRes;
    }

    public int getEmptyStr() {
        return emptyStr;
    }

    public void setEmptyStr(@StringRes int emptyStr) {
        this.emptyStr = emptyStr;
    }

    public int getEmptyRes() {
        return emptyRes;
    }

    public void setEmptyRes(int emptyRes) {
        this.emptyRes = emptyRes;
    }
}
