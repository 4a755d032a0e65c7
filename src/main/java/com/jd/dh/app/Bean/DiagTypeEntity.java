package com.jd.dh.app.Bean;

/**
 * One diagnosis option (CommonRepository.getDiagOptionList).
 */
public class DiagTypeEntity {
}
