/*
 * Drives a map-based place picker built on the AMap SDK. The picker shows typed-in suggestions, a
 * paged list of nearby places and a pin fixed at the map centre. After binding, the map loads, the
 * centre marker is added and location is requested. The location fix seeds the list and triggers a
 * nearby search. Later camera drags, tip clicks and city picks each update the shared city,
 * keyword, currentPoint and page fields, then rerun searchPoi, whose replies fill roundPoiItems. A
 * few one-shot flags decide whether the next camera callback or search reply may move the map or
 * rebuild the list.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.InputTipPlaceListAdapter;
import com.privinix.xxkt.module.adapter.RoundPlaceListAdapter;
import com.privinix.xxkt.module.adapter.bean.RoundPoiItem;
import com.privinix.xxkt.module.adapter.holder.InputTipPlaceItemVH;
import com.privinix.xxkt.module.adapter.holder.RoundPlaceItemVH;
import com.privinix.xxkt.module.bean.RegionData;
import com.privinix.xxkt.module.media.MediaPermissionHelper;
import com.privinix.xxkt.module.mvp.ui.DetailedAddressEditActivity;
import com.privinix.xxkt.module.mvp.ui.ProvincesActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.common.ResourceUtils;
import app.view.DialogActivityView;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is itself the listener for location fixes, map load and camera events, POI replies
 * and clicks in both lists, so every callback reads and writes the same fields below.
 */
