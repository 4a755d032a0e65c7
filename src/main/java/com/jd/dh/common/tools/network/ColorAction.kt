package com.jd.dh.common.tools.network

import android.util.Log
import com.jd.dh.common.tools.toast.JdToast
import rx.functions.Action1
import java.io.IOException

/**
 * Error callback for the function-id calls: logs the error, then [afterCall], which by default
 * tells the user: the server's message for a ColorCodeException, a server or network text for a
 * failed call. Subclasses do their own clean-up in afterCall and call super for the message.
 */
open class ColorAction : Action1<Throwable> {

    override fun call(throwable: Throwable) {
        Log.w("ColorAction", "call failed", throwable)
        afterCall(throwable)
    }

    open fun afterCall(throwable: Throwable) {
        val message = when (throwable) {
            is ColorCodeException -> throwable.message
            is ColorHttpException -> "服务器有点问题~"
            is IOException -> "网络好像有点问题~"
            else -> null
        }
        if (!message.isNullOrEmpty()) {
            JdToast.toast(message)
        }
    }
}
