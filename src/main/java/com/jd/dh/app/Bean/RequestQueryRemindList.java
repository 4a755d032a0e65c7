/*
 * Holds a subscribeStatus code and a groupId; the int is 0 if never set.
 */
package com.jd.dh.app.Bean;

public class RequestQueryRemindList {
    public int subscribeStatus;
    public String groupId;
}
