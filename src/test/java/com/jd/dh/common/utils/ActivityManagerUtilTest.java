package com.jd.dh.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The front activity the router and the JS bridge act on, and closing pages by name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityManagerUtilTest {

    public static class ListPage extends Activity {
    }

    public static class DetailPage extends Activity {
    }

    @Before
    public void setUp() {
        ActivityManagerUtil.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theFrontActivityIsTheLastResumedUntilItIsDestroyed() {
        ActivityController<ListPage> list = Robolectric.buildActivity(ListPage.class).setup();
        ActivityController<DetailPage> detail = Robolectric.buildActivity(DetailPage.class).setup();
        assertSame(detail.get(), ActivityManagerUtil.getCurrentActivity());

        list.pause().resume();
        assertSame(list.get(), ActivityManagerUtil.getCurrentActivity());

        list.pause().stop().destroy();
        assertSame(detail.get(), ActivityManagerUtil.getCurrentActivity());
        detail.pause().stop().destroy();
        assertNull(ActivityManagerUtil.getCurrentActivity());
    }

    @Test
    public void finishingByNameClosesOnlyThePagesOfThatClass() {
        ActivityController<ListPage> list = Robolectric.buildActivity(ListPage.class).setup();
        ActivityController<DetailPage> detail = Robolectric.buildActivity(DetailPage.class).setup();

        ActivityManagerUtil.finishStackActivityByName("ListPage");

        assertTrue(list.get().isFinishing());
        assertFalse(detail.get().isFinishing());
        list.pause().stop().destroy();
        detail.pause().stop().destroy();
    }
}
