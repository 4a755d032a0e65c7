// Stand-in for the health container's floor engine (com.jd.health.laputa) LaputaCell: the model
// of one floor. The engine fills style (style.extras = the floor's style JSON), serviceManager,
// parent and pos, then calls parseWith(the floor's data plus its "type" and "style") and
// parseStyle(the floor's style); subclasses read their own fields there.
package com.jd.health.laputa.platform.core.cell;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.health.laputa.LaputaEngine;
import com.jd.health.laputa.MVHelper;

import org.json.JSONObject;

public class LaputaCell<T> {

    public static class Style {
        /** The floor's style JSON; null when the floor has none. */
        public JSONObject extras;
    }

    public Style style;
    /** The engine showing this cell. */
    public LaputaEngine serviceManager;
    /** The cells shown with this one (the page); pos is this cell's index in parent.getCells(). */
    public LaputaCard parent;
    public int pos;
    /** Set by the view once cellInit has run for this cell. */
    public boolean isInited;

    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper helper) {
    }

    public void parseStyle(@Nullable JSONObject style) {
    }
}
