/*
 * Offers actions on one local video: play it, add it to the play list, delete it, or rename it
 * through RenameDialog. The caller passes the video and its type with setVideoAndType before
 * showing, and both are saved across recreation as JSON and an int. The play list and the
 * deleted-videos list are kept as JSON arrays of LocalVideoBean under keys of the "local_mmkv"
 * MMKV store. Each change to them is followed by a refresh of fragments on the hosting
 * DrawerActivity, and every click ends in dismiss.
 */
package com.brinevo.orangevideo.ui.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseDialog;
import com.brinevo.orangevideo.base.mvvm.MVVMBaseViewModel;
import com.brinevo.orangevideo.bean.response.LocalVideoBean;
import com.brinevo.orangevideo.databinding.DialogLocalMoreBinding;
import com.brinevo.orangevideo.ui.vestBag.DrawerActivity;
import com.brinevo.orangevideo.ui.vestBag.PlayVideoVestBagActivity;
import com.brinevo.orangevideo.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LocalMoreDialog extends MVVMBaseDialog<DialogLocalMoreBinding, MVVMBaseViewModel, String> implements View.OnClickListener {
    private LocalVideoBean video;
    private int type;

    @Override
    protected void onDataChanged(ObservableArrayList<String> items) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_local_more;
    }

    @Override
    protected MVVMBaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores what onSaveInstanceState wrote; the type is then pushed into the layout
            // binding just below.
            video = new Gson().fromJson(savedInstanceState.getString("video"), LocalVideoBean.class);
            type = savedInstanceState.getInt("type");
        }
        // binding.setType makes the type available to the layout's binding expressions.
        binding.setType(type);
        binding.playButton.setOnClickListener(this);
        binding.renameButton.setOnClickListener(this);
        binding.headerText.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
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
     * A dialog the system recreates comes back through the no-arg constructor, so the video and
     * its type are kept here and read back in initView.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("video", new Gson().toJson(video));
        outState.putInt("type", type);
    }

    public void setVideoAndType(LocalVideoBean bean, int vType) {
        video = bean;
        type = vType;
    }

    @Override
    public void onClick(View v) {
        // The host activity must be a DrawerActivity, since the add and delete branches cast
        // getActivity to it to refresh its fragments.
        switch (v.getId()) {
            case R.id.tvPlayVideo:
                Intent intent = new Intent(getContext(), PlayVideoVestBagActivity.class);
                // The player receives the title and the data path as extras named "title" and
                // "video_data".
                intent.putExtra("title", video.getTitle());
                intent.putExtra("video_data", video.getData());
                startActivity(intent);
                break;
            case R.id.tvAdd:
                //判断是否已经添加
                boolean alreadyAdded = false;
                MMKV mmkv = MMKV.mmkvWithID("local_mmkv");
                String listStr = mmkv.decodeString("local_video");
                // A missing key decodes to null, which starts an empty list. The video is appended
                // only if no stored entry has the same id, so repeating the action neither
                // duplicates it nor shows the toast again.
                List<LocalVideoBean> localVideoList = new Gson().fromJson(listStr, new TypeToken<List<LocalVideoBean>>() {
                }.getType());
                if (localVideoList != null) {
                    for (LocalVideoBean temp : localVideoList) {
                        if (temp.getId() == video.getId()) {
                            //已经添加过了
                            alreadyAdded = true;
                            break;
                        }
                    }
                } else {
                    localVideoList = new ArrayList<>();
                }
                if (!alreadyAdded) {
                    //没有添加过,则添加
                    localVideoList.add(video);
                    mmkv.putString("local_video", new Gson().toJson(localVideoList));
                    ((DrawerActivity) Objects.requireNonNull(getActivity())).playListFragment.refresh();
                    ToastUtils.show(getContext(), "添加成功!");
                }
                break;
            case R.id.tvDelete:
                // A type 0 video is also deleted from disk. The stores change only when
                // deleteRecursively returns true, which happens when the path existed and is gone.
                if (type == 0) {
                    //来自于本地视频的删除
                    //来自于本地扫描
                    File file = new File(video.getData());
                    if (deleteRecursively(file)) {
                        //删除本地成功
                        MMKV localMMKV = MMKV.mmkvWithID("local_mmkv");
                        // Deleted videos are recorded by id under "local_delete", with the same
                        // null and duplicate handling as the play list.
                        List<LocalVideoBean> listDeleted = new Gson().fromJson(localMMKV.decodeString("local_delete"), new TypeToken<List<LocalVideoBean>>() {
                        }.getType());
                        boolean isExist = false;
                        if (listDeleted != null) {
                            for (LocalVideoBean temp : listDeleted) {
                                if (temp.getId() == video.getId()) {
                                    //已经添加过了
                                    isExist = true;
                                    break;
                                }
                            }
                        } else {
                            listDeleted = new ArrayList<>();
                        }
                        if (!isExist) {
                            //没有添加过,则添加
                            listDeleted.add(video);
                            localMMKV.putString("local_delete", new Gson().toJson(listDeleted));
                            ((DrawerActivity) Objects.requireNonNull(getActivity())).localFragment.refresh();
                        }
                        ((DrawerActivity) Objects.requireNonNull(getActivity())).localFragment.refresh();
                        //同时从播放列表中删除
                        List<LocalVideoBean> list = new Gson().fromJson(localMMKV.decodeString("local_video"), new TypeToken<List<LocalVideoBean>>() {
                        }.getType());
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // The removal inside the for-each is followed at once by break, so the
                        // iterator never advances after the list changes and no
                        // ConcurrentModificationException arises.
                        for (LocalVideoBean temp : list) {
                            if (temp.getId() == video.getId()) {
                                //已经找到了
                                list.remove(temp);
                                break;
                            }
                        }
                        // The play list is written back even when nothing matched, which turns a
                        // missing key into an empty JSON array.
                        localMMKV.putString("local_video", new Gson().toJson(list));
                        ((DrawerActivity) Objects.requireNonNull(getActivity())).playListFragment.refresh();
                    }
                } else {
                    //只需要从播放列表中剔除就好了
                    MMKV localMMKV = MMKV.mmkvWithID("local_mmkv");
                    // For other types the file stays on disk; only the play-list entry with the
                    // same id is dropped.
                    List<LocalVideoBean> list = new Gson().fromJson(localMMKV.decodeString("local_video"), new TypeToken<List<LocalVideoBean>>() {
                    }.getType());
                    for (LocalVideoBean temp : list) {
                        if (temp.getId() == video.getId()) {
                            //已经找到了
                            list.remove(temp);
                            break;
                        }
                    }
                    localMMKV.putString("local_video", new Gson().toJson(list));
                    ((DrawerActivity) Objects.requireNonNull(getActivity())).playListFragment.refresh();
                }
                break;
            case R.id.tvRename:
                // RenameDialog receives the same bean object, so its title change is visible to
                // anything else holding it.
                RenameDialog dialog = new RenameDialog();
                dialog.setRename(video);
                dialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "rename");
                break;
            default:
                break;
        }
        // The menu closes after every click, including ids not handled above.
        dismiss();
    }

    /**
     * Returns false when the path does not exist or could not be removed.
     */
    public boolean deleteRecursively(File path) {
        if (!path.exists()) {
            return false;
        }
        // Files are removed directly, while a directory's children are deleted first because
        // File.delete removes a directory only when it is empty.
        if (path.isFile()) {
            //是文件
            path.delete();
        } else if (path.isDirectory()) {
            File[] files = path.listFiles();
            for (File file : files) {
                deleteRecursively(file);
            }
        }
        // A file removed above is already gone.
        return path.delete() || !path.exists();
    }
}
