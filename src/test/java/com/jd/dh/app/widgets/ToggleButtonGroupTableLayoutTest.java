package com.jd.dh.app.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.RadioButton;
import android.widget.TableRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The drug-usage form keeps one choice across the table's rows; a stored value that matches no
 * preset selects "其他" so the free-text field shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToggleButtonGroupTableLayoutTest {

    private ToggleButtonGroupTableLayout table;
    private RadioButton oral;
    private RadioButton external;
    private RadioButton other;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        table = new ToggleButtonGroupTableLayout(app, null);
        TableRow first = new TableRow(app);
        oral = button(app, "口服");
        first.addView(oral);
        first.addView(button(app, "含服"));
        TableRow second = new TableRow(app);
        external = button(app, "外用");
        other = button(app, "其他");
        second.addView(external);
        second.addView(other);
        // As the inflater does: each row is filled before it is added.
        table.addView(first);
        table.addView(second);
        table.setOnChildItemCheckedListener(heard::add);
    }

    private static RadioButton button(Application app, String text) {
        RadioButton button = new RadioButton(app);
        button.setText(text);
        return button;
    }

    @Test
    public void nothingCheckedReadsAsEmptyText() {
        assertEquals("", table.getCheckedText());
    }

    @Test
    public void aTapChecksOneButtonAcrossRows() {
        oral.performClick();
        external.performClick();
        assertFalse(oral.isChecked());
        assertTrue(external.isChecked());
        assertEquals("外用", table.getCheckedText());
        assertEquals(List.of("口服", "外用"), heard);
    }

    @Test
    public void anIndexChecksThatButtonAndMinusOneChecksOther() {
        table.setCheckedText(2);
        assertEquals("外用", table.getCheckedText());

        table.setCheckedText(-1);
        assertTrue(other.isChecked());
        assertFalse(external.isChecked());
        assertEquals("其他", table.getCheckedText());
        assertEquals(List.of("外用", "其他"), heard);
    }
}
