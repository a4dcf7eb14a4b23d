/*
 * Adapter for played-video rows, with the same two modes as the local list. Outside edit mode a
 * tap starts PlayVideoVestBagActivity for the row's title and data. Inside edit mode a tap or a
 * checkbox click flips the row's check flag and has the DrawerActivity host refresh select-all.
 * Rows are built as PlayVideoView, and the hosting context must be a DrawerActivity.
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
import com.brinevo.orangevideo.databinding.ItemPlayVideoBinding;
import com.brinevo.orangevideo.ui.vestBag.DrawerActivity;
import com.brinevo.orangevideo.ui.vestBag.PlayVideoVestBagActivity;
import com.brinevo.orangevideo.utils.AppConstants;

import java.util.List;

public class PlayVideoAdapter extends StickyHeaderRvAdapter<LocalVideoBean> {

    /**
     * Switched only through setShow, which rebinds all rows so their checkboxes follow it.
     */
    private boolean editMode;

    public void setShow(boolean show) {
        editMode = show;
        notifyDataSetChanged();
    }

    public PlayVideoAdapter(Context context, List<LocalVideoBean> list) {
        super(context, list);
    }

    @Override
    protected BaseItemView createItemView(@NonNull ViewGroup parent, int viewType) {
        return new PlayVideoView(context);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, LocalVideoBean item, final int position) {
        super.bindViewHolder(holder, item, position);

        ItemPlayVideoBinding binding = ((PlayVideoView)holder.itemView).getBinding();
        // These run after the parent bind, so they override any checkbox visibility or listener
        // the item view set during it.
        binding.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        binding.checkBox.setChecked(item.isCheck());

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
                // In edit mode a tap selects instead of playing; the row is rebound at its bound
                // position so the checkbox shows the flipped flag.
                if (editMode) {
                    item.setCheck(!item.isCheck());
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
