/*
 * FrameLayout that lets the user drag its content to the right from a strip along its left edge.
 * On release it animates the content either back to rest or fully off to the right, and calls
 * OnSwipeListener.onSwipe once an off-screen slide finishes. onInterceptTouchEvent decides when to
 * take a horizontal drag away from the children, and onTouchEvent moves the content by scrolling
 * to a negative X. On release it starts an AbandonableScroller animation that computeScroll steps
 * frame by frame. mState is shared by all three methods and gates interception, and a shadow
 * drawable is painted just left of the content.
 */
package jd.cdyjy.inquire.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.jd.dh.R;

public class SwipeToFinishLayout extends FrameLayout {
    /**
     * One of the STATE_ constants. It becomes SCROLLING when a drag is recognised and FLINGING
     * when the release animation starts. It returns to IDLE only in computeScroll, once the
     * scroller reports it is finished.
     */
    private int mState;
    /**
     * Obtained in the constructor, recycled and nulled on detach, and obtained again on reattach.
     */
    private VelocityTracker mVelocityTracker;
    private float mTouchSlop;
    private int mPressedX;
    /**
     * The previous event's position, used to move the content by the change since the last event
     * rather than since the press.
     */
    private int mLastX;
    private int mPressedY;
    private int mLastY;
    /**
     * Set in onSizeChanged. It drives both the half-width release threshold and the off-screen
     * target.
     */
    private int mWidth;
    private int mHeight;
    private AbandonableScroller mScroller;
    /**
     * Starts as 50 and is converted from dp to pixels in the constructor; at density 3 it becomes
     * 150 px. A drag from rest can begin only if the press was at or left of this X.
     */
    private float mTouchWidth = 50;
    private boolean mIsSwipeEnable = true;

    private OnSwipeListener mListener;

