package com.jd.dh.app.api.Bean;

/**
 * Whether a department may use follow-up plans (DocRepository.checkDocDeptSupportsFollowup).
 */
public class FollowupWhiteListResponse {
}
