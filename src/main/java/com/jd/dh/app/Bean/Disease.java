/*
 * Plain pair of an icd code and a name, bound by field name.
 */
package com.jd.dh.app.Bean;

public class Disease {
    public String icd;
    public String name;
}
