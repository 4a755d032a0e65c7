package com.jd.dh.app.ui.inquiry.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.api.inquiry.JConversation;
import com.jd.dh.app.ui.LazyLoadingFragment;
import com.jd.dh.app.ui.inquiry.viewholder.ConversationItemViewHolder;
import com.jd.dh.app.utils.DpiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description
 *
 * 单个聊天列表页fragment
 */
public class SingleRecentConversationListFragment extends LazyLoadingFragment<JConversation, ConversationItemViewHolder> {
    private Handler uiHandler = new Handler();
    /*
    * 绑定item数据
    * */
    @Override
    protected void onBindCustomerViewHolder(ConversationItemViewHolder holder, int position, JConversation data) {
        holder.name.setText(data.name);
        holder.age.setText(data.age + "岁");
        holder.sex.setText(data.sex);
        holder.des.setText(data.des);
        holder.date.setText(data.date);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = (int) DpiUtils.dpToPx(DoctorHelperApplication.context(),10);
            }
        });
    }

    /*
    * 新建item
    * */
    @Override
    protected ConversationItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ConversationItemViewHolder(parent);
    }


    /*
    * 模拟请求列表接口，填入数据
    *
    * */
    @Override
    protected void fetchDataByPage(final int page) {
        final List<JConversation> newdata = new ArrayList<>();
        for (int i = 0; i < 20;i++){
            JConversation conversation = new JConversation();
            conversation.name = "王病人" + i;
            conversation.age = i;
            conversation.date = "2017-05-23 15:59";
            conversation.des = "脸上起痘痘，怎么办，肚子上也有，怎么办，肚子上也有";
            newdata.add(conversation);
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {
                    firstFetchComlpete(newdata);
                } else {
                    loadMoreFailed();
                }
            }
        },2000);

    }

    @Override
    protected int pageNum() {
        return 20;
    }

    public static SingleRecentConversationListFragment instance(int position){
        SingleRecentConversationListFragment fragment = new SingleRecentConversationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }

}
