/*
 * Patient information screen with a next-step toolbar item that shows a toast and opens AddDrug.
 * init inflates the item into the toolbar and registers the click listener. onCreateOptionsMenu
 * adds the same menu again, for the reason given in its comment. The title comes from
 * toolbarTitleRes, and isCanGoBack returns false to the base toolbar activity.
 */
package com.jd.dh.app.ui.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jd.dh.R;
import com.jd.dh.app.ui.BaseToolbarActivity;
import com.jd.dh.app.ui.prescription.AddDrug;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.common.widget.CenterTitleToolbar;

public class PatientInfo extends BaseToolbarActivity {
    @Override
    public int getLayoutContentId() {
        return R.layout.activity_patient_info;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        CenterTitleToolbar toolbar = getToolbar();
        toolbar.inflateMenu(R.menu.next_step);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the next-step item starts AddDrug. The listener still returns true for
                // every item, so every click counts as handled.
                if(item.getItemId() == R.id.btn_next){
                    ToastUtils.makeToast(PatientInfo.this, "next_click");
                    startActivity(new Intent(PatientInfo.this, AddDrug.class));
                }
                return true;
            }
        });

    }

    /**
     * The toolbar is the support action bar, which clears the menu inflated in init when it builds
     * its own; so the next-step item is inflated here too.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_step, menu);
        return true;
    }

    @Override
    protected int toolbarTitleRes() {
        return R.string.prescription_patient_info_title;
    }

    @Override
    protected boolean isCanGoBack() {
        return false;
    }
}
