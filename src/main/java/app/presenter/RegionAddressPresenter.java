/*
 * Backs an address entry screen. The initial title, province, city, region and detail address come
 * from the launching intent; a province picker launched through an activity-result launcher fills
 * the three region fields; the text field feeds the detail address; and submit validates all four
 * and returns them as an OK result. registerResultLauncher must run before openProvincePicker,
 * since the launcher field is null until then.
 */
package app.presenter;

import com.blankj.utilcode.util.StringUtils;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.BasePresenter;
import app.view.TextInputView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.RegionData;
import com.privinix.xxkt.module.mvp.ui.ProvincesActivity;

import java.util.List;

public class RegionAddressPresenter extends BasePresenter<TextInputView> {

    /**
     * Page title; when null or empty, showAddressText uses the default address title instead.
     */
    public String title;

    public String province;
    public String city;
    public String region;
    public String address;

    /**
     * Set by registerResultLauncher; AndroidX requires registerForActivityResult to be called
     * before the activity is started, so registration belongs in early setup.
     */
    public ActivityResultLauncher<Intent> addressLauncher;

    /**
     * Copies the five extras into fields; an absent extra leaves its field null. It always returns
     * true.
     */
    public boolean restoreFromIntent(Intent intent) {
        title = intent.getStringExtra("title");

        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        region = intent.getStringExtra("region");

        address = intent.getStringExtra("address");
        return true;
    }

    public void registerResultLauncher(AppCompatActivity activity) {
        addressLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (result) -> onRegionResult(result)
        );
    }

    /**
     * Ignores cancelled results and results without data. When all three region objects are
     * present, a province whose child list holds exactly one entry takes the city name from that
     * child and shows only city plus region; otherwise all three names are joined. If any object
     * is missing, the text is cleared but the stored fields keep their previous values.
     */
    public final void onRegionResult(ActivityResult result) {
        if (result == null || result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Intent data = result.getData();
        if (data == null) {
            return;
        }
        RegionData provinceRegionData = (RegionData) data.getSerializableExtra("province_detail");
        RegionData cityRegionData = (RegionData) data.getSerializableExtra("city_detail");
        RegionData areaRegionData = (RegionData) data.getSerializableExtra("area_detail");

        String addressText;
        if (provinceRegionData != null && cityRegionData != null && areaRegionData != null) {
            List<RegionData> childList = provinceRegionData.getChildList();
            if (childList != null && childList.size() == 1) {
                this.province = provinceRegionData.getRName();
                this.city = childList.get(0).getRName();
                this.region = areaRegionData.getRName();

                addressText = city + region;
            } else {
                this.province = provinceRegionData.getRName();
                this.city = cityRegionData.getRName();
                this.region = areaRegionData.getRName();

                addressText = province + city + region;
            }
            if (isViewAttached()) {
                getView().showRegionText(addressText);
            }
        } else {
            if (isViewAttached()) {
                getView().showRegionText("");
            }
        }
    }

    public void showAddressText() {
        if (TextUtils.isEmpty(title)) {
            if (isViewAttached()) {
                getView().setPageTitle(R.string.address);
            }
        } else {
            if (isViewAttached()) {
                getView().setPageTitle(title);
            }
        }
        refreshAddressView();
    }

    /**
     * Null input is stored as an empty string, so submit then rejects it as missing.
     */
    public void setDetailAddress(CharSequence s) {
        this.address = (s != null) ? s.toString() : "";
    }

    /**
     * The picker receives the extra type 3, and its result comes back to onRegionResult through
     * addressLauncher.
     */
    public void openProvincePicker() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 3);
            getView().startActivityWithLauncher(
                    intent,
                    ProvincesActivity.class,
                    addressLauncher
            );
        }
    }

    /**
     * Checks the three region fields first and the detail address second, showing one toast and
     * stopping at the first failure; only when all four are non-empty are they returned with
     * RESULT_OK.
     */
    public void submit() {
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(region)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_choose_location_info);
            }
            return;
        }
        if (TextUtils.isEmpty(address)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.detailed_address_can_not_empty);
            }
            return;
        }
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("province", province);
            intent.putExtra("city", city);
            intent.putExtra("region", region);
            intent.putExtra("address", address);
            getView().setActivityResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * null2Length0 turns null parts into empty strings, so unset fields add nothing instead of the
     * text "null"; a province with no city or region shows just the province.
     */
    public final void refreshAddressView() {
        String addressText = StringUtils.null2Length0(province) + StringUtils.null2Length0(city)
                + StringUtils.null2Length0(region);
        if (isViewAttached()) {
            getView().showRegionText(addressText);
            getView().setDetailedAddress(address);
        }
    }
}
