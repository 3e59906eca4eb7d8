/*
 * Lists the child regions of a region passed in by intent and returns the tapped one as the host
 * activity's RESULT_OK result. initFromIntent reads the level (default 2) and the region, then
 * buildOptions fills the options holder that initOptionsHolder placed in the page, so the holder
 * must exist first. At level 2 a tap returns province and city details at once. At level 3, a tap
 * on a multi-child list opens another AreaChooseActivity for that child through
 * areaResultLauncher, and onAreaResult forwards its answer with this level's region added. A
 * region with exactly one child is skipped over, and that child's children are listed and indexed
 * instead.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.SimpleOption;
import com.privinix.xxkt.module.bean.RegionData;
import com.privinix.xxkt.module.mvp.holder.SimpleOptionsHolder;
import com.privinix.xxkt.module.mvp.ui.AreaChooseActivity;

import java.util.ArrayList;
import java.util.List;

import app.callback.ItemClickListener;
import app.mvp.BasePresenter;
import app.logging.Logger2;
import app.view.HintView;

public class AreaChoosePresenter extends BasePresenter<HintView> {

    public static final String TAG = AreaChoosePresenter.class.getSimpleName();

    // 地区选择框
    public SimpleOptionsHolder optionsHolder;

    // 地址选择结果处理
    public ActivityResultLauncher<Intent> areaResultLauncher;

    // 地址选择等级
    public int regionLevel;
    // 选中地址
    public RegionData selectedRegion;

    /**
     * Starts at level 2, the same default initFromIntent uses when the intent has no "type" extra,
     * so buildOptions behaves the same either way.
     */
    public AreaChoosePresenter() {
        regionLevel = 2;
    }

    /**
     * 设置选项事件监听
     * @param listener 监听
     */
    public void setOptionListener(ItemClickListener listener) {
        // The holder is null until initOptionsHolder runs, so a listener set earlier is simply
        // dropped.
        if (optionsHolder != null) {
            optionsHolder.setHost(listener);
        }
    }

    /**
     * 释放选项View
     */
    public void refreshOptionsView() {
        if (optionsHolder != null) {
            optionsHolder.releaseHost();
        }
    }

    /**
     * Receives the lower-level screen's answer when regionLevel is 3. The returned data gets this
     * screen's selectedRegion added under "province_detail" and becomes this screen's own
     * RESULT_OK result. Cancelled results, or results without data, leave this screen's result
     * unset.
     */
    public final void onAreaResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            // 收到下级选择结果
            final Intent data = result.getData();
            if (data != null) {
                // 添加额外属性
                data.putExtra("province_detail", selectedRegion);
                if (isViewAttached()) {
                    // 设置额外属性
                    getView().setActivityResult(Activity.RESULT_OK, data);
                }
            }
        }
    }

    /**
     * 初始化地区选择框
     */
    public void initOptionsHolder(Context context, FrameLayout parentView, Lifecycle lifecycle) {
        // 初始化地址选择框
        optionsHolder = new SimpleOptionsHolder(context);
        // The holder is registered as a lifecycle observer and its view is put into parentView
        // here; buildOptions only has somewhere to show options after this has run.
        lifecycle.addObserver(optionsHolder);

        parentView.addView(optionsHolder.getView());
    }

    public void initFromIntent(Intent intent) {
        if (isViewAttached()) {
            getView().showTitle(R.string.set_area);
        }

        // 解析Intent额外信息
        if (intent != null) {
            // Both extras are read on every call. A missing "content" leaves selectedRegion null,
            // and buildOptions and onOptionClick then do nothing.
            regionLevel = intent.getIntExtra("type", 2);
            selectedRegion = (RegionData) intent.getSerializableExtra("content");
        }

        // 拼接选项
        buildOptions();
    }

    public void registerAreaResult(AppCompatActivity activity) {
        // 初始化地址选择启动器
        if (regionLevel == 3) {
            // Registers only for level 3, the one level that opens a further screen. regionLevel
            // must already be read from the intent, so call this after initFromIntent. AndroidX
            // also requires the registration to happen before the activity is started.
            areaResultLauncher = activity.registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onAreaResult
            );
        }
    }

    public void onOptionClick(String content, int position) {
        Logger2.d(TAG, "CONTENT = " + content + " | position = " + position);

        if (selectedRegion == null || selectedRegion.getChildList() == null) {
            // 选中地区为空，无处理
            return;
        }

        // 获取当前层级的选项列表
        final List<RegionData> provinceList = selectedRegion.getChildList();
        final int provinceLevelSize = provinceList.size();
        // Mirrors buildOptions: with a single child, the list shows that child's children, so
        // position indexes the grandchildren. Example: one province with 5 cities and a tap on
        // position 2 returns cities[2] as "city_detail" at once, even at level 3, with no further
        // screen.
        if (provinceLevelSize == 1) {
            // 列表只有一项时，取其下级列表
            RegionData cityData;
            final RegionData provinceData = provinceList.get(0);
            final List<RegionData> cityList = provinceData.getChildList();

            if (cityList == null || cityList.isEmpty() || cityList.size() <= position) {
                return;
            }

            // 获取所选城市
            cityData = cityList.get(position);
            final Intent intent = new Intent();
            intent.putExtra("province_detail", selectedRegion);
            intent.putExtra("city_detail", cityData);

            // 区级选择
            if (regionLevel == 3) {
                intent.putExtra("area_detail", cityData);
            }

            // 将城市设置为结果
            if (isViewAttached()) {
                getView().setActivityResult(Activity.RESULT_OK, intent);
            }
        } else {
            // 位置越界则不处理
            if (provinceLevelSize <= position) {
                return;
            }

            // 获取所选地区
            final RegionData childData = provinceList.get(position);
            // Level 2 finishes here with the chosen child. Level 3 opens another
            // AreaChooseActivity one level down and waits for its answer in onAreaResult. Any
            // other level ignores the tap.
            if (regionLevel == 2) {
                // 省市选择
                final Intent intent = new Intent();
                intent.putExtra("province_detail", selectedRegion);
                intent.putExtra("city_detail", childData);
                if (isViewAttached()) {
                    // 将城市设置为结果
                    getView().setActivityResult(Activity.RESULT_OK, intent);
                }
            } else if (regionLevel == 3) {
                // 进入行政区选择
                final Intent intent = new Intent();
                intent.putExtra("type", regionLevel);
                intent.putExtra("content", childData);
                if (isViewAttached()) {
                    // 跳转到下级选择
                    getView().startActivityWithLauncher(intent, AreaChooseActivity.class, areaResultLauncher);
                }
            }
        }
    }

    /**
     * 拼接地区选项
     */
    public final void buildOptions() {
        // 获取地址集合
        final List<SimpleOption> optionList;
        final List<RegionData> regionList;

        // 是否可继续选择下级
        final boolean needChoice = regionLevel == 3;
        // needChoice is passed to every option and is true only for level 3. With no region, or no
        // child list, nothing is shown and the holder keeps what it showed before; an empty child
        // list instead shows an empty option list.
        if (selectedRegion == null || (regionList = selectedRegion.getChildList()) == null) {
            return;
        }

        // 构建地区选择选项列表
        optionList = new ArrayList<>();
        final int provinceSize = regionList.size();
        // Same single-child rule as onOptionClick, so list positions and click positions match. A
        // null city list yields an empty option list.
        if (regionList.size() == 1) {
            // 只有一项时：获取下级列表
            final RegionData provinceData = regionList.get(0);
            final List<RegionData> cityList = provinceData.getChildList();
            if (cityList != null) {
                // 拼接城市列表
                final int citySize = cityList.size();
                for(int i = 0; i < citySize; ++i) {
                    final RegionData curData = cityList.get(i);
                    final String name = curData.getRSimpleName();

                    final SimpleOption child = new SimpleOption(name, needChoice);
                    // 最后一项隐藏线条
                    if (i == citySize - 1) {
                        // Only the last row hides its divider. With one city, i is 0, which equals
                        // citySize - 1, so that sole row has no line.
                        child.setShowLine(false);
                    }
                    optionList.add(child);
                }
            }
        } else {
            // 其他情况：遍历当前级地区列表
            for(int i = 0; i < provinceSize; ++i) {
                final RegionData curData = regionList.get(i);
                final String name = curData.getRSimpleName();

                final SimpleOption child = new SimpleOption(name, needChoice);
                // 最后一项隐藏线条
                if (i == provinceSize - 1) {
                    child.setShowLine(false);
                }
                optionList.add(child);
            }
        }

        // 通知选择项
        if (optionsHolder != null) {
            optionsHolder.showOptions(optionList);
        }
    }
}
