package com.privinix.xxkt.module.bean.picker;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A staff member in the staff picker; the picker shows the name.
 */
public class StaffChooseBean implements IPickerViewData {
    private String name;
    private String id;

    public StaffChooseBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
