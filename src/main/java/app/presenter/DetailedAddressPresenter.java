/*
 * Collects a detailed address for a map POI chosen before this screen and returns both as the
 * activity result. parsePoiItem must succeed before showPoiTitle or submitAddress run, since both
 * read selectedPoi, and setDetailedAddress keeps the typed text in sync.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.view.TextHintView;

import com.amap.api.services.core.PoiItem;
import com.privinix.xxkt.R;

import app.mvp.BasePresenter;

public class DetailedAddressPresenter extends BasePresenter<TextHintView> {
    public PoiItem selectedPoi;
    public String detailedAddress = "";

    public void submitAddress() {
        // Null input is stored as "", so a cleared field also lands here and shows the hint
        // instead of returning a result.
        if (TextUtils.isEmpty(detailedAddress)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_input_course_detailed_address_hint);
            }
            return;
        }

        Intent intent = new Intent();
        // Uses the same "poiItem" key that parsePoiItem reads.
        intent.putExtra("poiItem", selectedPoi);
        intent.putExtra("detailedAddress", detailedAddress);
        if (isViewAttached()) {
            getView().setActivityResult(Activity.RESULT_OK, intent);
        }
    }

    public void showPoiTitle() {
        if (isViewAttached()) {
            getView().setTitleText(R.string.detailed_address);
        }

        if (selectedPoi != null) {
            String title = selectedPoi.getTitle();

            if (isViewAttached()) {
                getView().setSiteText(title);
            }
        }
    }

    public boolean parsePoiItem(Intent intent) {
        selectedPoi = intent.getParcelableExtra("poiItem");
        if (selectedPoi == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }

            return false;
        }

        return true;
    }

    public void setDetailedAddress(CharSequence s) {
        detailedAddress = s != null ?  s.toString() : "";
    }
}
