/*
 * Base activity with a white or blue toolbar wrapping the subclass layout. onCreate turns on dark
 * status-bar icons where supported, runs the beforeSetContentView hook and sets the base layout.
 * It then inflates the subclass content, calls init, and only afterwards styles the toolbar.
 * Because init runs first, a subclass can set the state that toolBarTitleStr and useBlueToolbar
 * read. The activity also offers a lazily built confirm dialog that finishes the activity when
 * confirmed.
 */
package com.jd.dh.app.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.dialog.MdDialogUtils;
import com.jd.dh.common.base.activity.BaseAppCompatActivity;
import com.jd.dh.common.widget.CenterTitleToolbar;

public abstract class BaseWhiteToolbarActivity extends BaseAppCompatActivity {

    protected CenterTitleToolbar toolbar;
    private View baseLine;
    /**
     * Built on the first showCancelDialog call and reused for later calls.
     */
    MaterialDialog cancelDialog;

    protected abstract int toolbarTitleRes();

    protected abstract boolean isCanGoBack();

    /**
     * Read once, in onCreate; subclasses can call initToolbar again to switch style later.
     */
    protected boolean useBlueToolbar(){return false;}

    public abstract void init(@Nullable Bundle savedInstanceState);

    public abstract int getLayoutContentId();

    /**
     * Used only when toolbarTitleRes returns 0; if this is also empty, the toolbar is hidden.
     */
    protected String toolBarTitleStr() {
        return "";
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // The light-status-bar flag needs API 23, so older devices keep the default light
            // icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Runs before the base layout is set, so it cannot use toolbar or any view yet.
        beforeSetContentView();
        setContentView(R.layout.activity_base_white_toolbar);
        toolbar = (CenterTitleToolbar) findViewById(R.id.base_toolbar);
        baseLine = findViewById(R.id.base_line);
        FrameLayout mContainer = (FrameLayout) findViewById(R.id.base_activity_content);
        mContainer.addView(getLayoutInflater().inflate(getLayoutContentId(), mContainer, false));
        init(savedInstanceState);
        initToolbar(useBlueToolbar());
    }

    public void beforeSetContentView(){}

    /**
     * 配置状态栏与toolbar的显示样式
     *
     * @param needblue 为true时使用蓝色样式，否则使用白色样式
     */
    public void initToolbar(boolean needblue) {
        // Blue clears the flags for white status icons on a blue bar, and white sets dark icons on
        // a white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (needblue){
                getWindow().setStatusBarColor(Color.parseColor("#5EA3FE"));
                getWindow().getDecorView().setSystemUiVisibility(0);
            }else {
                getWindow().setStatusBarColor(Color.WHITE);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        if (toolbar != null) {
            // A title resource takes priority over the string title, and either one gives the
            // toolbar matching background and title colours.
            if (toolbarTitleRes() != 0) {
                toolbar.setBackgroundColor(needblue ? getResources().getColor(R.color.global_blue)
                    : getResources().getColor(R.color.white));
                toolbar.setTitle(toolbarTitleRes());
                toolbar.setTitleTextColor(needblue ? DoctorHelperApplication.resources().getColor(R.color.white)
                    : DoctorHelperApplication.resources().getColor(R.color.white_toolbar_title));
            } else if (!TextUtils.isEmpty(toolBarTitleStr())) {
                // This branch shows the toolbar again, so a toolbar hidden by an earlier call can
                // reappear when a string title is set.
                toolbar.setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(needblue ? getResources().getColor(R.color.global_blue)
                        : getResources().getColor(R.color.white));
                toolbar.setTitle(toolBarTitleStr());
                toolbar.setTitleTextColor(needblue ? DoctorHelperApplication.resources().getColor(R.color.white)
                        : DoctorHelperApplication.resources().getColor(R.color.white_toolbar_title));
            } else {
                toolbar.setVisibility(View.GONE);
            }
            if (isCanGoBack()) {
                // The back icon contrasts with the toolbar: white on blue, black on white.
                toolbar.setNavigationIcon(needblue ? R.drawable.img_back_white : R.drawable.img_back_black);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        onBackPressed();
                    }
                });
            } else {
                toolbar.setNavigationIcon(null);
            }

        }
    }

    /**
     * Routes the title to the custom toolbar instead of the activity window title.
     */
    @Override public void setTitle(int resId) {
        toolbar.setTitle(resId);
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        if (toolbar != null) {
            // Clearing the listener drops the toolbar's reference to this activity.
            toolbar.setNavigationOnClickListener(null);
            toolbar = null;
        }
    }

    protected void hideTitleLine() {
        baseLine.setVisibility(View.GONE);
    }

    public CenterTitleToolbar getToolbar() {
        return toolbar;
    }

    protected void showCancelDialog() {
        // The negative button only dismisses the dialog; the positive button dismisses it and
        // finishes this activity.
        if (cancelDialog == null) {
            cancelDialog = MdDialogUtils.getCustomPnDialog(this,
                "提醒",
                "返回后之前填写的信息将不会保存，确定要返回上一个页面？",
                "取消",
                "确定",
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        cancelDialog.dismiss();

                    }
                },
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        cancelDialog.dismiss();
                        BaseWhiteToolbarActivity.this.finish();
                    }
                });
            cancelDialog.show();
        } else {
            cancelDialog.show();
        }
    }
}
