/*
 * Tests store the signed-in doctor's info and audit state through UserHelper and read them back.
 * Before each test, AppParam.application is set and a user is signed in through the login helper.
 * Doctor info is checked in memory, with and without a Context, and in the "jd_user" preferences
 * file. Audit state is also checked through DoctorInfoManager.hasRxAuthority, which reflects it.
 * Logout must clear both values and the login flags, and must start the login activity with its
 * task cleared.
 */
package com.jd.dh.common.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.jd.dh.common.AppParam;
import com.jd.dh.common.tools.persist.JdPersist;
import com.jd.dh.common.user.bean.DocInfoEntity;
import com.jd.dh.common.user.bean.HomeDoctorAuditInfo;
import com.jd.dh.common.user.doc.DoctorInfoManager;
import com.jd.dh.common.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The signed-in doctor's info and audit state, as the screens and a later start read them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserHelperTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static helpers that need a Context read it from AppParam.application, so it has to be
        // set before any UserHelper call.
        AppParam.application = app;
        // Each test starts with a signed-in user, which the logout test later expects to be gone.
        UserUtils.getWJLoginHelper().setUser("zhangming_md", "A2");
    }

    @Test
    public void nothingIsStoredBeforeTheFirstLoad() {
        assertNull(UserHelper.getDoctorInfo(app));
        assertNull(UserHelper.getDoctorAudit());
        // With no audit stored yet, hasRxAuthority yields 0.
        assertEquals(0, DoctorInfoManager.getInstance().hasRxAuthority(app));
    }

    @Test
    public void storedDoctorInfoIsReadBackWithAndWithoutContext() {
        DocInfoEntity info = new DocInfoEntity();
        info.platformId = 9001;
        info.titleId = 3;
        info.firstDepartmentName = "内科";
        UserHelper.setDoctorInfo(info);

        DocInfoEntity read = UserHelper.getDoctorInfo(app);
        assertEquals(3, read.titleId);
        assertEquals("内科", read.firstDepartmentName);
        // The no-argument getDoctorInfo returns the same stored value without needing a Context.
        assertEquals(9001, UserHelper.getDoctorInfo().platformId);
        // The stored value is what a later start finds in the preferences file.
        assertTrue(app.getSharedPreferences("jd_user", 0).getString("doctor_info", "").contains("9001"));
    }

    @Test
    public void storedAuditStateDrivesTheRxAuthority() {
        HomeDoctorAuditInfo audit = new HomeDoctorAuditInfo();
        audit.qualificationStatus = 2;
        audit.rxAuth = 1;
        audit.openRxAttestation = true;
        UserHelper.setDoctorAudit(app, audit);

        HomeDoctorAuditInfo read = UserHelper.getDoctorAudit();
        // qualificationStatus is a Short on the bean, so the expected value is boxed to match.
        // practiceStatus was never set and reads back as null.
        assertEquals(Short.valueOf((short) 2), read.qualificationStatus);
        assertNull(read.practiceStatus);
        assertTrue(read.openRxAttestation);
        // rxAuth 1 on the stored audit turns hasRxAuthority from 0, as it was before any load, to
        // 1.
        assertEquals(1, DoctorInfoManager.getInstance().hasRxAuthority(app));
    }

    @Test
    public void logoutClearsTheDoctorAndOpensTheLoginBundle() {
        UserHelper.setDoctorInfo(new DocInfoEntity());
        UserHelper.setDoctorAudit(new HomeDoctorAuditInfo());
        // The flag is later read with a default of true, so a false read proves that logout wrote
        // false rather than merely leaving the key absent.
        JdPersist.putBoolean("hasLogin", true);

        UserHelper.logoutAndGoToLogin(app, false);

        assertNull(UserHelper.getDoctorInfo());
        assertNull(UserHelper.getDoctorAudit());
        assertFalse(UserUtils.isLogin());
        assertFalse(JdPersist.getBoolean("hasLogin", true));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("jingdong://bundle-login/AccountActivity", started.getDataString());
        // The flag is tested with a bit mask because the intent may carry other flags as well.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
