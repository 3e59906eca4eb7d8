/*
 * Presenter that lists the child regions of a region passed in by the previous screen and returns
 * the user's choice. attachHolder creates the option holder, ties it to the lifecycle and adds its
 * view, and readRegion then loads the region and fills the holder with each child's short name.
 * onOptionSelected maps the picked position back to a child and sets the parent and child as the
 * activity result.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import app.callback.ItemClickListener;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.view.ToastHostView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.SimpleOption;
import com.privinix.xxkt.module.bean.RegionData;
import com.privinix.xxkt.module.mvp.holder.SimpleOptionsHolder;

import java.util.ArrayList;
import java.util.List;

public class RegionPresenter extends BasePresenter<ToastHostView> {

    public static final String TAG = RegionPresenter.class.getSimpleName();

    /**
     * Created by attachHolder; until then applyFilter, clearOptions and showChildOptions do
     * nothing with it.
     */
    public SimpleOptionsHolder holder;
    // 地区数据由上一页传入，页面侧只负责展示子级选项。
    public RegionData region;

    public void applyFilter(ItemClickListener listener) {
        if (holder != null) {
            holder.setHost(listener);
        }
    }

    public void clearOptions() {
        if (holder != null) {
            holder.releaseHost();
        }
    }

    public void attachHolder(Context context, FrameLayout container, Lifecycle lifecycle) {
        holder = new SimpleOptionsHolder(context);
        // Registering the holder as a lifecycle observer lets it react to the host's lifecycle
        // events.
        lifecycle.addObserver(holder);
        container.addView(holder.getView());
    }

    public void readRegion(Intent intent) {
        if (isViewAttached()) {
            getView().setTitleRes(R.string.set_area);
        }
        if (intent != null) {
            // The region comes from the content extra; a null intent or missing extra leaves
            // region null and no options are shown.
            region = (RegionData) intent.getSerializableExtra("content");
        }
        showChildOptions();
    }

    public void onOptionSelected(String content, int position) {
        Logger2.log(TAG, "CONTENT = " + content + " | position = " + position);
        // position is an index into childList in the same order showChildOptions used, so the
        // tapped row maps back to the matching child.
        if (region != null && region.getChildList() != null) {
            List<RegionData> childList = region.getChildList();
            // 选择完毕后汇总城市和区县信息再回传给上一页
            if (childList != null && childList.size() > position) {
                RegionData area = childList.get(position);
                if (area != null) {
                    Intent intent = new Intent();
                    // The parent region and the chosen child are returned under separate keys; no
                    // result is set if the index is out of range or the child is null.
                    intent.putExtra("city_detail", region);
                    intent.putExtra("area_detail", area);
                    if (isViewAttached()) {
                        getView().setActivityResult(Activity.RESULT_OK, intent);
                    }
                }
            }
        }
    }

    public final void showChildOptions() {
        if (region != null) {
            // 遍历子级列表取出简称
            List<RegionData> childList = region.getChildList();
            if (childList != null) {
                List<SimpleOption> list = new ArrayList<>();
                int size = childList.size();
                for (int i = 0; i < size; i++) {
                    String name = childList.get(i).getRSimpleName();
                    SimpleOption option = new SimpleOption(name, false);
                    // All options start unchecked, and the last one hides its divider line.
                    if (i == size - 1) {
                        option.setShowLine(false);
                    }
                    list.add(option);
                }
                if (holder != null) {
                    holder.showOptions(list);
                }
            }
        }
    }
}
