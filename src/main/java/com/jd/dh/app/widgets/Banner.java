/*
 * Shows an endlessly pageable image carousel built on ViewPager, with one dot indicator per image,
 * a title line and an optional bottom cover. initData keeps at most five models and builds the
 * adapter and the indicators. The adapter reports a count of 1000 times the list size and maps
 * each position back to a model by modulo, and the pager starts in the middle of that range. A
 * java.util.Timer ticks once a second on its own thread and, after enough ticks, posts a message
 * to a Handler, which advances one page on the handler's thread. Selecting any page resets the
 * countdown, and attaching or detaching the view starts or stops the timer.
 */
package com.jd.dh.app.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.generic.RoundingParams;
import com.jd.dh.R;
import com.jd.dh.app.login.web.WxSharedData;
import com.jd.dh.app.utils.DpiUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Banner extends RelativeLayout {

    /**
     * Gap in dp used in two places: as the pager's left and right padding, and as the side margins
     * that measureBannerImageHeight subtracts. Both must stay equal for the computed height to
     * match the shown image width.
     */
    private static final int BANNER_HORZONTAL_GAP = 20;
    /**
     * Extra height in dp that measureBannerHeight adds below the image for the indicator strip.
     */
    private static final int BANNER_INDICATOR_HEIGHT = 13;

    public boolean isLoop = false;
    private OnItemClickListener mOnItemClickListener;
    private ViewPager mViewFlipper;
    TGPageAdapter pageAdapter;
    /**
     * Models currently shown, at most five; this may be the same list object the caller passed to
     * initData.
     */
    private List<BannerModel> loopListImg = new ArrayList<>();
    private LinearLayout mIndicatorLayout;
    /**
     * Holds one indicator view per model, in the same order, and updateIndicator indexes it by
     * adapter position modulo the list size.
     */
    private List<ImageView> mIndicatorList;
    private TextView bannerTitle;
    private boolean mCanScroll = true;
    private int mDefaultImageResID = -1;
    private boolean mNeedAuto = true;
    public float mStrandardRatio = 0.5f;
    private int mIndicatorBg;
    private int mIndicatorLyBg;
    /**
     * Model count, zero before initData or for an empty list; flipperShowNext does nothing while
     * it is zero.
     */
    private int mTotal = 0;
    private View cover;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.banner_layout, this, true);

        // The content view is sized from the screen width to the image height plus the indicator
        // strip, so the banner height does not wait on the parent's measurement.
        View contentView = findViewById(R.id.banner_content_view);
        RelativeLayout.LayoutParams rlParams = (LayoutParams) contentView.getLayoutParams();
        if (rlParams != null) {
            rlParams.height = (int) measureBannerHeight(getContext());
            contentView.setLayoutParams(rlParams);
        }

        this.mViewFlipper = findViewById(R.id.auto_scroll_banner);
        mViewFlipper.setPageMargin((int) DpiUtils.dpToPx(getContext(), 10f));
        // Turning off clipToPadding and padding both sides lets neighboring pages show inside the
        // padding, separated by the 10dp page margin.
        mViewFlipper.setClipToPadding(false);
        mViewFlipper.setPadding((int) DpiUtils.dpToPx(getContext(), BANNER_HORZONTAL_GAP),
                0, (int) DpiUtils.dpToPx(getContext(), BANNER_HORZONTAL_GAP), 0);
        rlParams = (LayoutParams) mViewFlipper.getLayoutParams();
        if (rlParams != null) {
            rlParams.height = (int) measureBannerImageHeight(getContext());
            mViewFlipper.setLayoutParams(rlParams);
        }
        mIndicatorLayout = findViewById(R.id.auto_scroll_view_indicator);
        mIndicatorList = new ArrayList<>();
        bannerTitle = findViewById(R.id.auto_scroll_title_tv);
        cover = findViewById(R.id.auto_scroll_cover);
    }

    public List<BannerModel> getBannerList() {
        return loopListImg;
    }

    public void showBottomCover() {
        cover.setVisibility(View.VISIBLE);
    }

    private void setTitle(String title) {
        if (null != bannerTitle && !TextUtils.isEmpty(title)) {
            bannerTitle.setText(title);
        }
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        // Fires for swipes and automatic advances alike. It moves the indicator from the last
        // recorded position, records the new one and restarts the countdown, so each page stays
        // visible a full interval after any change.
        @Override
        public void onPageSelected(int position) {
            updateIndicator(mCurIndex, position);
            mCurIndex = position;
            resetTimer();
            setTitle(loopListImg.get(position % loopListImg.size()).getTitle()); // 设置标题
        }
    };

    /**
     * Both arguments are raw adapter positions; for example, with 3 models, positions 1500 and
     * 1501 map to indicators 0 and 1. The early return on an empty list keeps it from indexing an
     * empty indicator list.
     */
    private void updateIndicator(int oldIndex, int position) {
        if (loopListImg.isEmpty()) {
            return;
        }
        oldIndex = oldIndex % loopListImg.size();
        position = position % loopListImg.size();
        ImageView imgViewOld = mIndicatorList.get(oldIndex);
        ImageView imgViewNew = mIndicatorList.get(position);
        imgViewOld.setSelected(false);
        imgViewNew.setSelected(true);
    }

    private int mCurIndex = 0;

    /**
     * Advances one page with animation, wrapping at the adapter count.
     */
    public void flipperShowNext() {
        if (0 == mTotal) return;
        if (!mCanScroll) return; //设置是否可以滚动
        int newIndex = mCurIndex;
        newIndex++;
        // With 3 models and mCurIndex 1500 this gives 1501 of 3000. With one model the count is 1,
        // so the index stays 0.
        mCurIndex = newIndex % pageAdapter.getCount();
        mViewFlipper.setCurrentItem(mCurIndex, true);
        // newIndex - 1 equals the previous mCurIndex, so the indicator moves from the old page to
        // the new one.
        updateIndicator(newIndex - 1, mCurIndex);
    }

    public int getTotal() {
        return mTotal;
    }

    /**
     * Lists of up to five models are kept as passed, while longer ones are copied from their first
     * five. The indicator image and the strip background are read here, so setIndicatorImg and
     * setIndicatorLyBg must be called before this.
     */
    public void initData(List<BannerModel> list) {
        if (list.size() == 0) {
            loopListImg = list;
        } else if (list.size() > 0 && list.size() <= 5) {
            loopListImg = list;
        } else {
            loopListImg = new ArrayList<>(list.subList(0, 5));
        }

        // Old pages and indicators are dropped, so a repeated call rebuilds from scratch.
        mViewFlipper.removeAllViews();
        mIndicatorLayout.removeAllViews();
        mIndicatorList.clear();

        mTotal = 0;

        pageAdapter = new TGPageAdapter(loopListImg);
        mViewFlipper.setAdapter(pageAdapter);
        mViewFlipper.addOnPageChangeListener(onPageChangeListener);

        mTotal = loopListImg.size();

        for (int i = 0; i < mTotal; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            wlp.rightMargin = (int) DpiUtils.dpToPx(getContext(), 5f);
            imageView.setImageResource(mIndicatorBg);
            mIndicatorLayout.addView(imageView, wlp);
            mIndicatorList.add(imageView);
        }
        mIndicatorLayout.setBackgroundResource(mIndicatorLyBg);
        // For zero or several models the pager jumps to size * 500, the middle of the size * 1000
        // positions, so it can be paged both ways; 3 models start at 1500, which maps to model 0.
        // A single model hides the indicators and keeps its one page.
        if (list.size() != 1) {
            mIndicatorLayout.setVisibility(VISIBLE);
            mViewFlipper.setCurrentItem(loopListImg.size() * 500, false);
            updateIndicator(0, 0);
        } else {
            mIndicatorLayout.setVisibility(INVISIBLE);
        }

        if (list.size() > 0) {
            setTitle(list.get(0).getTitle());
        }

    }

    /**
     * Presents the model list as a long virtual sequence: each position maps to a model by modulo,
     * and every position it instantiates gets a new image view.
     */
    class TGPageAdapter extends PagerAdapter {

        private List<BannerModel> listImage;

        public TGPageAdapter(List<BannerModel> arrayList) {
            super();
            this.listImage = arrayList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null) {
                container.removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            // A single model gives a count of 1, so there is nothing to swipe to. Otherwise the
            // count is 1000 times the size, such as 3000 for 3 models, and an empty list gives 0,
            // so no page is ever created.
            if (listImage.size() == 1) {
                return 1;
            }
            return listImage.size() * 1000;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the view itself as the
            // page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Maps the virtual position onto the model list; for example, position 1501 with 3
            // models gives index 1.
            final int index = position % listImage.size();
            JdDraweeView iv = new JdDraweeView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);

            RoundingParams roundingParams = RoundingParams.fromCornersRadius(DpiUtils.dpToPx(10f));
            iv.getHierarchy().setRoundingParams(roundingParams);
            iv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The listener receives the model's index in the list, not the raw adapter
                        // position.
                        mOnItemClickListener.onItemClick(index);
                    }
                }
            });

            iv.setImageURI(listImage.get(index).getImgUrl());

            container.addView(iv, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            return iv;
        }

        @Override
        public float getPageWidth(int position) {
            return super.getPageWidth(position);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-scroll starts only if setAuto was not turned off before attachment; changing the
        // flag later takes effect on the next attach.
        if (mNeedAuto) {
            startFlipperTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here means no ticks keep counting or posting once the view has left the window.
        stopFlipperTimer();
        super.onDetachedFromWindow();
    }

    /**
     * Receives tick messages on the looper of the thread that created it and advances the banner
     * there. It holds the banner weakly so the view can be collected while the handler is still
     * referenced, and a cleared reference turns the message into a no-op.
     */
    static class MyHandler extends Handler {
        WeakReference<Banner> mBanner;

        MyHandler(Banner tgBanner) {
            mBanner = new WeakReference<>(tgBanner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mBanner.get() == null) return;
            // When the flag is false, the tick only sets it back to true, so that advance is
            // skipped.
            if (mBanner.get().mIsFirst) {
                mBanner.get().flipperShowNext();
            } else {
                mBanner.get().mIsFirst = true;
            }
        }
    }

    boolean mIsFirst = true;
    /**
     * Number of one-second ticks counted before a tick triggers an advance. The count starts at 0
     * and fires at 12, so the first advance comes on the 13th tick, about 12 seconds after start,
     * and later ones come about 13 seconds apart.
     */
    private static int TIMER_COUNTER = 12;

    private Handler myHandler;
    private AutoScrollTimerTask myTimerTask;
    private Timer mTimer;

    /**
     * Restarts the countdown without replacing the timer, and does nothing when no timer task
     * exists.
     */
    public void resetTimer() {
        if (myTimerTask != null) {
            myTimerTask.mCount = 0;
        }
    }

    /**
     * Runs on the Timer's background thread, so it only counts and posts a message; the page
     * change itself happens in MyHandler.
     */
    class AutoScrollTimerTask extends TimerTask {
        public int mCount = 0;

        @Override
        public void run() {
            if (mCount >= TIMER_COUNTER) {
                Message message = new Message();
                myHandler.sendMessage(message);
                mCount = 0;
            } else {
                mCount++;
            }

        }
    }

    /**
     * 容器高度
     *
     * @param context Context
     * @return 面板高度 pixel
     */
    public static float measureBannerHeight(Context context) {
        if (context != null) {
            // Image height plus the indicator strip, for example 344.6px + 39px ≈ 383.6px on a
            // 1080px-wide screen at density 3. A null context gives 0.
            return Banner.measureBannerImageHeight(context)
                    + DpiUtils.dpToPx(context, BANNER_INDICATOR_HEIGHT);
        }
        return 0f;
    }

    /**
     * 图片高度
     *
     * @param context Context
     * @return 图片高度 pixel
     */
    public static float measureBannerImageHeight(Context context) {
        if (context != null) {
            // Image width is the screen width minus the gap on both sides, and the height is that
            // width scaled by 360/1003. For a 1080px screen at density 3 this is 1080 - 120 =
            // 960px wide and 960 / 1003 * 360 ≈ 344.6px high; the constructor truncates it to 344.
            final float imageWidth = DpiUtils.getScreenWidth(context)
                    - DpiUtils.dpToPx(context, BANNER_HORZONTAL_GAP) * 2f;
            return imageWidth / 1003 * 360;
        }
        return 0f;
    }

    public void setAuto(boolean isAuto) {
        // This is read only in onAttachedToWindow, so it must be set before attachment to matter.
        this.mNeedAuto = isAuto;
    }

    public void setCanScroll(boolean canScroll) {
        // This only gates the automatic advance in flipperShowNext; user swipes are not checked
        // against it.
        this.mCanScroll = canScroll;
    }

    public void setDefaultImageResID(int defaultImageResID) {
        this.mDefaultImageResID = defaultImageResID;
    }

    public void setIndicatorImg(int indicatorImg) {
        mIndicatorBg = indicatorImg;
    }

    public void setIndicatorLyBg(int indicatorLyBg) {
        this.mIndicatorLyBg = indicatorLyBg;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void startFlipperTimer() {
        // Stopping first means repeated calls never leave two timers ticking. The new handler
        // binds to the calling thread's looper, and the task runs every 1000ms starting
        // immediately.
        stopFlipperTimer();
        myHandler = new MyHandler(this);
        mTimer = new Timer();
        myTimerTask = new AutoScrollTimerTask();
        mTimer.scheduleAtFixedRate(myTimerTask, 0, 1000);
    }

    public void stopFlipperTimer() {
        // Fields that are already null are skipped, so repeated calls are harmless. Afterwards
        // resetTimer has no effect until the timer is started again.
        if (null != myTimerTask) {
            myTimerTask.mCount = 0;
            myTimerTask.cancel();
            myTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface OnChangeListener {
        void onChange(int curPos, int oldPos);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Plain data holder; within Banner only the title and the image URL are read, for the title
     * text and the page image.
     */
    public static class BannerModel {
        private String title;

        private String url;

        private String imgUrl;

        private boolean canShared;

        private WxSharedData sharedData;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setCanShared(boolean share) {
            canShared = share;
        }

        public boolean getCanShared() {
            return canShared;
        }

        public void setSharedData(WxSharedData sharedData) {
            this.sharedData = sharedData;
        }

        public WxSharedData getSharedData() {
            return sharedData;
        }

    }

}
