/*
 * Plain holder pairing an int id with an int affiliation code.
 */
package com.jd.dh.app.api.mine;

public class DoctorAffiliationBean {
    public int id;
    public int affiliation;
}
