/*
 * A text message (type 1); text holds the message body.
 */
package com.jd.dh.app.api.inquiry;

public class JMessageText extends JMessage {
    public String text;
}
