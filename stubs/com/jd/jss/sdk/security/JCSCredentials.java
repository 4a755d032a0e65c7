// Stand-in for the cloud-storage SDK's (com.jd.jss.sdk) credentials: the access key and secret key.
package com.jd.jss.sdk.security;

public class JCSCredentials {
    private final String accessKey;
    private final String secretKey;

    public JCSCredentials(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public String getAccessKey() {
        return accessKey;
    }
}
