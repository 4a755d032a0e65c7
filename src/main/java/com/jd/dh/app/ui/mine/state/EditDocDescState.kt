/*
 * Immutable State holding the edited text, a loading flag, a nullable success flag and an error;
 * by default the text is empty, loading is off and no outcome is set.
 */
package com.jd.dh.app.ui.mine.state

import com.jd.dh.common.tools.mvvm.State

data class EditDocDescState(
    val content: String = "",
    val loading: Boolean = false,
    val success: Boolean? = null,
    val error: Throwable? = null
): State
