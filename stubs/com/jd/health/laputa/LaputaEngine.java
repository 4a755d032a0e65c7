// Stand-in for the health container's floor engine (com.jd.health.laputa) LaputaEngine: shows a
// page's floors ({type, data, style}) in order in a vertical container, each as the view
// registered for its type (Laputa.registerCell) bound to a new cell of the registered class:
// cell.style.extras = the floor's style, parseWith(the floor's data plus its "type" and
// "style"), parseStyle(style), then the view's intOrBindData (cellInit once, bindView).
// Floor types with nothing registered are left out. It is each cell's serviceManager.
package com.jd.health.laputa;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.health.laputa.platform.Laputa;
import com.jd.health.laputa.platform.core.cell.LaputaCard;
import com.jd.health.laputa.platform.core.cell.LaputaCell;
import com.jd.health.laputa.platform.core.view.LaputaCellView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class LaputaEngine {

    private static final String TAG = "LaputaEngine";

    private final Context context;
    private final LinearLayout container;
    private final Runnable reloadPage;
    private final List<LaputaCell> cells = new ArrayList<>();
    private final List<View> views = new ArrayList<>();

    /**
     * @param context    the hosting activity; the views are made with it
     * @param container  a vertical LinearLayout the floor views go in
     * @param reloadPage loads the page again (asked for by updateFloor)
     */
    public LaputaEngine(Context context, LinearLayout container, Runnable reloadPage) {
        this.context = context;
        this.container = container;
        this.reloadPage = reloadPage;
    }

    public Context getContext() {
        return context;
    }

    /** Shows these floors in place of the ones shown so far. */
    public void setFloors(JSONArray floors) {
        clear();
        MVHelper helper = Laputa.getInstance().getMVHelper();
        LaputaCard card = new LaputaCard();
        List<Class<? extends View>> viewClasses = new ArrayList<>();
        for (int i = 0; i < floors.length(); i++) {
            JSONObject floor = floors.optJSONObject(i);
            String type = floor == null ? null : floor.optString("type");
            Class<? extends LaputaCell> cellClass = helper.getCellClass(type);
            Class<? extends View> viewClass = helper.getViewClass(type);
            if (cellClass == null || viewClass == null) {
                Log.w(TAG, "floor " + i + ": nothing registered for type " + type);
                continue;
            }
            JSONObject style = floor.optJSONObject("style");
            LaputaCell cell = newInstance(cellClass);
            cell.style = new LaputaCell.Style();
            cell.style.extras = style;
            cell.serviceManager = this;
            cell.parent = card;
            cell.pos = card.getCells().size();
            card.getCells().add(cell);
            cell.parseWith(cellData(floor, type, style), helper);
            cell.parseStyle(style);
            viewClasses.add(viewClass);
        }
        for (int i = 0; i < card.getCells().size(); i++) {
            LaputaCell cell = card.getCells().get(i);
            View view = newView(viewClasses.get(i));
            container.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cells.add(cell);
            views.add(view);
            ((LaputaCellView) view).intOrBindData(cell);
        }
    }

    /** Unbinds and removes the floors shown. */
    public void clear() {
        for (int i = 0; i < views.size(); i++) {
            ((LaputaCellView) views.get(i)).unBindView(cells.get(i));
        }
        container.removeAllViews();
        views.clear();
        cells.clear();
    }

    /** A floor's data changed on the server: the page is loaded again. */
    public void updateFloor(LaputaCell cell) {
        reloadPage.run();
    }

    private static JSONObject cellData(JSONObject floor, String type, JSONObject style) {
        JSONObject data = floor.optJSONObject("data");
        try {
            JSONObject cellData = data == null ? new JSONObject() : new JSONObject(data.toString());
            cellData.put("type", type);
            if (style != null) {
                cellData.put("style", style);
            }
            return cellData;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static LaputaCell newInstance(Class<? extends LaputaCell> cellClass) {
        try {
            return cellClass.getConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cell " + cellClass.getName() + " needs a public no-arg constructor", e);
        }
    }

    private View newView(Class<? extends View> viewClass) {
        try {
            return viewClass.getConstructor(Context.class).newInstance(context);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("view " + viewClass.getName() + " needs a public (Context) constructor", e);
        }
    }

    /** A constructor's own failure, passed on as it was thrown. */
    private static RuntimeException rethrow(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new IllegalStateException(cause);
    }
}
