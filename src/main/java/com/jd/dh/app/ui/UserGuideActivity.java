/*
 * Full-screen first-run guide that pages through the images in imgIds, one full-size image per
 * page. When the user reaches the last page a button appears. Tapping it opens the privacy screen
 * while the isFirstAgree flag is still true, which is also its default when unset, and otherwise
 * the login screen; either way the guide then closes.
 */
package com.jd.dh.app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jd.dh.R;
import com.jd.dh.app.Navigater;
import com.jd.dh.common.tools.persist.JdPersist;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;

public class UserGuideActivity extends BaseFullScreenActivity {
    private ViewPager viewPager;
    // 引导页图片id
    private static final int[] imgIds = new int[] {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    /** 手动引导页，最后一页下方按钮 */
    private Button gotoNextBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        Log.e("gt", "time4:" + System.currentTimeMillis());
        initView();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp_splash);
        viewPager.setAdapter(new VpPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // 滑动到最后一个，显示其他按钮
                if (position == imgIds.length - 1) {
                    gotoNextBt.setVisibility(View.VISIBLE);
                    gotoNextBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (JdPersist.getBoolean("isFirstAgree", true)) {
                                DeepLinkDispatch.startActivityDirect(UserGuideActivity.this,
                                        "jingdong://bundle-app/PrivacyHomeActivity", null);
                            } else {
                                Navigater.gotoLogin(UserGuideActivity.this);
                            }
                            // The guide finishes in both cases, so going back from the next screen
                            // does not return to it.
                            UserGuideActivity.this.finish();
                        }
                    });
                }
            }
        });

        // Looking the button up after registering the listener works, because the listener reads
        // the field only when a page is selected, which happens later.
        gotoNextBt = (Button) findViewById(R.id.guide_goto_bt);
    }

    /**
     * 引导之ViewPager的适配器
     */
    private class VpPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new image view that is added to the container and returned as the
            // page key; isViewFromObject relies on this by comparing the view with that key
            // directly.
            AppCompatImageView img = new AppCompatImageView(UserGuideActivity.this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageResource(imgIds[position]);
            ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(img, imgParams);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so only pages near the current one stay
            // attached.
            if (object != null) {
                container.removeView((View) object);
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

}
