// Stand-in for the sign-in SDK's (jd.wjlogin_sdk) jump-token answer: the jump page's url and the
// one-time token that signs the web page in.
package jd.wjlogin_sdk.model;

public class ReqJumpTokenResp {
    private final String url;
    private final String token;

    public ReqJumpTokenResp(String url, String token) {
        this.url = url;
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
