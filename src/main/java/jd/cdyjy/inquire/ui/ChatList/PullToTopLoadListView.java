/*
 * Stacks a header pinned to the top, a footer pinned to the bottom and a ListView drawn over both.
 * A touch listener on the list turns drags that carry on past the list's top or bottom edge into a
 * vertical translation that uncovers the header or footer. On release, an offset beyond the
 * threshold calls doRefresh or doLoadMore. Either method pins the list one threshold away from
 * rest, shows the spinner and notifies the ChattingListCallback. The host must then call
 * onRefreshComplete or onLoadMoreComplete to hide the indicator, drop the translation and
 * reposition the list; until then further edge drags are swallowed.
 */
package jd.cdyjy.inquire.ui.ChatList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import com.jd.dh.app.utils.DpiUtils;

/**
 * 滚动到头部下拉加载历史，滚动到底部上拉加载更多
 */
public class PullToTopLoadListView extends FrameLayout {
    int mCurrentMode = TOUCH_MODE_NORMAL;

    /** 触摸模式：正常 **/
    public static final int TOUCH_MODE_NORMAL = 0;
    /** 刷新模式：下拉刷新 **/
    public static final int REFRESH_MODE_PULL_DOWN = 1;
    /** 刷新模式：自动刷新 **/
    public static final int REFRESH_MODE_AUTO_DOWN = 2;

    public static final String TAG = "PullToTopLoadListView";

    private ListView mListView;

    private PullToTopLoadViewHeader mPullToTopLoadViewHeader;
    private LoadMoreViewFooter mLoadMoreViewFooter;
    /**
     * Factor 5 gives 1 - (1 - t)^10, so the offset grows slowly for tiny pulls and approaches a
     * third of the finger distance once the pull passes about a quarter of the view height.
     */
    private DecelerateInterpolator mInterpolator = new DecelerateInterpolator(5f);

    /**
     * Height of this view in pixels, taken from the first positive measurement and never updated;
     * drag distance is divided by it.
     */
    private int mHeight;
    /**
     * Threshold in pixels for both header and footer: the footer's height, assigned last during
     * init, overwrites the header's, and both are 50dp.
     */
    private int mHeaderHeight;
    /**
     * Adapter count captured as a refresh or load starts, so onRefreshComplete can tell how many
     * rows arrived; left unchanged when the callback or adapter is null.
     */
    private int mLastCount = 0;

    private ChattingListCallback callback;

    public interface ChattingListCallback{
        void onRefreshing();
        void onLoadingMore();
    }

    /**
     * 实现该接口获取下拉事件监听
     */

    @Deprecated //已弃用
    public interface IListStateListener {
        boolean onAutoDownFinished();

        boolean onPullDownFinished();
    }
    @Deprecated //已弃用
    private IListStateListener mListStateListener;

    public PullToTopLoadListView(Context context) {
        this(context, null);
    }

