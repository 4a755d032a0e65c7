// Stand-in for the container's HTTP toolbox request settings (com.weltetia.jdsdk.network.toolbox):
// the read timeout in seconds that BaseRequestManager sends with.
package com.weltetia.jdsdk.network.toolbox;

public class HttpSetting {

    private int readTimeout = 10;

    public void setReadTimeout(int seconds) {
        readTimeout = seconds;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
