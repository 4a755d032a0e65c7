/*
 * Shows a styled title bar above a horizontal RecyclerView of live-play items built from a cell's
 * dataList, and collapses itself to zero height when the list is empty. cellInit and bindView both
 * go through setData, which stores the cell as currentCell, restyles the header and item spacing
 * from cell.style, then refreshes the adapter. bindView also registers the view as a lifecycle
 * observer on the hosting FragmentActivity, and unBindView removes it, so an activity resume can
 * ask LaputaCellUtils to update the floor for currentCell. The item delegate's appointment
 * callback triggers the same floor update.
 */
package com.jd.dh.app.floor.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.R;
import com.jd.dh.app.floor.cell.JdhdLivePlayCell;
import com.jd.dh.app.floor.delegate.JdhdLivePlayDelegate;
import com.jd.dh.app.floor.utils.JdhdImageViewDecorator;
import com.jd.dh.app.floor.utils.JdhdTextViewDecorator;
import com.jd.dh.app.widgets.recyclerview.easy_adapter.EasyAdapter;
import com.jd.dh.app.widgets.recyclerview.easy_adapter.ListItem;
import com.jd.dh.app.widgets.recyclerview.easy_adapter.ViewTypeMatcher;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.laputa.LaputaEngine;
import com.jd.health.laputa.platform.core.view.LaputaConstraintLayout;
import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import org.json.JSONObject;

/**
 * 直播列表底板
 */
public class JdhdLivePlayView extends LaputaConstraintLayout<JdhdLivePlayCell> implements View.OnClickListener, LifecycleObserver {

    /**
     * Static, so one flag is shared by every instance: after a pause, only the first instance to
     * receive ON_RESUME updates its floor, and the rest skip it until the next ON_PAUSE clears the
     * flag.
     */
    private static boolean isResumed = false;

    private ViewGroup headBar;
    private ImageView headIcon;
    private TextView headTitle;
    private ImageView moreIcon;
    private TextView moreText;

    /**
     * Set from the customTitleBar url on each styled bind; the header click opens it only when it
     * is non-empty.
     */
    private String headerNavUrl;

    private RecyclerView livePlayList;
    private EasyAdapter listAdapter;

    /**
     * Most recently bound cell, read by the appointment callback and onResume when they request a
     * floor update.
     */
    private JdhdLivePlayCell currentCell;

    public JdhdLivePlayView(Context context) {
        super(context);
        init();
    }

