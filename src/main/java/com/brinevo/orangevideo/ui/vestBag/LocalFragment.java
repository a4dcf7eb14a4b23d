/*
 * Shows the device's MediaStore videos in a two-column grid with pull-to-refresh. Entries whose
 * ids are stored in an MMKV delete list are dropped, and titles are taken from an MMKV rename
 * list. initView hands the grid's adapter and span lookup the fragment's own videoList, and
 * loadLocalVideos fills that list in place and then notifies the adapter. onRefresh clears the
 * list before reloading, and refresh starts that same path from code. When the storage permission
 * check fails, a dialog asks for the permissions instead of running the query.
 */
package com.brinevo.orangevideo.ui.vestBag;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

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
import com.brinevo.orangevideo.databinding.FragmentLocalBinding;
import com.brinevo.orangevideo.ui.popup.GetLocalVideoDialog;
import com.brinevo.orangevideo.ui.vestBag.adapter.LocalVideoAdapter;
import com.brinevo.orangevideo.utils.PermissionUtils;
import com.brinevo.orangevideo.utils.gridSpanSize.GridEmptySpanSizeLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses no view model, since getViewModel returns null. The fragment is its own refresh listener,
 * and initView wires it up, so every pull-down ends in onRefresh.
 */
public class LocalFragment extends MVVMBaseFragment<FragmentLocalBinding, MVVMBaseViewModel, String>
        implements OnRefreshListener {

    /**
     * Every column read in loadLocalVideos must be in this projection, otherwise getColumnIndex
     * finds no column for it.
     */
    private static final String[] projectionColumns = {
            MediaStore.Video.Media._ID,//video的id
            MediaStore.Video.Media.DATA,  //video文件的播放地址
            MediaStore.Video.Media.SIZE,//video的大小，long型
            MediaStore.Video.Media.DISPLAY_NAME,//视频的DISPLAY_NAME
            MediaStore.Video.Media.TITLE,//视频的title
            MediaStore.Video.Media.DATE_ADDED,//视频的added时间
            MediaStore.Video.Media.DATE_MODIFIED,//视频的modified时间
            MediaStore.Video.Media.MIME_TYPE,//视频的MIME类型
            MediaStore.Video.Media.DURATION,//视频的时长，int型
            MediaStore.Video.Media.ARTIST,//视频的艺术家
            MediaStore.Video.Media.ALBUM, //视频的Album
            MediaStore.Video.Media.RESOLUTION, //视频分辨率
            MediaStore.Video.Media.DESCRIPTION,//视频的描述
            MediaStore.Video.Media.IS_PRIVATE,//公共还是私有
            MediaStore.Video.Media.TAGS,//视频的tag
            MediaStore.Video.Media.CATEGORY,//视频的分类
            MediaStore.Video.Media.LANGUAGE,//视频的语言
            MediaStore.Video.Media.LATITUDE,//视频的纬度
            MediaStore.Video.Media.LONGITUDE,//视频的经度
            MediaStore.Video.Media.DATE_TAKEN,//视频的拍摄时间
            MediaStore.Video.Media.MINI_THUMB_MAGIC,//视频的MINI_THUMB
            MediaStore.Video.Media.BUCKET_ID,//视频所在文件夹的ID
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,//视频所在文件夹的DISPLAY_NAME
            MediaStore.Video.Media.BOOKMARK};

    /**
     * Backing list for the grid, handed to both the adapter and GridEmptySpanSizeLookup. It must
     * be changed in place, with clear, add and remove, and never reassigned, or those two objects
     * would keep reading the old instance.
     */
    private final List<LocalVideoBean> videoList = new ArrayList<>();
    /**
     * Null until initView runs. loadLocalVideos and setShow check for null, but setAllCheck and
     * getPlayVideoList use it directly, so they must only be called after the view has been
     * initialised.
     */
    private LocalVideoAdapter adapter;
    private MMKV localVideoStore;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_local;
    }

    @Override
    protected MVVMBaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding.refreshLayout.setOnRefreshListener(this);
        //调用EmptySpanSizeLookup，封装空的size
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // The span count of 2 given to the lookup matches the layout manager's 2, and the lookup
        // reads the same videoList the adapter was given.
        layoutManager.setSpanSizeLookup(new GridEmptySpanSizeLookup(videoList, 2));
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(createSpacesDecoration(6, 6, 6, 6));
        adapter = new LocalVideoAdapter(getContext(), videoList);
        binding.recyclerView.setAdapter(adapter);
        localVideoStore = MMKV.mmkvWithID("video_local_mmkv");

        // A missing key reads as true, so the first launch skips the scan and no permission check
        // happens. The list stays empty until a refresh calls loadLocalVideos.
        boolean firstLaunch = MMKV.mmkvWithID("first_launch").decodeBool("first_launch", true);
        if (!firstLaunch) {
            loadLocalVideos();
        }
    }

    @Override
    protected void onDataChanged(ObservableArrayList data) {

    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return binding.refreshLayout;
    }

    /**
     * Appends every MediaStore video to videoList, drops the deleted ones and applies renamed
     * titles. It never clears first, so a second call without clearing duplicates every entry;
     * onRefresh clears before calling. Without storage permission it shows the permission dialog
     * instead.
     */
    public void loadLocalVideos() {
        // 查询 相册中的 视频 文件
        if (getActivity() == null) {
            // Without an attached activity there is no ContentResolver to query, so the list and
            // adapter are left untouched.
            return;
        }
        // Only WRITE_EXTERNAL_STORAGE is checked here. The dialog path below requests both the
        // write and the read permission.
        if (PermissionUtils.checkPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The null selection, arguments and sort order mean every video row on external
            // storage is returned, in the provider's default order.
            Cursor query = getActivity().getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,//查询 相册中的 视频 文件
                    projectionColumns,
                    null,
                    null,
                    null);
            // query may be null, and moveToFirst is false on an empty result. In both cases the
            // loop is skipped, but the delete and rename steps and the notify below still run.
            if (null != query && query.moveToFirst()) {
                do {
                    // A fresh bean per cursor row, filled from the columns read below and then
                    // appended. Nothing deduplicates by id.
                    LocalVideoBean lbean = new LocalVideoBean();

                    //_id
                    int idColumn = query.getInt(query.getColumnIndex(MediaStore.Video.Media._ID));

                    //_data
                    String dataColumn = query.getString(query.getColumnIndex(MediaStore.Video.Media.DATA));

                    //_size
                    long sizeColumn = query.getLong(query.getColumnIndex(MediaStore.Video.Media.SIZE));

                    //_display_name
                    String displayNameColumn = query.getString(query.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));

                    //title
                    String titleColumn = query.getString(query.getColumnIndex(MediaStore.Video.Media.TITLE));

                    //date_added
                    long dateAddedColumn = query.getLong(query.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

                    //date_modified
                    long dateModifiedColumn = query.getLong(query.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));

                    //mime_type
                    String mimeTypeColumn = query.getString(query.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));

                    //duration
                    int durationColumn = query.getInt(query.getColumnIndex(MediaStore.Video.Media.DURATION));

                    //artist
                    String artistColumn = query.getString(query.getColumnIndex(MediaStore.Video.Media.ARTIST));

                    //album
                    String albumColumn = query.getString(query.getColumnIndex(MediaStore.Video.Media.ALBUM));

                    //resolution
                    String resolutionColumn = query.getString(query.getColumnIndex(MediaStore.Video.Media.RESOLUTION));

                    //description
                    String descriptionColumn = query.getString(query.getColumnIndex(MediaStore.Video.Media.DESCRIPTION));

                    //isprivate
                    int isprivateColumn = query.getInt(query.getColumnIndex(MediaStore.Video.Media.IS_PRIVATE));

                    //tags
                    String tagsColumn = query.getString(query.getColumnIndex(MediaStore.Video.Media.TAGS));

                    //category
                    String categoryColumn = query.getString(query.getColumnIndex(MediaStore.Video.Media.CATEGORY));

                    //latitude
                    double latitudeColumn = query.getDouble(query.getColumnIndex(MediaStore.Video.Media.LATITUDE));

                    //longitude
                    double longitudeColumn = query.getDouble(query.getColumnIndex(MediaStore.Video.Media.LONGITUDE));

                    //datetaken
                    long datetakenColumn = query.getLong(query.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));

                    //mini_thumb_magic
                    int miniThumbMagicColumn = query.getInt(query.getColumnIndex(MediaStore.Video.Media.MINI_THUMB_MAGIC));

                    //bucket_id
                    String bucketIdColumn = query.getString(query.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));

                    //bucket_display_name
                    String bucketDisplayNameColumn = query.getString(query.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

                    //bookmark
                    int bookmarColumn = query.getInt(query.getColumnIndex(MediaStore.Video.Media.BOOKMARK));
                    lbean.setId(idColumn);
                    lbean.setData(dataColumn);
                    lbean.setSize(sizeColumn);
                    lbean.setDisplayName(displayNameColumn);
                    lbean.setTitle(titleColumn);
                    lbean.setDateAdded(dateAddedColumn);
                    lbean.setDateModified(dateModifiedColumn);
                    lbean.setMimeType(mimeTypeColumn);
                    lbean.setDuration(durationColumn);
                    lbean.setArtist(artistColumn);
                    lbean.setAlbum(albumColumn);
                    lbean.setResolution(resolutionColumn);
                    lbean.setDescription(descriptionColumn);
                    lbean.setIsPrivate(isprivateColumn);
                    lbean.setTags(tagsColumn);
                    lbean.setCategory(categoryColumn);
                    lbean.setLatitude(latitudeColumn);
                    lbean.setLongitude(longitudeColumn);
                    lbean.setDateTaken(datetakenColumn);
                    lbean.setMiniThumbMagic(miniThumbMagicColumn);
                    lbean.setBucketId(bucketIdColumn);
                    lbean.setBucketDisplayName(bucketDisplayNameColumn);
                    lbean.setBookmark(bookmarColumn);
                    videoList.add(lbean);
                } while (query.moveToNext());
            }
            if (null != query) {
                // The cursor is released as soon as all rows are read, before the MMKV filtering
                // begins.
                query.close();
            }

            // 获取本地删除列表
            MMKV deleteListMMKV = MMKV.mmkvWithID("local_mmkv");
            // decodeString returns null when the key was never written, and Gson.fromJson returns
            // null for null input, so a missing delete list skips the removal step.
            String delete = deleteListMMKV.decodeString("local_delete");
            List<LocalVideoBean> deleteList = new Gson().fromJson(delete, new TypeToken<List<LocalVideoBean>>() {
            }.getType());
            // 移除已删除的视频
            if (deleteList != null) {
                // For each stored deleted entry, removes the first list item with the same id.
                // Example: videoList ids [3, 5, 7] with deleteList ids [5] leave [3, 7]. A stored
                // id that no longer exists in MediaStore matches nothing.
                for (LocalVideoBean videoBean : deleteList) {
                    for (LocalVideoBean localVideoBean : videoList) {
                        if (videoBean.getId() == localVideoBean.getId()) {
                            // The removal is followed at once by break, so the for-each iterator
                            // never advances after the list changes and no
                            // ConcurrentModificationException is thrown. If an id appears twice in
                            // videoList, only its first copy is removed.
                            videoList.remove(localVideoBean);
                            break;
                        }
                    }
                }
            }

            // 获取本地重命名列表
            String reset = deleteListMMKV.decodeString("local_reset");
            // Read from the same "local_mmkv" store as the delete list, under "local_reset". Each
            // entry supplies the id to match and the title to apply.
            List<LocalVideoBean> resetList = new Gson().fromJson(reset, new TypeToken<List<LocalVideoBean>>() {
            }.getType());
            // 判断是否需要重新修改
            if (resetList != null) {
                // Runs after deletion, so renames for removed videos find no match and are
                // ignored. Example: a reset entry {id 3, title "A"} sets item 3's title to "A". No
                // other field of the stored bean is copied.
                for (LocalVideoBean videoBean : resetList) {
                    for (LocalVideoBean localVideoBean : videoList) {
                        if (videoBean.getId() == localVideoBean.getId()) {
                            localVideoBean.setTitle(videoBean.getTitle());
                            break;
                        }
                    }
                }
            }


            if (adapter != null) {
                // A single full notify after all changes, because the removals and title edits are
                // not reported one by one. It is skipped if this runs before initView created the
                // adapter.
                adapter.notifyDataSetChanged();
            }
        } else {
            // Nothing is added on this path, so after onRefresh has cleared the list the grid
            // stays empty until permission is granted and a refresh follows.
            showPermissionDialog();
        }

    }

    /**
     * autoRefresh plays the refresh animation and calls onRefresh on this fragment. Before the
     * view binding exists, the call does nothing.
     */
    public void refresh() {
        if (binding != null) {
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Must come first because loadLocalVideos only appends; without it each refresh would
        // double the list.
        videoList.clear();
        loadLocalVideos();
        // The refresh animation ends after an 800 ms delay. Loading has already finished
        // synchronously above.
        binding.refreshLayout.finishRefresh(800);
    }

    /**
     * 设置全选
     */

    public void setAllCheck(boolean isCheck) {
        // Sets the same check state on every bean in videoList and then redraws the whole grid.
        for (LocalVideoBean videoBean : videoList) {
            videoBean.setCheck(isCheck);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置适配器的显示状态
     */
    public void setShow(boolean show) {
        if (adapter != null) {
            adapter.setShow(show);
        }
    }

    /**
     * 获取适配器中的视频列表
     */
    public List<LocalVideoBean> getPlayVideoList() {
        // Returns the adapter's data field itself, not a copy, so callers that change it change
        // the adapter's data.
        return adapter.data;
    }

    /**
     * 展示动态权限获取
     */
    private void showPermissionDialog() {
        // Shown on the child fragment manager under the tag "GetLocalVideo". Both buttons stop the
        // refresh animation, because loadLocalVideos returned without loading anything.
        new GetLocalVideoDialog.Builder()
                .setContent("为提供基础服务，需要获取“存储”权限，才能展示本地视频列表。")
                .setCancel("拒绝")
                .setConfirm("同意")
                .setTipsListener(new GetLocalVideoDialog.TipsListener() {
                    @Override
                    public void onConfirm() {
                        binding.refreshLayout.finishRefresh();
                        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        // Uses request code 1. Nothing in this method reloads the list after the
                        // request, so once permission is granted, a later refresh is what fills
                        // it.
                        PermissionUtils.requestPermissions(getContext(), permissions, 1);
                    }

                    @Override
                    public void onCancel() {
                        binding.refreshLayout.finishRefresh();
                    }
                }).build()
                .show(getChildFragmentManager(), "GetLocalVideo");
    }
}
