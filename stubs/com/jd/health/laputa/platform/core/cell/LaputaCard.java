// Stand-in for the health container's floor engine (com.jd.health.laputa): the group of cells a
// cell belongs to (LaputaCell.parent) - here all floors shown on one page, in page order.
package com.jd.health.laputa.platform.core.cell;

import java.util.ArrayList;
import java.util.List;

public class LaputaCard {

    private final List<LaputaCell> cells = new ArrayList<>();

    public List<LaputaCell> getCells() {
        return cells;
    }
}
