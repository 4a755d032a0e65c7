/*
 * A picture message (type 2); imgurl holds the picture's address.
 */
package com.jd.dh.app.api.inquiry;

public class JMessageImage extends JMessage {
    public String imgurl;
}
