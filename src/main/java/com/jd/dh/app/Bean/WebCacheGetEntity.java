/*
 * Pairs a funcKey with the list of keys held in keyArr.
 */
package com.jd.dh.app.Bean;

import java.io.Serializable;
import java.util.List;

public class WebCacheGetEntity implements Serializable {
    public String funcKey;
    public List<String> keyArr;
}
