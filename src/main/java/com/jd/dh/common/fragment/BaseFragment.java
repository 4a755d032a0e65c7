package com.jd.dh.common.fragment;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.jd.dh.common.tools.dialog.JdLoadingDialog;

/**
 * Base of the patient fragments: main-thread posting that stops once the fragment is gone, and
 * closing of the common loading dialog.
 */
public abstract class BaseFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on the main thread (at once when already there). Posted tasks that have not
     * run when the fragment is destroyed are dropped.
     */
    protected void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    protected void dismissProgressDialog() {
        JdLoadingDialog.Companion.dismiss();
    }

    @Override
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
