package com.jd.dh.common.base.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.jd.dh.common.tools.dialog.JdLoadingDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's screens: keeps the screen's Rx subscriptions and cancels them when the screen
 * is destroyed, and shows the common loading dialog.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    public static final String TAG = "BaseAppCompatActivity";

    private CompositeSubscription subscriptions;

    /**
     * Keeps the subscription until onDestroy, which unsubscribes it, so a late answer cannot reach
     * a destroyed screen.
     */
    protected void managerSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    public void showLoading(String message) {
        new JdLoadingDialog.Builder(getSupportFragmentManager()).message(message).build().show();
    }

    public void dismissLoading() {
        JdLoadingDialog.Companion.dismiss();
    }

    @Override
    protected void onDestroy() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        super.onDestroy();
    }
}
