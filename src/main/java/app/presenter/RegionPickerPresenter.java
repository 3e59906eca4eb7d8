/*
 * Lists regions for the user to pick from, opens a city chooser for the chosen region and passes
 * the chooser's result back as this screen's result. attachHolder must run before results arrive,
 * or renderOptions has nothing to show them in. registerLauncher must run before a pick, because
 * onItemSelected launches through regionLauncher. loadRegions stores the regions, and
 * renderOptions builds one option per region in the same order, so a selected position indexes
 * regions directly. readIntent sets requestType, which is passed on to the chooser.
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

import app.callback.ItemClickListener;
import app.impl.RegionLoader;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.logging.Logger2;
import app.view.RegionCallback;
import app.view.StatusPageView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.SimpleOption;
import com.privinix.xxkt.module.bean.RegionData;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.holder.SimpleOptionsHolder;
import com.privinix.xxkt.module.mvp.ui.CityChooseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.ArrayList;
import java.util.List;

public class RegionPickerPresenter extends BasePresenter<StatusPageView> {
    public static final String logTag = "f4";
    public RegionCallback repository;
    public SimpleOptionsHolder optionsHolder;
    public List<RegionData> regions;
    /**
     * Defaults to 2; readIntent replaces it with the Intent's "type" extra, and onItemSelected
     * forwards it to the chooser.
     */
    public int requestType = 2;
    public ActivityResultLauncher<Intent> regionLauncher;

    public RegionPickerPresenter(){
        super();
        repository = new RegionLoader();
    }

    public void registerLauncher(AppCompatActivity activity){
        // registerForActivityResult has to be called while the activity is being created, before
        // it is started, so this belongs early in the activity's setup.
        regionLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),this::onRegionPicked);
    }

    /**
     * Does nothing if attachHolder has not run yet, so the listener is lost if set too early.
     */
    public void setItemClickListener(ItemClickListener onClickListener){
        if(optionsHolder != null){
            optionsHolder.setHost(onClickListener);
        }
    }

    /**
     * Only detaches the click host; the holder and its view stay in place.
     */
    public void pauseHolder(){
        if(optionsHolder != null){
            optionsHolder.releaseHost();
        }
    }

    public void readIntent(Intent intent){
        if(isViewAttached()){
            getView().setTitleText(R.string.set_area);
        }
        if(intent != null){
            requestType = intent.getIntExtra("type",2);
        }
    }

    /**
     * Each call builds a new holder, observes it with the lifecycle and adds its view to content.
     */
    public void attachHolder(Context context, FrameLayout content, Lifecycle lifecycle){
        optionsHolder = new SimpleOptionsHolder(context);
        lifecycle.addObserver(optionsHolder);
        content.addView(optionsHolder.getView());
    }

    public void loadRegions(){
        String token = UserInfoCache.getInstance().getToken();
        // An empty or null result shows EMPTY and leaves regions unchanged; only a non-empty
        // result replaces it and is rendered.
        repository.loadRegions(token, "100000", 3, new RequestCallback<List<RegionData>, String>() {
            @Override
            public void onSuccess(List<RegionData> result) {
                if(result != null && !result.isEmpty()){
                    regions = result;
                    renderOptions();
                    if(isViewAttached()){
                        getView().setLoadingStatus(LoadingPagerLayout.Status.SUCCESS);
                    }
                }else {
                    if(isViewAttached()){
                        getView().setLoadingStatus(LoadingPagerLayout.Status.EMPTY);
                    }
                }
            }

            @Override
            public void onFailure(String message, Exception exception) {
                if(isViewAttached()){
                    getView().showErrorMessage(message);
                    getView().setLoadingStatus(LoadingPagerLayout.Status.ERROR);
                }
            }

            @Override
            public void onError(String error) {
                if(isViewAttached()){
                    getView().showErrorMessage(error);
                    getView().setLoadingStatus(LoadingPagerLayout.Status.ERROR);
                }
            }
        });
    }

    /**
     * The last option hides its divider. For example, with three regions, options 0 and 1 show a
     * line and option 2 does not.
     */
    public final void renderOptions(){
        if(regions != null){
            SimpleOption option;
            List<SimpleOption> options = new ArrayList<>();

            int size = regions.size();
            String name;
            RegionData regionData;
            for(int i=0; i<size; i++){
                regionData = regions.get(i);
                name = regionData.getRSimpleName();

                option = new SimpleOption(name,true);
                if(i == size-1){
                    option.setShowLine(false);
                }
                options.add(option);
            }

            if(optionsHolder != null){
                optionsHolder.showOptions(options);
            }
        }
    }


    public void onItemSelected(String content, int selectedPosition){
        Logger2.d(logTag,"POSITION = "+ selectedPosition);
        // The upper bound check covers the list being shorter than the position reported by the
        // holder.
        if(regions != null && selectedPosition < regions.size()){
            RegionData regionData = regions.get(selectedPosition);
            if(isViewAttached()){
                Intent intent = new Intent();
                intent.putExtra("type",requestType);
                intent.putExtra("content",regionData);

                if(isViewAttached()){
                    getView().startActivityWithLauncher(intent, CityChooseActivity.class,regionLauncher);
                }
            }
        }
    }

    /**
     * Cancelled results, or results without data, are ignored; otherwise the chooser's Intent is
     * returned unchanged with RESULT_OK.
     */
    public final void onRegionPicked(ActivityResult result){
        if(result != null && result.getResultCode() == Activity.RESULT_OK){
            Intent intent = result.getData();
            if(intent != null){
                if(isViewAttached()){
                    getView().setActivityResult(Activity.RESULT_OK,intent);
                }
            }
        }

    }
}
