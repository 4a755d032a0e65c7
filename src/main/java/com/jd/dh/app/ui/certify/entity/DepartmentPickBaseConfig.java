/*
 * Holds the settings for the department picker and the action it runs once a first- and
 * second-level department are chosen. The constructor sets the defaults: the choose-department
 * title, interaction type 1 and a positive-button title of 0. Subclasses overwrite these protected
 * fields in their own constructors. The default action hands both departments back to the
 * launching activity as a result Intent and closes the picker. Because it is Serializable, any
 * field added here must also be serializable for an instance to serialize.
 */
package com.jd.dh.app.ui.certify.entity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.jd.dh.R;
import com.jd.dh.app.api.common.DepartmentHitDTOEntity;
import com.jd.dh.app.ui.certify.DepartmentChooseActivity;

import java.io.Serializable;

/**
 * 客户端选择科室的配置类
 */
public class DepartmentPickBaseConfig implements Serializable {

    /**
     * Names of the preselected departments. Both are null when the factory's no-argument method is
     * used.
     */
    protected String mDepartmentLevel1;
    protected String mDepartmentLevel2;
    @StringRes
    protected int mTitleResId;
    /**
     * Is 1 for the plain pick set here and 2 in the transfer subclass. Other code reads it through
     * getInterationType.
     */
    int interationType;
    @StringRes
    protected int mPositiveTitleResId;

    public DepartmentPickBaseConfig(String departmentLevel1, String departmentLevel2) {
        this.mDepartmentLevel1 = departmentLevel1;
        this.mDepartmentLevel2 = departmentLevel2;
        this.mTitleResId = R.string.title_certify_choose_department;
        this.interationType = 1;
        this.mPositiveTitleResId = 0;
    }

    /**
     * Default handling of a pick. It writes the id and name of each department under the four keys
     * below, sets RESULT_OK and finishes the picker. Whoever reads the result depends on these
     * exact key names.
     */
    public void onDepartmentPicked(@NonNull final DepartmentChooseActivity activity,
                                   @NonNull DepartmentHitDTOEntity primaryDepart,
                                   @NonNull DepartmentHitDTOEntity secondaryDepart) {
        Intent intent = new Intent();
        intent.putExtra("firstDeptId", primaryDepart.id);
        intent.putExtra("firstDeptName", primaryDepart.departName);
        intent.putExtra("secondDeptId", secondaryDepart.id);
        intent.putExtra("secondDeptName", secondaryDepart.departName);
        // The result is set before finish so that it is attached when the activity closes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public int getInterationType() {
        return interationType;
    }

    public int getPositiveTitleResId() {
        return mPositiveTitleResId;
    }

    public String getDepartmentLevel1() {
        return mDepartmentLevel1;
    }

    public String getDepartmentLevel2() {
        return mDepartmentLevel2;
    }
}
