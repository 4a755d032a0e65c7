/*
 * A title and url pair; being Serializable, it can be put in an Intent extra or a Bundle.
 */
package com.jd.dh.app.Bean;

import java.io.Serializable;

public class OpenInNewWindowEntry implements Serializable {
    public String title;
    public String url;
}
