/*
 * Base for paged lists in a RecyclerView with pull to refresh, a retry text on failure, load more
 * at the bottom and a return-to-top button. The layout is inflated in onCreateView and its widgets
 * are looked up in onViewCreated. In onActivityCreated the adapter is built before the listeners
 * that use it, and then page 1 is requested unless isAllowCreatFetch says no. A subclass supplies
 * fetchDataByPage and answers each request with firstFetchComlpete or firstFetchFailed for page 1,
 * and with loadMoreComplete or loadMoreFailed for later pages. currentPage is the shared page
 * counter.
 */
package com.jd.dh.app.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.utils.DpiUtils;
import com.jd.dh.app.widgets.recyclerview.adapter.BaseQuickAdapter;
import com.jd.dh.app.widgets.recyclerview.holder.BaseViewHolder;
import com.jd.dh.app.widgets.recyclerview.loadmore.SimpleLoadMoreView;
import com.jd.dh.common.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表基类 列表存在刷新，加载更多，加载失败刷新的功能
 * 默认列表可以手动刷新，失败可以点击刷新，滚动距离超过1500的时候有返回顶部的按钮{@link FloatingActionButton}
 */
public abstract class SimpleListFragment<T, VH extends BaseViewHolder> extends BaseFragment {

    //数据列表
    public List<T> data;

    //数据适配器
    public BaseQuickAdapter adapter;

    //数据列表
    public RecyclerView recyclerView;

    //请求失败时候的文本
    public TextView failedTv;

    //刷新控件
    public SwipeRefreshLayout mPtrLayout;

    //一键返回头部的控件
    FloatingActionButton floatingActionButton;

    //下拉刷新控件是否可用
    private boolean isRefreshViewEnable = true;

    //控件是否开启一键返回头部的功能
    protected boolean isReturnTopEnable = true;

    /**
     * Page counter, where 1 is the first page. Example: after two successful load-more calls it is
     * 3; the next load-more raises it to 4, and if that fails loadMoreFailed brings it back to 3.
     */
    protected int currentPage = 1;

    //一个页面的数据
    protected abstract int pageNum();

    //请求数据
    protected abstract void fetchDataByPage(int currentPage);

    //创建对应的holder
    protected abstract VH onCreateDefViewHolder(ViewGroup parent, int viewType);

    //绑定holder
    protected abstract void onBindCustomerViewHolder(VH holder, int position, T t);

