package com.jd.dh.common.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * Common base of the app's list and toolbar fragments. The app's fragments use nothing of it
 * beyond androidx's Fragment.
 */
public abstract class BaseFragment extends Fragment {
}
