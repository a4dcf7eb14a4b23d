/*
 * Builds the view for one played-video row. It binds the bean, shows a Glide thumbnail from the
 * video's data and shows the size in megabytes. Tapping the more icon opens a LocalMoreDialog of
 * type 1. Its own checkbox setup ties the checkbox's visibility to the item's check flag.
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
import com.brinevo.orangevideo.databinding.ItemPlayVideoBinding;
import com.brinevo.orangevideo.ui.popup.LocalMoreDialog;
import com.brinevo.orangevideo.utils.DecimalUtils;

@SuppressLint("ViewConstructor")
public class PlayVideoView extends BaseItemView<ItemPlayVideoBinding, LocalVideoBean> {
    public PlayVideoView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_play_video;
    }

    @Override
    protected void setDataToView(final LocalVideoBean item) {
        binding.setVideo(item);
        // Here the checkbox shows only for checked items; unchecked ones hide it.
        binding.checkBox.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);

        binding.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips only the model flag; unlike the adapter's handler it does not notify the
                // host activity.
                item.setCheck(!item.isCheck());
            }
        });
        Glide
                .with(getContext())
                .load(item.getData())
                .into(binding.thumbImage);

        try {
            // Converts bytes to megabytes in two rounded steps of 1024; 1572864 bytes gives
            // 1536.0, then 1.5, shown as 1.5M.
            String size = DecimalUtils.divideHalfUp(DecimalUtils.divideHalfUp("" + item.getSize(), "1024", 2), "1024", 2);
            binding.sizeText.setText(size + "M");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        binding.moreImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalMoreDialog moreDialog = new LocalMoreDialog();
                // Type 1 distinguishes this list's rows from the local list, which passes 0.
                moreDialog.setVideoAndType(item, 1);
                moreDialog.show(((MVVMBaseActivity)getContext()).getSupportFragmentManager(), "local");
            }
        });
    }

    @Override
    protected void onItemClicked() {

    }
}
