// Stand-in for the IM core's (jd.cdyjy.jimcore) "auth_result" down packet: the answer to the IM
// sign-in, which carries the cloud-storage keys, bucket and host for the chat's files.
package jd.cdyjy.jimcore.tcp.protocol.down;

import java.io.Serializable;

import jd.cdyjy.jimcore.tcp.protocol.BaseMessage;

public class auth_result extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public static class Body implements Serializable {
        private static final long serialVersionUID = 1L;

        public String jssAccessKey;
        public String jssSecretKey;
        public String jssBucket;
        public String jssHost;
    }
}
