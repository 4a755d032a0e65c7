package com.jd.dh.app.ui.patient;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.dh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the doctor picker on the patient tab: the doctor's name and title, and a mark on the
 * doctor currently selected in MyDoctorListManager.
 */
public class PatientSelectDoctorAdapter extends BaseAdapter {

    private final Context context;
    private final List<DoctorSelectBean> doctors = new ArrayList<>();

    public PatientSelectDoctorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows with a copy of the list; null gives no rows.
     */
    public void setList(List<DoctorSelectBean> list) {
        doctors.clear();
        if (list != null) {
            doctors.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public DoctorSelectBean getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_patient_doctor_select, parent, false);
        }
        TextView name = convertView.findViewById(R.id.item_doctor_name);
        TextView status = convertView.findViewById(R.id.item_doctor_status);
        DoctorSelectBean doctor = doctors.get(position);
        // The title follows the name when there is one, e.g. "张三  主任医师".
        name.setText(TextUtils.isEmpty(doctor.getDoctorTitleName())
                ? doctor.getDoctorName()
                : doctor.getDoctorName() + "  " + doctor.getDoctorTitleName());
        DoctorSelectBean current = MyDoctorListManager.getInstance().getCurrentSelectDoctor();
        boolean selected = current != null && TextUtils.equals(current.getDoctorPin(), doctor.getDoctorPin());
        status.setVisibility(selected ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
