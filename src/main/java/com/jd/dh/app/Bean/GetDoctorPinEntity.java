/*
 * Serializable holder for a single funcKey string, set directly by callers.
 */
package com.jd.dh.app.Bean;

import java.io.Serializable;

public class GetDoctorPinEntity implements Serializable{

    public String funcKey ;
}
