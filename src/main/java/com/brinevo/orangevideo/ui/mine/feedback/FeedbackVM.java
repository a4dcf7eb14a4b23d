/*
 * Checks and submits the feedback text typed in FeedbackActivity, through FeedbackModel.
 */
package com.brinevo.orangevideo.ui.mine.feedback;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.brinevo.orangevideo.base.mvvm.BaseViewModel;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseViewModel;
import com.brinevo.orangevideo.bean.params.FeedBackParams;
import com.brinevo.orangevideo.databinding.ActivityFeedbackBinding;
import com.brinevo.orangevideo.utils.ToastUtils;

public class FeedbackVM extends MVVMBaseViewModel {

    public FeedbackVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected BaseViewModel createModel() {
        // Delegates to createFeedbackModel, which is protected and can be overridden to supply
        // another model.
        return createFeedbackModel();
    }

    protected FeedbackModel createFeedbackModel() {
        return new FeedbackModel();
    }

    /**
     * The view must live in a FeedbackActivity, because its context is cast to that activity to
     * reach the binding. Blank input such as "   " trims to empty; the field's hint is then shown
     * as a toast and nothing is sent. Otherwise loading is shown and the trimmed text is
     * submitted.
     */
    public void submitFeedback(View view) {
        ActivityFeedbackBinding binding = ((FeedbackActivity) view.getContext()).binding;
        String content = binding.etQuestion.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(view.getContext(), binding.etQuestion.getHint());
            return;
        }
        FeedBackParams params = new FeedBackParams();
        params.setContent(content);
        showLoading();
        ((FeedbackModel)model).submit(params);
    }

}
