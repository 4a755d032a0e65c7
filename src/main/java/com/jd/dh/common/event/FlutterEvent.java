package com.jd.dh.common.event;

/**
 * EventBus event for the Flutter pages of the app.
 */
public class FlutterEvent {

    private FlutterEventType type;

    public FlutterEventType getType() {
        return type;
    }

    public void setType(FlutterEventType type) {
        this.type = type;
    }
}
