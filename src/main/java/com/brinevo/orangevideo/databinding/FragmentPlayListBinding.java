/*
 * Abstract binding type for fragment_play_list that callers hold. inflate and bind go through
 * DataBindingUtil, which returns the generated concrete class for that layout. The constructor
 * stores the two views that class looked up by id.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevo.orangevideo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for R.layout.fragment_play_list: the pull-to-refresh grid of the play list.
 */
public abstract class FragmentPlayListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    protected FragmentPlayListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                    RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentPlayListBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentPlayListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_play_list, root, attachToRoot);
    }

    public static FragmentPlayListBinding bind(@NonNull View view) {
        // The view must be the root of a fragment_play_list inflation; the default
        // DataBindingComponent is used.
        return (FragmentPlayListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_play_list);
    }
}