    //是否创建后就请求 默认是可以请求
    protected boolean isAllowCreatFetch() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_list,
                container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAdapter must run before setListeners, because setListeners attaches the load-more
        // view and listener to the adapter that initAdapter creates.
        initAdapter();
        setListeners();
        //创建是否就请求
        if (isAllowCreatFetch()) {
            startFirstFetch();
        }
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        failedTv = view.findViewById(R.id.recyclerview_failed_tv);
        mPtrLayout = view.findViewById(R.id.recyclerview_ptr);
        floatingActionButton = view.findViewById(R.id.recyclerview_return_top);
    }

    private void setListeners() {
        //加载更多的布局
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // The counter is raised before fetching, so the subclass receives the next page number;
        // loadMoreFailed undoes the raise.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //请求数加一
                currentPage++;
                fetchDataByPage(currentPage);
            }
        });

        //点击重试 回复原本界面
        failedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps back from the failure text shown by firstFetchFailed to the list, then
                // refetches page 1.
                failedTv.setVisibility(View.GONE);
                mPtrLayout.setVisibility(View.VISIBLE);
                startFirstFetch();
            }
        });

        //请求数据
        setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh restarts from page 1; its result reaches firstFetchComlpete,
                // which replaces the data and stops the spinner.
                startFirstFetch();
            }
        });

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.scrollToPosition(0);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The return-to-top button is re-checked on every scroll step.
                super.onScrolled(recyclerView, dx, dy);
                //滑动增加监听回调
                processTopIcon();
            }
        });


    }

    public void initAdapter() {
        recyclerView.setLayoutManager(createLayoutManager());
        data = new ArrayList<>();
        // The anonymous adapter hands view holder creation and item binding to the subclass hooks,
        // passing the item's position along.
        adapter = new BaseQuickAdapter<T, VH>(recyclerView, data) {
            @Override
            protected void convert(VH helper, T item, int position, boolean limitMaxSize) {
                onBindCustomerViewHolder(helper, position, item);
            }

            @Override
            protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
                return SimpleListFragment.this.onCreateDefViewHolder(parent, viewType);
            }
        };
        //空布局时不同时显示头部
        adapter.setHeaderAndEmpty(false);
        // The loading header added below is the one firstFetchComlpete removes once page 1
        // arrives.
        recyclerView.setAdapter(adapter);
        //第一次加载的时候 添加一个提示
        adapter.addHeaderView(createFirstLoadingView());
        //底部加高一点点，增加拖动到底的空间
        adapter.addFooterView(createFooterView());
    }

    //开始请求数据
    protected void startFirstFetch() {
        // Every fresh load, whether initial, retry or refresh, starts again at page 1.
        currentPage = 1;
        fetchDataByPage(currentPage);
    }

    /**
     * 这个方法可以禁用下拉刷新
     */
    public void disableRefreshView() {
        // Call this after onActivityCreated, because setListeners calls setRefreshListener, which
        // enables the layout again. The flag also stops the completion and failure callbacks from
        // touching the spinner.
        mPtrLayout.setEnabled(false);
        isRefreshViewEnable = false;
    }

    /**
     * 列表滚动距离超过1500之后会出现一个返回顶部的浮动按钮，这个方法可以禁用它
     */
    public void disableReturnTop() {
        // This only stops later updates from processTopIcon; a button that is already shown stays
        // as it is.
        isReturnTopEnable = false;
    }

    private void processTopIcon() {
        if (isReturnTopEnable) {
            // computeVerticalScrollOffset gives the distance scrolled in pixels. For example, 1600
            // shows the button and 1499 hides it.
            if (recyclerView.computeVerticalScrollOffset() >= 1500) {
                floatingActionButton.show();
            } else {
                floatingActionButton.hide();
            }
        }
    }

    /**
     * 开启刷新控件 目前刷新控件默认是开启
     */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // The layout is enabled on every call, which is why the refresh gesture is on by default.
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    /**
     * 第一次请求完成的回调
     */
    protected void firstFetchComlpete(List<T> list) {
        // Drops the loading header that initAdapter added; the footer stays.
        adapter.removeAllHeaderView();
        if (isRefreshViewEnable) {
            mPtrLayout.setRefreshing(false);
        }
        // The branch is chosen by list size against pageNum. Example with a page size of 20: no
        // items shows the empty view, 7 items are shown and load more is ended, and 20 items are
        // shown with load more left available.
        if (null == list || list.size() == 0) {
            //数据为0的时候
            adapter.setEmptyView(createFirstEmptyView());
            adapter.setNewData(list);
        } else if (list.size() < pageNum()) {
            //不足一页 关闭加载更多
            adapter.setNewData(list);
            adapter.loadMoreEnd();
        } else if (list.size() == pageNum()) {
            //满了一页
            adapter.setNewData(list);
        }

    }

    /**
     * 第一次请求若要自己灵活控制header和footer就调用此方法
     *
     * @param list
     * @param removeHF
     */
    protected void firstFetchComlpete(List<T> list, boolean removeHF) {
        // With removeHF false, headers and footers are left for the caller to manage; the size
        // cases below match the one-argument version.
        if (removeHF) {
            adapter.removeAllHeaderView();
            adapter.removeAllFooterView();
        }
        if (isRefreshViewEnable) {
            mPtrLayout.setRefreshing(false);
        }
        if (null == list || list.size() == 0) {
            //数据为0的时候
            adapter.setEmptyView(createFirstEmptyView());
            adapter.setNewData(list);
        } else if (list.size() < pageNum()) {
            //不足一页 关闭加载更多
            adapter.setNewData(list);
            adapter.loadMoreEnd();
        } else if (list.size() == pageNum()) {
            //满了一页
            adapter.setNewData(list);
        }
    }

    /**
     * 第一次请求失败的回调
     */
    protected void firstFetchFailed() {
        if (isRefreshViewEnable) {
            mPtrLayout.setRefreshing(false);
        }
        // The retry text replaces the whole list; tapping it restores the list and refetches page
        // 1.
        failedTv.setVisibility(View.VISIBLE);
        mPtrLayout.setVisibility(View.GONE);
    }

    /**
     * 加载更多请求完成的回调
     */
    protected void loadMoreComplete(List<T> list) {
        // Example with a page size of 20: 0 items ends load more, 12 items are appended and end
        // it, and 20 items are appended and let the next scroll request another page.
        if (list.size() == 0) {
            //没有数据需要加载
            adapter.loadMoreEnd();
        } else if (list.size() < pageNum()) {
            //不足一页 关闭加载更多
            adapter.addData(list);
            adapter.loadMoreEnd();
        } else if (list.size() == pageNum()) {
            //满了一页 继续加载更多
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
    }


    /**
     * 加载更多失败回调 点击可以重新加载
     */
    protected void loadMoreFailed() {
        // Lowering the counter makes the retry the adapter offers ask for the same page again.
        adapter.loadMoreFail();
        currentPage--;
    }

    /**
     * 第一次加载 若是没有数据的空布局
     */
    protected View createFirstEmptyView() {

        //这边演示  显示文字  开发的时候可以创建一个layout
        TextView tv = new TextView(getActivity());
        // The height is a fixed 30 dp converted to pixels; the loading header and the footer use
        // the same size.
        tv.setHeight((int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 30));
        tv.setGravity(Gravity.CENTER);
        tv.setText("什么都没有...");
        return tv;
    }

    /**
     * 第一次加载时候的提醒
     */
    protected View createFirstLoadingView() {
        TextView tv = new TextView(getActivity());
        tv.setHeight((int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 30));
        tv.setGravity(Gravity.CENTER);
        tv.setText("正在加载...");
        return tv;
    }

    /**
     * 列表底部的布局
     */
    protected View createFooterView() {
        TextView tv = new TextView(getActivity());
        tv.setHeight((int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 30));
        tv.setGravity(Gravity.CENTER);
        tv.setText("正在加载...");
        return tv;
    }

    /**
     * 列表的布局方式 默认为线性垂直
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The list is a vertical linear list by default; override this method to use another
        // layout manager.
        return new LinearLayoutManager(getActivity());
    }
}
