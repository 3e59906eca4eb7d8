// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view), which is not served:
// year, month, day, hour, minute and second wheels (ids year, month, day, hour, min, second), shown as
// the type flags say, starting at the set date, kept within the range dates (month and day wheels
// follow the chosen year and month). returnData hands the chosen date to the listener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private final WheelView hour;
    private final WheelView minute;
    private final WheelView second;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews();
        year = findWheel("year");
        month = findWheel("month");
        day = findWheel("day");
        hour = findWheel("hour");
        minute = findWheel("min");
        second = findWheel("second");
        WheelView[] wheels = {year, month, day, hour, minute, second};
        String[] labels = {pickerOptions.labelYear, pickerOptions.labelMonth, pickerOptions.labelDay,
                pickerOptions.labelHours, pickerOptions.labelMinutes, pickerOptions.labelSeconds};
        for (int i = 0; i < wheels.length; i++) {
            styleWheel(wheels[i]);
            wheels[i].setLabel(labels[i]);
            boolean shown = pickerOptions.type == null || (i < pickerOptions.type.length && pickerOptions.type[i]);
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        start = pickerOptions.startDate != null ? pickerOptions.startDate : dateOf(1900, 0, 1);
        end = pickerOptions.endDate != null ? pickerOptions.endDate : dateOf(2100, 11, 31);
        Calendar date = pickerOptions.date != null ? (Calendar) pickerOptions.date.clone() : Calendar.getInstance();
        if (date.before(start)) {
            date = (Calendar) start.clone();
        } else if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        set(year, start.get(Calendar.YEAR), end.get(Calendar.YEAR), date.get(Calendar.YEAR));
        set(hour, 0, 23, date.get(Calendar.HOUR_OF_DAY));
        set(minute, 0, 59, date.get(Calendar.MINUTE));
        set(second, 0, 59, date.get(Calendar.SECOND));
        updateMonths(date.get(Calendar.MONTH) + 1);
        updateDays(date.get(Calendar.DAY_OF_MONTH));
        year.setOnItemSelectedListener(index -> {
            updateMonths(value(month));
            updateDays(value(day));
        });
        month.setOnItemSelectedListener(index -> updateDays(value(day)));
    }

    private static Calendar dateOf(int y, int m, int d) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(y, m, d);
        return calendar;
    }

    private static int value(WheelView wheel) {
        NumericWheelAdapter adapter = (NumericWheelAdapter) wheel.getAdapter();
        return adapter.getItem(wheel.getCurrentItem());
    }

    private static void set(WheelView wheel, int min, int max, int current) {
        wheel.setCurrentItem(0);
        wheel.setAdapter(new NumericWheelAdapter(min, max));
        wheel.setCurrentItem(Math.max(0, Math.min(max, current) - min));
    }

    private void updateMonths(int current) {
        int y = value(year);
        int min = y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int max = y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        set(month, min, max, Math.max(min, current));
    }

    private void updateDays(int current) {
        int y = value(year);
        int m = value(month);
        int min = y == start.get(Calendar.YEAR) && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int max = dateOf(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (y == end.get(Calendar.YEAR) && m == end.get(Calendar.MONTH) + 1) {
            max = Math.min(max, end.get(Calendar.DAY_OF_MONTH));
        }
        set(day, min, max, Math.max(min, current));
    }

    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(value(year), value(month) - 1, value(day), value(hour), value(minute), value(second));
            // clickView stays null in this stub, so the listener's view is null; the library
            // passes the view that was given to show(View).
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
        }
    }
}
