/*
 * Draws the bottom pull indicator: a horizontal row holding a hidden spinner, an arrow image and a
 * grey label. It switches between four states whose constant values double as indexes into the
 * label texts. updateLoadMoreStatus is the only path that changes the state. It ignores a repeat
 * of the current state, flips the arrow up for REFRESH and back down for NORMAL, swaps arrow and
 * label for a looping spinner in REFRESHING, and hides the whole view in FINISH.
 */
package jd.cdyjy.inquire.ui.ChatList;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.dh.R;

import com.jd.dh.app.utils.DpiUtils;

/**
 * 滚动到底部，上拉加载更多的视图
 */
public class LoadMoreViewFooter extends LinearLayout {
    /**正常状态*/
    public static final int NORMAL = 0;
    /**释放刷新*/
    public static final int REFRESH = 1;
    /**刷新中*/
    public static final int REFRESHING = 2;
    /**刷新完成*/
    public static final int FINISH = 3;


    private static final int ROTATE_ANIM_DURATION = 200;

    private TextView mStatusTextView;
    private ImageView mStatusImageView;
    private ImageView mProgressView;

    private Animation mRotateUpAnim;
    private Animation mRotateDownAnim;
    private Animation mRotateLoadingAnim;

    /**
     * Footer height in pixels, 50dp converted in init; it stays 0 until the constructor chain
     * reaches init.
     */
    private float mHeaderHeight = 0;

    /**
     * Indexed directly by NORMAL, REFRESH, REFRESHING and FINISH, so the order must match; a
     * status outside 0 to 3 throws ArrayIndexOutOfBoundsException before any view changes.
     */
    private String[] mTxtStatus= {"上拉加载更多消息...","松开加载更多消息...","正在加载...","加载完成"};
    /**
     * Starts in FINISH so the first NORMAL or REFRESH request is not swallowed by the same-state
     * check.
     */
    private int mStatus = FINISH;

    public LoadMoreViewFooter(Context context) {
        this(context, null);
    }

    public LoadMoreViewFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreViewFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public float getFooterHeight(){
        return mHeaderHeight;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mHeaderHeight = DpiUtils.dip2px(context, 50);
        // -1 is the value of MATCH_PARENT, so both dimensions fill the parent unless the parent
        // supplies its own params when adding the view.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -1);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setLayoutParams(lp);
        setBackgroundColor(Color.TRANSPARENT);

        mProgressView = new ImageView(context);
        mProgressView.setImageResource(R.drawable.ddtl_loading_animate2);
        LayoutParams lpProgress = new LayoutParams(DpiUtils.dip2px(context, 25), DpiUtils.dip2px(context, 25));
        lpProgress.gravity = Gravity.CENTER;
        addView(mProgressView, lpProgress);
        mProgressView.setVisibility(GONE);
        // Spins the loading image a full turn about its centre each second, repeating until
        // clearAnimation stops it.
        mRotateLoadingAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateLoadingAnim.setRepeatCount(Animation.INFINITE);
        mRotateLoadingAnim.setDuration(1000);

        mStatusImageView = new ImageView(context);
        mStatusImageView.setImageResource(R.drawable.ddtl_refresh_arrow_up);
        LayoutParams lpStatusImage = new LayoutParams(DpiUtils.dip2px(context, 25), DpiUtils.dip2px(context, 25));
        lpStatusImage.gravity = Gravity.CENTER;
        addView(mStatusImageView, lpStatusImage);

        mStatusTextView = new TextView(context);
        mStatusTextView.setText(mTxtStatus[0]);
        mStatusTextView.setTextColor(Color.WHITE);
        LayoutParams paramsMsg = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -2);
        paramsMsg.gravity = Gravity.CENTER;
        paramsMsg.leftMargin = DpiUtils.dip2px(context, 10);
        mStatusTextView.setGravity(Gravity.CENTER);
        mStatusTextView.setTextColor(Color.parseColor("#b8b8b8"));
        mStatusTextView.setTextSize(15);
        addView(mStatusTextView, paramsMsg);

        // Half turn from 0 to -180 degrees; fill-after keeps the arrow at its end angle once the
        // 200 ms run ends, so it stays flipped while the pull is held.
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);

        mRotateDownAnim = new RotateAnimation(-180.0f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);

    }

    /**
     * 更新底部状态
     */
    public void updateLoadMoreStatus(int status) {
        // The enclosing list calls this on every move event at the bottom, so skipping an
        // unchanged state keeps the arrow animation from restarting each frame.
        if (status == mStatus) {
            return;
        }

        mStatusTextView.setText(mTxtStatus[status]);
        if (status == REFRESH) {
            setVisibility(View.VISIBLE);
            //改变箭头方向.
            mStatusImageView.clearAnimation();
            mStatusImageView.setVisibility(View.VISIBLE);
            mStatusImageView.startAnimation(mRotateUpAnim);

            mStatusTextView.setVisibility(View.VISIBLE);
            mProgressView.clearAnimation();
            mProgressView.setVisibility(View.GONE);

        } else if (status == NORMAL) {
            setVisibility(View.VISIBLE);
            // 改变箭头方向
            mStatusImageView.clearAnimation();
            mStatusImageView.setVisibility(View.VISIBLE);
            mStatusImageView.startAnimation(mRotateDownAnim);

            mStatusTextView.setVisibility(View.VISIBLE);
            mProgressView.clearAnimation();
            mProgressView.setVisibility(View.GONE);
        } else if (status == REFRESHING) {
            // Arrow and label give way to the spinner alone; clearing the arrow drops its held
            // rotation, so it starts upright when shown again.
            setVisibility(View.VISIBLE);
            //显示
            mStatusImageView.clearAnimation();
            mStatusImageView.setVisibility(View.GONE);

            mStatusTextView.setVisibility(View.GONE);

            mProgressView.setVisibility(View.VISIBLE);
            mProgressView.startAnimation(mRotateLoadingAnim);

        } else if (status == FINISH) {
            // Only the container is hidden; children keep their last visibility and the spinner's
            // animation is not cleared here, and the next NORMAL or REFRESH call sets them again.
            setVisibility(View.GONE);
        }

        mStatus = status;
    }


    /**
     * Read by the enclosing list to freeze drags while REFRESHING; stays FINISH after a load ends
     * until a drag or reset sets NORMAL.
     */
    public int getCurrentStatus() {
        return mStatus;
    }
}
