// Stand-in for the health container's floor engine (com.jd.health.laputa) MVHelper: the
// model-view table that maps each floor type name to its cell class and its view class.
package com.jd.health.laputa;

import android.view.View;

import com.jd.health.laputa.platform.core.cell.LaputaCell;

import java.util.HashMap;
import java.util.Map;

public class MVHelper {

    private final Map<String, Class<? extends LaputaCell>> cells = new HashMap<>();
    private final Map<String, Class<? extends View>> views = new HashMap<>();

    public synchronized void register(String type, Class<? extends LaputaCell> cellClass,
                                      Class<? extends View> viewClass) {
        cells.put(type, cellClass);
        views.put(type, viewClass);
    }

    public synchronized Class<? extends LaputaCell> getCellClass(String type) {
        return cells.get(type);
    }

    public synchronized Class<? extends View> getViewClass(String type) {
        return views.get(type);
    }
}
