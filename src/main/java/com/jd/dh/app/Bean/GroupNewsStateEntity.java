/*
 * Serializable record pairing a funcKey and a gid with an integer state.
 */
package com.jd.dh.app.Bean;

import java.io.Serializable;


public class GroupNewsStateEntity implements Serializable{

    public String funcKey;
    public String gid;

    public int state;
}
