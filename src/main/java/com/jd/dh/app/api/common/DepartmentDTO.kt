/*
 * Serializable department record that holds its child departments as the same type, so departments
 * form a tree.
 */
package com.jd.dh.app.api.common

import java.io.Serializable

/**
 * All fields are mutable, and subDepartList cannot be null, so a department with no children needs
 * an empty list.
 */
data class DepartmentDTO(var id: Long,
                         var departName: String?,
                         var diseaseDesc: String?,
                         var iconUrl: String?,
                         var departLevel: Int,
                         var subDepartList: List<DepartmentDTO>,
                         var hot: Int,
                         var visibleStatus: Int) : Serializable
