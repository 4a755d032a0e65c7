// Stand-in for the JDMA analytics SDK's (com.weltetia.jdma) common info: the site and app that
// every report carries.
package com.weltetia.jdma.minterface;

public class MaInitCommonInfo {
    public String site_id;
    public String app_device;
    public String appv;
    public String appc;
    public String channel;
    public String guid;
}
