/*
 * Holds a key and value string pair.
 */
package com.jd.dh.app.Bean;

public class RuleContentInfoBean {

    /**
     * 主键
     */
    public String key;
    /**
     * 值
     */
    public String val;

    public RuleContentInfoBean(){
    }

    /**
     * Takes val before key, the reverse of the field order; because both are Strings, swapped
     * arguments still compile.
     */
    public RuleContentInfoBean(String val,String key){
        this.val = val;
        this.key = key;
    }
}
