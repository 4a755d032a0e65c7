/*
 * Copies a stored chat message row into a plain object that also has room for patient details the
 * row doesn't supply.
 */
package com.jd.dh.app.Bean;

import androidx.annotation.NonNull;

import jd.cdyjy.jimcore.db.dbtable.TbChatMessages;

public class LocalChatLog {
    /**
     * Copies six fields from the row. log is dereferenced at once, so a null argument throws
     * NullPointerException; the annotation does not stop it. The four patient fields keep their
     * defaults until a caller sets them.
     */
    public LocalChatLog(@NonNull TbChatMessages log) {
        this.id = log.id;
        this.content = log.content;
        this.diagId = log.diag_id;
        this.sid = log.sid;
        this.mid = log.mid;
        this.dateTime = log.datetime;
    }

    public long id;
    public String content;
    public String diagId;
    public String sid;
    public long mid;
    public String dateTime;
    public long patientId;
    public int patientGender;
    public String patitentName;
    public String patientAge;
}
