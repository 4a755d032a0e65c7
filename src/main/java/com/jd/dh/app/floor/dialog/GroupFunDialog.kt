/*
 * Wraps an AlertDialog around an inflated layout with two buttons. One only closes the dialog; the
 * other closes it and then passes the click to the caller's listener. The window background is
 * made transparent so the layout's own background shows.
 */
package com.jd.dh.app.floor.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.jd.dh.R
import com.jd.lib.un.utils.UnScreenUtils

class GroupFunDialog(val context: Context, leaveListener: View.OnClickListener) {

    private var mDialog: Dialog
    private var mLeaveTv: TextView
    private var mKnowTv: TextView

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dhapp_dialog_group_fun, null)
        mKnowTv = contentView.findViewById(R.id.dhapp_dialog_group_fun_btn_cancel)
        mKnowTv.setOnClickListener(View.OnClickListener {
            dismiss()
        })
        mLeaveTv = contentView.findViewById(R.id.dhapp_dialog_group_fun_btn_confirm)
        // Dismisses before forwarding, so the listener runs with the dialog already closed.
        mLeaveTv.setOnClickListener(View.OnClickListener {
            dismiss()
            leaveListener.onClick(it)
        })
        mDialog = AlertDialog.Builder(context)
                .setView(contentView).create()
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun show() {
        mDialog.show()
        val display = UnScreenUtils.getWindowManager(context).defaultDisplay
        // Resized after show(); the width is 75% of the display, so a 1080 px display gives 810.
        val lp = mDialog.window!!.attributes
        lp.width = (display.width * 0.75).toInt()
        mDialog.window?.setAttributes(lp)
    }

    fun dismiss() {
        mDialog.dismiss()
    }

}
