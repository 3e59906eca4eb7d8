/*
 * Builds a fixed list of ten rows for an identity picker: three header rows and seven selectable
 * identities. Each selectable row carries an icon, text, a hint, a target activity, a create flag
 * and the type/level pair it stands for. A row's place in the list is its loop index, so the list
 * order is the order of the index checks. A selectable row is enabled only when its pair differs
 * from the caller's current pair, which leaves the current identity disabled. buildIdentity copies
 * each row's values into a ChooseIdentityItem.
 */
package app.impl;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ChooseIdentityItem;
import com.privinix.xxkt.module.mvp.ui.SearchChooseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseIdentityItemFactory implements app.view.ChooseIdentityProvider{

    @Override
    public List<ChooseIdentityItem> getIdentities(int userType, int userLevel) {
        List<ChooseIdentityItem> identityItems = new ArrayList<>();

        // The ten indices 0 to 9 are each handled by an index check below, so changing the count
        // means changing those checks too.
        for (int i = 0; i < 10; i++){
            // Header rows keep these defaults: no icon, hint or target class, dataType and
            // dataLevel 0, and enable false.
            int type =0;
            int icon = 0;
            int content = 0;
            Class<?> targetCls = null;
            int dataType = 0;
            int dataLevel = 0;
            int hint = 0;
            boolean canCreate = false;
            boolean enable = false;

            // Indices 0, 4 and 7 are group headers; the others are selectable identities
            if (i == 0 || i == 4 || i == 7){
                type = 0;
                if (i == 0){
                    content = R.string.school;
                }else if (i == 4){
                    content = R.string.organization;
                }else {
                    content = R.string.supplier;
                }
            }else {
                // Across the selectable rows, every level 1 identity gets the advanced_power hint
                // and canCreate true, and every other level gets ordinary_power and canCreate
                // false.
                type = 1;
                if (i == 1) {
                    icon = R.drawable.ic_choose_identity_3;
                    content = R.string.school_leader;
                    targetCls = SearchChooseActivity.class;
                    canCreate = true;
                    // Rows 1 to 3 share dataType 4 with levels 1 to 3, rows 5 and 6 share dataType
                    // 2 with levels 1 and 2, and rows 8 and 9 share dataType 5 with levels 1 and
                    // 2.
                    dataType = 4;
                    dataLevel = 1;
                    hint = R.string.advanced_power;
                }else if (i == 2){
                    icon = R.drawable.ic_choose_identity_4;
                    content = R.string.class_teacher;
                    targetCls = SearchChooseActivity.class;
                    hint = R.string.ordinary_power;
                    dataType = 4;
                    dataLevel = 2;
                    canCreate = false;
                }else if (i == 3){
                    icon = R.drawable.ic_choose_identity_5;
                    content = R.string.teaching_director;
                    targetCls = SearchChooseActivity.class;
                    hint = R.string.ordinary_power;
                    dataType = 4;
                    dataLevel = 3;
                    canCreate = false;
                }else if (i == 5){
                    icon = R.drawable.ic_choose_identity_1;
                    content = R.string.organization_manager;
                    targetCls = SearchChooseActivity.class;
                    canCreate = true;
                    dataType = 2;
                    dataLevel = 1;
                    hint = R.string.advanced_power;
                }else if (i == 6){
                    icon = R.drawable.ic_choose_identity_2;
                    content = R.string.after_class_teacher;
                    targetCls = SearchChooseActivity.class;
                    canCreate = false;
                    dataType = 2;
                    dataLevel = 2;
                    hint = R.string.ordinary_power;
                }else if (i == 8){
                    icon = R.drawable.ic_choose_identity_6;
                    content = R.string.super_manager;
                    targetCls = SearchChooseActivity.class;
                    canCreate = true;
                    dataType = 5;
                    dataLevel = 1;
                    hint = R.string.advanced_power;
                }else if (i == 9){
                    icon = R.drawable.ic_choose_identity_7;
                    content = R.string.ordinary_manager;
                    targetCls = SearchChooseActivity.class;
                    canCreate = false;
                    dataType = 5;
                    dataLevel = 2;
                    hint = R.string.ordinary_power;
                }
                // Example: with userType 4 and userLevel 2, row 2 (class_teacher, pair 4/2) gets
                // enable false and the other six selectable rows get true.
                enable = isChanged( userType,  userLevel, dataType,  dataLevel);
            }
            // Header rows reach this call with type 0, a null targetCls and enable false.
            ChooseIdentityItem identityItem = buildIdentity(type, icon, content, hint, dataType, dataLevel, targetCls, canCreate, enable);
            identityItems.add(identityItem);
        }
        return identityItems;
    }

    /**
     * The userType and userLevel parameters receive the row's own pair, because getIdentities
     * passes dataType and dataLevel, not the current user's values.
     */
    public final ChooseIdentityItem buildIdentity(int type, @DrawableRes int icon, @StringRes int content, @StringRes int hint,
                                          int userType, int userLevel, Class<?> targetCls, boolean canCreate, boolean enable) {
        ChooseIdentityItem item = new ChooseIdentityItem();
        item.setItemType(type);
        item.setIcon(icon);
        item.setContent(content);
        item.setHint(hint);
        item.setUserType(userType);
        item.setUserLevel(userLevel);
        item.setTargetClass(targetCls);
        item.setCreateEnable(canCreate);
        item.setEnable(enable);
        return item;
    }

    /**
     * Returns false only when both type and level match. For example, (4, 2) against (4, 3) gives
     * true, and (4, 2) against (4, 2) gives false.
     */
    public final boolean isChanged(int curUserType, int curUserLevel, int userType, int userLevel) {
        return curUserType != userType || curUserLevel != userLevel;
    }
}
