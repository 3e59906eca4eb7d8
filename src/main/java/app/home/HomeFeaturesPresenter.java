/*
 * Supplies the home shortcut entries and opens the screen behind the tapped one. reloadFeatures
 * copies the tabs from HomeFeatureTabProvider into the final features list in place. setupFeatures
 * hands that same list to a lazily created adapter, with this presenter as the click listener.
 * onFeatureClick starts the tab's target class with extras chosen by that class.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.module.adapter.HomeFeaturesAdapter;
import com.privinix.xxkt.module.adapter.bean.HomeFeatureTab;
import com.privinix.xxkt.module.adapter.holder.HomeFeatureItemVH;
import com.privinix.xxkt.module.mvp.ui.ActivitiesActivity;
import com.privinix.xxkt.module.mvp.ui.AllCourseActivity;
import com.privinix.xxkt.module.mvp.ui.DynamicContainerActivity;

import java.util.ArrayList;
import java.util.List;

import app.callback.ActivityLauncher;
import app.callback.FeatureTabSource;
import app.mvp.BasePresenter;
import app.navigation.HomeFeatureTabProvider;

import static app.logging.Logger2.logD;

/**
 * 首页快捷入口模块
 */
public class HomeFeaturesPresenter extends BasePresenter<ActivityLauncher> implements HomeFeatureItemVH.OnFeatureClickListener {
    public static final String TAG = HomeFeaturesPresenter.class.getSimpleName();

    public final FeatureTabSource featureSource;
    public final List<HomeFeatureTab> features;
    public HomeFeaturesAdapter adapter;

    public HomeFeaturesPresenter() {
        featureSource = new HomeFeatureTabProvider();
        features = new ArrayList<>();
    }

    public void reloadFeatures() {
//        获取操作
        List<HomeFeatureTab> items = featureSource.getFeatureTabs();
        features.clear();
        features.addAll(items);
        // The list object never changes, so a notify is enough once the adapter exists; before
        // setupFeatures the data simply waits in the list.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void setupFeatures(Context context, RecyclerView features) {
        if (adapter == null) {
            adapter = new HomeFeaturesAdapter(context);
        }
        // The parameter named features is the RecyclerView; this.features is the data list.
        adapter.setItems(this.features);
        adapter.setItemListener(this);
        features.setAdapter(adapter);
    }

    @Override
    public void onFeatureClick(View view, HomeFeatureTab data, int position) {
        logD(TAG, "onFeatureTabClick = " + data);
//        跳转到对应的页面
        if (data != null) {
            Class<?> targetClass = data.getTargetClass();
            if (targetClass != null && isViewAttached()) {
                Intent intent = new Intent();
                // AllCourseActivity and DynamicContainerActivity get type 0, and
                // ActivitiesActivity gets the tab's description as its title. Any other class
                // starts with an empty Intent.
                if (targetClass == AllCourseActivity.class) {
                    intent.putExtra("type", 0);
                } else if (targetClass == ActivitiesActivity.class) {
                    intent.putExtra("title", data.getDesc());
                } else if (targetClass == DynamicContainerActivity.class) {
                    intent.putExtra("type", 0);
                }
                getView().startActivity(intent, targetClass);
            }
        }
    }
}
