/*
 * Shows a bottom confirmation dialog with a content text, a hint line and confirm and cancel
 * buttons, all set up through the nested Builder, which copies its defaults and choices into the
 * dialog's fields in build. initView turns those fields into view state. Each text field wins over
 * its resource id when it is non-empty, the content may be HTML, and clickable spans from addSpan
 * are laid over the shown content. A tap on either button calls the TipsListener and then
 * dismisses, which fires the DismissListener from onDismiss and drops both listeners. When
 * closeDialog is false the dialog can only be left through its buttons.
 */
package com.brinevo.orangevideo.ui.popup;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseDialog;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseViewModel;
import com.brinevo.orangevideo.databinding.DialogGetLocalVideoBinding;

import java.util.HashMap;
import java.util.Map;

public class GetLocalVideoDialog extends MVVMBaseDialog<DialogGetLocalVideoBinding, MVVMBaseViewModel, String> implements DialogInterface.OnKeyListener, View.OnClickListener {
    /**
     * Resource ids for strings, colors and drawables, read in initView; a field left at 0 is
     * passed unchanged to the view calls there.
     */
    private int contentRes;
    private String hint;
    private String content;
    private String cancel;
    private String confirm;
    private int confirmRes;
    private int cancelRes;
    private int hintRes;
    private TipsListener tipsListener;
    private DismissListener tipDismissListener;
    private int confirmColorRes;
    private int cancelColorRes;
    /**
     * When false, initView makes the dialog non-cancelable and swallows the back key, so only the
     * two buttons close it.
     */
    private boolean closeDialog;
    private int cancelBgColorRes;
    private int confirmBgColorRes;
    private int contentBgColorRes;
    private int contentGravity;

    public void setContentBgColorRes(int contentBgColorRes) {
        this.contentBgColorRes = contentBgColorRes;
    }

    private void setConfirmBgColorRes(int confirmBgColorRes) {
        this.confirmBgColorRes = confirmBgColorRes;
    }

    private void setCancelBgColorRes(int cancelBgColorRes) {
        this.cancelBgColorRes = cancelBgColorRes;
    }

    private void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    private void setCloseDialog(boolean closeDialog) {
        this.closeDialog = closeDialog;
    }

    private void setCancelColorRes(int cancelColorRes) {
        this.cancelColorRes = cancelColorRes;
    }

    public void setConfirmColorRes(int confirmColorRes) {
        this.confirmColorRes = confirmColorRes;
    }

    public void setContentRes(int contentRes) {
        this.contentRes = contentRes;
    }

    public void setConfirmRes(int confirmRes) {
        this.confirmRes = confirmRes;
    }

    public void setCancelRes(int cancelRes) {
        this.cancelRes = cancelRes;
    }