@SuppressLint("NotifyDataSetChanged")
public class LocationSearchPresenter extends BasePresenter<DialogActivityView> implements
        LocationSource, AMapLocationListener,
        AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener,
        InputTipPlaceItemVH.OnTipClickListener, RoundPlaceItemVH.OnPlaceClickListener {
    public static final String TAG = LocationSearchPresenter.class.getSimpleName();
    /**
     * 0 means a fresh search from page 1 (refresh) and 1 means load-more. resetSearch and loadMore
     * set it, and setListLoading, searchPoi and onPoiSearched read it to choose refresh or append
     * behaviour.
     */
    public int searchMode = 0;
    public int pageNum = 1;//默认从第一页开始
    public int pageSize = 20;// 每页显示数量
    /**
     * One launcher serves two screens, so this records which one was opened last. It is -1 until
     * then, 0 after openProvinceSelector and 1 after confirmSelection, and onAddressResult
     * branches on it.
     */
    public int requestCode = -1;
    /**
     * Starting city name, sent with every tip query and POI query. It is replaced by the location
     * fix, reverse geocoding, the first POI hit and the province picker.
     */
    public String city = "\u6df1\u5733\u5e02";
    /**
     * Query text for searchPoi. When empty, the search is instead limited to a circle around
     * currentPoint.
     */
    public String keyword = "";
    public MediaPermissionHelper permissionHelper;
    public ActivityResultLauncher<Intent> resultLauncher;
    public AMap aMap;
    public OnLocationChangedListener locationChangedListener;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    /**
     * Centre used for keyword-less nearby searches. It is set by the location fix, by tip clicks
     * and by each finished camera move once located is true.
     */
    public LatLonPoint currentPoint;
    public InputTipPlaceListAdapter tipAdapter;
    public RoundPlaceListAdapter roundAdapter;
    public Marker centerMarker;
    public UiSettings uiSettings;
    public PoiSearch.Query poiQuery;
    public PoiSearch poiSearch;
    /**
     * One-shot guard. It is set just before a programmatic camera move, so the next
     * onCameraChangeFinish clears it and returns without bouncing the pin or re-geocoding. Without
     * it, that reply would clear the list that was just filled.
     */
    public boolean ignoreCameraChange;
    /**
     * Set when requestLocation is called while the list is scrolling. The request is replayed once
     * scrolling goes idle.
     */
    public boolean pendingLocate;
    /**
     * Gates the reverse geocoding in onCameraChangeFinish. It stays false until the first location
     * callback (success or not) or a permission denial, so the initial default-camera move only
     * bounces the pin.
     */
    public boolean located;
    /**
     * When true, the first hit of the next POI reply that arrives with an empty list pans the map
     * to it. onPoiSearched clears the flag after every reply.
     */
    public boolean pendingCameraMove;
    public boolean listScrolling;
    /**
     * Counter used to drop stale tip replies. Only the reply whose captured number equals the
     * current value is delivered.
     */
    private int tipsRequestSeq;

    /**
     * Handles suggestion replies. The list is replaced only for code 1000; any other code leaves
     * the previous suggestions on screen.
     */
    public final Inputtips.InputtipsListener tipsListener = new Inputtips.InputtipsListener() {
        @Override
        public void onGetInputtips(List<Tip> list, int i) {
            if (i == 1000) {
                tips.clear();
                tips.addAll(list);
                if (null != tipAdapter) {
                    tipAdapter.notifyDataSetChanged();
                }
                Logger2.log(TAG, "LIST = " + list);
                // Only the first suggestion's fields are logged, as a sample of the reply.
                if (list.size() > 0) {
                    Tip tip = list.get(0);
                    Logger2.log(TAG, "TIP_1 = " + tip.getAdcode());
                    Logger2.log(TAG, "TIP_2 = " + tip.getAddress());
                    Logger2.log(TAG, "TIP_3 = " + tip.getDistrict());
                    Logger2.log(TAG, "TIP_4 = " + tip.getName());
                    Logger2.log(TAG, "TIP_5 = " + tip.getPoiID());
                    Logger2.log(TAG, "TIP_6 = " + tip.getTypeCode());
                    Logger2.log(TAG, "TIP_7 = " + tip.getPoint());
                }
            }
        }
    };
    /**
     * Both lists are filled and cleared in place, then the adapters are notified, so code that
     * changes them must keep these same list objects rather than assign new ones.
     */
    public final List<Tip> tips = new ArrayList<>();
    public final List<RoundPoiItem> roundPoiItems = new ArrayList<>();

    /**
     * Interpolator for the pin bounce. It rises from 0 at t=0 to 0.5 at t=0.5 and falls back to 0
     * at t=1. For example, t=0.25 gives 0.5-2*0.0625=0.375 and t=0.75 gives
     * 0.5-sqrt(0.25*0.75)≈0.067. The marker therefore moves about halfway toward its target and
     * returns to its spot.
     */
    public static float easeInOut(float t) {
        if (t <= 0.5) {
            return (float) (0.5 - 2 * (0.5 - t) * (0.5 - t));
        } else {
            return (float) (0.5 - Math.sqrt((t - 0.5F) * (1.5f - t)));
        }
    }

    /**
     * Receives every result from the shared launcher. Only RESULT_OK with data is handled, and
     * requestCode says which screen answered.
     */
    public final void onAddressResult(ActivityResult result) {
        if (result != null) {
            int resultCode = result.getResultCode();
            if (resultCode == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    // The address-edit screen's result is passed straight back as this screen's
                    // own result.
                    if (requestCode == 1) {
                        if (isViewAttached()) {
                            getView().setActivityResult(Activity.RESULT_OK, data);
                        }
                    } else if (requestCode == 0) {
                        // Both extras must be present, or the city pick is ignored.
                        RegionData provinceDetail = (RegionData) data.getSerializableExtra("province_detail");
                        RegionData cityDetail = (RegionData) data.getSerializableExtra("city_detail");
                        if (provinceDetail != null && cityDetail != null) {
                            Logger2.log(TAG, "\u7701\u4efd\u4fe1\u606f = " + provinceDetail);
                            Logger2.log(TAG, "\u57ce\u5e02\u4fe1\u606f = " + cityDetail);
                            int rLevel = cityDetail.getRLevel();
                            String rName = cityDetail.getRName();
                            // A level-2 city entry gives the city name directly. Otherwise the
                            // name is taken from findCityName on the province tree.
                            if (rLevel == 2) {
                                city = rName;//当返回的是城市信息时
                            } else {
                                city = findCityName(provinceDetail);
                            }
                            Logger2.log(TAG, "M_CITY = " + city);
                            // The list is cleared first so onPoiSearched takes its empty-list
                            // branch. With pendingCameraMove set, a search by the picked name then
                            // pans the map to the first hit and marks it selected.
                            roundPoiItems.clear();
                            refreshRoundAdapter();
                            pendingCameraMove = true;
                            keyword = rName;
                            resetSearch();
                            updateCityTitleView();

                        }
                    }
                }
            }
        }
    }

    // • 初始化
    public void init(AppCompatActivity activity) {
        permissionHelper = new MediaPermissionHelper(activity);
        // registerForActivityResult must run before the activity reaches STARTED, so init belongs
        // in the activity's creation path.
        resultLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            onAddressResult(result);
        });
        if (isViewAttached()) {
            getView().setTitleRes(R.string.choose_location);
        }
        updateCityTitleView();
    }

    // • 设置适配器
    public void setupAdapters(Context context, RecyclerView inputRV, RecyclerView sortRV) {
        // Adapters are created once and reused if this is called again, but are always rebound to
        // the current lists, listeners and views.
        if (tipAdapter == null) {
            tipAdapter = new InputTipPlaceListAdapter(context);
        }
        tipAdapter.setTips(tips);
        tipAdapter.setItemListener(this);
        inputRV.setAdapter(tipAdapter);
        if (roundAdapter == null) {
            roundAdapter = new RoundPlaceListAdapter(context);
        }
        roundAdapter.setPlaces(roundPoiItems);
        roundAdapter.setListener(this);
        sortRV.setAdapter(roundAdapter);
    }

    /**
     * Creates a single-shot, high-accuracy client only once and only while a view is attached. If
     * construction throws, the client stays null and startLocation then does nothing.
     */
    public final void initLocationClient() {
        try {
            if (locationClient == null) {
                if (isViewAttached()) {
                    locationClient = new AMapLocationClient(getView().getHostActivity());
                    locationOption = new AMapLocationClientOption();
                    locationClient.setLocationListener(this);
                    //设置为高精度定位模式
                    locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    //设置是否只定位一次
                    locationOption.setOnceLocation(true);
                    //设置定位参数
                    locationClient.setLocationOption(locationOption);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setMapListeners() {
        Logger2.log(TAG, "初始化地图监听器");
        if (aMap != null) {
            // Registering as location source makes the map call activate and deactivate, which own
            // the location client's lifetime.
            aMap.setLocationSource(this);
            aMap.setOnMapLoadedListener(this);
            aMap.setOnCameraChangeListener(this);
        }
    }

    /**
     * Turns off zoom, scale, compass and rotation controls and starts the camera at fixed
     * coordinates at zoom 12 until a real fix arrives. It also styles the blue-dot location
     * display.
     */
    public final void setupMap() {
        if (aMap != null) {
            uiSettings = aMap.getUiSettings();

            //缩放按钮
            uiSettings.setZoomControlsEnabled(false);
            //比例尺
            uiSettings.setScaleControlsEnabled(false);
            //指南针
            uiSettings.setCompassEnabled(false);
            //设置地图可否旋转
            uiSettings.setRotateGesturesEnabled(false);
            // 默认缩放比例
            float scale = 12f;
            //初始化深圳
            LatLng latLng = new LatLng(22.5427624046, 114.0579724734);
            // This move fires onCameraChangeFinish, but located is still false, so nothing is
            // searched.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, scale));

            // 定位样式
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marker));
            myLocationStyle.strokeColor(0xFF1296DB);
            myLocationStyle.radiusFillColor(0x331296DB);
            myLocationStyle.strokeWidth(4f);
            myLocationStyle.myLocationType(1);
            aMap.setMyLocationStyle(myLocationStyle);
        }
    }

    /**
     * Order matters. The map must be configured and listeners set before
     * setMyLocationEnabled(true) prompts the map to call activate.
     */
    public void bindMap(AppCompatActivity activity, MapView mapView) {
        if (mapView != null) {
            aMap = mapView.getMap();
            setupMap();
            setMapListeners();
            aMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Guards against stale or out-of-range positions and NO_POSITION (-1).
        if (tips.size() > position && position != -1) {
            Tip tip = tips.get(position);
            // A tip without coordinates is searched by its name, and the first hit pans the map.
            if (tip.getPoint() == null) {
                // A tip without coordinates is searched by its name, and the first hit pans the map.
                roundPoiItems.clear();
                refreshRoundAdapter();
                pendingCameraMove = true;
                keyword = tip.getName();
                resetSearch();
                resetSearchBox();
                return;
            }
            // A tip with coordinates becomes the only, selected list item, and the map animates
            // there with the camera guard set. The nearby search runs only after reverse geocoding
            // returns, with an empty keyword around this point. Because the list then holds one
            // item, onPoiSearched skips a first hit with the same title instead of showing it
            // twice.
            currentPoint = tip.getPoint();
            String poiID = tip.getPoiID();
            String name = tip.getName();
            String address = tip.getAddress();
            String district = tip.getDistrict();
            RoundPoiItem roundPoiItem = buildRoundPoiItem(poiID, currentPoint, name, address, "", "", district, true);
            roundPoiItems.clear();
            roundPoiItems.add(roundPoiItem);
            refreshRoundAdapter();
            ignoreCameraChange = true;
            if (aMap != null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentPoint.getLatitude(), currentPoint.getLongitude()), 18f));
            }
            Logger2.log(TAG, "TIP_1 = " + tip.getAdcode());
            Logger2.log(TAG, "TIP_2 = " + tip.getAddress());
            Logger2.log(TAG, "TIP_3 = " + tip.getDistrict());
            Logger2.log(TAG, "TIP_4 = " + tip.getName());
            Logger2.log(TAG, "TIP_5 = " + tip.getPoiID());
            Logger2.log(TAG, "TIP_6 = " + tip.getTypeCode());
            Logger2.log(TAG, "TIP_7 = " + tip.getPoint());
            regeocode(tip.getPoint(), new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    if (result != null) {
                        String newCity = result.getRegeocodeAddress().getCity();
                        Logger2.log(TAG, "onReGeocodeSearched = " + newCity);
                        if (!TextUtils.isEmpty(newCity)) {
                            city = newCity;
                            updateCityTitleView();
                        }
                    }
                    // The nearby search and search-box reset run even when geocoding returns
                    // nothing, keeping the previous city.
                    keyword = "";
                    resetSearch();
                    resetSearchBox();
                }
            });
        }
    }

    /**
     * Adapter exceptions are printed and swallowed so a refresh cannot crash the caller.
     */
    public final void refreshRoundAdapter() {
        try {
            if (roundAdapter != null) {
                roundAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // • 监听 RecyclerView 的滚动状态变化（用于暂停定位操作）
    public void onScrollStateChange(int newState) {
        // Location requests that arrived during scrolling are deferred here, so the list does not
        // jump under the user's finger.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            listScrolling = false;
            boolean locate = pendingLocate;
            if (locate) {
                pendingLocate = false;
                requestLocation();
            }
        } else {
            listScrolling = true;
        }
    }

    // • 列表 item 的点击事件
    @Override
    public void onPlaceClick(View view, int position) {
        // refresh stays false on bad positions, so no item is redrawn then.
        boolean refresh = false;
        if (roundPoiItems.size() > position && position != -1) {
            RoundPoiItem roundPoiItem = roundPoiItems.get(position);

            // Tapping the selected row again does nothing, which avoids a redundant camera move.
            if (roundPoiItem.isSelected()) {
                return;
            }

            // Clearing first keeps at most one selected row, which clearSelection and
            // confirmSelection rely on.
            clearSelection();

            roundPoiItem.setSelected(true);
            refresh = true;
            PoiItem poiItem = roundPoiItem.getPoiItem();
            if (poiItem != null) {
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                if (aMap != null && latLonPoint != null) {
                    // Guarded so this move keeps the list as it is instead of re-geocoding and
                    // replacing it.
                    ignoreCameraChange = true;
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), 18f));
                }
            }
        }
        if (refresh) {
            try {
                if (roundAdapter != null) {
                    roundAdapter.notifyItemChanged(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // • 请求搜索文本输入提示信息
    public void requestInputTips(Context context, CharSequence cs) {
        // Whitespace-only input counts as empty.
        String keyWord = cs != null ? cs.toString().trim() : "";
        if (keyWord.length() > 0) {
            InputtipsQuery inputtipsQuery = new InputtipsQuery(keyWord, city);
            Inputtips inputQuery = new Inputtips(context, inputtipsQuery);
            // Suggestions are not restricted to the current city; the city only accompanies the
            // query.
            inputtipsQuery.setCityLimit(false);
            // Each request captures a new number. If "ab" gets 1 and "abc" gets 2, a late reply
            // for 1 fails 1 == 2 and is dropped.
            final int seq = ++tipsRequestSeq;
            inputQuery.setInputtipsListener((list, code) -> {
                if (seq == tipsRequestSeq) {
                    tipsListener.onGetInputtips(list, code);
                }
            });
            inputQuery.requestInputtipsAsyn();
        } else {
            // Clearing the box also bumps the counter, so replies still in flight cannot refill
            // the suggestions.
            tipsRequestSeq++;
            tips.clear();
            if (tipAdapter != null) {
                tipAdapter.notifyDataSetChanged();
            }
        }
    }

    // • 更新城市头衔文本
    public final void updateCityTitleView() {
        // Longer names get a smaller title. A 4-character name gives size 14, while 3 characters
        // or a null city give 15.
        if (isViewAttached()) {
            getView().setCity(city);
            int length = city != null ? city.length() : 0;
            if (length > 3) {
                getView().setTitleSize(14);
            } else {
                getView().setTitleSize(15);
            }
        }
    }

    /**
     * Stops at the first selected row, relying on the list holding at most one selection.
     */
    public final void clearSelection() {
        for (int i = 0, size = roundPoiItems.size(); i < size; i++) {
            RoundPoiItem roundPoiItem = roundPoiItems.get(i);
            if (roundPoiItem.isSelected()) {
                roundPoiItem.setSelected(false);
                try {
                    if (roundAdapter != null) {
                        roundAdapter.notifyItemChanged(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    // • 大头针弹动效果
    public void bounceCenterMarker() {
        // The bounce target is found in screen space, 125 dp above the pin, then converted back to
        // map coordinates for the translate animation.
        if (centerMarker != null && aMap != null) {
            LatLng position = centerMarker.getPosition();
            Point screenPoint = aMap.getProjection().toScreenLocation(position);
            // Screen y grows downward, so subtracting moves the target up.
            screenPoint.y -= com.blankj.utilcode.util.SizeUtils.dp2px(125.0f);
            LatLng target = aMap.getProjection().fromScreenLocation(screenPoint);
            TranslateAnimation animation = new TranslateAnimation(target);
            animation.setInterpolator(input -> easeInOut(input));
            animation.setDuration(600L);
            centerMarker.setAnimation(animation);
            centerMarker.startAnimation();
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        Logger2.log(TAG, "定位激活");
        locationChangedListener = listener;
        initLocationClient();
    }

    @Override
    public void deactivate() {
        Logger2.log(TAG, "定位停止");
        locationChangedListener = null;
        if (locationClient != null) {
            //关闭定位请求
            locationClient.stopLocation();
            //销毁定位客户端
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * The pin is placed at the pixel of the camera target and kept at that screen position, so it
     * stays at the view centre while the map moves beneath it.
     */
    public final void addCenterMarker(LatLng latLng) {
        if (aMap != null) {
            LatLng cameraPosition = aMap.getCameraPosition().target;
            Point screenPoint = aMap.getProjection().toScreenLocation(cameraPosition);

            // 创建自定义图标的MarkerOptions
            centerMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_red_pin)));
            centerMarker.setPositionByPixels(screenPoint.x, screenPoint.y);
            centerMarker.setZIndex(1f);
        }
    }

    // • 确认选择：跳转到下一个界面
    public void confirmSelection() {
        // Sends the first selected place to the address-edit screen. requestCode 1 routes its
        // reply back through onAddressResult.
        if (roundPoiItems.size() > 0) {
            for (int i = 0, size = roundPoiItems.size(); i < size; i++) {
                RoundPoiItem obj = roundPoiItems.get(i);
                if (obj.isSelected()) {
                    PoiItem poiItem = obj.getPoiItem();
                    Intent intent = new Intent();
                    intent.putExtra("poiItem", poiItem);
                    if (isViewAttached()) {
                        requestCode = 1;
                        getView().startActivityWithLauncher(intent, DetailedAddressEditActivity.class, resultLauncher);
                    }
                    return;
                }
            }
        }
        // Reached when the list is empty or nothing is selected.
        if (isViewAttached()) {
            getView().showToastResId(R.string.un_select_place);
        }
    }

    /**
     * The argument is whether the search succeeded. searchMode decides whether it ends the
     * pull-to-refresh or the load-more indicator.
     */
    public final void setListLoading(boolean isLoading) {
        if (searchMode == 0) { //刷新
            if (isViewAttached()) {
                getView().finishRefresh(isLoading);
            }
        } else if (searchMode == 1) { //加载更多
            if (isViewAttached()) {
                getView().finishLoadMore(isLoading);
            }
        }
    }

    public void resetSearchBox() {
        if (isViewAttached()) {
            getView().setSearchText("");
            getView().setSearchFocus(false);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Logger2.log(TAG, "onCameraChangeFinish1 = " + cameraPosition);
        // 若忽略回调，则恢复标志位跳出
        if (ignoreCameraChange) {
            ignoreCameraChange = false;
            return;
        }
        Logger2.log(TAG, "onCameraChangeFinish2 = " + cameraPosition);
        // 中心点弹动效果
        bounceCenterMarker();
        // Once located, the new map centre becomes currentPoint. Its city is looked up, and the
        // list is rebuilt with a nearby search around it.
        if (located) {
            LatLng target = cameraPosition.target;
            double latitude = target.latitude;
            double longitude = target.longitude;
            currentPoint = new LatLonPoint(latitude, longitude);
            regeocode(currentPoint, new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    if (result != null) {
                        // This local shadows the field, so the outer instance is named to update
                        // it.
                        String city = result.getRegeocodeAddress().getCity();
                        if (!TextUtils.isEmpty(city)) {
                            LocationSearchPresenter.this.city = city;
                            updateCityTitleView();
                        }
                    }
                    // Cleared before searching, so the first hit of the new search becomes the
                    // selected row.
                    roundPoiItems.clear();
                    refreshRoundAdapter();
                    keyword = "";
                    resetSearch();
                }
            });
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Set before any checks, so even a failed or null fix enables re-geocoding on later drags.
        located = true;
        Logger2.log(TAG, "onLocationChanged = " + amapLocation);
        if (locationChangedListener != null && amapLocation != null) {
            int errorCode = amapLocation.getErrorCode();
            if (errorCode == 0) { //定位成功
                // The fix is forwarded so the map can draw its location dot.
                locationChangedListener.onLocationChanged(amapLocation);
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                currentPoint = new LatLonPoint(latitude, longitude);
                // 定义POI名称和地址
                String buildingID = amapLocation.getBuildingId();
                String poiName = amapLocation.getAoiName();
                String district = amapLocation.getDistrict();
                String cityName = amapLocation.getCity();
                String provinceName = amapLocation.getProvince();
                String path = poiName + amapLocation.getStreet() + amapLocation.getStreetNum();
                // The fix becomes a selected first row built from its AOI name and street address.
                RoundPoiItem roundPoiItem = buildRoundPoiItem(buildingID, currentPoint, poiName, path, provinceName, cityName, district, true);
                city = cityName;
                updateCityTitleView();
                if (aMap != null) {
                    // This camera move is instant and guarded, so it does not trigger a second
                    // search over this one.
                    ignoreCameraChange = true;
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18f));
                }
                roundPoiItems.clear();
                roundPoiItems.add(roundPoiItem);
                refreshRoundAdapter();
                // The empty keyword makes the search a 1000 m circle around the fix.
                keyword = "";
                resetSearch();
            } else {
                // On an error code, the SDK's detail text is logged and shown as a toast.
                if (isViewAttached()) {
                    String locationDetail = amapLocation.getLocationDetail();
                    Logger2.log(TAG, locationDetail);
                    getView().showToast(locationDetail);
                }
            }
        }
        // Closes the dialog opened by startLocation on success, failure and null alike.
        if (isViewAttached()) {
            getView().dismissLoading();
        }
    }

    @Override
    public void onMapLoaded() {
        Logger2.log(TAG, "地图加载完毕");
        // The projection is valid only once the map has loaded, so the centre marker and first
        // location request wait for this callback.
        addCenterMarker(null);
        requestLocation();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        int pageCount = 1;
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                pageCount = result.getPageCount();
                // Replies for an older query are not added, because searchPoi replaces poiQuery on
                // each call. Paging and status below still update.
                if (result.getQuery().equals(poiQuery)) {
                    ArrayList<PoiItem> poiItems = result.getPois();
                    Logger2.log(TAG, "POI_ITEMS = " + poiItems);
                    if (poiItems != null && poiItems.size() > 0) {
                        for (int j = 0, size = poiItems.size(); j < size; j++) {
                            PoiItem poiItem = poiItems.get(j);
                            String title = poiItem.getTitle();
                            Logger2.log(TAG, "POI_ITEM_2 = " + poiItem.getAdName());
                            Logger2.log(TAG, "POI_ITEM_5 = " + poiItem.getCityName());
                            Logger2.log(TAG, "POI_ITEM_12 = " + poiItem.getProvinceName());
                            Logger2.log(TAG, "POI_ITEM_14 = " + poiItem.getSnippet());
                            Logger2.log(TAG, "POI_ITEM_16 = " + poiItem.getTitle());
                            Logger2.log(TAG, "POI_ITEM_20 = " + poiItem.getDistance());
                            Logger2.log(TAG, "=================================================");
                            boolean selected = false;
                            RoundPoiItem roundPoiItem = new RoundPoiItem();
                            roundPoiItem.setPoiItem(poiItem);
                            // The first hit is treated specially. With an empty list it may pan
                            // the map, supplies the city and becomes the selected row. With a
                            // seeded list it is dropped when its title matches the row already at
                            // index 0.
                            if (j == 0) {
                                if (roundPoiItems.size() == 0) {
                                    if (pendingCameraMove) {
                                        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                                        if (latLonPoint != null && aMap != null) {
                                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), 18f));
                                        }
                                    }
                                    String cityName = poiItem.getCityName();
                                    Logger2.log(TAG, "\u67e5\u8be2\u540e\u8fd4\u56de\u6765\u7684\u57ce\u5e02\u540d\u79f0 = " + cityName);
                                    if (!TextUtils.isEmpty(cityName)) {
                                        city = cityName;
                                        updateCityTitleView();
                                    }
                                    selected = true;
                                } else {
                                    PoiItem tempItem = roundPoiItems.get(j).getPoiItem();
                                    if (tempItem != null) {
                                        String tempTitle = tempItem.getTitle();
                                        if (tempTitle != null && tempTitle.equals(title)) {
                                            continue;
                                        }
                                    }
                                }
                            }
                            roundPoiItem.setSelected(selected);
                            roundPoiItems.add(roundPoiItem);
                        }
                    }
                }
            }
        }
        // Code 1000 is passed as success to the active refresh or load-more indicator.
        setListLoading(rCode == 1000);
        // With pageNum 2 and pageCount 2, refreshEnd is true, so load-more is disabled and "no
        // more data" is shown.
        boolean refreshEnd = pageNum >= pageCount;
        if (isViewAttached()) {
            getView().setNoMoreData(refreshEnd);
            getView().setLoadMoreEnabled(!refreshEnd);
        }
        if (roundPoiItems.size() > 0) {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        } else {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        }
        refreshRoundAdapter();
        // Only fresh searches scroll to the top; load-more keeps the scroll position.
        if (searchMode == 0) {
            if (isViewAttached()) {
                getView().scrollToTop();
            }
        }
        // Cleared after every reply, so a pending pan applies only to the next response.
        pendingCameraMove = false;
    }

    /**
     * Asks for location permissions, then starts the client. During list scrolling it only marks
     * pendingLocate.
     */
    public void requestLocation() {
        if (listScrolling) { //如果列表滚动中，不定位，只标记
            Logger2.log(TAG, "\u5217\u8868\u6eda\u52a8\u4e2d\uff0c\u4e0d\u5b9a\u4f4d\uff0c\u53ea\u6807\u8bb0");
            pendingLocate = true;
            return;
        }
        if (permissionHelper != null) {
            permissionHelper.configure(3, MediaPermissionHelper.getLocationPermissions())
                    .setCallback(new MediaPermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted(String... permissions) {
                            Logger2.log(TAG, "权限允许");
                            startLocation();
                        }

                        @Override
                        public void onDenied(String... permissions) {
                            Logger2.log(TAG, "权限拒绝");
                            // Without permission, it falls back once to a keyword search for the
                            // current city name, panning to the first hit.
                            if (!located) {
                                located = true;
                                roundPoiItems.clear();
                                refreshRoundAdapter();
                                pendingCameraMove = true;
                                keyword = city;
                                resetSearch();
                            }
                        }
                    }).requestPermissions();
        }
    }

    // • 打开省市选择器
    public void openProvinceSelector() {
        Intent intent;
        if (isViewAttached()) {
            intent = new Intent();
            intent.putExtra("type", 2);
            requestCode = 0;
            // requestCode 0 makes onAddressResult read the province and city extras.
            getView().startActivityWithLauncher(intent, ProvincesActivity.class, resultLauncher);
        }
    }

    /**
     * Refresh and retry both restart from page 1 with the current keyword.
     */
    public void onRefresh() {
        resetSearch();
    }

    public void onRetry() {
        resetSearch();
    }

    // • 加载更多数据
    public void loadMore() {
        // Page 2 onward is appended to the list, since onPoiSearched does not clear it in this
        // mode.
        searchMode = 1;
        pageNum++;
        searchPoi(keyword);
    }

    /**
     * Does nothing until activate has created the client. The loading dialog is closed in
     * onLocationChanged.
     */
    public final void startLocation() {
        //启动定位
        if (locationClient != null) {
            if (isViewAttached()) {
                getView().showLoadingDialog(R.string.in_the_location);
            }
            locationClient.startLocation();
        }
    }

    /**
     * Builds a new geocoder per call with a 100 m radius and "all" extensions. The call is skipped
     * when the view is detached, since it needs the host activity.
     */
    public final void regeocode(final LatLonPoint point, final GeocodeSearch.OnGeocodeSearchListener searchListener) {
        if (point != null && searchListener != null && isViewAttached()) {
            try {
                GeocodeSearch mGeocodeSearch = new GeocodeSearch(getView().getHostActivity());
                mGeocodeSearch.setOnGeocodeSearchListener(searchListener);
                RegeocodeQuery newQuery = new RegeocodeQuery(point, 100f, "autonavi");
                newQuery.setExtensions("all");
                mGeocodeSearch.getFromLocationAsyn(newQuery);
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    // • 重置搜索
    public void resetSearch() {
        // Every fresh search resets to page 1 in refresh mode.
        searchMode = 0;
        pageNum = 1;
        searchPoi(keyword);
    }

    // • 搜索指定关键字下的POI信息
    public final void searchPoi(String keyword) {
        // 创建 POI 查询
        poiQuery = new PoiSearch.Query(keyword, "010000|020000|030000|040000|050000|060000|070000|080000|090000|100000|110000|120000|130000|140000|150000|160000|170000|180000|190000|200000|220000|970000|990000", city);
        // 设置单页搜索结果
        poiQuery.setPageSize(pageSize);
        // 设置页数
        poiQuery.setPageNum(pageNum);
        Logger2.log(TAG, "\u641c\u7d22\u5206\u7c7b = " + poiQuery.getCategory());
        // 初始化POI搜索对象
        try {
            poiSearch = new PoiSearch(ResourceUtils.getContext(), poiQuery);
            // 为POI搜索对象设置查询监听器
            poiSearch.setOnPoiSearchListener(this);
            // 处理圆形搜索范围
            if (TextUtils.isEmpty(keyword)) {
                // An empty keyword turns the search into a 1000 m radius circle around
                // currentPoint.
                poiSearch.setBound(new PoiSearch.SearchBound(currentPoint, 1000, true));
            }
            // The full-screen loading state is shown only for fresh searches, and load-more is
            // disabled until the reply arrives.
            if (searchMode == 0) {
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.LOADING);
                    getView().setLoadMoreEnabled(false);
                }
            }
            poiSearch.searchPOIAsyn(); // 异步执行查询操作
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps place fields into a PoiItem and list item, for rows that come from a location fix or a
     * tip rather than a search.
     */
    public final RoundPoiItem buildRoundPoiItem(String placeID, LatLonPoint latLonPoint, String placeName, String addrName, String provinceName, String cityName, String adName, boolean selected) {
        // • POI的ID，经纬度，名称，地址
        PoiItem poiItem = new PoiItem(placeID, latLonPoint, placeName, addrName);
        poiItem.setProvinceName(provinceName);
        poiItem.setCityName(cityName);
        poiItem.setAdName(adName);
        RoundPoiItem roundPoiItem = new RoundPoiItem();
        roundPoiItem.setPoiItem(poiItem);
        roundPoiItem.setSelected(selected);
        return roundPoiItem;
    }

    /**
     * Walks the region tree recursively. A level-2 node returns its own name; otherwise each child
     * overwrites target in turn, so a province with level-2 children A then B yields B's name, and
     * a node without children yields "".
     */
    public final String findCityName(RegionData source) {
        String target = "";
        if (source.getRLevel() == 2) {
            target = source.getRName();
        } else {
            List<RegionData> childList = source.getChildList();
            if (childList != null && childList.size() > 0) {
                for (int i = 0, size = childList.size(); i < size; i++) {
                    target = findCityName(childList.get(i));
                }
            }
        }
        return target;
    }

}
