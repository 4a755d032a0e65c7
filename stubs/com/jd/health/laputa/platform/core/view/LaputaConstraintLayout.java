// Stand-in for the health container's floor engine (com.jd.health.laputa) LaputaConstraintLayout: a
// ConstraintLayout that shows one floor cell. The engine calls intOrBindData, which runs cellInit the
// first time a cell is shown (then marks it inited) and bindView every time; unBindView when
// the cell leaves the view.
package com.jd.health.laputa.platform.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.health.laputa.platform.core.cell.LaputaCell;

public abstract class LaputaConstraintLayout<C extends LaputaCell> extends ConstraintLayout implements LaputaCellView<C> {

    public LaputaConstraintLayout(Context context) {
        super(context);
    }

    public LaputaConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LaputaConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void cellInit(C cell) {
    }

    @Override
    public abstract void bindView(C cell);

    @Override
    public abstract void unBindView(C cell);

    @Override
    public void intOrBindData(C cell) {
        if (!cell.isInited) {
            cellInit(cell);
            cell.isInited = true;
        }
        bindView(cell);
    }
}
