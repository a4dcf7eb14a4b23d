/*
 * The row shown for an empty list: it inflates no_data_ii and binds an EmptyBean into it. Its own
 * tap handling is empty, but an action listener still hears taps.
 */
package com.brinevo.orangevideo.base.mvvm;

import android.content.Context;

import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.bean.EmptyBean;
import com.brinevo.orangevideo.databinding.NoDataIiBinding;

/**
 * The row a list shows when it has no data.
 */
public class EmptyView extends BaseItemView<NoDataIiBinding, EmptyBean> {

    public EmptyView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.no_data_ii;
    }

    @Override
    protected void setDataToView(EmptyBean item) {
        // binding is never null here, because the layout id is not 0.
        binding.setEmptyBean(item);
    }

    @Override
    protected void onItemClicked() {
    }
}
