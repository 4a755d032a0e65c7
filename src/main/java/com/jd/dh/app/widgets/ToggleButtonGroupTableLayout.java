package com.jd.dh.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.List;

/**
 * A TableLayout whose rows hold RadioButtons (declared in XML) that act as one single-choice group
 * across rows, which a RadioGroup cannot do. The last button of the table is the "其他" (other)
 * choice that goes with a free-text field.
 */
public class ToggleButtonGroupTableLayout extends TableLayout implements View.OnClickListener {

    public interface OnChildItemCheckedListener {
        /**
         * @param childString text of the button now checked
         */
        void onChecked(String childString);
    }

    /**
     * All buttons in row order, left to right within a row.
     */
    private final List<RadioButton> radioButtons = new ArrayList<>();
    private RadioButton activeRadioButton;
    private OnChildItemCheckedListener onChildItemCheckedListener;

    public ToggleButtonGroupTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChildItemCheckedListener(OnChildItemCheckedListener listener) {
        this.onChildItemCheckedListener = listener;
    }

    @Override
    public void onClick(View v) {
        check((RadioButton) v);
    }

    /**
     * Checks the button at index (row order), as a tap would, so the listener hears about it. An
     * index outside the buttons, such as -1 for a value that matches no preset, checks the last
     * button, the "other" choice.
     */
    public void setCheckedText(int index) {
        if (radioButtons.isEmpty()) {
            return;
        }
        if (index < 0 || index >= radioButtons.size()) {
            index = radioButtons.size() - 1;
        }
        check(radioButtons.get(index));
    }

    /**
     * Text of the checked button, or "" while none is checked.
     */
    public String getCheckedText() {
        return activeRadioButton == null ? "" : activeRadioButton.getText().toString();
    }

    private void check(RadioButton radioButton) {
        if (activeRadioButton != null && activeRadioButton != radioButton) {
            activeRadioButton.setChecked(false);
        }
        radioButton.setChecked(true);
        activeRadioButton = radioButton;
        if (onChildItemCheckedListener != null) {
            onChildItemCheckedListener.onChecked(radioButton.getText().toString());
        }
    }

    /**
     * Every addView overload ends here. The inflater adds a row after filling it, so its buttons
     * are present and join the group.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof TableRow) {
            TableRow row = (TableRow) child;
            for (int i = 0; i < row.getChildCount(); i++) {
                View view = row.getChildAt(i);
                if (view instanceof RadioButton) {
                    view.setOnClickListener(this);
                    radioButtons.add((RadioButton) view);
                }
            }
        }
    }
}
