/*
 * Keeps the local-videos fragment's list and refresh container, and creates its binding from
 * R.layout.fragment_local through DataBindingUtil. The subclass supplies both views through the
 * protected constructor, and they stay fixed afterwards. No variables are declared, so the
 * fragment sets the list's adapter and the refresh callbacks itself.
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
 * Base binding for R.layout.fragment_local: the pull-to-refresh grid of local videos.
 */
public abstract class FragmentLocalBinding extends ViewDataBinding {
    /**
     * The grid itself; the fragment sets its adapter and layout manager.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Wraps the list and provides the pull-to-refresh gesture.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The generated subclass passes the two views already found in its view map.
     */
    protected FragmentLocalBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                    RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * When attachToRoot is false, root may still supply layout params for the new views.
     */
    @NonNull
    public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentLocalBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_local, root, attachToRoot);
    }

    /**
     * view must be the root of an already inflated fragment_local layout.
     */
    public static FragmentLocalBinding bind(@NonNull View view) {
        return (FragmentLocalBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_local);
    }
}
