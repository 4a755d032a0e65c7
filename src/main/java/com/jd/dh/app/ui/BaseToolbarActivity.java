/*
 * Base activity that wraps each screen's layout in a shared toolbar layout. onCreate sets the base
 * layout and runs the subclass's status-bar hook. It then installs the centred toolbar as the
 * action bar, applies the title and back-button settings, inflates the subclass layout into the
 * content frame and finally calls init. Subclasses supply the title resource, back-navigation flag
 * and content layout through the abstract methods.
 */
package com.jd.dh.app.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.jd.dh.R;
import com.jd.dh.common.base.activity.BaseAppCompatActivity;
import com.jd.dh.common.widget.CenterTitleToolbar;

import com.jd.dh.app.utils.DpiUtils;

public abstract class BaseToolbarActivity extends BaseAppCompatActivity {

    protected static final int TOOL_BAR_STYLE_LIGHT = 1;
    protected static final int TOOL_BAR_STYLE_DARK = 2;

    private View homeView;
    protected CenterTitleToolbar toolbar;

    protected abstract int toolbarTitleRes();
    protected abstract boolean isCanGoBack();
    public abstract void init(@Nullable Bundle savedInstanceState);
    public abstract int getLayoutContentId();

    /**
     * The dark default selects the white back icon; the light style gets the black one.
     */
    protected int getToolBarStyle(){return TOOL_BAR_STYLE_DARK;}

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_toolbar);
        initStatusBar();
        toolbar = (CenterTitleToolbar) findViewById(R.id.base_toolbar);
        setSupportActionBar(toolbar);
        if(Build.VERSION.SDK_INT >= 21) {
            toolbar.setElevation(DpiUtils.dip2px(getApplicationContext(), 0.5f));
        }
        initToolbar();
        FrameLayout mContainer = (FrameLayout) findViewById(R.id.base_activity_content);
        // Inflating with the parent but attachToRoot false applies the frame's layout params, and
        // addView then attaches the view once.
        homeView = getLayoutInflater().inflate(getLayoutContentId(), mContainer, false);
        mContainer.addView(homeView);
        // init runs last, so subclasses can already find their views and use the toolbar.
        init(savedInstanceState);
    }

    protected void initStatusBar(){}

    private void initToolbar() {
        // A title resource of 0 means no title; the empty string clears the label set by the
        // manifest.
        if (toolbarTitleRes() == 0) {
            setTitle("");
        } else {
            setTitle(toolbarTitleRes());
        }

        if (toolbar != null) {
            if (isCanGoBack()) {
                toolbar.setNavigationIcon(getToolBarStyle() == TOOL_BAR_STYLE_DARK?R.drawable.img_back_white:R.drawable.img_back_black);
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

    @Override protected void onDestroy() {
        super.onDestroy();

        // Clearing the listener drops the anonymous reference to this activity held by the
        // toolbar.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(null);
            toolbar = null;
        }
    }

    /**
     * homeView is set only in onCreate, so this fails if called earlier.
     */
    public View findViewInContentById(int id) {
        return homeView.findViewById(id);
    }

    public CenterTitleToolbar getToolbar() {
        return toolbar;
    }
}
