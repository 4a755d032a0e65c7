package com.jd.dh.app.api.Bean;

import java.util.List;

/**
 * One group of finish/refuse reasons: an optional header (title in fontColor, "#RRGGBB") and its
 * reasons.
 */
public class DiagReasonEntity {
    public String title;
    public String fontColor;
    public List<DiagReason> endDiagReasonList;
}
