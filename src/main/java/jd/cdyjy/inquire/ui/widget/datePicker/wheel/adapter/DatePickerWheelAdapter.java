/*
 * Supplies the text rows for one date wheel from a list of integers, with one row per list entry.
 * Each value gets a unit suffix chosen by wheelType: 1 for year, 2 for month, 3 for day.
 */
package jd.cdyjy.inquire.ui.widget.datePicker.wheel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.dh.R;
import com.jd.dh.common.widget.wheel.adapter.AbstractWheelTextAdapter;

import java.util.List;

public class DatePickerWheelAdapter extends AbstractWheelTextAdapter {

    private List<Integer> list;
    private int wheelType;

    public DatePickerWheelAdapter(Context context, List<Integer> list, int wheelType) {
        super(context, R.layout.listitem_date_picker_dialog_wheel, R.id.tempValue, 0, 16, 16);
        this.list = list;
        this.wheelType = wheelType;
    }

    /**
     * Clears and refills the same list object the constructor received, so the caller's list
     * changes too.
     */
    public void refreshData(List<Integer> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return super.getItem(index, convertView, parent);
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        String text = "";
        // Example: with wheelType 2 and list [11, 12], index 1 gives "12月". Any type other than 1,
        // 2 or 3 gives "ERROR".
        if (this.wheelType == 1) {
            text = list.get(index) + "年";
        } else if (this.wheelType == 2) {
            text = list.get(index) + "月";
        } else if (this.wheelType == 3) {
            text = list.get(index) + "日";
        } else {
            text = "ERROR";
        }

        return text;
    }
}
