package com.jd.dh.app.ui.prescription.common;

/**
 * Told when the drug-line screen opened by PrescriptionProxyFragment finishes with RESULT_OK.
 */
public interface BaseRpListener {
    void onSucceed();
}
