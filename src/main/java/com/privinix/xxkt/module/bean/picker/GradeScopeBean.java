/*
 * Adapts a dictionary entry to a picker row: the constructor copies the entry's getDValue into
 * name, and the picker shows that name.
 */
package com.privinix.xxkt.module.bean.picker;

import com.privinix.xxkt.module.bean.DictionariesBean;

import com.contrarywind.interfaces.IPickerViewData;

public class GradeScopeBean implements IPickerViewData {

    private DictionariesBean dictionariesBean;

    private String name;

    public GradeScopeBean(DictionariesBean dictionariesBean) {
        this.dictionariesBean = dictionariesBean;
        // A null entry leaves name null, so the row shows null text.
        if (dictionariesBean != null){
            this.name = dictionariesBean.getDValue();
        }
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public DictionariesBean getDictionariesBean() {
        return dictionariesBean;
    }

    public String getName() {
        return name;
    }

    /**
     * Does not refresh name: after building with an entry whose value is A and then setting one
     * whose value is B, the picker still shows A until setName is called.
     */
    public void setDictionariesBean(DictionariesBean dictionariesBean) {
        this.dictionariesBean = dictionariesBean;
    }

    public void setName(String name) {
        this.name = name;
    }
}
