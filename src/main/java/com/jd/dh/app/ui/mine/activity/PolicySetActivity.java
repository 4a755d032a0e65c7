/*
 * Shows a settings screen with camera, audio and photo rows that all lead to the app's system
 * settings page. Each click handler goes through its own goto method, and all three methods end in
 * gotoPolicySet, so the three rows currently behave the same way.
 */
package com.jd.dh.app.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.jd.dh.R;
import com.jd.dh.app.ui.BaseWhiteToolbarActivity;
import com.jd.dh.app.utils.AppUtils;

public class PolicySetActivity extends BaseWhiteToolbarActivity {
    @Override
    public int getLayoutContentId() {
        return R.layout.activity_policy_set;
    }

    @Override
    protected int toolbarTitleRes() {
        return R.string.title_policy_set;
    }

    @Override
    protected boolean isCanGoBack() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The listeners are attached after super.onCreate, and each findViewById call assumes the
        // row exists in the screen's layout by then; a missing id would throw NullPointerException
        // on setOnClickListener.
        super.onCreate(savedInstanceState);

        findViewById(R.id.policy_set_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCameraPolicySet();
            }
        });
        findViewById(R.id.policy_set_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAudioPolicySet();
            }
        });
        findViewById(R.id.policy_set_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPhotoPolicySet();
            }
        });
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

    }

    public void gotoCameraPolicySet() {
        gotoPolicySet();
    }


    public void gotoAudioPolicySet() {
        gotoPolicySet();
    }


    public void gotoPhotoPolicySet() {
        gotoPolicySet();
    }

    /**
     * Every permission row ends here, so a change to this single call affects all three rows.
     */
    public void gotoPolicySet() {
        AppUtils.getAppDetailsSettings();
    }



}
