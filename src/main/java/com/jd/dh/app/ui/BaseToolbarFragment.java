/*
 * Base fragment that sets a toolbar title once the activity exists and reports when the fragment
 * becomes visible. Visibility combines two states: hidden or shown through the fragment manager,
 * and resumed or paused. onVisiable fires when the fragment is resumed and not hidden. Resume
 * tracking is only switched on when a subclass returns true from isNeedTrackWithHidden.
 */
package com.jd.dh.app.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jd.dh.common.base.fragment.BaseFragment;
import com.jd.dh.common.widget.CenterTitleToolbar;

public abstract class BaseToolbarFragment extends BaseFragment {

    /**
     * 隐藏状态
     */
    boolean isHiden = false;
    /**
     * Set only while tracking is enabled, so without it onHiddenChanged never calls onVisiable.
     */
    boolean isResume;

    protected abstract CenterTitleToolbar getToolbar();

    protected abstract int toolbarTitleRes();

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CenterTitleToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(toolbarTitleRes());
        }
    }

    protected abstract void onVisiable();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHiden = hidden;
        // For example, a resumed fragment that is hidden and shown again fires here, and a hidden
        // fragment that resumes waits until this point.
        if (isResume && !isHiden){
            onVisiable();
        }
    }

    /**
     * Subclasses return true to get onVisiable on resume and on being shown.
     */
    protected boolean isNeedTrackWithHidden(){
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedTrackWithHidden()){
            isResume = true;
            if (!isHiden) {
                onVisiable();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isNeedTrackWithHidden()){
            isResume = false;
        }
    }
}
