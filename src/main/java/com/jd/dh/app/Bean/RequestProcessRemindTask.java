/*
 * Wraps a list of taskSubscribeIds held as strings; the list is null until it is assigned.
 */
package com.jd.dh.app.Bean;

import java.util.List;

public class RequestProcessRemindTask {
    public List<String> taskSubscribeIds;
}
