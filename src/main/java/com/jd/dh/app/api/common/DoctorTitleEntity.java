package com.jd.dh.app.api.common;

/**
 * One doctor title type (CommonRepository.queryDoctorTitleDTO).
 */
public class DoctorTitleEntity {
}
