/*
 * Builds the view for one local video row. It binds the bean, loads a thumbnail from the video's
 * data with Glide, and shows the size in megabytes. Tapping the more icon opens a LocalMoreDialog
 * of type 0.
 */
package com.brinevo.orangevideo.ui.vestBag.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.base.mvvm.BaseItemView;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseActivity;
import com.brinevo.orangevideo.bean.response.LocalVideoBean;
import com.brinevo.orangevideo.databinding.ItemLocalVideoBinding;
import com.brinevo.orangevideo.ui.popup.LocalMoreDialog;
import com.brinevo.orangevideo.utils.DecimalUtils;

@SuppressLint("ViewConstructor")
public class LocalVideoView extends BaseItemView<ItemLocalVideoBinding, LocalVideoBean> {
    public LocalVideoView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_local_video;
    }

    @Override
    protected void setDataToView(final LocalVideoBean item) {
        binding.setLocal(item);
        Glide
                .with(getContext())
                .load(item.getData())
                .into(binding.thumbImage);

        try {
            // The byte count is divided by 1024 twice, rounding to two decimals each time; 5242880
            // bytes gives 5120.0, then 5.0, shown as 5.0M.
            String size = DecimalUtils.divideHalfUp(DecimalUtils.divideHalfUp("" + item.getSize(), "1024", 2), "1024", 2);
            binding.sizeText.setText(size + "M");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        binding.moreImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalMoreDialog moreDialog = new LocalMoreDialog();
                moreDialog.setVideoAndType(item, 0);
                // The context must be an MVVMBaseActivity to reach its fragment manager.
                moreDialog.show(((MVVMBaseActivity)getContext()).getSupportFragmentManager(), "local");
            }
        });
    }

    @Override
    protected void onItemClicked() {

    }
}
