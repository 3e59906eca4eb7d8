// Stand-in for AMap location's AMapLocationClient (com.amap.api.location); a device fix can't be had
// on this host. The fix is the system property xxkt.amap.location ("latitude,longitude"), by default
// 22.543096,114.057865 (Shenzhen civic centre), and its address is that of the nearest place in the
// stand-in's place list (PlaceBook). Like the SDK it reports on the main thread: once, or every interval
// until stopped; error 12 without a location permission, error 1 for a malformed setting.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.amap.api.services.core.PlaceBook;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "xxkt.amap.location";
    public static final String DEFAULT_LOCATION = "22.543096,114.057865";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final Runnable report = this::report;

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (!started) {
            return;
        }
        AMapLocation location = locate();
        if (listener != null) {
            listener.onLocationChanged(location);
        }
        if (started && !option.onceLocation) {
            handler.postDelayed(report, Math.max(1000, option.interval));
        } else {
            started = false;
        }
    }

    /**
     * The option's location mode is never read, so every mode gives the same fix, unlike the SDK,
     * where Device_Sensors uses GPS alone.
     */
    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
            location.locationDetail = "缺少定位权限";
            return location;
        }
        String setting = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        try {
            String[] parts = setting.split(",");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.errorCode = AMapLocation.ERROR_CODE_INVALID_PARAMETER;
            location.locationDetail = "定位参数错误: " + setting;
            return location;
        }
        // The accuracy is a fixed 30 metres here, while the SDK reports each real fix's own
        // accuracy.
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        if (option.needAddress) {
            PlaceBook.Place place = PlaceBook.nearest(location.getLatitude(), location.getLongitude());
            if (place != null) {
                location.province = place.province;
                location.city = place.city;
                location.district = place.district;
                location.street = place.street;
                location.streetNum = place.number;
                location.aoiName = place.name;
                location.buildingId = place.id;
            }
        }
        return location;
    }
}
