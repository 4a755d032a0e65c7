// Stand-in for the health container's floor engine (com.jd.health.laputa) entry point Laputa:
// holds the floor types the app registers (type name -> cell class + view class) and the workers
// the engine's gateway requests and image loads run on; exitApp() releases them.
package com.jd.health.laputa.platform;

import android.view.View;

import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Laputa {

    private static final Laputa INSTANCE = new Laputa();

    private final MVHelper mvHelper = new MVHelper();
    private ExecutorService executor;

    public static Laputa getInstance() {
        return INSTANCE;
    }

    /**
     * Floors of this type are shown by viewClass (a LaputaConstraintLayout / LaputaLinearLayout
     * with a (Context) constructor) bound to a cellClass instance (no-arg constructor).
     */
    public void registerCell(String type, Class<? extends LaputaCell> cellClass,
                             Class<? extends View> viewClass) {
        mvHelper.register(type, cellClass, viewClass);
    }

    public MVHelper getMVHelper() {
        return mvHelper;
    }

    /** The workers for the engine's requests and image loads; new ones after exitApp(). */
    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    /** The app is leaving: requests not yet started are dropped and the workers end. */
    public synchronized void exitApp() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
