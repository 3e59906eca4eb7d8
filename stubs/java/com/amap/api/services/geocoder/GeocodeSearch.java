// Stand-in for AMap search's GeocodeSearch (com.amap.api.services.geocoder). Reverse geocoding answers
// from the stand-in's place list (PlaceBook): the address of the place nearest the point, delivered on
// the main thread with AMap's success code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;

public final class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * AMap resolves the point on its servers within the query's radius; this ignores radius,
     * coordinate type and extensions and answers with the nearest PlaceBook place, however far
     * away.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint point = query != null ? query.getPoint() : null;
        final PlaceBook.Place place = point != null ? PlaceBook.nearest(point.getLatitude(), point.getLongitude()) : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (place == null) {
                listener.onRegeocodeSearched(null, 1901);
                return;
            }
            RegeocodeAddress address = new RegeocodeAddress(place.province, place.city, place.district,
                    place.province + place.city + place.district + place.address());
            listener.onRegeocodeSearched(new RegeocodeResult(query, address), 1000);
        });
    }
}
