/*
 * Hosts one fragment below a toolbar, with both chosen by the Intent that toMyFragment builds.
 * That Intent carries the fragment's class name, a string resource for the title and optional
 * fragment arguments. On a first launch, init reads those extras, sets the toolbar title and adds
 * the fragment to content_layout.
 */
package com.jd.dh.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jd.dh.R;

public class SingleFragmentActivity extends BaseToolbarActivity {

    static final String FRAGMENT_CLASS_NAME_KEY = "fragment_class_name";

    static final String ACT_NAME_KEY = "act_name";

    static final String FRAGMENT_ARGS_KEY = "fragment_args";

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Setup runs only on a fresh start, because on recreation the FragmentManager restores the
        // fragment it already holds and adding it again would give two copies.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();

            if (toolbar != null) {
                toolbar.setTitle(bundle.getInt(ACT_NAME_KEY));
            }

            FragmentManager fm = getSupportFragmentManager();
            // Fragment.instantiate creates the fragment from its class name and attaches the
            // arguments bundle, which is null when the caller passed none.
            fm.beginTransaction().add(R.id.content_layout, Fragment
                    .instantiate(this, bundle
                            .getString(FRAGMENT_CLASS_NAME_KEY), bundle
                            .getBundle(FRAGMENT_ARGS_KEY))).commit();
        }
    }

    /**
     * The caller's title: the support action bar sets the activity title on the toolbar after
     * init, so the title init sets would not stay.
     */
    @Override
    protected int toolbarTitleRes() {
        return getIntent().getIntExtra(ACT_NAME_KEY, R.string.app_dialog_kindly_prompt_title);
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.activity_single_fragment;
    }


    public static Intent toMyFragment(@NonNull Context context, @StringRes int actName, @NonNull
            Class<? extends Fragment> fCls, @Nullable Bundle fArgs) {
        Intent intent = new Intent(context, SingleFragmentActivity.class);

        // The class is stored as a name, which init later passes to Fragment.instantiate.
        intent.putExtra(FRAGMENT_CLASS_NAME_KEY, fCls.getName());
        intent.putExtra(ACT_NAME_KEY, actName);
        if (fArgs != null) {
            intent.putExtra(FRAGMENT_ARGS_KEY, fArgs);
        }
        return intent;
    }


    @Override
    protected boolean isCanGoBack() {
        return true;
    }
}
