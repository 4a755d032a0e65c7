package com.jd.dh.common.tools.toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.jd.dh.common.AppParam

/**
 * App-wide short toasts on the Application context, so they outlive the screen that shows them.
 * Callable from any thread: the toast is always shown on the main thread.
 */
class JdToast {

    companion object {

        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun toast(msg: String?) {
            show(msg)
        }

        /**
         * An action worked (e.g. a share went out).
         */
        @JvmStatic
        fun success(msg: String?) {
            show(msg)
        }

        /**
         * The user called an action off (e.g. cancelled a share).
         */
        @JvmStatic
        fun fail(msg: String?) {
            show(msg)
        }

        /**
         * An action was refused or went wrong.
         */
        @JvmStatic
        fun fail1(msg: String?) {
            show(msg)
        }

        private fun show(msg: String?) {
            val app = AppParam.application
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(app, msg, Toast.LENGTH_SHORT).show()
            } else {
                mainHandler.post { Toast.makeText(app, msg, Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
