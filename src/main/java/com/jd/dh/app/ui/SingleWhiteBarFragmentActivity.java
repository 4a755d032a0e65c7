/*
 * Hosts one fragment below a white toolbar, with an optional menu in the toolbar's top right. The
 * fragment class name, title string resource, menu resource and optional arguments all travel in
 * the Intent that toMyFragment builds. On a first launch, init sets the title, inflates the menu
 * when one was given and adds the fragment to content_layout.
 */
package com.jd.dh.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jd.dh.R;
import com.jd.dh.app.Navigater;

/**
 * 这个类的作用可以通过
 * {@link SingleWhiteBarFragmentActivity#toMyFragment(Context, int, Class, Bundle, int)}
 * 指定布局实现。 这个Activity 有一个Toolbar 然后需要一个Fragment来填充
 * <p>
 * 重置标题需要传入@StringRes int 类型的字符串ID
 */
public class SingleWhiteBarFragmentActivity extends BaseWhiteToolbarActivity {

    static final String FRAGMENT_CLASS_NAME_KEY = "fragment_class_name";

    static final String ACT_NAME_KEY = "act_name";

    static final String FRAGMENT_ARGS_KEY = "fragment_args";

    static final String MENU_KEY = "menu_topright";

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Setup runs only on a fresh start, because on recreation the FragmentManager already
        // restores the fragment, so adding it here again would duplicate it.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();

            if (toolbar != null) {
                toolbar.setTitle(bundle.getInt(ACT_NAME_KEY));
                //设置方案就是每次右侧的图片不同
                int menuId = bundle.getInt(MENU_KEY, 0);
                if (menuId != 0) {
                    toolbar.inflateMenu(menuId);
                }
            }

            FragmentManager fm = getSupportFragmentManager();
            // The fragment is created by class name with the stored arguments bundle, which is
            // null when toMyFragment got none.
            fm.beginTransaction().add(R.id.content_layout, Fragment
                    .instantiate(this, bundle
                            .getString(FRAGMENT_CLASS_NAME_KEY), bundle
                            .getBundle(FRAGMENT_ARGS_KEY))).commit();
        }
    }

    /**
     * The caller's title: initToolbar runs after init and sets this one, so the title init sets
     * would not stay.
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
            Class<? extends Fragment> fCls, @Nullable Bundle fArgs, @MenuRes int menuRes) {
        Intent intent = new Intent(context, SingleWhiteBarFragmentActivity.class);

        intent.putExtra(FRAGMENT_CLASS_NAME_KEY, fCls.getName());
        intent.putExtra(ACT_NAME_KEY, actName);
        // The menu id is stored even when it is 0; init skips inflating in that case.
        intent.putExtra(MENU_KEY, menuRes);
        if (fArgs != null) {
            intent.putExtra(FRAGMENT_ARGS_KEY, fArgs);
        }
        return intent;
    }

    /**
     * Ignores the menu item passed in and calls Navigater.gotoDongdong with this activity.
     */
    public void toHelp(MenuItem item) {
        Navigater.gotoDongdong(this);
    }

    @Override
    protected boolean isCanGoBack() {
        return true;
    }
}
