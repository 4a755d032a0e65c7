// Stand-in for the IM core's (jd.cdyjy.jimcore) ErpInfoGet, the contact-info query; only its
// result pack is used: which request it answers, its result code and message.
package jd.cdyjy.jimcore.tools;

public class ErpInfoGet {

    public static class ResultPack {
        public String eventId;
        public int resultKey;
        public String msg;
    }
}
