// Stand-in for AMap search's PoiSearch (com.amap.api.services.poisearch). Searches the stand-in's place
// list (PlaceBook) in place of AMap's servers: with a bound, the places inside the circle (sorted by
// distance when asked); otherwise the places whose name, address or region names contain the keyword,
// those in the query's city first. Places are kept only when their type code's first two digits are
// among the query's categories. Results are paged by the query's page size and number (from 1) and
// delivered on the main thread with AMap's success code 1000; a circle search without a centre
// answers 1901 (invalid parameters).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Only circle bounds and searchPOIAsyn exist here; AMap's rectangle and polygon bounds and search
 * by POI id are absent, so onPoiItemSearched is never called.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getCategory() {
            return category;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * Unlike AMap, a circle search here ignores the keyword and city and keeps places by distance
     * and category alone; the keyword and city are used only when no bound is set.
     */
    public void searchPOIAsyn() {
        final SearchBound searchBound = bound;
        final List<PoiItem> found = new ArrayList<>();
        int code = 1000;
        if (searchBound != null && searchBound.center == null) {
            code = 1901;
        } else if (searchBound != null) {
            List<double[]> order = new ArrayList<>();
            for (int i = 0; i < PlaceBook.PLACES.size(); i++) {
                PlaceBook.Place place = PlaceBook.PLACES.get(i);
                double d = PlaceBook.distance(searchBound.center.getLatitude(), searchBound.center.getLongitude(), place.latitude, place.longitude);
                if (d <= searchBound.radiusInMeters && inCategory(place)) {
                    order.add(new double[]{d, i});
                }
            }
            if (searchBound.distanceSort) {
                order.sort((a, b) -> Double.compare(a[0], b[0]));
            }
            for (double[] entry : order) {
                PoiItem item = toItem(PlaceBook.PLACES.get((int) entry[1]));
                item.setDistance((int) Math.round(entry[0]));
                found.add(item);
            }
        } else {
            String keyword = query.keyword != null ? query.keyword.trim() : "";
            List<PoiItem> others = new ArrayList<>();
            for (PlaceBook.Place place : PlaceBook.PLACES) {
                if (inCategory(place) && (keyword.isEmpty() || place.matches(keyword))) {
                    boolean inCity = query.city == null || query.city.isEmpty() || query.city.equals(place.city);
                    (inCity ? found : others).add(toItem(place));
                }
            }
            found.addAll(others);
        }
        int pageSize = Math.max(1, query.pageSize);
        int pageCount = Math.max(1, (found.size() + pageSize - 1) / pageSize);
        int from = Math.min(found.size(), (Math.max(1, query.pageNum) - 1) * pageSize);
        final ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + pageSize)));
        final int rCode = code;
        final PoiResult result = rCode == 1000 ? new PoiResult(query, pageCount, page) : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, rCode);
            }
        });
    }

    private boolean inCategory(PlaceBook.Place place) {
        if (query.category == null || query.category.isEmpty()) {
            return true;
        }
        // AMap accepts category names as well as type codes; here a name matches nothing, as only
        // its first two characters are compared with the start of the place's digit type code, so
        // 0612 and 0610 both count as 06.
        for (String category : query.category.split("\\|")) {
            if (category.length() >= 2 && place.typeCode.startsWith(category.substring(0, 2))) {
                return true;
            }
        }
        return false;
    }

    private static PoiItem toItem(PlaceBook.Place place) {
        PoiItem item = new PoiItem(place.id, place.point(), place.name, place.address());
        item.setProvinceName(place.province);
        item.setCityName(place.city);
        item.setAdName(place.district);
        return item;
    }
}
