/*
 * Factory methods for modal loading dialogs in the app's dialog style. Each builds a Dialog from a
 * layout, lets the back key cancel it but ignores taps outside, and returns it unshown, so the
 * caller must call show and later dismiss. The text variants write into the layout's text view
 * only when that view exists.
 */
package com.brinevo.orangevideo.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.brinevo.orangevideo.R;

public class LoadingDialogs {

    public static final int INT_VALUE_ZERO = 0;
    public static final int INT_VALUE_ONE = 1;
    public static final int INT_VALUE_TWO = 2;
    public static final int INT_VALUE_THREE = 3;

    /**
     * 创建LoadingDialog
     *
     * @param context 上下文
     */
    public static Dialog createLoginLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_login_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 创建LoadingDialog
     *
     * @param context 上下文
     */
    public static Dialog createLoadingDialog(Context context, String text) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_clean_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // An empty or null text leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(text)) {
            TextView textView = dialog.findViewById(R.id.text);
            if (null != textView) {
                textView.setText(text);
            }
        }
        return dialog;
    }


    /**
     * 创建LoadingDialog
     *
     * @param context 上下文
     * @param id      文字的stringId
     */
    public static Dialog createLoadingDialogById(Context context, int id) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_clean_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        TextView textView = dialog.findViewById(R.id.text);
        if (null != textView) {
            // The int is read as a string resource id, so a plain number that is not a resource
            // throws Resources.NotFoundException.
            textView.setText(id);
        }
        return dialog;
    }


    /**
     * 创建无文字的    LoadingDialog
     *
     * @param context 上下文
     */
    public static Dialog createEmptyLoadingDialog(Context context) {
        // Passing an empty text makes createLoadingDialog skip setText, keeping the layout's own
        // text.
        return createLoadingDialog(context, "");
    }


}
