package com.jd.dh.common.tools.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

/**
 * Modal "loading" dialog shown while a request runs: a spinner with an optional message on a
 * dark rounded panel. One is shown at a time; [Companion.dismiss] closes the one showing,
 * wherever it was opened.
 */
class JdLoadingDialog : DialogFragment() {

    private var message: String? = null
    private var manager: FragmentManager? = null

    /**
     * Shows this dialog in the builder's FragmentManager, replacing a loading dialog that is
     * still up. The transaction runs at once, so a dismiss right after it finds the dialog.
     */
    fun show() {
        val manager = this.manager ?: return
        Companion.dismiss()
        current = WeakReference(this)
        manager.beginTransaction().add(this, TAG).commitNowAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        current = WeakReference(this)
        // The dialog only closes through dismiss(), not by Back or an outside tap.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.VERTICAL
        panel.gravity = Gravity.CENTER
        val padding = (20 * dp).toInt()
        panel.setPadding(padding, padding, padding, padding)
        panel.background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = 8 * dp
        }
        panel.addView(ProgressBar(context))
        if (!TextUtils.isEmpty(message)) {
            val text = TextView(context)
            text.text = message
            text.setTextColor(Color.WHITE)
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            text.setPadding(0, (10 * dp).toInt(), 0, 0)
            panel.addView(text)
        }
        val dialog = Dialog(context)
        dialog.setContentView(panel)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    class Builder(private val fragmentManager: FragmentManager) {
        private var message: String? = null

        /**
         * Text under the spinner; without it only the spinner shows.
         */
        fun message(message: String?): Builder {
            this.message = message
            return this
        }

        fun build(): JdLoadingDialog {
            val dialog = JdLoadingDialog()
            dialog.message = message
            dialog.manager = fragmentManager
            return dialog
        }
    }

    companion object {
        private const val TAG = "JdLoadingDialog"

        private var current: WeakReference<JdLoadingDialog>? = null

        /**
         * Closes the loading dialog that is showing; does nothing when none is.
         */
        fun dismiss() {
            val dialog = current?.get()
            current = null
            if (dialog != null && dialog.isAdded) {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
