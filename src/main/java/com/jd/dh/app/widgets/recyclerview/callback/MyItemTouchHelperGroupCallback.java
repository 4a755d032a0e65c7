package com.jd.dh.app.widgets.recyclerview.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.app.widgets.recyclerview.listener.ItemTouchMoveListener;

/**
 * Drag-to-reorder for the quick-reply lists, whose adapters end with one footer row. A row is
 * picked up only through ItemTouchHelper.startDrag, which the screens call from a row's drag handle
 * in edit mode (no long-press drag); it moves up or down, and the footer can neither be picked up
 * nor be passed, so it stays last. No swipe.
 * <p>
 * Each step over another row goes to the ItemTouchMoveListener (the adapter moves its data).
 * When a drag that changed the order ends, DragInterface.finishDrag is called once, e.g. to save
 * the new order.
 */
public class MyItemTouchHelperGroupCallback extends ItemTouchHelper.Callback {

    public interface DragInterface {
        void finishDrag();
    }

    private final ItemTouchMoveListener moveListener;
    private final DragInterface dragInterface;
    /**
     * Whether the current drag has moved a row yet.
     */
    private boolean moved;

    public MyItemTouchHelperGroupCallback(ItemTouchMoveListener moveListener, DragInterface dragInterface) {
        this.moveListener = moveListener;
        this.dragInterface = dragInterface;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (isFooter(recyclerView, viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    /**
     * A dragged row may take the place of any row but the footer.
     */
    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
                               @NonNull RecyclerView.ViewHolder target) {
        return !isFooter(recyclerView, target);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        moved = true;
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Swipe is off (no swipe flags).
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Called when the dragged row has settled.
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (moved) {
            moved = false;
            dragInterface.finishDrag();
        }
    }

    /**
     * The footer is the adapter's last row.
     */
    private static boolean isFooter(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        return adapter != null && viewHolder.getAdapterPosition() == adapter.getItemCount() - 1;
    }
}
