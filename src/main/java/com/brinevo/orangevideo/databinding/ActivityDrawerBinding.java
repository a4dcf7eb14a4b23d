/*
 * Declares the typed view references for the drawer screen and the static entry points that create
 * its binding. Both inflate and bind go through DataBindingUtil, which maps
 * R.layout.activity_drawer to the generated ActivityDrawerBindingImpl. That subclass fills every
 * final field once through the protected constructor, so the references never change afterwards.
 * The layout declares no variables, so a caller only reads these views and wires their listeners
 * itself.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brinevo.orangevideo.R;
import com.hn.qiangzi.magicindicator.MagicIndicator;

/**
 * Base binding for R.layout.activity_drawer: the drawer layout with its title bar (menu, title,
 * tabs, refresh, edit), the fragment container, the edit-mode bottom bar and the side drawer.
 */
public abstract class ActivityDrawerBinding extends ViewDataBinding {
    /**
     * Root of the layout; the subclass passes slot 0 of its view map here.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ImageView ivScreen;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final FrameLayout fl;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final CheckBox cbAll;

    @NonNull
    public final TextView tvMove;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final LinearLayout llDrawer;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvVersion;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks, and
     * ActivityDrawerBindingImpl passes 0. The views arrive already found, in the order of that
     * subclass's slot table.
     */
    protected ActivityDrawerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    DrawerLayout drawerLayout, ImageView ivScreen, ImageView ivRefresh, TextView tvTitle,
                                    TextView tvEdit, MagicIndicator magicIndicator, FrameLayout fl, LinearLayout llBottom,
                                    CheckBox cbAll, TextView tvMove, TextView tvDelete, LinearLayout llDrawer,
                                    TextView tvAgreement, TextView tvPrivacy, TextView tvFeedback, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.ivScreen = ivScreen;
        this.ivRefresh = ivRefresh;
        this.tvTitle = tvTitle;
        this.tvEdit = tvEdit;
        this.magicIndicator = magicIndicator;
        this.fl = fl;
        this.llBottom = llBottom;
        this.cbAll = cbAll;
        this.tvMove = tvMove;
        this.tvDelete = tvDelete;
        this.llDrawer = llDrawer;
        this.tvAgreement = tvAgreement;
        this.tvPrivacy = tvPrivacy;
        this.tvFeedback = tvFeedback;
        this.tvVersion = tvVersion;
    }

    /**
     * With attachToRoot true the new views are added to root right away; otherwise root only
     * supplies layout params, and it may be null. The cast holds because the framework returns the
     * generated subclass for this layout id.
     */
    @NonNull
    public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityDrawerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_drawer, root, attachToRoot);
    }

    /**
     * Wraps a view that was already inflated from R.layout.activity_drawer, using the default
     * binding component; the layout id tells the framework which binding class to build.
     */
    public static ActivityDrawerBinding bind(@NonNull View view) {
        return (ActivityDrawerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_drawer);
    }
}
