package com.jd.dh.common.tools.permission;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Java-friendly front of {@link JdPermissions} with one yes/no callback.
 */
public class PermissionUtil {

    /**
     * Asks for the permissions, all with the same purpose text. The callback gets true when all
     * are granted (at once, when they already were) and false otherwise. The activity must be a
     * FragmentActivity.
     */
    public static void requestPermission(Activity activity, String description,
                                         final PermissionCallback callback, String... permissions) {
        @SuppressWarnings("unchecked")
        Pair<String, String>[] pairs = new Pair[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            pairs[i] = new Pair<>(permissions[i], description);
        }
        JdPermissions.Companion.with((FragmentActivity) activity)
                .onGranted(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        callback.onGranted(true);
                        return Unit.INSTANCE;
                    }
                })
                .onDenied(new Function1<List<String>, Unit>() {
                    @Override
                    public Unit invoke(List<String> denied) {
                        callback.onGranted(false);
                        return Unit.INSTANCE;
                    }
                })
                .request(pairs);
    }
}
