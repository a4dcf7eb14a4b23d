/*
 * Empty-state item view: it sizes itself to most of the screen height, inflates the no_data layout
 * into itself, and binds an EmptyBean to that layout. Clicks do nothing.
 */
package com.brinevo.orangevideo.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.base.mvvm.BaseItemView;
import com.brinevo.orangevideo.bean.EmptyBean;
import com.brinevo.orangevideo.databinding.NoDataBinding;
import com.brinevo.orangevideo.utils.DimenUtils;

/**
 * Desc:  空布局
 */

public class EmptyViewII extends BaseItemView<NoDataBinding, EmptyBean> {

    public EmptyViewII(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // A zero layout id means there is nothing to inflate, so the view stays empty and binding
        // stays unset.
        if (getLayoutId() == 0) {
            return;
        }
        // The height is the screen height less 250dp in pixels. For example, if 250dp comes to
        // 750px, a 2000px screen gives 1250px.
        setLayoutSize(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.getScreenHeight(getContext()) - DimenUtils.dp2px(getContext(), 250.0F));
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        // Inflates without attaching, then addView attaches the root exactly once.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), this, false);
        addView(binding.getRoot());
    }

    @Override
    protected void setDataToView(EmptyBean item) {
        binding.setEmptyBean(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.no_data;
    }

    @Override
    protected void onItemClicked() {

    }


}
