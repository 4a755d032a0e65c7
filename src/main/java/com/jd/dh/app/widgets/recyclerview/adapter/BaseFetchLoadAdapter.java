package com.jd.dh.app.widgets.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.app.widgets.recyclerview.holder.BaseViewHolder;
import com.jd.dh.app.widgets.recyclerview.loadmore.LoadMoreView;
import com.jd.dh.app.widgets.recyclerview.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for a message history that grows upwards: once a fetch listener is set, a
 * fetch-more row sits above non-empty data. Binding that row while idle asks the listener for
 * older items, which fetchMoreComplete puts in front of the data.
 *
 * @param <T> item type
 * @param <K> holder type of the data rows
 */
public abstract class BaseFetchLoadAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int FETCHING_VIEW = 0x00000222;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private final RecyclerView mRecyclerView;
    private final LayoutInflater mLayoutInflater;
    private boolean mIsScrolling;

    private LoadMoreView mFetchMoreView = new SimpleLoadMoreView();
    private RequestFetchMoreListener mRequestFetchMoreListener;
    private boolean mFetching;

    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }

    /**
     * @param layoutResId layout of a data row, used unless onCreateDefViewHolder is overridden
     * @param data        kept (not copied) as the adapter's list; null starts an empty list
     */
    public BaseFetchLoadAdapter(RecyclerView recyclerView, @LayoutRes int layoutResId, List<T> data) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                mIsScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    /**
     * Binds one data row.
     *
     * @param position    index of the item in the data (not the adapter position)
     * @param isScrolling whether the list is being scrolled at bind time
     */
    protected abstract void convert(K holder, T item, int position, boolean isScrolling);

    /**
     * View type of the item at dataPosition (index into the data); must not be 0x222.
     */
    protected int getDefItemViewType(int dataPosition) {
        return super.getItemViewType(dataPosition);
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return (K) new BaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    public void setFetchMoreView(LoadMoreView fetchMoreView) {
        mFetchMoreView = fetchMoreView;
    }

    /**
     * Turns fetch-more on, idle.
     */
    public void setOnFetchMoreListener(RequestFetchMoreListener requestFetchMoreListener) {
        mRequestFetchMoreListener = requestFetchMoreListener;
        mFetching = false;
        mFetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    /**
     * Puts the older items, oldest first, in front of the data; the fetch row turns idle again.
     * An empty list means there is nothing older: the fetch row shows the end and asks no more.
     */
    public void fetchMoreComplete(List<T> newData) {
        mFetching = false;
        if (newData.isEmpty()) {
            mFetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
            if (getFetchMoreViewCount() == 1) {
                notifyItemChanged(0);
            }
            return;
        }
        int oldFetchCount = getFetchMoreViewCount();
        mData.addAll(0, newData);
        mFetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        if (oldFetchCount == getFetchMoreViewCount()) {
            notifyItemRangeInserted(oldFetchCount, newData.size());
        } else {
            // The fetch row appears with the first data.
            notifyDataSetChanged();
        }
    }

    /**
     * Adapter position of the newest item, e.g. to scroll to it; -1 while there is no data.
     */
    public int getBottomDataPosition() {
        return getFetchMoreViewCount() + mData.size() - 1;
    }

    @Override
    public int getItemCount() {
        return getFetchMoreViewCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        int fetchCount = getFetchMoreViewCount();
        if (position < fetchCount) {
            return FETCHING_VIEW;
        }
        return getDefItemViewType(position - fetchCount);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FETCHING_VIEW) {
            return createBaseViewHolder(parent, mFetchMoreView.getLayoutId());
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == FETCHING_VIEW) {
            autoFetchMore();
            mFetchMoreView.convert(holder);
            return;
        }
        int dataPosition = position - getFetchMoreViewCount();
        convert(holder, mData.get(dataPosition), dataPosition, mIsScrolling);
    }

    /**
     * Asks for older items when the fetch row is bound while idle. The listener runs after the
     * current layout pass, so it may change the adapter.
     */
    private void autoFetchMore() {
        if (mFetchMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT || mFetching) {
            return;
        }
        mFetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        mFetching = true;
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRequestFetchMoreListener.onFetchMoreRequested();
            }
        });
    }

    private int getFetchMoreViewCount() {
        return mRequestFetchMoreListener == null || mData.isEmpty() ? 0 : 1;
    }
}