    public JdhdLivePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JdhdLivePlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dhapp_floor_live_play, this);
        headBar = findViewById(R.id.dhapp_floor_live_play_layout_head);
        headIcon = findViewById(R.id.dhapp_floor_live_play_iv_header);
        headTitle = findViewById(R.id.dhapp_floor_live_play_tv_title);
        moreIcon = findViewById(R.id.dhapp_floor_live_play_iv_more);
        moreText = findViewById(R.id.dhapp_floor_live_play_tv_more);

        livePlayList = findViewById(R.id.dhapp_floor_live_play_rv_list);
        livePlayList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        listAdapter = new EasyAdapter(livePlayList)
                .addDelegate(new ViewTypeMatcher() {
                    @Override
                    public boolean isViewTypeMatched(ListItem item) {
                        // Matching every item sends all rows to the single JdhdLivePlayDelegate.
                        return true;
                    }
                }, new JdhdLivePlayDelegate(new JdhdLivePlayDelegate.Callback() {
                    @Override
                    public void onAppointButtonClick() {
                        // Reads currentCell at click time, so it refreshes the floor of the latest
                        // bound cell, not the one bound when the adapter was built.
                        LaputaCellUtils.updateFloor(currentCell);
                    }
                }))
                .initialize();

        headBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(headerNavUrl)) {
                    BerlinOpenApp.getInstance().openApp(v.getContext().getApplicationContext(), headerNavUrl);
                }
            }
        });
    }

    private void setData(JdhdLivePlayCell cell) {
        // Stored before the empty check, so the callbacks refer to this cell even when it has no
        // items.
        currentCell = cell;
        if (cell.dataList == null || cell.dataList.size() < 1) {
            // A null or empty list collapses the floor to height 0 and skips styling and the
            // adapter refresh; parseStyle's wrapHeight restores the height once a later cell has
            // items.
            LaputaCellUtils.setHeightFormat(0, this);
            return;
        }

        parseStyle(cell);
        parseData(cell);
    }

    private void parseStyle(JdhdLivePlayCell cell) {
        for (int i = 0; i < livePlayList.getItemDecorationCount(); i++) {
            livePlayList.removeItemDecorationAt(i);
        }
        // Undoes a zero height set by an earlier empty bind.
        LaputaCellUtils.wrapHeight(this);
        // Without a style the header is not restyled and no spacing decoration is added.
        if (cell.style == null) {
            return;
        }

        JSONObject headerJSONObject = cell.style.optJSONObject("customTitleBar");
        if (headerJSONObject != null) {
            headerNavUrl = headerJSONObject.optString("url");
            // 头部标题栏配置
            JdhdImageViewDecorator.decorate(headerJSONObject.optJSONObject("titleIcon"), headIcon);
            JdhdTextViewDecorator.decorate(headerJSONObject.optJSONObject("titleLabel"), headTitle);
            JdhdImageViewDecorator.decorate(headerJSONObject.optJSONObject("moreIcon"), moreIcon);
            JdhdTextViewDecorator.decorate(headerJSONObject.optJSONObject("moreLabel"), moreText);
        }

        // 列表项样式配置
        JSONObject listJSONObject = cell.style.optJSONObject("customLivePlayCard");
        if (listJSONObject != null) {
            // Spacing is a dp string that defaults to "9"; it is parsed with Float.parseFloat on
            // every offset request, so it must be numeric.
            String spaceString = listJSONObject.optString("customBaseSpace", "9");
            // 配置每项之间的间距，最后一项除外
            livePlayList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Compares against cell.totalItems, not the adapter count; e.g. with
                    // totalItems 3, positions 0 and 1 get right spacing and position 2 gets none.
                    if (parent.getChildAdapterPosition(view) < cell.totalItems - 1) {
                        outRect.right = LaputaCellUtils.dp2px(Float.parseFloat(spaceString));
                    }
                }
            });
        }
    }

    private void parseData(JdhdLivePlayCell cell) {
        // The adapter receives the cell's list on each non-empty bind.
        listAdapter.refresh(cell.dataList);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void cellInit(JdhdLivePlayCell cell) {
        setData(cell);
    }

    @Override
    public void bindView(JdhdLivePlayCell cell) {
        setData(cell);

        // The Object casts let the instanceof check compile whatever serviceManager's declared
        // type is; the observer is registered only here, not in cellInit, and only when the
        // engine's context is a FragmentActivity.
        if ((Object) cell.serviceManager instanceof LaputaEngine) {
            LaputaEngine engine = (LaputaEngine) (Object) cell.serviceManager;
            if (engine.getContext() instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) engine.getContext();
                activity.getLifecycle().addObserver(this);
            }
        }
    }

    @Override
    public void unBindView(JdhdLivePlayCell cell) {
        // Repeats bindView's lookup so the same activity lifecycle drops this observer.
        if ((Object) cell.serviceManager instanceof LaputaEngine) {
            LaputaEngine engine = (LaputaEngine) (Object) cell.serviceManager;
            if (engine.getContext() instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) engine.getContext();
                activity.getLifecycle().removeObserver(this);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume(@NonNull LifecycleOwner owner) {
        if (!isResumed) {
            LaputaCellUtils.updateFloor(currentCell);
            isResumed = true;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause(@NonNull LifecycleOwner owner) {
        // Clearing the shared flag lets the next resume trigger exactly one floor update again.
        isResumed = false;
    }
}
