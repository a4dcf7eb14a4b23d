/*
 * Shows local video rows in a sticky-header list that switches between play mode and edit mode. In
 * play mode a tap opens PlayVideoVestBagActivity with the video's title and data. In edit mode a
 * tap or a checkbox click flips the item's check flag and asks the hosting DrawerActivity to
 * refresh its select-all state. The host context must be a DrawerActivity, or the casts in the
 * click handlers fail.
 */
package com.brinevo.orangevideo.ui.vestBag.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.brinevo.orangevideo.base.adapter.stickyheader.StickyHeaderRvAdapter;
import com.brinevo.orangevideo.base.mvvm.ActionListener;
import com.brinevo.orangevideo.base.mvvm.BaseItemView;
import com.brinevo.orangevideo.base.mvvm.BaseViewHolder;
import com.brinevo.orangevideo.bean.response.LocalVideoBean;
import com.brinevo.orangevideo.databinding.ItemLocalVideoBinding;
import com.brinevo.orangevideo.ui.vestBag.DrawerActivity;
import com.brinevo.orangevideo.ui.vestBag.PlayVideoVestBagActivity;
import com.brinevo.orangevideo.utils.AppConstants;

import java.util.List;

public class LocalVideoAdapter extends StickyHeaderRvAdapter<LocalVideoBean> {

    /**
     * Read by every bound row; false means rows hide their checkbox and play on tap.
     */
    private boolean editMode;

    public void setShow(boolean show) {
        // The full refresh that follows rebinds every visible row, so each checkbox appears or
        // hides with the new mode.
        editMode = show;
        // 全局刷新
        notifyDataSetChanged();
    }


    public LocalVideoAdapter(Context context, List<LocalVideoBean> list) {
        super(context, list);
    }

    @Override
    protected BaseItemView createItemView(@NonNull ViewGroup parent, int viewType) {
        return new LocalVideoView(context);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, LocalVideoBean item, final int position) {

        super.bindViewHolder(holder, item, position);
        ItemLocalVideoBinding binding = ((LocalVideoView)holder.itemView).getBinding();
        binding.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        binding.checkBox.setChecked(item.isCheck());

        // A click on the checkbox toggles it on screen by itself, so only the model flag is
        // updated here, without a rebind.
        binding.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setCheck(!item.isCheck());
                ((DrawerActivity) context).updateSelectAllCheck();
            }
        });

        holder.itemView.setActionListener(new ActionListener() {
            @Override
            public void onAction() {
                if (editMode) {
                    item.setCheck(!item.isCheck());
                    // Refreshes the row at the position captured when it was bound, so its
                    // checkbox redraws with the new flag.
                    notifyItemChanged(position, 0);
                    ((DrawerActivity) context).updateSelectAllCheck();
                } else {
                    // 播放视频
                    Intent intent = new Intent(context, PlayVideoVestBagActivity.class);
                    intent.putExtra(AppConstants.TITLE, item.getTitle());
                    intent.putExtra(AppConstants.VIDEO_DATA, item.getData());
                    context.startActivity(intent);
                }
            }
        });

    }
}
