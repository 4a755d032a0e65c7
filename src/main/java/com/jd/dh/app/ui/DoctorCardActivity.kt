/*
 * Shows a doctor's card with name, title, department, avatar, years of practice and a follow QR
 * code, and lets the user share it or save it as an image. onCreate sets the layout and wires the
 * buttons before it fires the QR-code request, so the buttons exist before any data does. A
 * successful response fills the views and stores the QR code URL in doctorQrCode. That field gates
 * all three actions: until it is non-empty each one only shows a toast. Sharing and saving both
 * snapshot the doctor_card_fl container as a bitmap, so they capture whatever the card currently
 * shows.
 */
package com.jd.dh.app.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils

import com.jd.dh.R
import com.jd.dh.app.Bean.DoctorQRCodeResp
import com.jd.dh.app.utils.ShareUtil
import com.jd.dh.common.base.activity.BaseAppCompatActivity
import jd.cdyjy.inquire.util.ImageLoader
import com.jd.dh.common.tools.network.ColorAction
import com.jd.dh.common.tools.network.HttpSettingsUtils
import com.jd.dh.common.tools.network.handleResponse
import com.jd.dh.common.tools.permission.PermissionCallback
import com.jd.dh.common.tools.permission.PermissionUtil
import com.jd.dh.common.tools.toast.JdToast
import com.jd.dh.app.utils.JfsImgUtil

import jd.cdyjy.inquire.util.BitmapUtils

import kotlinx.android.synthetic.main.activity_doctor_card.*

import rx.functions.Action1

class DoctorCardActivity : BaseAppCompatActivity() {

    /**
     * Stays empty until a response carries a focus QR code, and also stays empty if the response
     * never arrives or has no QR code.
     */
    private var doctorQrCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doctor_card)
        initView()
        getDoctorInfo()
    }

    /**
     * The call goes through handleResponse. A response with null data is ignored, and errors go to
     * an empty ColorAction subclass.
     */
    private fun getDoctorInfo() {
        handleResponse(HttpSettingsUtils.httpSettingCall(
                "amos_saas_queryDoctorQrCode",
                DoctorQRCodeResp::class.java
        )).subscribe(Action1 { response ->
            val result = response.data
            if (result != null) {
                refreshDoctorInfo(result)
            }
        }, object : ColorAction() {

        })
    }

    private fun refreshDoctorInfo(doctorInfo: DoctorQRCodeResp) {
        // String concatenation turns a null doctorName into the text "null" here and on the name
        // line below.
        doctor_card_group_name_tv.text = "感谢关注" + doctorInfo.doctorName + "医生"
        val doctorFocusQrCode = doctorInfo.doctorFocusQrCode
        if (doctorFocusQrCode != null) {
            // Keeps the raw codeUrl as the share/save gate, while the image is loaded from the URL
            // built by JfsImgUtil.getHttpUrl.
            doctorQrCode = doctorFocusQrCode.codeUrl
            ImageLoader.getInstance().displayImage(doctor_card_code_iv, JfsImgUtil.getHttpUrl(doctorFocusQrCode.codeUrl))
        }
        doctor_card_name_tv.text = doctorInfo.doctorName

        doctor_card_profession_tv.text = doctorInfo.doctorTitleName
        doctor_card_department.text = doctorInfo.secondDepartName

        if (doctorInfo.doctorHeadPic != null) {
            ImageLoader.getInstance().displayHeadImage(this, doctor_card_avatar_iv, JfsImgUtil.getHttpUrl(doctorInfo.doctorHeadPic), 0)
        }
        if (doctorInfo.workerLifeTime != null) {
            // For example, workerLifeTime 5 gives "从业5年"; when it is null the layout's default
            // text stays.
            doctor_card_time_tv.text = "从业" + doctorInfo.workerLifeTime!! + "年"
        }
    }

    private fun initView() {
        initShare()
        doctor_card_cancel_tv.setOnClickListener { onBackPressed() }
    }

    private fun initShare() {
        doctor_card_friend_ll.setOnClickListener {
            // All three buttons repeat this guard, so none of them captures the card before a QR
            // code is known.
            if (TextUtils.isEmpty(doctorQrCode)) {
                JdToast.toast("二维码获取失败，请联系客服")
                return@setOnClickListener
            }
            // This button passes isCircle false, and the next one passes true.
            sharePic(false)
        }
        doctor_card_friend_circle_ll.setOnClickListener {
            if (TextUtils.isEmpty(doctorQrCode)) {
                JdToast.toast("二维码获取失败，请联系客服")
                return@setOnClickListener
            }
            sharePic(true)
        }
        doctor_card_local_pic_ll.setOnClickListener {
            if (TextUtils.isEmpty(doctorQrCode)) {
                JdToast.toast("二维码获取失败，请联系客服")
                return@setOnClickListener
            }
            savePicToLocal()
        }
    }

    private fun sharePic(isCircle: Boolean) {
        // Returns silently when checkWX reports false.
        if (!ShareUtil.checkWX(this@DoctorCardActivity)) return
        // The bitmap is taken from doctor_card_fl at click time, and the other arguments are fixed
        // literals.
        ShareUtil.sendToWX(2, this@DoctorCardActivity, "描述", "标题",
                "https://www.baidu.com", BitmapUtils.createBitmapFromView(doctor_card_fl), isCircle)
    }

    private fun savePicToLocal() {
        // Permission is requested only when saving, and a callback with granted false does
        // nothing.
        PermissionUtil.requestPermission(this, "示例应用想访问您的照片", object : PermissionCallback {
            override fun onGranted(granted: Boolean) {
                if (granted) {
                    val bmp = BitmapUtils.createBitmapFromView(doctor_card_fl)

                    // The current millisecond timestamp in the name, as in
                    // code_image_<millis>.png, keeps repeated saves from overwriting each other.
                    val path = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM
                    ).absolutePath + "/code_image_" + System.currentTimeMillis() + ".png"

                    BitmapUtils.createFileFromBitmap(bmp, path)
                    // Let the media scanner pick up the saved image so it shows in the gallery
                    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$path")))
                    JdToast.toast("保存成功")
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

}
