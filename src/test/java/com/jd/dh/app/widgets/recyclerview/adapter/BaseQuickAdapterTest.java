package com.jd.dh.app.widgets.recyclerview.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.R;
import com.jd.dh.app.widgets.recyclerview.holder.BaseViewHolder;
import com.jd.dh.app.widgets.recyclerview.loadmore.SimpleLoadMoreView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The paged lists (e.g. the prescription list) load the next page when the load-more row comes
 * into view, and show its end, failure (tap to retry) or empty state as the caller reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseQuickAdapterTest {

    private RecyclerView recyclerView;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private int requests;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        recyclerView = new RecyclerView(app);
        recyclerView.setLayoutManager(new LinearLayoutManager(app));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(recyclerView, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item, int position, boolean isScrolling) {
                ((TextView) helper.itemView).setText(item);
            }

            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(new TextView(parent.getContext()));
            }
        };
        adapter.setHeaderAndEmpty(false);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(() -> requests++);
        // Attached, as in a screen: the load request is posted to the list's view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(recyclerView);
    }

    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View loadMoreRow() {
        return recyclerView.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView;
    }

    private int visibility(int id) {
        return loadMoreRow().findViewById(id).getVisibility();
    }

    @Test
    public void emptyDataShowsOnlyTheEmptyViewEvenWithAHeader() {
        adapter.addHeaderView(new TextView(RuntimeEnvironment.getApplication()));
        assertEquals(1, adapter.getItemCount());
        adapter.setEmptyView(new TextView(RuntimeEnvironment.getApplication()));
        assertEquals(1, adapter.getItemCount());
        adapter.removeAllHeaderView();
        adapter.removeEmptyView();
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void aShownLoadMoreRowAsksForTheNextPageOnceUntilTheCallerAnswers() {
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(3, adapter.getItemCount());
        layout();
        assertEquals(1, requests);
        assertEquals(View.VISIBLE, visibility(R.id.load_more_loading_view));

        layout();
        assertEquals(1, requests);

        adapter.addData(Arrays.asList("c"));
        adapter.loadMoreComplete();
        layout();
        assertEquals(2, requests);
    }

    @Test
    public void theEndIsShownAndAsksNoMore() {
        adapter.setNewData(new ArrayList<>(Arrays.asList("a")));
        adapter.loadMoreEnd();
        layout();
        assertEquals(0, requests);
        assertEquals(View.VISIBLE, visibility(R.id.load_more_load_end_view));
        assertEquals(View.GONE, visibility(R.id.load_more_loading_view));
    }

    @Test
    public void aFailureIsShownAndATapRetries() {
        adapter.setNewData(new ArrayList<>(Arrays.asList("a")));
        layout();
        assertEquals(1, requests);
        adapter.loadMoreFail();
        layout();
        assertEquals(View.VISIBLE, visibility(R.id.load_more_load_fail_view));

        assertTrue(loadMoreRow().performClick());
        layout();
        assertEquals(2, requests);
    }
}
