package com.jd.dh.app.Bean;

import java.io.Serializable;

/**
 * Time-limit info of an inquiry, carried in InquiryDetailEntity. Nothing reads its content yet.
 */
public class TimeLimitRestInfo implements Serializable {
}
