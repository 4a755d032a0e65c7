// Stand-in for the health container's floor engine (com.jd.health.laputa): what the engine calls
// on a floor view (LaputaConstraintLayout / LaputaLinearLayout) to show a cell.
package com.jd.health.laputa.platform.core.view;

import com.jd.health.laputa.platform.core.cell.LaputaCell;

public interface LaputaCellView<C extends LaputaCell> {

    /** First showing of a cell that is not yet inited. */
    void cellInit(C cell);

    /** Every showing of a cell. */
    void bindView(C cell);

    /** The cell leaves this view. */
    void unBindView(C cell);

    /** What the engine calls: cellInit once per cell (then the cell is inited), then bindView. */
    void intOrBindData(C cell);
}
