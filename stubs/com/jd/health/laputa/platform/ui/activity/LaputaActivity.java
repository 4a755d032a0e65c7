// Stand-in for the health container's floor engine (com.jd.health.laputa): the screen that
// LaputaJumpUtils opens to show one page (a LaputaFragment) by its page id, with the page's
// extra params (a JSON object text) when given. Needs its own manifest <activity> entry.
package com.jd.health.laputa.platform.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jd.health.laputa.platform.ui.fragment.LaputaFragment;

public class LaputaActivity extends AppCompatActivity {

    public static final String EXTRA_PAGE_ID = LaputaFragment.KEY_PAGE_ID;
    public static final String EXTRA_PAGE_PARAMS = LaputaFragment.KEY_PAGE_PARAMS;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            LaputaFragment fragment = LaputaFragment.newInstance(
                    getIntent().getStringExtra(EXTRA_PAGE_ID), null);
            fragment.getArguments().putString(EXTRA_PAGE_PARAMS, getIntent().getStringExtra(EXTRA_PAGE_PARAMS));
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }
    }
}
