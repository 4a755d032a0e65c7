/*
 * Builds ChattingQuickReplyEmptyView from the application context, sets its title and action
 * title, and reads both back from the inflated text views. It then clicks the add frame and checks
 * that the listener is handed the view itself.
 */
package jd.cdyjy.inquire.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.TextView;


import com.jd.dh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChattingQuickReplyEmptyViewTest {

    @Test
    public void inflatesItsLayoutByTheCheckedInIdAndAnswersTheAddButton() {
        ChattingQuickReplyEmptyView view =
                new ChattingQuickReplyEmptyView(RuntimeEnvironment.getApplication());
        view.setTitle("No quick replies yet");
        view.setActionTitle("Add one");
        assertEquals("No quick replies yet", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Add one", ((TextView) view.findViewById(R.id.tv_action_title)).getText().toString());

        // The lambda cannot assign a local variable, so a one-element array holds the view it
        // receives.
        ChattingQuickReplyEmptyView[] clicked = new ChattingQuickReplyEmptyView[1];
        view.setActionButtonClickListener(v -> clicked[0] = v);
        view.findViewById(R.id.ll_add_frame).performClick();
        assertSame(view, clicked[0]);
    }
}
