/*
 * Groups a title with a list of DiagReasonEntity items; it has no logic.
 */
package com.jd.dh.app.api.Bean;

import java.util.List;

public class DiagRejectReasonEntity {
    public String title;
    public List<DiagReasonEntity> endDiagVoList;
}
