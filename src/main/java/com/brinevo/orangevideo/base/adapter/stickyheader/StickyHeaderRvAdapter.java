/*
 * Base RecyclerView adapter that places an optional head view at position 0, then the data rows,
 * then an optional footer, and shows an empty view when there is no data. It also serves as the
 * sticky header callback for StickyHeaderDecoration. getItemCount, getItemViewType and
 * bindViewHolder each map an adapter position to one of these roles, and read data rows at
 * position minus the head view count. Sticky headers take their ids from getItemId for each data
 * item, are created through createDefaultItemView and are bound through bindItem, apart from the
 * normal item path. Subclasses supply createItemView and override getItemType, getItemId and the
 * bind hooks as needed.
 */
package com.brinevo.orangevideo.base.adapter.stickyheader;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevo.orangevideo.base.adapter.RecyclerViewSpacesItemDecoration;
import com.brinevo.orangevideo.base.mvvm.BaseItemView;
import com.brinevo.orangevideo.base.mvvm.BaseViewHolder;
import com.brinevo.orangevideo.base.mvvm.EmptyView;
import com.brinevo.orangevideo.bean.EmptyBean;
import com.brinevo.orangevideo.utils.DimenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public abstract class StickyHeaderRvAdapter<T> extends RecyclerView.Adapter implements StickyHeaderCallback {
    /**
     * Kept negative so they do not clash with getItemType's default of 0.
     */
    public static final int TYPE_HEADER = -1;//头部view的type
    public static final int TYPE_FOOTER = -2;//尾部view的type
    public static final int TYPE_EMPTY = -3;//空布局的type
    public List<T> data;
    public Context context;
    /**
     * Each array only ever holds one view under its fixed type key, so its size is 0 or 1 and
     * serves as the row count for that role.
     */
    private SparseArray<BaseItemView> headViews = new SparseArray<>();
    private SparseArray<BaseItemView> footerViews = new SparseArray<>();
    private SparseArray<BaseItemView> emptyViews = new SparseArray<>();
    /**
     * Only used when there is no data and neither a head view nor a shown footer applies.
     */
    private boolean showEmpty = true;
    /**
     * A footer view takes a row only while this is true.
     */
    private boolean showFootView;
    private long lastClickTime = 0;

    public StickyHeaderRvAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public StickyHeaderRvAdapter(Context context) {
        this(context, null);
    }

    /**
     * A null list is ignored and the previous data is kept; the given list is stored by reference.
     */
    public void setDataList(List<T> data) {
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置是否显示空布局
     */
    public void setShowEmpty(boolean show) {
        showEmpty = show;
    }

    public void setShowFootView(boolean show) {
        this.showFootView = show;
    }

    public boolean getShowFootView() {
        return showFootView;
    }

    /**
     * Replaces any earlier head view without notifying, so call it before the list is attached or
     * notify afterwards.
     */
    public void addHeadView(BaseItemView view) {
        headViews.put(TYPE_HEADER, view);
    }

    public void clearHeadViews() {
        headViews.clear();
        notifyDataSetChanged();
    }

    public void addFooterView(BaseItemView view) {
        footerViews.put(TYPE_FOOTER, view);
    }

    public void addEmptyView(BaseItemView view) {
        emptyViews.put(TYPE_EMPTY, view);
    }

    /**
     * Without a registered empty view, every call builds a new EmptyView.
     */
    public BaseItemView getEmptyView() {
        if (emptyViews.size() != 0) {
            return emptyViews.get(TYPE_EMPTY);
        }
        //默认提供一个
        return new EmptyView(context);
    }

    private BaseItemView getHeadView() {
        return headViews.size() == 0 ? null : headViews.get(TYPE_HEADER);
    }

    private BaseItemView getFooterView() {
        return footerViews.size() == 0 ? null : footerViews.get(TYPE_FOOTER);
    }

    /**
     * Sticky header holders come from createDefaultItemView, which returns null by default, so
     * subclasses that return header ids need to override it to supply a view.
     */
    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return createItemHolder(parent);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public void bindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindData((BaseViewHolder) holder, position);
    }

    protected void bindEmptyHolder(BaseViewHolder holder) {
        EmptyBean bean = new EmptyBean();
        holder.bindData(bean);
    }

    protected void bindViewHolder(BaseViewHolder holder, T data, int position) {

        holder.bindData(data);
    }

    @NonNull
    public BaseViewHolder<T> createHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty type gets a fresh holder from getEmptyView; head and footer types fail fast
        // through requireNonNull if no such view was added.
        if (TYPE_EMPTY == viewType) {
            return new BaseViewHolder(getEmptyView());
        }
        if (TYPE_HEADER == viewType) {
            return new BaseViewHolder(Objects.requireNonNull(getHeadView()));
        }
        if (TYPE_FOOTER == viewType) {
            return new BaseViewHolder(Objects.requireNonNull(getFooterView()));
        }
        return new BaseViewHolder(createItemView(parent, viewType));
    }

    protected abstract BaseItemView createItemView(@NonNull ViewGroup parent, int viewType);


    /**
     * 绑定头部
     */
    protected void bindHeaderHolder(BaseViewHolder holder) {
    }

    /**
     * 绑定底部
     */
    protected void bindFooterHolder(BaseViewHolder holder) {
    }

    public void bindItem(BaseViewHolder holder, T data) {
        holder.bindData(data);
    }

    /**
     * 按位置绑定头部、底部、空布局或数据项
     */
    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The checks run in the same order as in getItemViewType, so each position is bound along
        // the path that matches its type. Example: with one head view, three items and the footer
        // shown, position 0 is the head, positions 1 to 3 bind data indices 0 to 2, and position 4
        // (3 + 1) is the footer.
        if (headViews.size() > 0 && position == 0) {
            bindHeaderHolder(holder);
        } else if (showFootView && footerViews.size() > 0 && (data != null ? position == data.size() + headViews.size() : position == headViews.size())) {
            //根据具体的适配器类型来绑定，一般为常规适配器类型
            bindFooterHolder(holder);
        } else if (footerViews.size() == 0 || !showFootView) {

            if (data != null && data.size() != 0) {
                bindViewHolder(holder, data.get(position - headViews.size()), position - headViews.size());
            } else {
                bindEmptyHolder(holder);
            }
        } else {
            // The footer is shown but this position is not it, so it is a data row.
            bindViewHolder(holder, data.get(position - headViews.size()), position - headViews.size());
        }
    }


    @Override
    public int getItemCount() {
        // With no data, head and footer rows still show; the empty view appears only when neither
        // applies and showEmpty is true.
        if (data == null || data.size() == 0) {//空布局的Count
            if (headViews.size() > 0 && showFootView && footerViews.size() != 0) {
                return headViews.size() + footerViews.size();
            }
            if (headViews.size() != 0) {
                return headViews.size();
            }
            if (showFootView && footerViews.size() != 0) {
                return footerViews.size();
            }
            //如果空布局
            return showEmpty ? 1 : 0;

        } else {//有数据时的count
            // Example: one head view, five items and the footer shown give 1 + 5 + 1 = 7.
            return headViews.size() + this.data.size() + (showFootView ? footerViews.size() : 0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headViews.size() > 0 && position == 0) {
            return TYPE_HEADER;
        } else if (showFootView && footerViews.size() > 0 && (data != null ? position == data.size() + headViews.size() : position == headViews.size())) {
            return TYPE_FOOTER;
        } else if (footerViews.size() == 0 || !showFootView) {
            if (data != null && data.size() != 0) {
                return getItemType(data.get(position - headViews.size()));
            } else {
                //如果空布局
                return TYPE_EMPTY;
            }
        } else {
            return getItemType(data.get(position - headViews.size()));
        }

    }

    public int getItemType(T data) {
        return 0;
    }

    public long getItemId(T data) {
        // The default is NO_HEADER_ID, so no sticky headers appear unless this is overridden.
        return NO_HEADER_ID;
    }

    /**
     * Converts each dp margin to pixels and hands all four values to
     * RecyclerViewSpacesItemDecoration under their keys.
     */
    protected RecyclerView.ItemDecoration getSpacesItemDecoration(int left, int top, int right, int bottom) {
        HashMap<String, Integer> param = new HashMap<>();

        param.put("top_decoration", DimenUtils.dp2px(context, top));

        param.put("bottom_decoration", DimenUtils.dp2px(context, bottom));

        param.put("left_decoration", DimenUtils.dp2px(context, left));

        param.put("right_decoration", DimenUtils.dp2px(context, right));
        return new RecyclerViewSpacesItemDecoration(param);
    }


    @Override
    public long getHeaderId(int position) {
        // Empty data, the footer position (data.size() past the head view) and the head view row
        // report no sticky header. Data rows are read past the head view, as bindViewHolder does.
        if (data == null || data.size() == 0 || position - headViews.size() == data.size() || (headViews.size() > 0 && position == 0)) {
            return NO_HEADER_ID;
        }

        return getItemId(data.get(position - headViews.size()));
    }

    protected BaseItemView createDefaultItemView(ViewGroup parent) {
        return null;
    }

    public BaseViewHolder createItemHolder(ViewGroup parent) {
        return new BaseViewHolder(createDefaultItemView(parent));
    }

    public void bindData(@NonNull BaseViewHolder holder, int position) {
        // Uses the same guard as getHeaderId, so only data rows are bound into a sticky header;
        // head, footer and empty positions leave the holder as it was created.
        if (data == null || data.size() == 0 || position - headViews.size() == data.size() || (headViews.size() > 0 && position == 0)) {
            return;
        }

        bindItem(holder, data.get(position - headViews.size()));
    }


    /**
     * 防止重复点击
     */
    protected boolean isClickAllowed() {
        // Shares lastClickTime with isClickAllowedAfter, so a click accepted by either one blocks
        // both for the window. Example: after a click accepted at 1000 ms, a click at 1200 is
        // refused (200 < 300) and one at 1300 is allowed.
        long currentTime = Math.abs(System.currentTimeMillis());

        if (currentTime - lastClickTime < 300) {
            return false;
        }

        lastClickTime = currentTime;
        return true;
    }

    /**
     * 按自定义间隔防止重复点击
     *
     * @param delay ms
     */
    protected boolean isClickAllowedAfter(int delay) {
        long currentTime = Math.abs(System.currentTimeMillis());

        // A refused click leaves lastClickTime unchanged, so the wait counts from the last
        // accepted click.
        if (currentTime - lastClickTime < delay) {
            return false;
        }

        lastClickTime = currentTime;

        return true;
    }

}
