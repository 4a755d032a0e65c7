package com.jd.dh.common.tools.persist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jd.dh.common.AppParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The flags the start and the audit prompt branch on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JdPersistTest {

    @Before
    public void setUp() {
        AppParam.application = RuntimeEnvironment.getApplication();
    }

    @Test
    public void anUnwrittenKeyGivesTheDefault() {
        assertTrue(JdPersist.getBoolean("isFirstAgree", true));
        assertFalse(JdPersist.getBoolean("login_for_audit", false));
    }

    @Test
    public void aWrittenValueWinsOverTheDefault() {
        JdPersist.putBoolean("isFirstAgree", false);
        JdPersist.putBoolean("login_for_audit", true);

        assertFalse(JdPersist.getBoolean("isFirstAgree", true));
        assertTrue(JdPersist.getBoolean("login_for_audit", false));
    }
}
