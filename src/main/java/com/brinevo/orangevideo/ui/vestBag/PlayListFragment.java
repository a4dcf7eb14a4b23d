/*
 * Shows a saved play list in a two-column grid with pull-to-refresh. The entries come from JSON
 * stored under "local_video" in the "local_mmkv" MMKV store, not from MediaStore, and titles are
 * overridden from the "local_reset" list in the same store. initView builds the adapter and span
 * lookup on one list from getVideoList, and onRefresh reloads through getVideoList and copies the
 * result into the adapter's data. setAllCheck, setShow and getPlayVideoList all act on the
 * adapter.
 */
package com.brinevo.orangevideo.ui.vestBag;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseFragment;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseViewModel;
import com.brinevo.orangevideo.bean.response.LocalVideoBean;
import com.brinevo.orangevideo.databinding.FragmentPlayListBinding;
import com.brinevo.orangevideo.ui.vestBag.adapter.PlayVideoAdapter;
import com.brinevo.orangevideo.utils.gridSpanSize.GridEmptySpanSizeLookup;

import java.util.ArrayList;
import java.util.List;

public class PlayListFragment extends MVVMBaseFragment<FragmentPlayListBinding, MVVMBaseViewModel, String>
        implements OnRefreshListener {

    private GridLayoutManager layoutManager;

    private PlayVideoAdapter playVideoAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_play_list;
    }

    @Override
    protected MVVMBaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(this);

        // Empty when nothing is saved under "local_video"; edit mode and select-all walk this list.
        List<LocalVideoBean> videoList = getVideoList();

        //调用EmptySpanSizeLookup，封装空的size
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridEmptySpanSizeLookup(videoList, 2));
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(createSpacesDecoration(6, 6, 6, 6));
        // The adapter receives the same list object as the span lookup above.
        playVideoAdapter = new PlayVideoAdapter(getContext(), videoList);
        binding.recyclerView.setAdapter(playVideoAdapter);

    }

    @Override
    protected void onDataChanged(ObservableArrayList data) {

    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        List<LocalVideoBean> videoList = getVideoList();
        // The adapter's list is refilled in place, so the span lookup built on that same list sees
        // the new data.
        playVideoAdapter.data.clear();
        // Copying the entries in, rather than assigning a new list, means entries removed from
        // storage disappear and new ones appear while the list reference stays the same.
        playVideoAdapter.data.addAll(videoList);
        playVideoAdapter.notifyDataSetChanged();
        binding.refreshLayout.finishRefresh(800);
    }

    public void refresh() {
        if (binding != null) {
            binding.refreshLayout.autoRefresh();
        }
    }

    /**
     * Returns an empty list when "local_video" is absent. Renamed titles are matched by id, first match per
     * stored entry.
     */
    private List<LocalVideoBean> getVideoList() {
        MMKV localMMKV = MMKV.mmkvWithID("local_mmkv");
        String videoString = localMMKV.decodeString("local_video");
        // Gson returns null when the key is missing. That null skips the rename loop and becomes a
        // new empty list on the last line.
        List<LocalVideoBean> videoList = new Gson().fromJson(videoString, new TypeToken<List<LocalVideoBean>>() {
        }.getType());

        String reset = localMMKV.decodeString("local_reset");
        List<LocalVideoBean> resetList = new Gson().fromJson(reset, new TypeToken<List<LocalVideoBean>>() {
        }.getType());
        // 判断是否需要重新修改
        if (resetList != null && videoList != null) {
            // Runs only when both lists decoded. Example: a reset entry {id 9, title "B"} renames
            // saved item 9 to "B", and reset entries for ids not in the saved list are ignored.
            for (LocalVideoBean videoBean : resetList) {
                for (LocalVideoBean localVideoBean : videoList) {
                    if (videoBean.getId() == localVideoBean.getId()) {
                        localVideoBean.setTitle(videoBean.getTitle());
                        break;
                    }
                }
            }
        }
        return videoList != null ? videoList : new ArrayList<>();
    }

    /**
     * 设置全选
     */

    public void setAllCheck(boolean isCheck) {
        // Does nothing before the view binding exists. Otherwise it flags every adapter item and
        // redraws the grid.
        if (binding != null) {
            for (LocalVideoBean videoBean : playVideoAdapter.data) {
                videoBean.setCheck(isCheck);
            }
            playVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置适配器的显示状态
     */
    public void setShow(boolean show) {
        if (playVideoAdapter != null) {
            playVideoAdapter.setShow(show);
        }
    }

    /**
     * 获取适配器中的视频列表
     */
    public List<LocalVideoBean> getPlayVideoList() {
        // Returns the adapter's own list, so it reflects the most recent refresh.
        return playVideoAdapter.data;
    }


}
