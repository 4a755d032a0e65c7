package com.jd.dh.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;

/**
 * A ScrollView whose RadioButtons, anywhere below its single child (e.g. a LinearLayout filled
 * with buttons before it is added), behave as one single-choice group: checking one unchecks the
 * one checked before, and the listener hears about the new one.
 */
public class ToggleButtonGroupScrollView extends ScrollView implements View.OnClickListener {

    public interface OnChildItemCheckedListener {
        void onChecked(RadioButton radioButton);
    }

    private RadioButton activeRadioButton;
    private OnChildItemCheckedListener onChildItemCheckedListener;

    public ToggleButtonGroupScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChildItemCheckedListener(OnChildItemCheckedListener listener) {
        this.onChildItemCheckedListener = listener;
    }

    /**
     * Checks the clicked RadioButton as the only one in the group and reports it, also when it
     * was already checked. Callers may pass a button to select it as if tapped; anything that is
     * not a RadioButton is ignored.
     */
    @Override
    public void onClick(View v) {
        if (!(v instanceof RadioButton)) {
            return;
        }
        RadioButton radioButton = (RadioButton) v;
        if (activeRadioButton != null && activeRadioButton != radioButton) {
            activeRadioButton.setChecked(false);
        }
        radioButton.setChecked(true);
        activeRadioButton = radioButton;
        if (onChildItemCheckedListener != null) {
            onChildItemCheckedListener.onChecked(radioButton);
        }
    }

    /**
     * Every addView overload ends here. The buttons present in the child when it is added join
     * the group.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        setChildrenOnClickListener(child);
    }

    private void setChildrenOnClickListener(View view) {
        if (view instanceof RadioButton) {
            view.setOnClickListener(this);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setChildrenOnClickListener(group.getChildAt(i));
            }
        }
    }
}
