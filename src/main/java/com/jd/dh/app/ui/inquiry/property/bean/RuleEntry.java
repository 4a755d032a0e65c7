package com.jd.dh.app.ui.inquiry.property.bean;

import java.util.List;

/**
 * @description 规则数据
 *
 */
public class RuleEntry {
    public String rule;
    public List<String> params;
}