    private static final int STATE_IDLE = 0;
    private static final int STATE_SCROLLING = 1;
    private static final int STATE_FLINGING = 2;
    public static final Interpolator DEFAULT_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            // Computes (t-1)^5 + 1, which front-loads the motion. For input 0.5, f = -0.5, f^5 =
            // -0.03125, and the result is 0.96875.
            float f = input - 1.0F;
            return 1.0F + f * (f * (f * (f * f)));
        }
    };

    private Drawable mShawdow;
    /**
     * Width in pixels of the shadow strip. It is also added to the off-screen target so the shadow
     * leaves the screen too.
     */
    private int mShadowRadius = 20; //default shawdow radius is 20 pixel

    public SwipeToFinishLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new AbandonableScroller(context, DEFAULT_INTERPOLATOR);
        mVelocityTracker = VelocityTracker.obtain();
        mShawdow = context.getResources().getDrawable(R.drawable.ddtl_swpie_shadow);
        // FrameLayout skips onDraw by default, and the shadow would never be painted without this.
        setWillNotDraw(false);
        mTouchWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTouchWidth, context.getResources().getDisplayMetrics());
    }

    public SwipeToFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToFinishLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mIsSwipeEnable) {
            return false;
        }else if (mState == STATE_SCROLLING || mState == STATE_FLINGING) {
            return true;
        } else {
            final int curX = (int) ev.getX();
            final int curY = (int) ev.getY();
            final int action = ev.getAction();

            boolean isIntercept = false;
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE:
                    final int dx = curX - mPressedX;
                    final int dy = curY - mPressedY;
                    // A vertical scroll wins: if some child under the finger can scroll by dy once
                    // past the slop, the layout does not intercept.
                    final boolean canScrollVertically = Math.abs(dy) > mTouchSlop && canScrollVertically(this, dy, curX, curY);
                    // Intercepts only a rightward move past the slop that no child under the
                    // finger can absorb, starting from the edge strip. For example, with slop 24
                    // and strip 150, a press at x=30 moved to x=60 gives dx 30 and is taken.
                    if (!canScrollVertically && Math.abs(dx) > mTouchSlop && !canScrollHorizontally(this, dx, curX, curY) && dx > 0 && mPressedX <= mTouchWidth) {
                        isIntercept = true;
                    }

                    if (isIntercept) {
                        // Asks the ancestors not to intercept the rest of this gesture. The
                        // release branch of onTouchEvent lifts that request.
                        setStealTouchEventEnable(false);
                        mState = STATE_SCROLLING;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // The down is only recorded, not intercepted, so children still receive it.
                    mPressedX = curX;
                    mPressedY = curY;
                    break;
                default:
                    break;
            }

            // Updated on every intercepted event, so the first move handled in onTouchEvent uses a
            // small delta rather than the distance from the press.
            mLastX = curX;
            mLastY = curY;
            return isIntercept;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsSwipeEnable) {
            // When swiping is disabled, plain FrameLayout touch handling applies.
            return super.onTouchEvent(ev);
        }
        final int curX = (int) ev.getX();
        final int curY = (int) ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mVelocityTracker.addMovement(ev);
                // A unit of 1000 gives velocity in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                setStealTouchEventEnable(true);
                float velocityX = mVelocityTracker.getXVelocity();
                int width = mWidth / 2;
                int absScrollX = Math.abs(getScrollX());
                // Snaps back when the content is not displaced, or when it is displaced by at most
                // half the width and the rightward velocity is not above 400 px/s. Otherwise it
                // slides off. With width 1000 and scrollX -300, a velocity of 200 snaps back while
                // 600 slides off. At scrollX -600 the content always slides off.
                if (absScrollX == 0 || width >= absScrollX && !(velocityX > 400.0F)) {
                    smoothScrollContentToLocation(0, velocityX);
                } else {
                    // With width 1000 and a shadow of radius 20, the target is -1020, so the
                    // shadow also leaves the view.
                    smoothScrollContentToLocation(-(mWidth + (mShawdow!=null?mShadowRadius:0)), velocityX);
                }
                mVelocityTracker.clear();
                break;
            case MotionEvent.ACTION_DOWN:
                mVelocityTracker.addMovement(ev);
                // abortAnimation also marks the scroller abandoned, so a slide that is interrupted
                // here never triggers onSwipe.
                mScroller.abortAnimation(); //it stop the current fling animation if there are.
                mPressedX = curX;
                mPressedY = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.addMovement(ev);

                final int dx = curX - mPressedX;
                // A drag starts here from the edge strip, as in interception, or from anywhere
                // once the content is already displaced. That lets a partly swiped layout be
                // grabbed again.
                if(mState != STATE_SCROLLING && Math.abs(dx) > mTouchSlop
                        && (getScrollX() != 0 || dx > 0 && mPressedX <= mTouchWidth)){
                    mState = STATE_SCROLLING;
                }
                if( mState == STATE_SCROLLING){
                    // A finger moving right by 10 px lowers scrollX by 10, which shifts the
                    // content right. setPositionOfContent clamps the result.
                    setPositionOfContent( getScrollX() - (curX - mLastX) );
                }

                break;
            default:
                break;
        }

        mLastX = curX;
        mLastY = curY;
        // Every event is consumed so the layout keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(mShawdow != null){
            // The bounds run from -radius to 0 in scrolled coordinates, so the strip sits just
            // left of the content, moves with it, and comes into view once scrollX goes negative.
            mShawdow.setBounds(-mShadowRadius,0,0,getHeight());
            mShawdow.draw(canvas);
        }
        super.onDraw(canvas);
    }

    public void setShadowDrawable(Drawable shadowDrawable){
        mShawdow = shadowDrawable;
        invalidate();
    }

    public void setShadowRadius(int shadowRadius ){
        mShadowRadius = shadowRadius;
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mState == STATE_FLINGING) {
            if (mScroller.computeScrollOffset()) {
                setPositionOfContent(mScroller.getCurrX());
                invalidate();
            } else {
                // onSwipe fires only for an animation aimed away from 0, that is off-screen, which
                // ran to its end without being aborted.
                if (mScroller.getFinalX() != 0 && !mScroller.isAbandoned() && mListener!=null) {
                    mListener.onSwipe();
                }
                mState = STATE_IDLE;
            }
        }
    }

    public void resetScrollerPosition(){
        // Jumps to rest without animating and leaves mState unchanged.
        setPositionOfContent(0);
        invalidate();
    }

    private void setPositionOfContent(int x) {
        // scrollX is kept at 0 or below, so content only moves right; dragging left past the start
        // stops at rest.
        int translate = Math.min(0, x);
        scrollTo(translate, 0);
        updateContentAlpha();
    }

    // the content alpha is left unchanged
    private void updateContentAlpha() {
        int alpha = Math.abs(getScrollX());
        int width = mWidth;
        int sdkInt = Build.VERSION.SDK_INT;
    }

    private void smoothScrollContentToLocation(int to, float velocityX) {

        // With positive velocity, the duration is three times the time needed to cover the
        // distance at that speed; zero or leftward velocity uses 400 ms, and the cap is 500 ms. A
        // distance of 200 at 2000 px/s gives 0.1 s, which becomes 100 ms and then 300 ms. A
        // distance of 600 gives 900 ms, capped to 500.
        int times = velocityX > 0 ? 3 * Math.round(1000 * Math.abs(Math.abs(to - getScrollX()) / velocityX)) : 400;
        times = Math.min(times, 500);

        mState = STATE_FLINGING;
        // Stops any running animation before restarting. startScroll then clears the abandoned
        // flag for the new run.
        mScroller.abortAnimation();
        // Also brings any vertical scroll back to 0.
        mScroller.startScroll(getScrollX(), getScrollY(), to - getScrollX(), 0 - getScrollY(), times);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;
    }

    public void setSwipeEnable(boolean enable) {
        mIsSwipeEnable = enable;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mListener = listener;
    }

    public interface OnSwipeListener {
        void onSwipe();
    }

    private void setStealTouchEventEnable(boolean isEnable) {
        final ViewParent parent = getParent();
        if (parent != null) {
            // Passing false asks every ancestor to stop intercepting, and passing true lets them
            // intercept again.
            parent.requestDisallowInterceptTouchEvent(!isEnable);
        }
    }

    /**
     * @param x The X coordinate of the touch relative to {@code target}.
     * @param y The Y coordinate of the touch relative to {@code target}.
     */
    protected final boolean canScrollHorizontally(View target, int dx, int x, int y) {
        // Returns true if any visible child under the point can scroll horizontally, checked
        // through ScrollDetectors or by recursing into its children. Failing that, it checks
        // whether the target itself can scroll. The sign is flipped because a finger moving right
        // by dx scrolls content in the negative direction.
        if (target instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) target;
            final int scrollX = target.getScrollX();
            final int scrollY = target.getScrollY();
            final int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = group.getChildAt(i);

                final int childLeft = child.getLeft();
                final int childTop = child.getTop();
                // Adding the group's scroll puts the touch into the group's content coordinates
                // for this hit test. Subtracting the child's left and top then makes the point
                // relative to the child for the recursive call.
                if (x + scrollX >= childLeft && x + scrollX < child.getRight()
                        && y + scrollY >= childTop && y + scrollY < child.getBottom()
                        && child.getVisibility() == View.VISIBLE) {
                    if (ScrollDetectors.canScrollHorizontal(child, dx)
                            || canScrollHorizontally(child, dx,
                            x + scrollX - childLeft,
                            y + scrollY - childTop)) {
                        return true;
                    }
                }
            }
        }
        return ViewCompat.canScrollHorizontally(target, -dx);
    }

    /**
     * @param x The X coordinate of the touch relative to {@code target}.
     * @param y The Y coordinate of the touch relative to {@code target}.
     */
    protected final boolean canScrollVertically(View target, int dy, int x, int y) {
        // Mirrors canScrollHorizontally on the Y axis, checking ScrollDetectors.canScrollVertical
        // and then ViewCompat with -dy.
        if (target instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) target;
            final int scrollX = target.getScrollX();
            final int scrollY = target.getScrollY();
            final int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = group.getChildAt(i);

                final int childLeft = child.getLeft();
                final int childTop = child.getTop();
                if (x + scrollX >= childLeft && x + scrollX < child.getRight()
                        && y + scrollY >= childTop && y + scrollY < child.getBottom()
                        && child.getVisibility() == View.VISIBLE) {
                    if (ScrollDetectors.canScrollVertical(child, dy)
                            || canScrollVertically(child, dy,
                            x + scrollX - childLeft,
                            y + scrollY - childTop)) {
                        return true;
                    }
                }
            }
        }
        return ViewCompat.canScrollVertically(target, -dy);
    }

    @Override
    public void setVisibility(int visibility) {
        // Any visibility change first returns the content to rest, so a layout that is shown again
        // does not appear half swiped.
        resetScrollerPosition();
        super.setVisibility(visibility);
    }
}
