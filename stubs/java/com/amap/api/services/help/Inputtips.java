// Stand-in for AMap search's Inputtips (com.amap.api.services.help). Tips come from the stand-in's
// place list (PlaceBook): every place whose name, address or region names contain the typed text,
// those in the query's city first (only those with city limit), delivered on the main thread with
// AMap's success code 1000.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public final class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        String keyword = query.keyword != null ? query.keyword.trim() : "";
        if (!keyword.isEmpty()) {
            List<Tip> others = new ArrayList<>();
            for (PlaceBook.Place place : PlaceBook.PLACES) {
                if (!place.matches(keyword)) {
                    continue;
                }
                boolean inCity = query.city == null || query.city.isEmpty() || query.city.equals(place.city);
                if (!inCity && query.cityLimit) {
                    continue;
                }
                Tip tip = new Tip(place.id, place.point(), place.name, place.province + place.city + place.district,
                        place.adcode, place.address(), place.typeCode);
                (inCity ? tips : others).add(tip);
            }
            tips.addAll(others);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, 1000);
            }
        });
    }
}
