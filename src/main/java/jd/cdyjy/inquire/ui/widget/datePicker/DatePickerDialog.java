/*
 * Shows a bottom-sheet date picker with three linked wheels for year, month and day, limited to an
 * inclusive start-to-end date range. Callers set the range, initial date, callback and manager
 * through the Builder or the setters, then call show(). When the view is created, checkParams
 * fills unset dates from today and clamps the range and initial date, and initDateWheels then
 * builds the wheel lists from those values. The wheels hold indices, not dates: index 0 means
 * startYear, and means startMonth or startDay only inside the start year or start month, otherwise
 * 1. Scrolling the year rebuilds the month and day lists, scrolling the month rebuilds the day
 * list, and confirm turns the three indices back into a date for the callback.
 */
package jd.cdyjy.inquire.ui.widget.datePicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jd.dh.R;
import com.jd.dh.common.widget.wheel.OnWheelScrollListener;
import com.jd.dh.common.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jd.cdyjy.inquire.ui.widget.datePicker.wheel.adapter.DatePickerWheelAdapter;

public class DatePickerDialog extends BottomSheetDialogFragment {

    private static final String FRAGMENT_TAG = "DatePickerDialog";

    /**
     * The same row count is applied to all three wheels.
     */
    private static final int WHEEL_VISIBLE_ITEM_COUNT = 7;

    /**
     * Set by the Builder; show() uses it, and while it is null show() does nothing.
     */
    private FragmentManager manager;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private TextView tvCancel;
    private TextView tvConfirm;

    /**
     * Months here are 1-based. A value of zero or less in any part marks the whole date as unset.
     */
    private int startYear;
    private int startMonth;
    private int startDay;

    private int endYear;
    private int endMonth;
    private int endDay;

    /**
     * Initial selection set by wheelTo; checkParams clamps it into the start-to-end range.
     */
    private int defaultYear;
    private int defaultMonth;
    private int defaultDay;

    private DatePickerCallback callback;

    /**
     * Kept as fields because the scroll listeners replace them with new adapters built from fresh
     * lists.
     */
    private DatePickerWheelAdapter monthAdapter;
    private DatePickerWheelAdapter dayAdapter;

