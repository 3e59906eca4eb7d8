/*
 * Supplies the tab titles and the list fragments for an attendance screen, chosen by userType. The
 * titles and fragments pair up by index: userType 0 or 1 gives two of each, and any other userType
 * gives none. Each fragment receives a Bundle holding a type code and the user id.
 */
package app.impl;

import android.os.Bundle;

import com.flyco.tablayout.listener.CustomTabEntity;
import app.common.TabEntityFactory;
import app.view.TabDataProvider;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.base.BaseFragment;
import com.privinix.xxkt.module.mvp.ui.MyAttendanceListFragment;

import java.util.ArrayList;
import java.util.List;

public class AttendanceTabProvider implements TabDataProvider {
    @Override
    public ArrayList<CustomTabEntity> getAttendanceStatusTitles(int userType, String userId) {
        ArrayList<CustomTabEntity> tabTitles = new ArrayList<>();
        // Types 0 and 1 share the same two titles, and every other userType falls through the
        // switch to an empty list.
        switch (userType){
            case 0:
            case 1:
                tabTitles.add(TabEntityFactory.create(R.string.check_pending));
                tabTitles.add(TabEntityFactory.create(R.string.audited));
                break;
        }
        return tabTitles;
    }

    @Override
    public List<BaseFragment> getAttendanceFragments(int userType, String userId) {
        List<BaseFragment> tabFragments = new ArrayList<>();
        // Each user type gets its own pair of type codes, 1000 then 1002 for type 0 and 1001 then
        // 1003 for type 1, in the same order as the titles.
        switch (userType){
            case 0:
                tabFragments.add(MyAttendanceListFragment.newInstance(createAttendanceArgs(1000,userId)));
                tabFragments.add(MyAttendanceListFragment.newInstance(createAttendanceArgs(1002,userId)));
                break;
            case 1:
                tabFragments.add(MyAttendanceListFragment.newInstance(createAttendanceArgs(1001,userId)));
                tabFragments.add(MyAttendanceListFragment.newInstance(createAttendanceArgs(1003,userId)));
                break;
        }
        return tabFragments;
    }

    /**
     * Stores the type code under "type" and the user id under "teacherUserId", with a fresh Bundle
     * per fragment.
     */
    public final Bundle createAttendanceArgs(int type,String userId){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("teacherUserId",userId);
        return bundle;
    }
}
