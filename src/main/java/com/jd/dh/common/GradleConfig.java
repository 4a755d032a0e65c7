package com.jd.dh.common;

/**
 * Build settings of the common module.
 */
public class GradleConfig {

    private static final String DEFAULT_NETWORK_HOST = "https://gateway.example";

    /**
     * Host of the function-id gateway, as it stood when this class was loaded. Code that sends
     * reads {@link #getNetworkHost()}, which follows later changes of the dh.gateway setting.
     */
    public static final String networkHost = getNetworkHost();

    /**
     * The dh.gateway setting when it is set, else the placeholder host.
     */
    public static String getNetworkHost() {
        return System.getProperty("dh.gateway", DEFAULT_NETWORK_HOST);
    }
}
