package com.jd.dh.app.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.jd.dh.common.base.activity.BaseAppCompatActivity;

/**
 * Base of the screens that take the whole screen, without title bar or status bar: the guide and
 * the blank proxy screens that route and finish. Subclasses set their own content view.
 */
public class BaseFullScreenActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both requests must come before the subclass sets its content view.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
