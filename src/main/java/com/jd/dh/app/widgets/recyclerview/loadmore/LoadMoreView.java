package com.jd.dh.app.widgets.recyclerview.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.jd.dh.app.widgets.recyclerview.holder.BaseViewHolder;

/**
 * The extra row an adapter shows while it loads more items (or fetches older ones). Its layout
 * holds three views, one per state; convert shows the one of the current state.
 */
public abstract class LoadMoreView {

    /**
     * Idle; the next time the row is bound, the adapter asks for more.
     */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    /**
     * The last request failed; a tap on the row returns to STATUS_DEFAULT and asks again.
     */
    public static final int STATUS_FAIL = 3;
    /**
     * Nothing more to load.
     */
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * STATUS_DEFAULT shows the loading view too, since binding the row starts the request.
     */
    public void convert(BaseViewHolder holder) {
        holder.setVisible(getLoadingViewId(), loadMoreStatus == STATUS_LOADING || loadMoreStatus == STATUS_DEFAULT);
        holder.setVisible(getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        holder.setVisible(getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();
}
