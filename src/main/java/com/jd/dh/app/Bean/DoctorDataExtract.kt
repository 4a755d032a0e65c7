/*
 * Holds consulted and fans counts as nullable strings, initially null.
 */
package com.jd.dh.app.Bean

class DoctorDataExtract {
    var consultedNums: String? = null
    var fansNums: String? = null

}
