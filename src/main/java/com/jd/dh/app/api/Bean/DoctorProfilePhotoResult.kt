/*
 * Serializable result that pairs a boolean label with an optional message.
 */
package com.jd.dh.app.api.Bean

import java.io.Serializable

data class DoctorProfilePhotoResult (
    val label: Boolean,
    val message: String?
): Serializable
