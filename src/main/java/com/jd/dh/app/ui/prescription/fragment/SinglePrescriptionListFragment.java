/*
 * Shows a paged list of prescription records filtered by the "position" argument. onCreate injects
 * the repository and reads position. The base list class then drives paging through
 * fetchDataByPage, which requests 20 records and hands them back as a first page or as more
 * results. onBindCustomerViewHolder fills each row. Fetching starts on every onResume rather than
 * at creation, so the list reloads each time the screen returns, for example after viewing a
 * prescription's details.
 */
package com.jd.dh.app.ui.prescription.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.api.DefaultErrorHandlerSubscriber;
import com.jd.dh.app.api.RxRepository;
import com.jd.dh.app.api.prescription.RxDetailEntity;
import com.jd.dh.app.api.prescription.RxPageEntity;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.ui.SimpleListFragment;
import com.jd.dh.app.ui.prescription.viewholder.PrescriptionItemViewholder;
import com.jd.dh.app.utils.DpiUtils;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 处方记录列表
 */
public class SinglePrescriptionListFragment extends SimpleListFragment<RxDetailEntity, PrescriptionItemViewholder> {

    /**
     * Set by the injector in onCreate; it must be set before any fetch, which first happens in
     * onResume.
     */
    @Inject
    RxRepository rxRepository;

    /**
     * Passed to the repository as the filter and also chooses the empty-list text; the values
     * handled there are 0, 2, 3 and 4, matching the rxStatus codes shown on rows.
     */
    private int position = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       /*
          创建处方界面控制器模块
        */
        DoctorHelperApplication.getApplicationComponent()
                .newControllerComponent(new ControllerModule())
                .inject(this);    // 注入依赖

        // 碎片传递参数,Bundle信息
        Bundle arguments = getArguments();
        // Assumes the fragment was built with instance(); without arguments getArguments() is
        // null, and a missing key reads as 0.
        position = arguments.getInt("position");
    }

    /**
     * The name line joins patient name, sex ("男" only when patientSex is 1, otherwise "女") and
     * age, separated by two spaces.
     */
    @Override
    protected void onBindCustomerViewHolder(PrescriptionItemViewholder holder, int position, final RxDetailEntity itemData) {
       /*
            初始化显示界面控件（手动切图，text用setText）
        */
        holder.name.setText(itemData.patientName + "  " + ((itemData.patientSex == 1) ? "男" : "女") + "  " + itemData.getAgeString());
        holder.inquiryResult.setText(itemData.diagnosisName);
        holder.rxDetail.setText(itemData.drugNames);
        // For an rxStatus other than 2, 3 or 4, stateBg and state are not touched, so a recycled
        // holder keeps the previous row's status.
        holder.date.setText(itemData.createdTime);

        // 根据状态信息进行显示
        if (itemData.rxStatus == 2) { // 2审核中
            holder.stateBg.setBackgroundColor(Color.parseColor("#549AE2"));
            holder.state.setText("审核中");
        } else if (itemData.rxStatus == 3) { // 3审核通过
            holder.stateBg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_color_auxiliary_stress));
            holder.state.setText("审核已通过");
        } else if (itemData.rxStatus == 4) { // 4审核未通过
            holder.stateBg.setBackgroundColor(Color.parseColor("#B5B5B5"));
            holder.state.setText("审核未通过");
        }

        // 监听：查看处方详细信息
        holder.gotoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the details of this row's prescription by its rxId; itemData is final so
                // the listener can capture it.
                Navigater.showPrescriptionWithRxId(getActivity(),
                        itemData.rxId, 1);
            }
        });
    }

    @Override
    protected PrescriptionItemViewholder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new PrescriptionItemViewholder(parent);
    }

    /**
     * @param page 向RxRepository请求处方数据
     */
    @Override
    protected void fetchDataByPage(final int page) {
        // Requests page `page` of size 20, the same as pageNum(); page 1 counts as the first
        // fetch.
        rxRepository.getRxPage(position, page, 20).subscribe(new DefaultErrorHandlerSubscriber<RxPageEntity>() {
            @Override
            public void onErrorCompleted() {
                // A failure on page 1 shows the first-load failure state; on any later page it
                // only fails the load-more.
                if (page == 1) {
                    firstFetchFailed();
                } else {
                    loadMoreFailed();
                }
            }

            @Override
            public void onNext(RxPageEntity pageRxEntity) {
                // 处方数据为空时
                if (pageRxEntity == null) {
                    // A null response is reported as an empty first page, whatever page was
                    // requested.
                    firstFetchComlpete(new ArrayList<RxDetailEntity>());

                // 处方数据有效时
                } else if (page == 1) {
                    // 首次加载则调用的加载成功方法此处为 firstFetchComlpete(），并将相关的处方列表数据传递
                    firstFetchComlpete(pageRxEntity.data);
                } else {
                    loadMoreComplete(pageRxEntity.data);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Gives every item, including the first, a 10 dp top gap.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = (int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 10);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches page 1 on every resume, so status changes made elsewhere appear on return.
        startFirstFetch();
    }

    /**
     * Stores position in the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static SinglePrescriptionListFragment instance(int position) {
        SinglePrescriptionListFragment fragment = new SinglePrescriptionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createFirstEmptyView() {
        TextView textView = new TextView(getActivity());
        textView.setHeight((int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 30));
        textView.setGravity(Gravity.CENTER);
        // Any position other than 0, 2, 3 or 4 yields a 30 dp view with no text.
        if (position == 0) {
            textView.setText("暂无处方记录");
        } else if (position == 2) {
            textView.setText("暂无审核中的处方记录");
        } else if (position == 4) {
            textView.setText("暂无未通过的处方记录");
        } else if (position == 3) {
            textView.setText("暂无已通过的处方记录");
        }
        return textView;
    }

    @Override
    protected boolean isAllowCreatFetch() {
        // Turns off the base class's fetch at creation, leaving onResume to start loading.
        return false;
    }

    @Override
    protected int pageNum() {
        return 20;
    }


}
