/*
 * Checks the assistant's doctor list manager across simulated process restarts. Each test loads
 * the list through the listener-driven getDoctors call and changes the selection. It then clears
 * the singleton by reflection, so the next getInstance builds a manager from what was saved. The
 * SignedInDoctor rule supplies the gateway whose store and per-path answers the tests edit before
 * a restart. setUp and tearDown both reset the singleton so no manager carries over between tests.
 */
package com.jd.dh.app.ui.patient;

import static com.jd.dh.app.SignedInDoctor.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.jd.dh.app.SignedInDoctor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;


/** The assistant's doctor list: loaded from the gateway, the selection kept across starts. */
@RunWith(RobolectricTestRunner.class)
public class MyDoctorListManagerTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();
    /**
     * Set by the load listener; loadDoctors clears it before each load so an earlier load's
     * completion cannot end the wait.
     */
    private boolean finished;

    @Before
    public void setUp() throws Exception {
        // Runs tasks already posted to the main looper before the singleton is cleared.
        ShadowLooper.idleMainLooper();
        newStart();
    }

    @After
    public void tearDown() throws Exception {
        newStart();
    }

    /** The process starts again: the manager is made anew from what was saved. */
    private static void newStart() throws Exception {
        // Nulling the private static "instance" field makes the next getInstance call construct a
        // new manager; if the field is renamed, getDeclaredField throws NoSuchFieldException and
        // every test fails in setUp.
        Field instance = MyDoctorListManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private MyDoctorListManager loadDoctors() throws InterruptedException {
        MyDoctorListManager manager = MyDoctorListManager.getInstance();
        finished = false;
        // The listener is attached before getDoctors so a completion during or right after the
        // call still sets the flag; idleUntil then pumps until it does.
        manager.setListener(() -> finished = true);
        manager.getDoctors();
        idleUntil(() -> finished);
        return manager;
    }

    @Test
    public void loadsDoctorsAndKeepsTheSelectionAcrossStarts() throws Exception {
        MyDoctorListManager manager = loadDoctors();
        assertEquals(3, manager.getSelectDoctors().size());
        assertEquals("doctor_zhang", manager.getCurrentSelectDoctor().getDoctorPin());

        // Index 1 of the loaded list is expected to be "doctor_li", which must come back both
        // before any load after the restart and after a fresh load.
        assertTrue(manager.setSelectDoctor(manager.getSelectDoctors().get(1)));
        newStart();
        assertEquals("doctor_li", MyDoctorListManager.getInstance().getCurrentSelectDoctor().getDoctorPin());
        assertEquals("doctor_li", loadDoctors().getCurrentSelectDoctor().getDoctorPin());
    }

    @Test
    public void fallsBackToTheFirstDoctorAndKeepsTheSelectionWhenTheCallFails() throws Exception {
        MyDoctorListManager manager = loadDoctors();
        manager.setSelectDoctor(manager.getSelectDoctors().get(2));
        // Removing index 2 from the gateway list deletes the saved doctor, so after the restart
        // the selection is expected to fall back to the first doctor.
        doctor.gateway().store().getAsJsonArray("assistantDoctors").remove(2);
        newStart();
        assertEquals("doctor_zhang", loadDoctors().getCurrentSelectDoctor().getDoctorPin());

        MyDoctorListManager.getInstance().setSelectDoctor(MyDoctorListManager.getInstance().getSelectDoctors().get(1));
        // The list call now answers with code "5000", and after the restart the list is expected
        // to be empty while the saved "doctor_li" selection stays current.
        doctor.gateway().onPath("/routerjson/NHPDCoreDoctorInfoExport/queryAssistantDoctorList", call -> {
            JsonObject failure = new JsonObject();
            failure.addProperty("status", true);
            failure.addProperty("code", "5000");
            failure.addProperty("msg", "服务繁忙");
            return failure;
        });
        newStart();
        MyDoctorListManager restarted = loadDoctors();
        assertTrue(restarted.getSelectDoctors().isEmpty());
        assertEquals("doctor_li", restarted.getCurrentSelectDoctor().getDoctorPin());
    }
}
