package jd.cdyjy.inquire.ui.widget.datePicker;

/**
 * Told the date confirmed in DatePickerDialog.
 */
public interface DatePickerCallback {

    /**
     * @param month 1 to 12
     */
    void onDatePicked(int year, int month, int day);
}
