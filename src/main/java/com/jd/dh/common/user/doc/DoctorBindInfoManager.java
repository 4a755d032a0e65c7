package com.jd.dh.common.user.doc;

/**
 * Holds the doctor's account-binding info. The DI component accepts it for injection; it has no
 * injected fields.
 */
public class DoctorBindInfoManager {
}
