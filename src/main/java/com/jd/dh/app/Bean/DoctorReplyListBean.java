package com.jd.dh.app.Bean;

/**
 * Auto-reply candidates for an inquiry (InquireRepository.getReply).
 */
public class DoctorReplyListBean {
}
