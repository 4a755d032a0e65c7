/*
 * Holds shared constants: deep-link routes to login, account, contact, order-list, Flutter,
 * doctor-binding and settings screens, plus a result code, an SMS tag and two message identifiers.
 */
package com.jd.dh.app

object Consts {


    object Router {
        const val openAppAccount: String = "jingdong://bundle-login/AccountActivity"
        const val openAppLoginProxy: String = "jingdong://bundle-login/LoginProxyActivity"
        const val openAppForceLogout: String = "jingdong://bundle-login/ForceLogoutActivity"
        const val openAppContactUs: String = "jingdong://bundle-personal/ContactUsActivity"
        const val openAppGarbOrderList: String = "jingdong://bundle-inquiry/GarbOrderListActivity"
        const val openAppFlutterMain: String = "jingdong://bundle-app/JDFlutterMainActivity"
        const val openAppDoctorBind: String = "jingdong://bundle-dhapp/DoctorBindPageActivity"
        const val openAppGeneral: String = "jingdong://bundle-settings_shougang/CommonSettingActivity"
    }

    const val RISK_HANDLED_RESULT = 63
    const val TAG_SMS = "TAG_SMS"
    const val MESSAGE_LIST_IDENTIFIER_ID = "8357288fd38d4f07901feae771803841"
    const val MESSAGE_CENTER_IDENTIFIER_ID ="a554cdb000b34ae983d474f9464c4b27"

}
