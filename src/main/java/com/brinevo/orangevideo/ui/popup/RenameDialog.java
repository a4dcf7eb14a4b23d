/*
 * Lets the user edit a local video's title and records the new title in a rename list, stored as
 * JSON under "local_reset" in the "local_mmkv" MMKV store. setRename must supply the video before
 * the dialog is shown, because initView reads its title, and the video is kept as JSON across
 * recreation. On confirm, the list entry with the video's id is updated or added, and the host
 * DrawerActivity's local and play-list fragments are refreshed.
 */
package com.brinevo.orangevideo.ui.popup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.brinevo.orangevideo.databinding.DialogRenameBinding;
import com.brinevo.orangevideo.ui.vestBag.DrawerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RenameDialog extends MVVMBaseDialog<DialogRenameBinding, MVVMBaseViewModel, String> implements View.OnClickListener {
    private LocalVideoBean video;

    @Override
    protected void onDataChanged(ObservableArrayList<String> items) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_rename;
    }

    @Override
    protected MVVMBaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            video = new Gson().fromJson(savedInstanceState.getString("video"), LocalVideoBean.class);
        }
        // With select-all on focus, the current title is highlighted, so typing replaces it.
        binding.etRename.setText(video.getTitle());
        binding.etRename.setSelectAllOnFocus(true);
        binding.tvCancel.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
        binding.etRename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    protected int getStyle() {
        return R.style.commonDialog;
    }

    /**
     * A dialog the system recreates comes back through the no-arg constructor, so the video is
     * kept here and read back in initView.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("video", new Gson().toJson(video));
    }

    public void setRename(LocalVideoBean localVideoBean) {
        this.video = localVideoBean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                // The input is trimmed before comparing, so " Clip " against a stored "Clip"
                // counts as unchanged, and an empty input also closes the dialog without writing
                // anything.
                String rename = binding.etRename.getText().toString().trim();
                if (TextUtils.isEmpty(rename) || TextUtils.equals(video.getTitle(), rename)) {
                    dismiss();
                    return;
                } else {
                    // setTitle changes the bean passed to setRename, which the caller also holds.
                    video.setTitle(rename);
                }
                MMKV mmkv = MMKV.mmkvWithID("local_mmkv");
                // Entries are matched by id. An existing entry gets the new title, otherwise the
                // whole bean is appended, and a missing key starts a one-entry list.
                List<LocalVideoBean> list = new Gson().fromJson(mmkv.decodeString("local_reset"), new TypeToken<List<LocalVideoBean>>() {
                }.getType());
                if (list != null) {
                    boolean isExist = false;
                    for (LocalVideoBean temp : list) {
                        if(temp.getId()==video.getId()){
                            temp.setTitle(rename);
                            isExist=true;
                            break;
                        }
                    }
                    if(!isExist){
                        list.add(video);
                    }
                    //当前已经重命名过名字
                } else {
                    list = new ArrayList<>();
                    list.add(video);
                }
                // Both fragments are refreshed after the write so they read the new title; the
                // cast requires a DrawerActivity host.
                mmkv.putString("local_reset", new Gson().toJson(list));
                ((DrawerActivity) Objects.requireNonNull(getActivity())).localFragment.refresh();
                ((DrawerActivity)getActivity()).playListFragment.refresh();
                break;
            default:
                break;
        }
        // Cancel and every other click only dismiss.
        dismiss();
    }

}
