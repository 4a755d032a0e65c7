/*
 * Holds funcKey, patientId and sid; sid starts as an empty string rather than null.
 */
package com.jd.dh.app.Bean;

import java.io.Serializable;

public class goTalkPageEntity implements Serializable {
    public String funcKey;
    public String patientId;
    public String sid = "";
}
