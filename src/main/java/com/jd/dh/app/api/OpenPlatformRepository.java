package com.jd.dh.app.api;

/**
 * Wraps OpenPlatformService, like the other repositories wrap theirs.
 */
public class OpenPlatformRepository extends BaseRepository {

    private OpenPlatformService openPlatformService;

    public OpenPlatformRepository(OpenPlatformService openPlatformService) {
        this.openPlatformService = openPlatformService;
    }
}
