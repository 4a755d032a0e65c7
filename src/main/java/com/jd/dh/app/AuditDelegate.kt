/*
 * Decides whether the signed-in doctor must be sent into certification, refreshes the cached audit
 * info from CertifyRepository, and routes to the native registration screen or a web certification
 * page. handleAudit reads the cached info from UserHelper and combines the qualification and
 * practice checks with the persisted "login_for_audit" flag. It then either shows a loading dialog
 * and runs the private fetchAuditInfo, or only refreshes the cache. Each non-null fetch result is
 * written back through UserHelper.setDoctorAudit, so later checks see fresh data.
 */
package com.jd.dh.app

import androidx.fragment.app.FragmentActivity

import com.jd.dh.app.api.CertifyRepository
import com.jd.dh.common.AppParam
import com.jd.dh.common.tools.dialog.JdLoadingDialog
import com.jd.dh.common.tools.persist.JdPersist
import com.jd.dh.common.user.UserHelper
import com.jd.dh.common.user.api.UserServiceRepository
import com.jd.dh.common.user.bean.HomeDoctorAuditInfo
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp
import com.weltetia.sdk.deeplink.DeepLinkDispatch

import rx.Subscriber
import rx.functions.Action1

object AuditDelegate {


    /**
     * 主动请求审核信息
     */
    @JvmStatic
    fun handleAudit(activity: FragmentActivity?) {
        // A null or finishing activity ends the call early, so the persisted flag is left
        // untouched and nothing is fetched.
        activity ?: return
        if (activity.isFinishing) {
            return
        }
        val auditInfo = UserHelper.getDoctorAudit()
        var auditNeed = false
        // Audit is needed when qualification fails or when openRxAttestation is on and practice
        // has not passed; a null auditInfo fails the first check, which short-circuits before
        // openRxAttestation is read. For example, qualificationStatus 2, openRxAttestation true
        // and practiceStatus 3 give true.
        if (!isQualificationPass(auditInfo) || (auditInfo.openRxAttestation && !isPracticePass(auditInfo))) {
            auditNeed = true
        }
        if (isQualificationPass(auditInfo) && !auditInfo.openRxAttestation) {
            auditNeed = false
        }
        if (auditNeed) {
            // A failing audit only leads to the dialog when "login_for_audit" was set to true
            // elsewhere.
            auditNeed = JdPersist.getBoolean("login_for_audit", false)
        }
        // The flag is cleared on every call that gets this far, so the prompt runs at most once
        // each time the flag is set.
        JdPersist.putBoolean("login_for_audit", false)

        if (auditNeed) {
            // The dialog is dismissed by doHandleAudit, by the error callback or on completion.
            JdLoadingDialog.Builder(activity.supportFragmentManager).message("请稍等...").build().show()
            fetchAuditInfo()

        } else {
            justFetchAuditInfo()
        }
    }

    /**
     * 触发审核信息的请求
     */
    private fun justFetchAuditInfo() {
        fetchAuditInfo(null, null)
    }

    /**
     * 触发审核信息的请求
     */
    @JvmStatic
    fun fetchAuditInfo(successHandle: ((auditInfo: HomeDoctorAuditInfo?) -> Unit)? = null, errHandle: Runnable? = null) {
        // Only a non-null emission updates the cache and calls successHandle; errors reach
        // errHandle if one is given. With both handlers null, the call just refreshes the cache.
        CertifyRepository.getHomeDoctorAuditInfo().subscribe(Action1<HomeDoctorAuditInfo> {
            if (it != null) {
                UserHelper.setDoctorAudit(it)
                successHandle?.invoke(it)
            }
        }, Action1<Throwable> {
            errHandle?.run()
        })
    }


    /**
     * 认证接口请求
     */
    private fun fetchAuditInfo() {
        // Unlike the public overload, this subscriber closes the loading dialog on both completion
        // and error.
        CertifyRepository.getHomeDoctorAuditInfo().subscribe(object : Subscriber<HomeDoctorAuditInfo>() {
            override fun onCompleted() {
                JdLoadingDialog.dismiss()
            }

            override fun onError(e: Throwable?) {
                JdLoadingDialog.dismiss()
            }

            override fun onNext(info: HomeDoctorAuditInfo?) {
                if (info != null) {
                    UserHelper.setDoctorAudit(info)
                    doHandleAudit(info)
                }
            }
        })
    }

    /**
     * 认证是否通过
     */
    @JvmStatic
    fun isQualificationPass(auditInfo: HomeDoctorAuditInfo?): Boolean {
        if (auditInfo == null) {
            return false
        }
        // Only statuses 2, 4 and 5 count as passed; null or any other value fails.
        if (auditInfo.qualificationStatus == null || (auditInfo.qualificationStatus != 2.toShort() && auditInfo.qualificationStatus != 4.toShort() && auditInfo.qualificationStatus != 5.toShort())) {
            return false
        }
        return true
    }


    /**
     * 执业点认证是否通过
     */
    @JvmStatic
    fun isPracticePass(auditInfo: HomeDoctorAuditInfo?): Boolean {
        if (auditInfo == null) {
            return false
        }
        // Statuses 1 and 2 pass; a null practiceStatus or any other value fails.
        if (auditInfo.practiceStatus == 2.toShort() || auditInfo.practiceStatus == 1.toShort()) {
            return true
        }
        return false
    }

    /**
     * 跳转认证
     */
    private fun doHandleAudit(auditInfo: HomeDoctorAuditInfo) {
        JdLoadingDialog.dismiss()
        // Only status 0 opens the native registration screen; every other status just closes the
        // dialog.
        if (auditInfo.qualificationStatus != null && auditInfo.qualificationStatus == 0.toShort()) {
            gotoStep0()
        }
    }

    /**
     * 跳转认证
     */
    @JvmStatic
    fun gotoStep2() {
        gotoStep("https://doctor.example/doctor-weicai/newCert/certStep3?isFromApp=true")
    }

    /**
     * 跳转认证
     */
    @JvmStatic
    fun gotoStep0() {
        DeepLinkDispatch.startActivityDirect(DoctorHelperApplication.context(), "jingdong://bundle-personal/DoctorRegisterActivity", null)
    }


    /**
     * 通过openApp跳转网页中的认证
     */
    private fun gotoStep(url: String) {
        val name = "jdDoctor"
        AppParam.application?.let {
            // The target url is embedded as the "url" field of a JSON params object in an openApp
            // link with category "jump" and des "m". Nothing opens when AppParam.application is
            // null.
            val url = "openApp.$name://virtual?params={\"category\":\"jump\",\"des\":\"m\",\"url\":\"$url\"}"
            BerlinOpenApp.getInstance().openApp(it, url)
        }
    }

    /**
     * 获取医生详情，并检查是否跳转认证第二步
     */
    private fun fetchDoctorInfoAndCheckGotoStep2() {
        // Any non-null doctor info opens the certification step page; completion and errors are
        // ignored.
        UserServiceRepository.getDoctorInfoByPin().subscribe(object : Subscriber<Any?>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
            }

            override fun onNext(info: Any?) {
                if (info != null) {
                    gotoStep2()
                }
            }
        })
    }
}
