package com.jd.dh.app.api;

/**
 * Retrofit service of the open platform. The app calls none of its endpoints yet; ControllerModule
 * only builds it for OpenPlatformRepository.
 */
public interface OpenPlatformService {
}
