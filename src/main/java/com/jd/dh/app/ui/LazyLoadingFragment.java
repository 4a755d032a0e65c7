/*
 * Defers the list's first page request until the fragment is both visible and has its list built,
 * and makes that request at most once per view. Visibility arrives through setUserVisibleHint and
 * view readiness through onActivityCreated, in either order; each one calls checkToFirstFetchData,
 * which fetches only when both flags are set and isDataInitiated is still false.
 */
package com.jd.dh.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jd.dh.app.widgets.recyclerview.holder.BaseViewHolder;

/**
 * fragment加载基类 懒加载
 */
public abstract class LazyLoadingFragment<T, VH extends BaseViewHolder> extends SimpleListFragment<T, VH> {

    /**
     * 是否对用户可见
     */
    protected boolean isVisibleToUser;

    /**
     * 是否已经加载过数据
     */
    protected boolean isDataInitiated;

    /**
     * 是否以及初始化好了控件
     */
    protected boolean isViewInitiated;

    /**
     * 创建的时候请求加载 默认不开启这个功能
     */
    @Override
    protected boolean isAllowCreatFetch() {
        // Returning false stops SimpleListFragment.onActivityCreated from fetching at once, which
        // leaves the first fetch to checkToFirstFetchData.
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        isVisibleToUser = visible;
        checkToFirstFetchData();
    }

    private void initVariable() {
        isViewInitiated = false;
    }

    //控件加载
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Clearing the flag on each new view makes a recreated view wait for onActivityCreated
        // again before fetching.
        initVariable();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    //需要首次请求的时候调用方法
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is set after super has built the adapter and listeners, so the fetch below can use
        // them.
        isViewInitiated = true;
        checkToFirstFetchData();
    }

    /**
     * 判断是否需要第一次请求
     */
    private void checkToFirstFetchData() {
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            isDataInitiated = true;
            startFirstFetch();
        }
    }

    @Override
    public void onDestroyView() {
        // Resetting the flag makes the next view built for this fragment fetch its first page
        // again.
        isDataInitiated = false;
        super.onDestroyView();
    }

}
