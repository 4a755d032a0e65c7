/*
 * Gathers String and TextView extensions for routing jump links, parsing JSON with Gson and
 * showing HTML text. Each extension treats null or empty input as a no-op or a null result. Parse
 * failures are caught, their stack trace is printed, and the result falls back to null or empty
 * text.
 */
package com.jd.dh.app.floor

import android.os.Build
import android.text.Html
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.dh.common.AppParam
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp

fun String?.openAppXUrl() {
    if (this.isNullOrEmpty()) {
        return
    }
    // Scheme checks ignore case; strings matching neither openapp nor http(s) are dropped
    // silently.
    if (this.startsWith("openapp", true)) {
        BerlinOpenApp.getInstance().openApp(AppParam.application, this)
    } else if (this.startsWith("http://", true) || this.startsWith("https://", true)) {
        // web links are wrapped into a virtual openApp jump to the in-app browser
        val uri = "openApp.jdDoctor://virtual?params={\"category\":\"jump\",\"des\":\"m\",\"url\":\"" +
                this + "\"}"
        BerlinOpenApp.getInstance().openApp(AppParam.application, uri)
    }
}
fun <T> String?.fromJson(clazz: Class<T>):T?{
    if (this.isNullOrBlank()) {
        return null
    }
    return try {
        Gson().fromJson(this, clazz)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
/**
 * Reified so the TypeToken captures the concrete List element type.
 */
inline fun <reified T> String?.fromJsonArray():List<T>?{
    if (this.isNullOrBlank()) {
        return null
    }
    return try {
        Gson().fromJson(this, object : TypeToken<List<T>?>() {}.type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
fun TextView.setHtml(html: String?) {
    if (html.isNullOrEmpty()) {
        return
    }
    val text = try {
        // FROM_HTML_MODE_COMPACT needs API 24; older devices use the single-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(html)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
    this.text = text
}
