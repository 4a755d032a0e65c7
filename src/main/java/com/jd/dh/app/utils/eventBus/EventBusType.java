/*
 * Enumerates four named event kinds as plain constants with no fields.
 */
package com.jd.dh.app.utils.eventBus;

public enum  EventBusType {
    OnlineMedicalVerifySuccess,
    WritePrescriptionResult,
    CloseInquireFitterMenu,
    FinishInquireSuccess;
}
