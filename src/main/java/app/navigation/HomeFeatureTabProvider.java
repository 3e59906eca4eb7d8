/*
 * Builds the home page's four feature entries, each pairing an icon, a label and a target activity
 * class. getFeatureTabs creates a fresh list in a fixed order on every call and sends every entry
 * through createFeatureTab. Labels are resolved through ResourceUtils while the list is being
 * built, not stored ahead of time.
 */
package app.navigation;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.HomeFeatureTab;
import com.privinix.xxkt.module.mvp.ui.ActivitiesActivity;
import com.privinix.xxkt.module.mvp.ui.AllCourseActivity;
import com.privinix.xxkt.module.mvp.ui.CloudClassroomActivity;
import com.privinix.xxkt.module.mvp.ui.DynamicContainerActivity;

import app.callback.FeatureTabSource;
import app.common.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页特色实现类
 */
public class HomeFeatureTabProvider implements FeatureTabSource {

    @Override
    public List<HomeFeatureTab> getFeatureTabs() {
        List<HomeFeatureTab> featureTabs = new ArrayList<>();
        // Entries keep this insertion order, so reordering these calls reorders the list the
        // caller receives.
        featureTabs.add(createFeatureTab(R.drawable.ic_home_all_course,
                ResourceUtils.getString(R.string.all_course), AllCourseActivity.class));
        featureTabs.add(createFeatureTab(R.drawable.ic_home_cloud_classroom,
                ResourceUtils.getString(R.string.cloud_classroom), CloudClassroomActivity.class));
        featureTabs.add(createFeatureTab(R.drawable.ic_home_course_manager,
                ResourceUtils.getString(R.string.course_activities), DynamicContainerActivity.class));
        featureTabs.add(createFeatureTab(R.drawable.ic_home_activities,
                ResourceUtils.getString(R.string.my_activities), ActivitiesActivity.class));
        return featureTabs;
    }

    /**
     * Copies the three values onto a new HomeFeatureTab. The label arrives already resolved,
     * unlike MineTabProvider.createTab, which takes a string resource id.
     */
    public final HomeFeatureTab createFeatureTab(int icon, String desc, Class<?> targetClass) {
        HomeFeatureTab featureTab = new HomeFeatureTab();
        featureTab.setIcon(icon);
        featureTab.setDesc(desc);
        featureTab.setTargetClass(targetClass);
        return featureTab;
    }
}
