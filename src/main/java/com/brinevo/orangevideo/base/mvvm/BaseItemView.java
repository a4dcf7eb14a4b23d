/*
 * Base list row that is built in code. The constructor sets full-width params, inflates the
 * subclass's layout through initView and registers the row as its own click listener. setData
 * stores the item, lets the subclass fill the binding and flushes the bindings at once. initView
 * runs from this constructor, before the subclass's field initialisers, so getLayoutId and
 * initView overrides must not rely on those fields.
 */
package com.brinevo.orangevideo.base.mvvm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A list row built in code: inflates getLayoutId() into itself, shows an item through
 * setDataToView, and reports a tap on the row to onItemClicked and to its action listener.
 */
public abstract class BaseItemView<B extends ViewDataBinding, T> extends LinearLayout implements DataView<T>, View.OnClickListener {
    protected B binding;
    protected T data;
    private ActionListener actionListener;

    public BaseItemView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
        setOnClickListener(this);
    }

    /**
     * Inflates the layout into this view. Override to size the row or inflate it otherwise.
     */
    protected void initView() {
        // Layout id 0 leaves binding null; setData guards against that, but a subclass's
        // setDataToView must cope with it as well.
        if (getLayoutId() == 0) {
            return;
        }
        // Passing this as the root with attach set to false resolves the layout's root params
        // against this LinearLayout, and addView then attaches the view exactly once.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), this, false);
        addView(binding.getRoot());
    }

    protected void setLayoutSize(int width, int height) {
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    @Override
    public void setData(T data) {
        this.data = data;
        setDataToView(data);
        if (binding != null) {
            // Applies the variables that setDataToView just set right away, rather than on the
            // next frame, so the row is drawn with its new data.
            binding.executePendingBindings();
        }
    }

    @Override
    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The subclass hears the tap before the action listener.
        onItemClicked();
        if (actionListener != null) {
            actionListener.onAction();
        }
    }

    public B getBinding() {
        return binding;
    }

    protected abstract int getLayoutId();

    protected abstract void setDataToView(T item);

    protected abstract void onItemClicked();
}
