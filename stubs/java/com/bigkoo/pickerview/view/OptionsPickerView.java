// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view), which is not
// served: up to three wheels (ids options1..options3), either linked (setPicker: the second and third
// lists follow the first wheel's choice, restarting at the first item when isRestoreItem is set) or
// independent (setNPicker). Wheels without data are hidden. returnData hands the selected positions
// to the listener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<List<T>> linked2;
    private List<List<List<T>>> linked3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews();
        wheel1 = findWheel("options1");
        wheel2 = findWheel("options2");
        wheel3 = findWheel("options3");
        for (WheelView wheel : new WheelView[]{wheel1, wheel2, wheel3}) {
            styleWheel(wheel);
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked2 = options2Items;
        linked3 = options3Items;
        fill(wheel1, options1Items);
        wheel1.setOnItemSelectedListener(index -> {
            follow(wheel2, linked2 != null && index < linked2.size() ? linked2.get(index) : null);
            follow3();
        });
        wheel2.setOnItemSelectedListener(index -> follow3());
        fill(wheel2, linked2 != null && !linked2.isEmpty() ? linked2.get(0) : null);
        follow3();
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked2 = null;
        linked3 = null;
        wheel1.setOnItemSelectedListener(null);
        wheel2.setOnItemSelectedListener(null);
        fill(wheel1, options1Items);
        fill(wheel2, options2Items);
        fill(wheel3, options3Items);
    }

    private void follow3() {
        if (linked3 == null) {
            fill(wheel3, null);
            return;
        }
        int i1 = wheel1.getCurrentItem();
        List<List<T>> second = i1 < linked3.size() ? linked3.get(i1) : null;
        int i2 = wheel2.getCurrentItem();
        follow(wheel3, second != null && i2 < second.size() ? second.get(i2) : null);
    }

    private void follow(WheelView wheel, List<T> items) {
        int keep = mPickerOptions.isRestoreItem ? 0 : wheel.getCurrentItem();
        fill(wheel, items);
        if (items != null && !items.isEmpty()) {
            wheel.setCurrentItem(Math.min(keep, items.size() - 1));
        }
    }

    private static <T> void fill(WheelView wheel, List<T> items) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items != null) {
            wheel.setCurrentItem(0);
            wheel.setAdapter(new ArrayWheelAdapter<>(items));
        }
    }

    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // No method of this stub assigns clickView, so the listener gets null as its view; the
            // library's show(View) stores the view passed in and hands that over here.
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    wheel2.getVisibility() == View.VISIBLE ? wheel2.getCurrentItem() : 0,
                    wheel3.getVisibility() == View.VISIBLE ? wheel3.getCurrentItem() : 0, clickView);
        }
    }
}
