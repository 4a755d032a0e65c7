/*
 * Shows a conversation's messages in a vertical RecyclerView driven by ConversationDetailAdapter.
 * The view is looked up on view creation and everything else happens on activity creation, so that
 * order is required. Sample text and image messages are built locally and handed to the adapter
 * after a delay, and then the list scrolls to its last message. Later fetch-more requests from the
 * adapter reuse the same sample batch.
 */
package com.jd.dh.app.ui.inquiry.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.R;
import com.jd.dh.app.api.inquiry.JMessage;
import com.jd.dh.app.api.inquiry.JMessageImage;
import com.jd.dh.app.api.inquiry.JMessageText;
import com.jd.dh.app.ui.inquiry.adapter.ConversationDetailAdapter;
import com.jd.dh.app.widgets.recyclerview.adapter.BaseFetchLoadAdapter;
import com.jd.dh.app.widgets.recyclerview.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class MessageListPanel implements IFragmentPanel, IMsgListPanel {

    RecyclerView recyclerView;
    List<JMessage> msgs;
    ConversationDetailAdapter adapter;

    @Override
    public void onFragmentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.messageListView);
    }

    @Override
    public void onFragmentActivityCreated(@Nullable Bundle savedInstanceState, final Context context) {
        // The adapter is bound to this list while it is still empty; data arrives later only
        // through fetchMoreComplete.
        msgs = new ArrayList<>();
        // 模拟获取到的消息
        final List<JMessage> newMsgs = new ArrayList<>();
        // Even i gives a text message (type 1) and odd i an image message (type 2), so the 30
        // passes give 15 of each, alternating.
        for (int i=0; i<30; i++) {
            if (i%2 == 0) {
                JMessageText jMessageText = new JMessageText();
                jMessageText.type = 1;
                jMessageText.time = 23435235235l;
                jMessageText.from = "我我";
                jMessageText.text=  i + "第几个这是文字";
                newMsgs.add(jMessageText);
            } else {
                JMessageImage jMessageImage = new JMessageImage();
                jMessageImage.type = 2;
                jMessageImage.time = 1946194621461l;
                jMessageImage.from = "她";
                jMessageImage.imgurl = "dafzdvsgaa";
                newMsgs.add(jMessageImage);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.requestDisallowInterceptTouchEvent(true);

        // 关闭边缘越界滚动效果
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        adapter = new ConversationDetailAdapter(recyclerView, msgs);

        adapter.setFetchMoreView(new SimpleLoadMoreView());

        recyclerView.setAdapter(adapter);

        // 消息展示逻辑
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 2 seconds after setup, and the scroll comes after the fill so that the
                // bottom position exists.
                adapter.fetchMoreComplete(newMsgs);

                // 填充后滑动到底部最后一条消息
                recyclerView.scrollToPosition(adapter.getBottomDataPosition());
            }
        }, 2000);

        adapter.setOnFetchMoreListener(new BaseFetchLoadAdapter.RequestFetchMoreListener() {
            @Override
            public void onFetchMoreRequested() {
                // 模拟异步获取
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each fetch-more request appends the same 30 sample messages again after
                        // 1 second.
                        adapter.fetchMoreComplete(newMsgs);
                    }
                }, 1000);
            }
        });

    }


    @Override
    public void onInComingMessages(List<JMessage> msgs) {

    }

    @Override
    public void onSendMessage(JMessage msg) {

    }
}
