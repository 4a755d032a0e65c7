// Stand-in for the container's styled switch (com.weltetia.common.widget.shadow.widget.JDShadowSwitch):
// an Android Switch that can also be set without telling its OnCheckedChangeListener.
package com.weltetia.common.widget.shadow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class JDShadowSwitch extends Switch {
    private OnCheckedChangeListener listener;

    public JDShadowSwitch(Context context) {
        super(context);
    }

    public JDShadowSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JDShadowSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state as setChecked does, but the OnCheckedChangeListener is not called. */
    public void setCheckedNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }
}
