/*
 * Home-page advertisement popup. The constructor inflates the layout, loads the ad image, wires
 * both click handlers and builds a dialog that back presses and outside taps cannot cancel.
 * Callers must then call show(), which also sizes the window. The ad image and the close icon both
 * go through dismiss(), so either one closes the popup.
 */
package com.jd.dh.app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.jd.dh.R
import com.jd.dh.app.Navigater
import com.jd.dh.app.api.home.HomeBannerEntity
import com.jd.dh.common.statistics.JDMABaseUtils
import jd.cdyjy.inquire.util.ImageLoader
import com.jd.dh.app.utils.JfsImgUtil
import com.jd.lib.un.utils.UnScreenUtils

/**
 * 首页的广告弹窗
 */
class HomeAdDialog(val context: Context,adBean: HomeBannerEntity) {

    /**
     * Assigned at the end of init, after the listeners that use it. Those listeners only run once
     * the dialog is shown, so the dialog exists by then.
     */
    private var mDialog: Dialog
    private var mAdIv: ImageView
    private var mCloseIv: ImageView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_home_ad, null)
        mCloseIv = view.findViewById(R.id.dialog_home_ad_close_iv)
        mAdIv = view.findViewById(R.id.dialog_home_ad_iv)
        // The bean's image reference is turned into a full URL by JfsImgUtil before loading.
        val imgUrl : String =  JfsImgUtil.getImgUrl(adBean.imageUrl)
        ImageLoader.getInstance().displayImage(mAdIv, imgUrl)
        mAdIv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Tapping the ad first reports a click event with no extra parameters. It then
                // closes the popup and opens the ad's target URL in a web view.
                JDMABaseUtils.sendHomeClickEvent("DrYinFaTong_FirstIndex_PopupWindowClick",null);
                dismiss()

                Navigater.gotoWebViewActivity(context,adBean.targetUrl,"")
            }
        })
        mCloseIv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
       mDialog = AlertDialog.Builder(context).setView(view).create()
        // With both flags off, the popup closes only through the close icon or the ad image.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // A transparent window background lets only the layout's own drawing show around the ad.
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun show() {
        mDialog.show()
        val windowManager: WindowManager = UnScreenUtils.getWindowManager(context)
        val display: Display = windowManager.defaultDisplay
        // The width is applied after show(), as in AdDiaglog: 75% of the default display width,
        // truncated, e.g. 1080 px becomes 810.
        val lp = mDialog.window!!.attributes
         lp.width = (display.width * 0.75).toInt()
        mDialog.window?.attributes = lp
    }

    fun dismiss(){
        mDialog.dismiss()
    }

}
