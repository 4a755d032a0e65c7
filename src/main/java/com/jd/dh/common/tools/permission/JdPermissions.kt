package com.jd.dh.common.tools.permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jd.dh.common.tools.toast.JdToast

/**
 * Runtime permission request with callbacks:
 * `JdPermissions.with(activity).onGranted { }.onDenied { denied -> }.request("perm" to "purpose")`.
 * Each permission comes with the purpose text shown to the user while the system asks.
 */
class JdPermissions private constructor(private val activity: FragmentActivity) {

    private var grantedAction: (() -> Unit)? = null
    private var deniedAction: ((List<String>) -> Unit)? = null

    /**
     * Runs when every requested permission is granted.
     */
    fun onGranted(action: () -> Unit): JdPermissions {
        grantedAction = action
        return this
    }

    /**
     * Runs with the permissions the user refused.
     */
    fun onDenied(action: (List<String>) -> Unit): JdPermissions {
        deniedAction = action
        return this
    }

    /**
     * Permissions already granted are not asked again; when all are, onGranted runs at once.
     * Otherwise the missing ones are asked for through a headless fragment of the activity.
     */
    fun request(vararg permissions: Pair<String, String>) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it.first) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            grantedAction?.invoke()
            return
        }
        JdToast.toast(missing.map { it.second }.distinct().joinToString("\n"))
        val fragment = PermissionFragment()
        fragment.arguments = Bundle().apply {
            putStringArray(PermissionFragment.KEY_PERMISSIONS, missing.map { it.first }.toTypedArray())
        }
        val granted = grantedAction
        val denied = deniedAction
        fragment.onResult = { refused ->
            if (refused.isEmpty()) granted?.invoke() else denied?.invoke(refused)
        }
        activity.supportFragmentManager.beginTransaction()
                .add(fragment, PermissionFragment.TAG)
                .commitNowAllowingStateLoss()
    }

    /**
     * Asks for its permissions once it is added and removes itself when the answer comes.
     */
    class PermissionFragment : Fragment() {
        internal var onResult: ((List<String>) -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Kept through a configuration change, so the answer still reaches onResult.
            @Suppress("DEPRECATION")
            retainInstance = true
            if (savedInstanceState == null) {
                @Suppress("DEPRECATION")
                requestPermissions(requireArguments().getStringArray(KEY_PERMISSIONS)!!, REQUEST_CODE)
            }
        }

        @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val refused = if (permissions.isEmpty()) requireArguments().getStringArray(KEY_PERMISSIONS)!!.toList() else permissions.filterIndexed { i, _ ->
                i >= grantResults.size || grantResults[i] != PackageManager.PERMISSION_GRANTED
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            onResult?.invoke(refused)
        }

        companion object {
            internal const val TAG = "JdPermissions"
            internal const val KEY_PERMISSIONS = "permissions"
            private const val REQUEST_CODE = 0x4a44
        }
    }

    companion object {
        fun with(activity: FragmentActivity): JdPermissions = JdPermissions(activity)
    }
}
