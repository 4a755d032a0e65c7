package com.jd.dh.app.widgets.recyclerview.loadmore;

import com.jd.dh.R;

/**
 * The app's load-more row: a spinner with text while loading, a "tap to retry" text after a
 * failure, and a "no more" text at the end.
 */
public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_msg_load_fetch_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
