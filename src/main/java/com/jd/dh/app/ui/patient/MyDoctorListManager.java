/*
 * Keeps the process-wide list of doctors the user can act for and the currently selected one. The
 * constructor first restores the selection saved as JSON in SharedPreferences, then injects the
 * repository. getDoctors loads the list, keeps or replaces the selection, saves it, and notifies
 * the single listener. setSelectDoctor accepts only a doctor whose id appears in the loaded list,
 * so it returns false until a load has returned doctors.
 */
package com.jd.dh.app.ui.patient;

import android.text.TextUtils;

import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.api.DefaultErrorHandlerSubscriber;
import com.jd.dh.app.api.PatientRepository;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jd.cdyjy.jimcore.core.utils.JsonUtils;

public class MyDoctorListManager {

    private static final String KEY_SELECT_DOCTOR = "KEY_SELECT_DOCTOR";

    private static MyDoctorListManager instance;

    @Inject
    PatientRepository patientRepository;

    private List<DoctorSelectBean> selectDoctors = new ArrayList<>();
    private DoctorSelectBean currentSelectDoctor = null;

    private OnSelectDoctorGetFinishedListener listener;

    private boolean isGettingDcotors = false;

    public static MyDoctorListManager getInstance() {
        // The instance is created lazily on the first call, with no locking.
        if (instance == null) {
            instance = new MyDoctorListManager();
        }
        return instance;
    }

    public void setListener(OnSelectDoctorGetFinishedListener listener) {
        this.listener = listener;
    }

    private MyDoctorListManager() {
        initSelectDoctor();
        DoctorHelperApplication.getApplicationComponent().newControllerComponent(new ControllerModule()).inject(this);
    }

    private void initSelectDoctor() {
        String selectDoctor = SharePreferenceUtil.getSharePreference(DoctorHelperApplication.context()).getString(KEY_SELECT_DOCTOR, "");
        // 空字符串
        if (TextUtils.isEmpty(selectDoctor)) {
            return;
        }
        // Reads with the jimcore JsonUtils while saveSelectDoctor writes with the inquire
        // JsonUtils, so both must use the same JSON form of DoctorSelectBean.
        DoctorSelectBean doctor = JsonUtils.getInstance().fromJson(selectDoctor, DoctorSelectBean.class);
        if (doctor != null) {
            currentSelectDoctor = doctor;
        }
    }

    private void saveSelectDoctor(DoctorSelectBean doctor) {
        // A null doctor is saved as an empty string, which initSelectDoctor treats as no saved
        // selection.
        String selectDoctor = "";
        if (doctor != null) {
            selectDoctor = jd.cdyjy.inquire.util.JsonUtils.getInstance().toJson(doctor);
        }
        SharePreferenceUtil.getSharePreference(DoctorHelperApplication.context()).edit().putString(KEY_SELECT_DOCTOR, selectDoctor).apply();

    }

    public boolean setSelectDoctor(DoctorSelectBean selectDoctor) {
        boolean result = false;
        // Before any successful load the list is empty, so every call returns false and the
        // selection is unchanged.
        if (selectDoctors == null || selectDoctors.size() == 0) {
            return result;
        }
        for (DoctorSelectBean select : selectDoctors) {
            // Compares by id and stores the list's own object rather than the argument; a null
            // argument throws NullPointerException once the list is non-empty.
            if (select.getDoctorId() == selectDoctor.getDoctorId()) {
                currentSelectDoctor = select;
                saveSelectDoctor(currentSelectDoctor);
                result = true;
                break;
            }
        }
        return result;
    }


    public DoctorSelectBean getCurrentSelectDoctor() {
        return currentSelectDoctor;
    }

    public List<DoctorSelectBean> getSelectDoctors() {
        // Returns the internal list itself, which a later load replaces with a new list.
        return selectDoctors;
    }

    public void getDoctors() {
        // The flag drops a second call made while a request is in flight; both callbacks below
        // clear it.
        if (isGettingDcotors) return;
        isGettingDcotors = true;
        patientRepository.queryAssistantDoctorList().subscribe(new DefaultErrorHandlerSubscriber<List<DoctorSelectBean>>() {
            @Override
            public void onNext(List<DoctorSelectBean> doctorSelectBeans) {
                // With a non-empty result the saved selection is kept if its id is still present,
                // replaced by the fresh object and re-saved. Otherwise the selection falls back to
                // the first doctor. For example, a saved id of 7 with results of ids 3 and 7 keeps
                // doctor 7, and results of only id 3 switch the selection to 3.
                if (doctorSelectBeans != null && doctorSelectBeans.size() > 0) {
                    selectDoctors = doctorSelectBeans;
                    if (currentSelectDoctor != null) {
                        boolean has = false;
                        for (DoctorSelectBean doctor : doctorSelectBeans) {
                            if (doctor.getDoctorId() == currentSelectDoctor.getDoctorId()) {
                                has = true;
                                currentSelectDoctor = doctor;
                                saveSelectDoctor(currentSelectDoctor);
                                break;
                            }
                        }
                        if (!has) {
                            currentSelectDoctor = doctorSelectBeans.get(0);
                            saveSelectDoctor(currentSelectDoctor);
                        }
                    } else {
                        currentSelectDoctor = doctorSelectBeans.get(0);
                        saveSelectDoctor(currentSelectDoctor);
                    }
                } else {
                    // A null or empty result clears the list but leaves the current selection and
                    // its saved copy as they were.
                    selectDoctors = new ArrayList<>();
                }
                isGettingDcotors = false;
                if (listener != null) listener.onDoctirRequestFinshed();
            }

            @Override
            public void onErrorCompleted() {
                // On error the list and the selection stay as they were, and the listener is still
                // notified so callers can stop waiting.
                isGettingDcotors = false;
                if (listener != null) listener.onDoctirRequestFinshed();
            }
        });
    }


    public interface OnSelectDoctorGetFinishedListener {
        void onDoctirRequestFinshed();
    }

}
