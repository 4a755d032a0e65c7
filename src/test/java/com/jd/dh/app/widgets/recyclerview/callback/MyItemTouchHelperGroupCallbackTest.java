package com.jd.dh.app.widgets.recyclerview.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.app.widgets.recyclerview.listener.ItemTouchMoveListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The quick-reply lists end with a footer row; dragging reorders the groups but never the footer,
 * and the new order is saved once per drag that changed it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyItemTouchHelperGroupCallbackTest {

    private RecyclerView recyclerView;
    private GroupsWithFooterAdapter adapter;
    private MyItemTouchHelperGroupCallback callback;
    private int finishedDrags;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        recyclerView = new RecyclerView(app);
        recyclerView.setLayoutManager(new LinearLayoutManager(app));
        adapter = new GroupsWithFooterAdapter(new ArrayList<>(Arrays.asList("A", "B", "C")));
        recyclerView.setAdapter(adapter);
        callback = new MyItemTouchHelperGroupCallback(adapter, () -> finishedDrags++);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }

    private RecyclerView.ViewHolder row(int position) {
        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void groupsMoveUpAndDownButTheFooterCannotBePickedUp() {
        int groupFlags = callback.getMovementFlags(recyclerView, row(0));
        assertEquals(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                groupFlags >> 16 & (ItemTouchHelper.UP | ItemTouchHelper.DOWN));
        assertEquals(0, callback.getMovementFlags(recyclerView, row(3)));
        // Rows are picked up by their drag handle in edit mode, not by a long press.
        assertFalse(callback.isLongPressDragEnabled());
        assertFalse(callback.isItemViewSwipeEnabled());
    }

    @Test
    public void aGroupCannotTakeTheFootersPlace() {
        assertTrue(callback.canDropOver(recyclerView, row(1), row(2)));
        assertFalse(callback.canDropOver(recyclerView, row(2), row(3)));
    }

    @Test
    public void aDragThatMovedRowsReordersTheGroupsAndFinishesOnce() {
        callback.onMove(recyclerView, row(0), row(1));
        assertEquals(Arrays.asList("B", "A", "C"), adapter.groups);
        callback.clearView(recyclerView, row(1));
        assertEquals(1, finishedDrags);

        // A pick-up that is let go without moving saves nothing.
        callback.clearView(recyclerView, row(2));
        assertEquals(1, finishedDrags);
    }

    /**
     * The shape of QuickReplyManageGroupAdapter: one row per group, then one footer row.
     */
    private static class GroupsWithFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements ItemTouchMoveListener {
        final List<String> groups;

        GroupsWithFooterAdapter(List<String> groups) {
            this.groups = groups;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(position < groups.size() ? groups.get(position) : "footer");
        }

        @Override
        public int getItemCount() {
            return groups.size() + 1;
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            Collections.swap(groups, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }
}
