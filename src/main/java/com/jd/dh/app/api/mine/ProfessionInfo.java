/*
 * Serializable profession name and type code with a fixed serialVersionUID.
 */
package com.jd.dh.app.api.mine;

import java.io.Serializable;

public class ProfessionInfo implements Serializable {
    private static final long serialVersionUID = 7102835708623076971L;
    public String professionName;
    public int professionType;
}
