// Stand-in for the JDMA analytics SDK's (com.weltetia.jdma) click report: which event, by whom, on
// which page.
package com.weltetia.jdma.minterface;

public class ClickInterfaceParam {
    public String event_id;
    public String pin;
    public String page_name;
}
