/*
 * Feedback form. It wires the back arrow and the title, and keeps a character counter in step with
 * the question field. The layout receives FeedbackVM through setVm, and FeedbackVM.submitFeedback
 * reads this activity's binding to get the text. The server's reply comes back through
 * onListChanged and is shown as a toast.
 */
package com.brinevo.orangevideo.ui.mine.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseActivity;
import com.brinevo.orangevideo.bean.BaseResp;
import com.brinevo.orangevideo.databinding.ActivityFeedbackBinding;
import com.brinevo.orangevideo.utils.ToastUtils;

@Route(path = "/com/brinevo/orangevideo/ui/mine/feedback/FeedbackActivity")
public class FeedbackActivity extends MVVMBaseActivity<ActivityFeedbackBinding, FeedbackVM, BaseResp> implements View.OnClickListener {

    @Override
    protected void onListChanged(ObservableArrayList<BaseResp> list) {
        // Only the first item's message is shown.
        ToastUtils.show(this, list.get(0).getMsg());
    }

    @Override
    protected FeedbackVM getViewModel() {
        return createViewModel(this, FeedbackVM.class);
    }

    @Override
    protected void initData() {
        // Gives the layout's expressions access to the view model, including the submit action.
        binding.setVm(viewModel);
        binding.backTitleLayout.ivBack.setOnClickListener(this);
        binding.backTitleLayout.tvTitle.setText(R.string.feedback);
        // The counter shows 0 before any typing; R.string.words takes the count as its format
        // argument.
        binding.tvWords.setText(getString(R.string.words, 0));
        binding.etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the raw length, spaces included. For example, "  hi " shows 5 here, while
                // the submit trims it to "hi".
                binding.tvWords.setText(getString(R.string.words, editable.length()));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only view registered with this listener, so every click finishes
        // the screen.
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }
}
