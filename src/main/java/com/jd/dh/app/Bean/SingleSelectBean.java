/*
 * Label and value pair for a single-choice picker, with one fixed set of options.
 */
package com.jd.dh.app.Bean;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectBean {
    public String showName;
    public String selectValue;

    public SingleSelectBean() {

    }

    public SingleSelectBean(String showName, String selectValue) {
        this.showName = showName;
        this.selectValue = selectValue;
    }


    /**
     * Builds a new three-entry list on each call, so callers may change it freely. The last entry
     * has an empty selectValue, which sets it apart from the two numbered choices.
     */
    public static List<SingleSelectBean> getOpenRxSelectBeans() {
        List<SingleSelectBean> list = new ArrayList<>(3);
        list.add(new SingleSelectBean("成药开方", "1"));
        list.add(new SingleSelectBean("中草药开方", "2"));
        list.add(new SingleSelectBean("取消", ""));
        return list;
    }
}
