package com.jd.dh.common.user.doc;

import android.content.Context;

import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.HomeDoctorAuditInfo;

/**
 * Answers questions about the signed-in doctor from the stored audit state.
 */
public class DoctorInfoManager {

    private static final DoctorInfoManager INSTANCE = new DoctorInfoManager();

    public static DoctorInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * The stored prescription authority (rxAuth); above 0 means the doctor may prescribe. 0 when
     * no audit state is stored or it carries no rxAuth.
     */
    public int hasRxAuthority(Context context) {
        HomeDoctorAuditInfo auditInfo = UserHelper.getDoctorAudit(context);
        if (auditInfo == null || auditInfo.rxAuth == null) {
            return 0;
        }
        return auditInfo.rxAuth;
    }
}
