/*
 * Builder holds the defaults and the span map, and build() copies each value into a new dialog
 * through its setters. initView later writes them to the binding: texts first, then spans laid
 * over the content text. onSaveInstanceState and initView work as a pair that carries the texts
 * and gravity across recreation in a fixed array order. Taps on either button go to onClick, which
 * notifies the listener for the matching id and then always dismisses.
 */
package com.brinevo.orangevideo.ui.popup;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseDialog;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseViewModel;
import com.brinevo.orangevideo.databinding.DialogCommonIiBinding;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Centered prompt on dialog_common_ii: a title, a content text that may carry clickable spans, and
 * confirm and cancel buttons. Each button reports to the OnDialogClickListener, then the dialog
 * closes. Built through the Builder, which gives every text a valid default.
 */
public class TipsIIDialog extends MVVMBaseDialog<DialogCommonIiBinding, MVVMBaseViewModel, String> implements View.OnClickListener {
    /**
     * String resource ids passed straight to setText, so each must name an existing string.
     */
    private int titleRes;
    private int contentRes;
    /**
     * A Gravity value for the content text; the Builder supplies Gravity.CENTER.
     */
    private int contentGravity;
    private int confirmRes;
    private int cancelRes;
    /**
     * Literal cancel text. When it is null or empty, cancelRes is shown instead.
     */
    private String cancel;
    private OnDialogClickListener onDialogClickListener;
    /**
     * Each span with its start (key) and end (value) in the content text.
     */
    private Map<ClickableSpan, SparseIntArray> spannableIndex;

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public void setContentRes(int contentRes) {
        this.contentRes = contentRes;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public void setConfirmRes(int confirmRes) {
        this.confirmRes = confirmRes;
    }

    public void setCancelRes(int cancelRes) {
        this.cancelRes = cancelRes;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setSpannableIndex(Map<ClickableSpan, SparseIntArray> spannableIndex) {
        // Stores the map it is given, not a copy. build() passes the Builder's own map, so spans
        // added to that Builder later still appear when initView runs.
        this.spannableIndex = spannableIndex;
    }

    @Override
    protected void onDataChanged(ObservableArrayList<String> items) {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_common_ii;
    }

    @Override
    protected MVVMBaseViewModel getViewModel() {
        return null;
    }

    /**
     * A dialog the system recreates comes back through the no-arg constructor, so the Builder's
     * texts are kept here and read back in initView. The listener and the spans are not kept.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The order is title, content, gravity, confirm, cancel, and it must match the indices
        // initView reads back.
        outState.putIntArray("resources", new int[]{titleRes, contentRes, contentGravity, confirmRes, cancelRes});
        outState.putString("cancel", cancel);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Restored values overwrite the fields, since a recreated dialog never had its setters
        // called.
        if (savedInstanceState != null) {
            int[] resources = savedInstanceState.getIntArray("resources");
            titleRes = resources[0];
            contentRes = resources[1];
            contentGravity = resources[2];
            confirmRes = resources[3];
            cancelRes = resources[4];
            cancel = savedInstanceState.getString("cancel");
        }
        binding.confirmButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.hintText.setText(titleRes);
        binding.contentText.setText(contentRes);
        binding.contentText.setGravity(contentGravity);
        binding.confirmButton.setText(confirmRes);
        // A literal cancel text wins over the resource.
        if (TextUtils.isEmpty(cancel)) {
            binding.cancelButton.setText(cancelRes);
        } else {
            binding.cancelButton.setText(cancel);
        }
        if (spannableIndex != null && !spannableIndex.isEmpty()) {
            // The copy is taken after setText(contentRes), so the spans cover the resource's text.
            // Each range must fit within that text's length or setSpan throws.
            SpannableString spannableString = new SpannableString(binding.contentText.getText());
            for (ClickableSpan span : spannableIndex.keySet()) {
                SparseIntArray range = spannableIndex.get(span);
                // Each range holds one pair. For example, addClickableSpan(span, 4, 8) stores
                // {4→8}, so keyAt(0) gives 4, get(4) gives 8, and the span covers characters 4 to
                // 7.
                int start = range.keyAt(0);
                spannableString.setSpan(span, start, range.get(start), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The SpannableString is a copy, so its spans reach the view only when it is set as
            // the text here.
            binding.contentText.setText(spannableString);
            // Without LinkMovementMethod the spans never receive taps.
            binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight, so a tapped span shows no background color.
            binding.contentText.setHighlightColor(0);
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    protected int getStyle() {
        return R.style.centerDialog;
    }

    /**
     * The listener runs first, then the dialog closes.
     */
    @Override
    public void onClick(View v) {
        // With no listener set, either button only closes the dialog.
        switch (v.getId()) {
            case R.id.tvConfirm:
                if (onDialogClickListener != null) onDialogClickListener.onConfirm();
                break;
            case R.id.tvCancel:
                if (onDialogClickListener != null) onDialogClickListener.onCancel();
                break;
        }
        dismiss();
    }

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    public static class Builder {
        private boolean cancelable = true;
        /**
         * Defaults used when a setter is not called; all are string resources except the gravity.
         */
        private int titleRes = R.string.hint;
        private int contentRes = R.string.not_logine;
        private int contentGravity = Gravity.CENTER;
        private int confirmRes = R.string.good;
        private int cancelRes = R.string.cancel;
        private String cancel;
        private OnDialogClickListener onDialogClickListener;
        /**
         * LinkedHashMap keeps spans in the order they were added, which is the order initView
         * applies them.
         */
        private final Map<ClickableSpan, SparseIntArray> spannableIndex = new LinkedHashMap<>();

        /**
         * False keeps the dialog open on the back key and on touches outside it.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setContent(int contentRes) {
            this.contentRes = contentRes;
            return this;
        }

        public Builder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public Builder setConfirmText(int confirmRes) {
            this.confirmRes = confirmRes;
            return this;
        }

        public Builder setCancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setCancelTextRes(int cancelRes) {
            this.cancelRes = cancelRes;
            return this;
        }

        /**
         * start is inclusive and end exclusive, counted in the content text.
         */
        public Builder addClickableSpan(ClickableSpan span, int start, int end) {
            SparseIntArray range = new SparseIntArray();
            // Adding the same span object again replaces its range, because the span is the map
            // key.
            range.put(start, end);
            spannableIndex.put(span, range);
            return this;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
            this.onDialogClickListener = onDialogClickListener;
            return this;
        }

        public TipsIIDialog build() {
            // Uses the no-arg constructor, the same one used on recreation, so every value arrives
            // through the setters below.
            TipsIIDialog dialog = new TipsIIDialog();
            dialog.setCancelable(cancelable);
            dialog.setTitleRes(titleRes);
            dialog.setContentRes(contentRes);
            dialog.setContentGravity(contentGravity);
            dialog.setConfirmRes(confirmRes);
            dialog.setCancelRes(cancelRes);
            dialog.setCancel(cancel);
            dialog.setOnDialogClickListener(onDialogClickListener);
            dialog.setSpannableIndex(spannableIndex);
            return dialog;
        }
    }
}
