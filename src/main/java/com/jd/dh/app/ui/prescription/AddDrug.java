/*
 * Shows an add-drug screen with a toolbar: it supplies the layout and title resources, does
 * nothing on init, and reports that the screen cannot go back.
 */
package com.jd.dh.app.ui.prescription;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jd.dh.R;
import com.jd.dh.app.ui.BaseToolbarActivity;

public class AddDrug extends BaseToolbarActivity {

    @Override
    public int getLayoutContentId() {
        return R.layout.activity_add_drug;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int toolbarTitleRes() {
        return R.string.prescription_add_drug_title;
    }

    @Override
    protected boolean isCanGoBack() {
        return false;
    }
}
