/*
 * Carries one integer submit state; zero is the only named value, meaning success.
 */
package com.jd.dh.app.utils.eventBus;

public class PrescriptionSubmitEvent {
    public static final int STATE_SUBMIT_SUCCESS = 0;

    public int submitState;

    public PrescriptionSubmitEvent(int submitState) {
        this.submitState = submitState;
    }
}
