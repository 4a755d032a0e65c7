package com.jd.dh.common.tools.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.jd.dh.common.AppParam;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** Granted permissions answer at once; missing ones are asked for and a refusal reaches onDenied. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JdPermissionsTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private FragmentActivity activity;
    private final AtomicReference<String> result = new AtomicReference<>();

    @Before
    public void setUp() {
        AppParam.application = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void request() {
        JdPermissions.Companion.with(activity)
                .onGranted(() -> {
                    result.set("granted");
                    return Unit.INSTANCE;
                })
                .onDenied((List<String> denied) -> {
                    result.set("denied " + denied);
                    return Unit.INSTANCE;
                })
                .request(new Pair<>(STORAGE, "保存图片"));
    }

    @Test
    public void anAlreadyGrantedPermissionIsGrantedWithoutAsking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);

        request();

        assertEquals("granted", result.get());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aRefusedRequestReachesOnDenied() {
        request();
        assertNull(result.get());
        assertEquals(Collections.singletonList(STORAGE),
                java.util.Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // The system's answer comes to the activity, which hands it on to the asking fragment.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("denied [" + STORAGE + "]", result.get());
    }
}