    public void setHintRes(int hintRes) {
        this.hintRes = hintRes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setTipsListener(TipsListener tipsListener) {
        this.tipsListener = tipsListener;
    }

    public void setTipDismissListener(DismissListener tipDismissListener) {
        this.tipDismissListener = tipDismissListener;
    }

    public void setSpannableIndex(Map<ClickableSpan, SparseIntArray> spannableIndex) {
        this.spannableIndex = spannableIndex;
    }

    /**
     * Maps each clickable span to a one-entry SparseIntArray whose key is the start index and
     * whose value is the end index in the shown content; build sets it to the Builder's own map,
     * so it is the same object the Builder fills.
     */
    private Map<ClickableSpan, SparseIntArray> spannableIndex;

    @Override
    protected void onDataChanged(ObservableArrayList<String> items) {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_get_local_video;
    }

    @Override
    protected MVVMBaseViewModel getViewModel() {
        return null;
    }

    /**
     * A dialog the system recreates comes back through the no-arg constructor, so the Builder's
     * texts and resources are kept here and read back in initView. Listeners and spans are not kept.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray("resources", new int[]{contentRes, confirmRes, cancelRes, hintRes, confirmColorRes,
                cancelColorRes, cancelBgColorRes, confirmBgColorRes, contentBgColorRes, contentGravity});
        outState.putStringArray("texts", new String[]{content, confirm, cancel, hint});
        outState.putBoolean("closeDialog", closeDialog);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Array positions must match the order written in onSaveInstanceState; for example
            // resources[9] is contentGravity because it was the tenth value put there.
            int[] resources = savedInstanceState.getIntArray("resources");
            contentRes = resources[0];
            confirmRes = resources[1];
            cancelRes = resources[2];
            hintRes = resources[3];
            confirmColorRes = resources[4];
            cancelColorRes = resources[5];
            cancelBgColorRes = resources[6];
            confirmBgColorRes = resources[7];
            contentBgColorRes = resources[8];
            contentGravity = resources[9];
            String[] texts = savedInstanceState.getStringArray("texts");
            content = texts[0];
            confirm = texts[1];
            cancel = texts[2];
            hint = texts[3];
            closeDialog = savedInstanceState.getBoolean("closeDialog");
        }
        // With closeDialog false, touches outside the dialog and the back key no longer close it,
        // and the key listener also consumes the back press through onKey.
        if (!closeDialog) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(this);
        }
        binding.tvConfirm.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        // These resource ids come from the Builder defaults, or from the saved state of a recreated
        // dialog. A raw instance leaves them at 0, which gives no background.
        binding.tvCancel.setBackgroundResource(cancelBgColorRes);
        binding.tvConfirm.setBackgroundResource(confirmBgColorRes);
        binding.tvContent.setBackgroundResource(contentBgColorRes);
        // Html.fromHtml is applied only to the string content, so markup in that field is
        // rendered, while a contentRes string is set through the resource overload.
        if (TextUtils.isEmpty(content)) {
            binding.tvContent.setText(contentRes);
        } else {
            binding.tvContent.setText(Html.fromHtml(content));
        }
        if (TextUtils.isEmpty(confirm)) {
            binding.tvConfirm.setText(confirmRes);
        } else {
            binding.tvConfirm.setText(confirm);
        }
        if (TextUtils.isEmpty(cancel)) {
            binding.tvCancel.setText(cancelRes);
        } else {
            binding.tvCancel.setText(cancel);
        }
        if (TextUtils.isEmpty(hint)) {
            binding.tvHint.setText(hintRes);
        } else {
            binding.tvHint.setText(hint);
        }
        // The hint row is hidden when neither hint nor hintRes produced any text.
        binding.tvHint.setVisibility(TextUtils.isEmpty(binding.tvHint.getText()) ? View.GONE : View.VISIBLE);
        binding.tvContent.setGravity(contentGravity);
        // The color fields hold color resource ids, which are resolved to actual colors here
        // through getResources.
        binding.tvCancel.setTextColor(getResources().getColor(cancelColorRes));
        binding.tvConfirm.setTextColor(getResources().getColor(confirmColorRes));

        if (spannableIndex != null) {
            // The span indices count characters of the displayed text, after Html.fromHtml has
            // removed any tags, not characters of the raw content string.
            SpannableString spannableString = new SpannableString(binding.tvContent.getText());
            for (ClickableSpan span : spannableIndex.keySet()) {
                SparseIntArray sparseIntArray = spannableIndex.get(span);
                // Each entry was written by addSpan with a single put, so keyAt(0) is the start
                // and get(key) is the end; addSpan(span, 3, 8) yields setSpan(span, 3, 8).
                int key = sparseIntArray.keyAt(0);
                spannableString.setSpan(span, key, sparseIntArray.get(key), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod routes taps to the ClickableSpans, and a highlight color of 0 is
            // fully transparent, so the tapped range is not tinted.
            binding.tvContent.setText(spannableString);
            binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvContent.setHighlightColor(0);
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    protected int getStyle() {
        return R.style.commonDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismiss listener runs before the base class handles the dismissal, and both
        // listeners are cleared afterwards so the dialog no longer references them once closed.
        if (tipDismissListener != null) {
            tipDismissListener.onDismissed();
        }
        super.onDismiss(dialog);
        tipDismissListener = null;
        tipsListener = null;
    }

    boolean dismissed;
    boolean shown;

    @Override
    public void show(FragmentManager manager, String tag) {
        // Resets the flags and adds the dialog in a fragment transaction; commit only schedules
        // the add, so the view and initView come later.
        dismissed = false;
        shown = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Registered only when closeDialog is false. Returning true for the back key's ACTION_DOWN
        // consumes it, while the closeDialog check keeps the result false in every other case.
        return !closeDialog && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    @Override
    public void onClick(View v) {
        // Either button notifies the listener first; dismiss then runs for any click and reaches
        // onDismiss, which fires the DismissListener second.
        switch (v.getId()) {
            case R.id.tvConfirm:
                if (tipsListener != null) tipsListener.onConfirm();
                break;
            case R.id.tvCancel:
                if (tipsListener != null) tipsListener.onCancel();
                break;
        }
        dismiss();
    }

    /**
     * Callbacks for the two buttons, each followed by the dialog's dismissal.
     */
    public interface TipsListener {
        void onConfirm();

        void onCancel();
    }

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Collects settings starting from a default for every resource, closeDialog true and an empty
     * span map; build hands them to a new dialog.
     */
    public static class Builder {
        private String content;
        private String confirm;
        private String cancel;
        private TipsListener tipsListener;
        private boolean closeDialog = true;
        private int contentRes = R.string.not_logine;
        private int confirmRes = R.string.good;
        private int hintRes = R.string.hint;
        private int cancelRes = R.string.cancel;
        private int cancelColorRes = R.color.color_ff5924;
        private int cancelBgColorRes = R.drawable.radius18_stroke_ff5924_solid_white_shape;
        private int confirmColorRes = R.color.white;
        private int confirmBgColorRes = R.drawable.radius18_solid_ff5924_shape;
        private int contentBgColorRes = R.color.white;
        private int contentGravity = Gravity.CENTER;

        private DismissListener tipDismissListener;
        private String hint;

        /**
         * start and end are character positions in the displayed content text, applied in initView
         * with SPAN_EXCLUSIVE_EXCLUSIVE; adding the same span again replaces its earlier range,
         * because the map is keyed by span.
         */
        public Builder addSpan(ClickableSpan span, int start, int end) {
            SparseIntArray sparseIntArray = new SparseIntArray();
            sparseIntArray.put(start, end);
            spannableIndex.put(span, sparseIntArray);
            return this;
        }

        private Map<ClickableSpan, SparseIntArray> spannableIndex = new HashMap<>();

        public Builder setCancelBgColorRes(int cancelBgColorRes) {
            this.cancelBgColorRes = cancelBgColorRes;
            return this;
        }

        public Builder setConfirmBgColorRes(int confirmBgColorRes) {
            this.confirmBgColorRes = confirmBgColorRes;
            return this;
        }

        public Builder setContentBgColorRes(int contentBgColorRes) {
            this.contentBgColorRes = contentBgColorRes;
            return this;
        }

        public Builder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public Builder setContentRes(int contentRes) {
            this.contentRes = contentRes;
            return this;
        }

        public Builder setCloseDialog(boolean closeDialog) {
            this.closeDialog = closeDialog;
            return this;
        }

        public Builder setConfirmRes(int confirmRes) {
            this.confirmRes = confirmRes;
            return this;
        }

        public Builder setHintRes(int hintRes) {
            this.hintRes = hintRes;
            return this;
        }

        public Builder setCancelRes(int cancelRes) {
            this.cancelRes = cancelRes;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setCancelColorRes(int cancelColorRes) {
            this.cancelColorRes = cancelColorRes;
            return this;
        }

        public Builder setConfirmColorRes(int confirmColorRes) {
            this.confirmColorRes = confirmColorRes;
            return this;
        }

        public Builder setTipsListener(TipsListener tipsListener) {
            this.tipsListener = tipsListener;
            return this;
        }

        public Builder setTipDismissListener(DismissListener tipDismissListener) {
            this.tipDismissListener = tipDismissListener;
            return this;
        }

        /**
         * Listeners and the span map go to the dialog by reference. The dialog's setters for
         * gravity, colors, backgrounds and closeDialog are private and reachable here only because
         * Builder is nested in the dialog class.
         */
        public GetLocalVideoDialog build() {
            final GetLocalVideoDialog dialog = new GetLocalVideoDialog();
            dialog.setCancelRes(cancelRes);
            dialog.setContentRes(contentRes);
            dialog.setConfirmRes(confirmRes);
            dialog.setHintRes(hintRes);
            dialog.setContent(content);
            dialog.setContentGravity(contentGravity);
            dialog.setConfirm(confirm);
            dialog.setCancel(cancel);
            dialog.setHint(hint);
            dialog.setCancelColorRes(cancelColorRes);
            dialog.setConfirmColorRes(confirmColorRes);
            dialog.setTipsListener(tipsListener);
            dialog.setTipDismissListener(tipDismissListener);
            dialog.setSpannableIndex(spannableIndex);
            dialog.setCloseDialog(closeDialog);
            dialog.setConfirmBgColorRes(confirmBgColorRes);
            dialog.setCancelBgColorRes(cancelBgColorRes);
            dialog.setContentBgColorRes(contentBgColorRes);
            return dialog;
        }
    }
}