    public PullToTopLoadListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToTopLoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(mHeight <= 0){
            mHeight = getMeasuredHeight();
        }
    }

    private void init(Context context, AttributeSet attrs) {
        mHeaderHeight = DpiUtils.dip2px(getContext(),50);
        // Order sets the drawing stack: the list, added last, covers header and footer until its
        // translation moves it aside.
        addHeaderView(context);
        addFooterView(context);
        addListView(context, attrs);
    }

    private void addHeaderView(Context context) {
        mPullToTopLoadViewHeader = new PullToTopLoadViewHeader(context);
        mHeaderHeight = (int) mPullToTopLoadViewHeader.getHeaderHeight();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        addView(mPullToTopLoadViewHeader, lp);

        // Stays hidden until a drag sets NORMAL or REFRESH, which makes it visible.
        mPullToTopLoadViewHeader.setVisibility(View.GONE);
    }

    private void addFooterView(Context context) {
        mLoadMoreViewFooter = new LoadMoreViewFooter(context);
        mHeaderHeight = (int) mLoadMoreViewFooter.getFooterHeight();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.BOTTOM);
        addView(mLoadMoreViewFooter, lp);
        mLoadMoreViewFooter.setVisibility(View.GONE);
    }

    public ListView getListView() {
        return mListView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addListView(Context context, AttributeSet attrs) {
        mListView = new ListView(context, attrs);
        mListView.setCacheColorHint(Color.parseColor("#00000000"));
        mListView.setDivider(null);
        mListView.setDividerHeight(0);

        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);

        mListView.setSelector(android.R.color.transparent);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mListView, lp);

        mListView.setOnTouchListener(new OnTouchListener() {
            // Per-gesture state: into turns true at the first move, startY is where that move
            // began, and the two flags record whether the list sat at an edge when the finger went
            // down.
            boolean into = false;
            float startY = -1;
            float currY = -1;
            boolean onDownCheckIsTop = false;
            boolean onDownCheckIsBottom = false;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        into = false;
                        startY = -1;
                        onDownCheckIsTop = isAtTop();
                        onDownCheckIsBottom = isAtBottom();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // startY is taken at the first move rather than at the down event, so val
                        // measures the drag from where motion began; positive val means the finger
                        // moved down.
                        if (!into) {
                            into = true;
                            startY = motionEvent.getY();
                        }
                        currY = motionEvent.getY();
                        float val = currY - startY;
                        if (isAtTop()) {
                            // Moving up at the top: a gesture that began at the top goes to the
                            // list, otherwise into, already true here, consumes the move, which
                            // also holds once a pull has cleared onDownCheckIsTop.
                            if(val <= 0){
                                if(onDownCheckIsTop){
                                    return false;
                                }else{
                                    return into;
                                }
                            }

                            // While either indicator is loading, edge drags are consumed without
                            // moving anything, so the pinned offset stays put.
                            if(mLoadMoreViewFooter.getCurrentStatus() == LoadMoreViewFooter.REFRESHING){
                                return true;
                            }

                            if (mPullToTopLoadViewHeader.getCurrentStatus() == PullToTopLoadViewHeader.REFRESHING) {
                                return true;
                            }

                            // 按拖动距离做减速插值，得到列表下移偏移量
                            int currOffset = (int) (mInterpolator.getInterpolation(val / mHeight) * val / 3.0f);
                            // Example: mHeight 2000 and val 600 give t 0.3 and 1 - 0.7^10 ≈ 0.972,
                            // times 600 / 3 = 194.4, so the list moves 194 px, past a 150 px
                            // threshold.
                            mListView.setTranslationY(currOffset);
                            // Up to the threshold the header's height follows the offset; beyond
                            // it the height is capped and the status asks for release. Clearing
                            // onDownCheckIsTop makes a reversed drag be consumed rather than
                            // scrolled.
                            if(currOffset <= mHeaderHeight){
                                onDownCheckIsTop = false;
                                mPullToTopLoadViewHeader.updateRefreshStatus(PullToTopLoadViewHeader.NORMAL);
                                mPullToTopLoadViewHeader.getLayoutParams().height = (int) (currOffset + 0.5f);
                                mPullToTopLoadViewHeader.requestLayout();
                            }else{
                                onDownCheckIsTop = false;
                                mPullToTopLoadViewHeader.updateRefreshStatus(PullToTopLoadViewHeader.REFRESH);
                                mPullToTopLoadViewHeader.getLayoutParams().height = (int) (mHeaderHeight);
                                mPullToTopLoadViewHeader.requestLayout();
                            }

                            return true;
                        } else if(isAtBottom()){
                            if(val >= 0){
                                if(onDownCheckIsBottom){
                                    return false;
                                }else{
                                    return into;
                                }
                            }

                            if(mLoadMoreViewFooter.getCurrentStatus() == LoadMoreViewFooter.REFRESHING){
                                return true;
                            }

                            if (mPullToTopLoadViewHeader.getCurrentStatus() == PullToTopLoadViewHeader.REFRESHING) {
                                return true;
                            }
                            //小于0 但是符号相反，做补差动画
                            int currOffset = (int) (mInterpolator.getInterpolation(-val / mHeight) * val / 3.0f);
                            // Same curve on the negated distance keeps the offset negative: val
                            // -600 with mHeight 2000 gives about -194.4, truncated toward zero to
                            // -194.
                            mListView.setTranslationY(currOffset);
                            if(-currOffset <= mHeaderHeight){
                                onDownCheckIsBottom = false;
                                mLoadMoreViewFooter.updateLoadMoreStatus(LoadMoreViewFooter.NORMAL);
                                mLoadMoreViewFooter.getLayoutParams().height = (int)-(currOffset - 0.5f);
                                mLoadMoreViewFooter.requestLayout();
                            }else if(-currOffset > mHeaderHeight){
                                onDownCheckIsBottom = false;
                                mLoadMoreViewFooter.updateLoadMoreStatus(LoadMoreViewFooter.REFRESH);
                                mLoadMoreViewFooter.getLayoutParams().height = (int) (mHeaderHeight);
                                mLoadMoreViewFooter.requestLayout();
                            }
                            return true;
                        }
                        // Away from both edges, startY follows the finger so that, once an edge is
                        // reached, the pull is measured from there instead of from where the
                        // scroll began.
                        startY = currY;
                        return false;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if(into){
                            int currTopOffset = (int) mListView.getTranslationY();
                            // Both comparisons are strict, so an offset exactly equal to the
                            // threshold is treated like a short pull and snapped back.
                            if(currTopOffset > mHeaderHeight){
                                doRefresh();
                            }else if(currTopOffset < -mHeaderHeight){
                                doLoadMore();
                            }else{
                                // If a load is already running, reset does nothing, so releasing a
                                // swallowed drag keeps the pinned offset.
                                resetHeaderAndFooter();
                            }
                        }
                        startY = -1;
                        into = false;
                        break;

                }
                return false;
            }
        });
    }

    /**
     * 执行刷新操作悬停在上面
     */
    private void doRefresh(){
        // Pins the list exactly one threshold down so the spinning header fills the gap, then
        // records the count and notifies; with no callback the list stays pinned until
        // onRefreshComplete.
        mListView.setTranslationY(mHeaderHeight);
        mPullToTopLoadViewHeader.updateRefreshStatus(PullToTopLoadViewHeader.REFRESHING);
        mPullToTopLoadViewHeader.getLayoutParams().height = (int) (mHeaderHeight);
        mPullToTopLoadViewHeader.requestLayout();

        if(callback != null){
            if(null != mListView.getAdapter()){
                mLastCount = mListView.getAdapter().getCount();
            }
            callback.onRefreshing();
        }
    }


    /**
     * 执行加载操作悬停在下面
     */
    private void doLoadMore(){
        mListView.setTranslationY(-mHeaderHeight);
        mLoadMoreViewFooter.updateLoadMoreStatus(LoadMoreViewFooter.REFRESHING);
        mLoadMoreViewFooter.getLayoutParams().height = (int) (mHeaderHeight);
        mLoadMoreViewFooter.requestLayout();

        if(callback != null){
            if(null != mListView.getAdapter()){
                mLastCount = mListView.getAdapter().getCount();
            }
            callback.onLoadingMore();
        }
    }

    /**
     * 回位状态
     */
    private void resetHeaderAndFooter(){
        // Returning to rest is refused while either indicator is REFRESHING, so only the complete
        // methods end a load.
        if (mLoadMoreViewFooter.getCurrentStatus() != LoadMoreViewFooter.REFRESHING
                && mPullToTopLoadViewHeader.getCurrentStatus() != PullToTopLoadViewHeader.REFRESHING) {

            mListView.setTranslationY(0f);
            mPullToTopLoadViewHeader.updateRefreshStatus(PullToTopLoadViewHeader.NORMAL);
            mPullToTopLoadViewHeader.getLayoutParams().height = 0;
            mPullToTopLoadViewHeader.requestLayout();

            mLoadMoreViewFooter.updateLoadMoreStatus(LoadMoreViewFooter.NORMAL);
            mLoadMoreViewFooter.getLayoutParams().height = 0;
            mLoadMoreViewFooter.requestLayout();

        }
    }

    public boolean isAtTop() {
        if(mListView == null){
            return false;
        }
        // canScrollVertically(-1) is false once nothing lies above the visible rows; an empty or
        // short list reads as both top and bottom.
        return !ViewCompat.canScrollVertically(mListView, -1);
    }

    public boolean isAtBottom(){
        if(mListView == null){
            return false;
        }
        return !ViewCompat.canScrollVertically(mListView, 1);
    }

    /**
     * 顶部下拉刷新完成
     */
    public void onRefreshComplete() {
        mPullToTopLoadViewHeader.updateRefreshStatus(mPullToTopLoadViewHeader.FINISH);
        float currTopOffset = mListView.getTranslationY();
        mListView.setTranslationY(0f);

        if(mListView.getAdapter() != null){
            if(mLastCount > 0){
                // Rows added since doRefresh are treated as prepended: 20 rows before and 35 after
                // give 15, and row 15, the former first row, is placed at the old offset. A zero
                // mLastCount skips this.
                int data = mListView.getAdapter().getCount() - mLastCount;
                if(data > 0){
                    int scrollRealIndex = data;

                    mListView.setSelectionFromTop(scrollRealIndex, (int) currTopOffset);
                }
            }
        }

    }

    /**
     * 底部加载更多完成
     */
    public void onLoadMoreComplete() {
        // FINISH hides the footer; the list then jumps to its last row, placed at the old
        // translation, which is negative after doLoadMore.
        mLoadMoreViewFooter.updateLoadMoreStatus(mLoadMoreViewFooter.FINISH);
        float currTopOffset = mListView.getTranslationY();
        mListView.setTranslationY(0f);

        if(mListView.getAdapter() != null){
            int data = mListView.getAdapter().getCount() - 1;
            mListView.setSelectionFromTop(data, (int) currTopOffset);
        }
    }

    public void setChattingListCallback(ChattingListCallback chattingListCallback){
        this.callback = chattingListCallback;
    }

    @Deprecated //已弃用
    /**
     * 设置listView顶部下拉监听
     */
    public void setListStateListener(IListStateListener listStateListener) {
        this.mListStateListener = listStateListener;
    }

    @Deprecated //已弃用
    /**
     * 设置刷新类型
     */
    public void setRefreshMode(int refreshMode) {
        mCurrentMode = refreshMode;
    }
}
