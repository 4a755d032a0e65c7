package com.jd.dh.app.api.Bean;

/**
 * History session ids of a patient (InquireRepository.queryHistorySids).
 */
public class HistorySidsEntity {
}
