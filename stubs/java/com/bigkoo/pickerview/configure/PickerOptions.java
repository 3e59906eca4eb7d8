// Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview.configure): the settings a
// builder collects for the picker it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    /**
     * Left at 0 here, so no layout is inflated unless one is set; the library instead defaults it
     * to its own picker layout.
     */
    public int layoutRes;
    public CustomListener customListener;
    public ViewGroup decorView;
    public int dividerColor = 0xFFd5d5d5;
    public int textSizeContent = 18;
    public int outSideColor = -1;
    public boolean cancelable = true;
    public int itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isCenterLabel = true;
    public boolean isRestoreItem;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String labelYear = "年", labelMonth = "月", labelDay = "日", labelHours = "时", labelMinutes = "分", labelSeconds = "秒";
}
