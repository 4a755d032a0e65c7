/*
 * Lets a Fragment hand its logic to panel objects by passing on its view-created and
 * activity-created callbacks, the second one with a context.
 */
package com.jd.dh.app.ui.inquiry.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 用来解耦 Fragment 的逻辑
 */
public interface IFragmentPanel {

    void onFragmentViewCreated(View view, @Nullable Bundle savedInstanceState);

    void onFragmentActivityCreated(@Nullable Bundle savedInstanceState, Context context);
}
