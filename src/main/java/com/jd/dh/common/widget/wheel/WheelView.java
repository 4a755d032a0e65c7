/*
 * Draws a vertical picker itself, without child views: the adapter's item views are measured, laid
 * out and drawn onto the canvas around the centre band, shifted by scrollingOffset. Touch goes to
 * a GestureDetector. A drag moves the items through doScroll, and a fling runs the Scroller, whose
 * frames (animationStep) also call doScroll. A lift without a fling, or the end of a fling, makes
 * justify animate to the nearest item, and finishScrolling then tells the listeners. currentItem,
 * scrollingOffset and itemHeight are shared by all these steps.
 */
package com.jd.dh.common.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.jd.dh.common.widget.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems items of its adapter with the current one in the
 * middle between two lines. The user drags or flings it; when it stops it settles on the
 * nearest item and tells its scrolling listeners.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Length in ms of the settling animation in justify.
     */
    private static final int JUSTIFY_DURATION_MS = 200;

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;

    /**
     * Pixels the items are moved down from the rest position (negative: up).
     */
    private int scrollingOffset = 0;
    /**
     * Height of item 0, used for every item; 0 means not measured yet, and doScroll does nothing
     * then.
     */
    private int itemHeight = 0;
    /**
     * True from onScrollingStarted until onScrollingFinished, so each listener hears each of them
     * once per scroll.
     */
    private boolean isScrollingPerformed;
    /**
     * True while justify's animation runs, so its last frame ends the scroll instead of justifying
     * again.
     */
    private boolean justifying;

    /**
     * Parent the item views are inflated and measured against; it is never attached.
     */
    private final LinearLayout itemsLayout;
    private final List<View> itemViews = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Scroller y at the previous frame; reset to 0 before each fling or settle, as both start at y
     * 0.
     */
    private int lastScrollY;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or settle, so the finger takes over from the current
                // position.
                removeCallbacks(animationStep);
                scroller.forceFinished(true);
                justifying = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the old y minus the new, so a finger moved down 30 px gives -30 and
                // doScroll(30) moves the items down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // Starts at y 0 with an unbounded range; the ends of the wheel are kept by
                // doScroll, not by the scroller.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                postOnAnimation(animationStep);
                return true;
            }
        });
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    /**
     * Sets the items; the current item is kept when the new adapter still has it, else it becomes
     * the last one.
     */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        // The cached views came from the old adapter, and itemHeight is cleared so the next
        // measure or draw takes it from the new item 0. Example: item 7 with a new 5-item adapter
        // becomes item 4.
        viewAdapter = adapter;
        itemViews.clear();
        int count = itemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item at once; an index outside the items is clamped to the first or last.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // Example with 5 items: -3 becomes 0 and 10 becomes 4. No listener is told.
        currentItem = Math.max(0, Math.min(index, count - 1));
        scrollingOffset = 0;
        invalidate();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * The view of the item, made by the adapter and cached while the adapter stays.
     */
    private View itemView(int index) {
        // Pads with nulls so set(index) is in range; the cached view goes back to the adapter for
        // reuse.
        while (itemViews.size() <= index) {
            itemViews.add(null);
        }
        View view = viewAdapter.getItem(index, itemViews.get(index), itemsLayout);
        itemViews.set(index, view);
        return view;
    }

    private int measureItemHeight(int width) {
        if (itemHeight == 0 && itemsCount() > 0) {
            View first = itemView(0);
            // Measured at most as wide as the wheel and with free height; every item is taken to
            // be this tall.
            first.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = first.getMeasuredHeight();
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Wants itemHeight times visibleItems, e.g. 40 × 5 = 200; an exact spec overrides it, and
        // an at-most spec of 150 caps it at 150.
        int height = measureItemHeight(width) * visibleItems;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, Math.max(height, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        int h = measureItemHeight(getWidth());
        if (count == 0 || h == 0) {
            return;
        }
        // Top of the centre band, e.g. (200 - 40) / 2 = 80.
        int centerTop = (getHeight() - h) / 2;
        // One extra item on each side is drawn so that items sliding in at the edges show; 5
        // visible items draw currentItem - 3 to currentItem + 3.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            View view = itemView(i);
            // These views are not children of the wheel, so they are measured and laid out here
            // before each draw.
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            view.layout(0, 0, getWidth(), h);
            canvas.save();
            // Item i sits (i - currentItem) item heights from the centre band, plus the offset;
            // e.g. i 3, currentItem 2, h 40, centerTop 80 and offset -10 give 110.
            canvas.translate(0, centerTop + (i - currentItem) * h + scrollingOffset);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        // Keeps a scrolling parent from taking over the drag once the finger moves.
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The detector handles a fling, which settles when it ends; any other lift settles now.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the items by delta pixels (positive: down, towards the first item). Each full item
     * height passed changes the current item; at either end the wheel moves at most half an item
     * further.
     */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division counts the whole items passed, truncated toward zero. Example:
        // itemHeight 40, currentItem 3 and offset 95 give 2 steps, item 1 and offset 15.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem - steps;
        if (pos < 0) {
            // Past the first item the move stops there and the rest stays in the offset; e.g. item
            // 1 with offset 100 gives item 0 and offset 60.
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        scrollingOffset -= steps * itemHeight;
        currentItem = pos;
        int limit = itemHeight / 2;
        // Then the offset is cut to half an item, e.g. 60 to 20, and a fling is stopped so that
        // the next frame settles.
        if ((currentItem == 0 && scrollingOffset > limit) || (currentItem == count - 1 && scrollingOffset < -limit)) {
            scrollingOffset = scrollingOffset > 0 ? limit : -limit;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * Settles on the nearest item with a short animation, then ends the scroll.
     */
    private void justify() {
        int count = itemsCount();
        int offset = scrollingOffset;
        int distance = -offset;
        // Goes on to the neighbouring item when more than half of it has scrolled in, else back to
        // rest. Example: itemHeight 40, offset 25 and item 3 give distance 15; doScroll then
        // reaches 40 and moves to item 2 with offset 0.
        if (offset > itemHeight / 2 && currentItem > 0) {
            distance = itemHeight - offset;
        } else if (offset < -itemHeight / 2 && currentItem < count - 1) {
            distance = -itemHeight - offset;
        }
        if (distance == 0) {
            finishScrolling();
            return;
        }
        justifying = true;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION_MS);
        postOnAnimation(animationStep);
    }

    private void finishScrolling() {
        justifying = false;
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * One frame of a fling or of the settling animation.
     */
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            boolean running = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            // The scroller's movement since the last frame goes to doScroll, so a positive
            // (downward) fling velocity moves the items down.
            int delta = lastScrollY - y;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(-delta);
            }
            if (running && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (justifying) {
                // Puts the wheel exactly on the item before the listeners are told.
                scrollingOffset = 0;
                finishScrolling();
            } else {
                // A fling has ended or was stopped at an end; settle on the nearest item.
                justify();
            }
        }
    };
}