    /**
     * Indexed by month - 1 and used for every month except February, whose length getDayList works
     * out from the leap-year rule.
     */
    private int[] dayOfMonths = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    public void show() {
        if (manager == null) {
            return;
        }

        // The fixed tag lets the Builder find an instance that is already attached.
        show(manager, FRAGMENT_TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bottom_date_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvCancel = view.findViewById(R.id.tvCancel);
        tvConfirm = view.findViewById(R.id.tvConfirm);

        yearWheel = view.findViewById(R.id.yearWheel);
        monthWheel = view.findViewById(R.id.monthWheel);
        dayWheel = view.findViewById(R.id.dayWheel);

        // Must run before initViews, because every wheel list and index is worked out from the
        // normalized fields.
        checkParams();
        initViews();
    }

    private void checkParams() {
        // Example: nothing set and today is 2024-03-10, so start, end and default all become
        // 2024-03-10. A wheel then offers one year, one month and one day.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;// Calendar 返回的月份从0开始
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (startYear <= 0 || startMonth <= 0 || startDay <= 0) {
            startYear = currentYear;
            startMonth = currentMonth;
            startDay = currentDay;
        }

        if (endYear <= 0 || endMonth <= 0 || endDay <= 0) {
            endYear = currentYear;
            endMonth = currentMonth;
            endDay = currentDay;
        }

        // Compares year, then month, then day. An end before the start collapses the range to the
        // start date.
        if (endYear < startYear
                || (endYear == startYear && endMonth < startMonth)
                || (endYear == startYear && endMonth == startMonth && endDay < startDay)) {
            endYear = startYear;
            endMonth = startMonth;
            endDay = startDay;
        }

        if (defaultYear <= 0 || defaultMonth <= 0 || defaultDay <= 0) {
            defaultYear = startYear;
            defaultMonth = startMonth;
            defaultDay = startDay;
        }

        // After this check and the one below, the default lies inside the range, so its wheel
        // indices are never negative.
        if (defaultYear < startYear
                || (defaultYear == startYear && defaultMonth < startMonth)
                || (defaultYear == startYear && defaultMonth == startMonth && defaultDay < startDay)) {
            defaultYear = startYear;
            defaultMonth = startMonth;
            defaultDay = startDay;
        }

        if (defaultYear > endYear
                || (defaultYear == endYear && defaultMonth > endMonth)
                || (defaultYear == endYear && defaultMonth == endMonth && defaultDay > endDay)) {
            defaultYear = endYear;
            defaultMonth = endMonth;
            defaultDay = endDay;
        }
    }

    private void initViews() {
        initTopButtons();
        initDateWheels();
    }

    private void initTopButtons() {
        // 取消按钮
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 确定按钮
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    int yearVal, monthVal, dayVal;
                    // Reverses the index offsets. Example: start 2023-11-20, indices 0, 1, 0 give
                    // year 2023 and month 11 + 1 = 12. Since 12 is not the start month, day = 0 +
                    // 1 = 1.
                    yearVal = startYear + yearWheel.getCurrentItem();
                    monthVal = monthWheel.getCurrentItem() + 1;
                    if (yearVal == startYear) {
                        monthVal = monthWheel.getCurrentItem() + startMonth;
                    }
                    dayVal = dayWheel.getCurrentItem() + 1;
                    if (yearVal == startYear && monthVal == startMonth) {
                        dayVal = dayWheel.getCurrentItem() + startDay;
                    }

                    callback.onDatePicked(yearVal, monthVal, dayVal);
                }

                // Dismisses whether or not a callback is set. The dialog is built not cancelable,
                // so this and cancel are the ways to close it.
                dismiss();
            }
        });
    }

    private void initDateWheels() {
        List<Integer> yearList = getYearList();
        DatePickerWheelAdapter yearAdapter = new DatePickerWheelAdapter(getActivity(),
                yearList, 1);

        // The month and day lists start from the default date, so the wheels first show the
        // default's year and month.
        List<Integer> monthList = getMonthList(defaultYear);
        monthAdapter = new DatePickerWheelAdapter(getActivity(),
                monthList, 2);

        List<Integer> dayList = getDayList(defaultYear, defaultMonth);
        dayAdapter = new DatePickerWheelAdapter(getActivity(),
                dayList, 3);

        // 年
        yearWheel.setVisibleItems(WHEEL_VISIBLE_ITEM_COUNT);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Year index 0 maps to startYear. The month wheel goes back to the first month
                // allowed in that year.
                int selectedYear = startYear + wheel.getCurrentItem();
                List<Integer> monthList = getMonthList(selectedYear);
                monthAdapter = new DatePickerWheelAdapter(getActivity(),
                        monthList, 2);
                monthWheel.setViewAdapter(monthAdapter);
                monthWheel.setCurrentItem(0);

                // The day list follows the month now at index 0: startMonth in the start year,
                // otherwise January.
                int startMonthOnWheel = 1;
                if (selectedYear == startYear) {
                    startMonthOnWheel = startMonth;
                }
                List<Integer> dayList = getDayList(selectedYear, startMonthOnWheel);
                dayAdapter = new DatePickerWheelAdapter(getActivity(),
                        dayList, 3);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);
            }
        });
        yearWheel.setCurrentItem(defaultYear - startYear);

        // 月
        monthWheel.setVisibleItems(WHEEL_VISIBLE_ITEM_COUNT);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Outside the start year the month list begins at 1. In the start year it begins
                // at startMonth, so the number is the index plus startMonth.
                int selectedMonth = wheel.getCurrentItem() + 1;
                int startDayOnWheel = selectedMonth;
                // 起始年份的月份列表从 startMonth 开始
                if (yearWheel.getCurrentItem() == 0) {
                    startDayOnWheel = wheel.getCurrentItem() + startMonth;
                }
                List<Integer> dayList = getDayList(startYear + yearWheel.getCurrentItem(), startDayOnWheel);
                dayAdapter = new DatePickerWheelAdapter(getActivity(),
                        dayList, 3);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);
            }
        });
        // Example: start 2023-11, default 2023-12 gives index 12 - 11 = 1. A default of 2024-03
        // gives index 2.
        int monthIndex = defaultMonth - 1;
        if (defaultYear == startYear) {
            monthIndex = defaultMonth - startMonth;
        }
        monthWheel.setCurrentItem(monthIndex);

        // 日
        dayWheel.setVisibleItems(WHEEL_VISIBLE_ITEM_COUNT);
        dayWheel.setViewAdapter(dayAdapter);
        // Example: start 2023-11-20, default 2023-11-25 gives index 5. Any other month gives
        // defaultDay - 1.
        int dayIndex = defaultDay - 1;
        if (defaultYear == startYear && defaultMonth == startMonth) {
            dayIndex = defaultDay - startDay;
        }
        dayWheel.setCurrentItem(dayIndex);
    }

    /**
     * Inclusive on both ends, so the list holds endYear - startYear + 1 years.
     */
    private List<Integer> getYearList() {
        List<Integer> list = new ArrayList<>();
        for (int i = startYear; i <= endYear; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * Clips the month range at the range ends. Example: start 2023-11, end 2024-02 gives 11 and 12
     * for 2023 and 1 and 2 for 2024.
     */
    private List<Integer> getMonthList(int year) {
        List<Integer> list = new ArrayList<>();
        int startMonthOnWheel = 1;
        if (year == startYear) {
            startMonthOnWheel = startMonth;
        }
        int endMonthOnWheel = 12;
        if (year == endYear) {
            endMonthOnWheel = endMonth;
        }
        for (int i = startMonthOnWheel; i <= endMonthOnWheel; i++) {
            list.add(i);
        }
        return list;
    }

    private List<Integer> getDayList(int year, int month) {
        List<Integer> list = new ArrayList<>();
        int startDayOnWheel = 1;
        // The day list begins at startDay only in the exact start year and month.
        if (year == startYear && month == startMonth) {
            startDayOnWheel = startDay;
        }
        // The end month uses endDay. Other months use their full length, and 28 stays for February
        // in a non-leap year.
        int endDayOnWheel = 28;
        if (year == endYear && month == endMonth) {
            endDayOnWheel = endDay;
        } else {
            if (month == 2) {
                // Gregorian rule: 2024 and 2000 get 29 days, while 1900 and 2023 keep 28.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    endDayOnWheel = 29;
                }
            } else {
                endDayOnWheel = dayOfMonths[month - 1];
            }
        }

        for (int i = startDayOnWheel; i <= endDayOnWheel; i++) {
            list.add(i);
        }
        return list;
    }

    /*************************************** 设置参数Start *************************************************************/

    public void setManager(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Stores the values without checks. Out-of-range or unset values are handled by checkParams
     * when the view is created.
     */
    public void setStartDate(int year, int month, int day) {
        this.startYear = year;
        this.startMonth = month;
        this.startDay = day;
    }

    public void setEndDate(int year, int month, int day) {
        this.endYear = year;
        this.endMonth = month;
        this.endDay = day;
    }

    public void wheelTo(int year, int month, int day) {
        this.defaultYear = year;
        this.defaultMonth = month;
        this.defaultDay = day;
    }

    public void setCallback(DatePickerCallback callback) {
        this.callback = callback;
    }

    /**************************************** 设置参数End **********************************************************/

    public static class Builder {
        private DatePickerDialog dialog;

        public Builder(FragmentManager manager) {
            // Reuses an attached instance with the same tag, so building again reconfigures that
            // dialog instead of making a second one.
            dialog = (DatePickerDialog) manager.findFragmentByTag(FRAGMENT_TAG);
            if (dialog == null) {
                dialog = new DatePickerDialog();
            }

            // Back press and outside taps do not close the sheet, which leaves the cancel and
            // confirm buttons.
            dialog.setCancelable(false);
            dialog.setManager(manager);
        }

        public Builder startFrom(int year, int month, int day) {
            dialog.setStartDate(year, month, day);
            return this;
        }

        public Builder endTo(int year, int month, int day) {
            dialog.setEndDate(year, month, day);
            return this;
        }

        public Builder setCallback(DatePickerCallback callback) {
            dialog.setCallback(callback);
            return this;
        }

        public Builder wheelTo(int year, int month, int day) {
            dialog.wheelTo(year, month, day);
            return this;
        }

        /**
         * Returns the configured dialog; the caller still has to call show().
         */
        public DatePickerDialog create() {
            return dialog;
        }

    }

}
