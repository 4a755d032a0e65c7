package com.jd.dh.app.api.home;

/**
 * Reply of the home banner pit (CommonRepository.getHomeBanner); nothing reads its content yet.
 */
public class HomeBannerResponse {
}
