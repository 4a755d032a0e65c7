/*
 * Builds and immediately shows an ad dialog as a side effect of constructing AdDiaglog, keeping no
 * handle to it afterwards. The ad image is loaded with rounded corners, and tapping the submit
 * view closes the dialog and opens jumpUrl in a web view.
 */
package com.jd.dh.app.api.ad

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.jd.dh.R
import com.jd.dh.app.Navigater
import jd.cdyjy.inquire.util.ImageLoader
import com.jd.dh.app.utils.DpiUtils

class AdDiaglog(context: Context, imageUrl: String?, jumpUrl: String?) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_ad, null)
        val dialog = AlertDialog.Builder(context).setView(view).create()
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        // imageUrl is treated as a path and appended to a fixed host prefix to form the full image
        // address.
        val tempUrl = "https://img.example/babel/$imageUrl"
        ImageLoader.getInstance().displayRoundImage(context, view.findViewById<ImageView>(R.id.dialog_ad_img), tempUrl, 12)
        view.findViewById<View>(R.id.dialog_ad_submit).setOnClickListener {
            // The dialog is dismissed before navigating so it does not stay attached to the screen
            // being left.
            dialog.dismiss()
            Navigater.gotoWebViewActivity(context, jumpUrl, "")
        }
        dialog.show()
        // Width is changed only after show(), on the now-live window, and set to 75% of the screen
        // width, truncated, e.g. 1080 px gives 810.
        val params = dialog.window!!.attributes
        //获取屏幕宽度
        params.width = (DpiUtils.getScreenWidth(context) * 0.75).toInt()
        dialog.window?.attributes = params

    }

}
