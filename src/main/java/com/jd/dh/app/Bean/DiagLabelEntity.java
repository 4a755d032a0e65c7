package com.jd.dh.app.Bean;

import java.io.Serializable;

/**
 * A label on an inquiry (e.g. 急诊). Colors are "#RRGGBB" strings; style 1 marks an emergency.
 */
public class DiagLabelEntity implements Serializable {
    public String labelContent;
    public String fontColor;
    public String backColor;
    public String borderColor;
    public int style;
}
