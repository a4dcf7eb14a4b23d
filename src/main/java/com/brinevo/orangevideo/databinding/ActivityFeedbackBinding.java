/*
 * Gives the feedback screen its typed views and the entry points that build its binding. Every
 * inflate and bind overload ends in DataBindingUtil with R.layout.activity_feedback, and the
 * overloads without a component fill in the default one. The view model lives in mVm, which only
 * the subclass's setVm writes. getVm therefore returns the model set last, or null before the
 * first call.
 */
package com.brinevo.orangevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.ui.mine.feedback.FeedbackVM;

/**
 * Base binding for R.layout.activity_feedback: the included back-title bar, the question box, its
 * word counter, and the bound FeedbackVM whose submitFeedback the submit view calls.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    /**
     * Binding of the included title bar. The subclass forwards invalidation, lifecycle owner and
     * execution to it.
     */
    @NonNull
    public final BackTitleLayoutBinding backTitleLayout;

    @NonNull
    public final EditText etQuestion;

    @NonNull
    public final TextView tvWords;

    /**
     * Kept here so getVm can read it; the subclass's setVm is what assigns it.
     */
    @Bindable
    protected FeedbackVM mVm;

    protected ActivityFeedbackBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      BackTitleLayoutBinding backTitleLayout, EditText etQuestion, TextView tvWords) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backTitleLayout = backTitleLayout;
        // Makes this binding the container of the title-bar binding, so the child's rebinds run
        // from this binding's executeBindings.
        setContainedBinding(this.backTitleLayout);
        this.etQuestion = etQuestion;
        this.tvWords = tvWords;
    }

    /**
     * Passing null removes the submit click handler on the next rebind.
     */
    public abstract void setVm(@Nullable FeedbackVM vm);

    @Nullable
    public FeedbackVM getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets a caller supply its own DataBindingComponent instead of the default.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityFeedbackBinding) DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, which leaves the caller to place the root
     * view.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable DataBindingComponent component) {
        return (ActivityFeedbackBinding) DataBindingUtil.inflate(inflater, R.layout.activity_feedback, null, false, component);
    }

    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from R.layout.activity_feedback.
     */
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivityFeedbackBinding) bind(component, view, R.layout.activity_feedback);
    }
}
