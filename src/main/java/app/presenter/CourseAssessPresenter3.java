/*
 * Drives a course-assessment screen whose mode comes from the integer "type" extra: modes 0 and 2
 * let the user rate options and submit them, while modes 1 and 3 load an existing assessment with
 * the submit button hidden. parseArguments reads the mode and the detail object that mode
 * requires. refreshView then sets the title and button visibility, seeds optionItems from the
 * option provider, and in modes 1 and 3 replaces those items with details fetched from the server.
 * Rating changes from the list write star counts back into optionItems, and submitAssessment turns
 * them into a JSON answer array. A successful submit stores the returned detail in assessDetail,
 * which openSuggestionEdit needs in mode 2.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.CourseAssessRepository;
import app.impl.AssessOptionProviderImpl;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.AssessOptionProvider;
import app.view.ButtonGroupView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CourseAssessOptionListAdapter;
import com.privinix.xxkt.module.adapter.bean.CourseAssessOptionItem;
import com.privinix.xxkt.module.adapter.holder.CourseAssessOptionListItemVH;
import com.privinix.xxkt.module.bean.CourseAssessDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.SuggestionEditActivity;
import com.privinix.xxkt.module.network.bean.AssessDetailsParam;

import app.common.JsonUtil;
import app.logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * <p>
 * Presenter for submitting a course assessment and showing its details.
 * </p>
 */
public class CourseAssessPresenter3 extends BasePresenter<ButtonGroupView>
        implements CourseAssessOptionListItemVH.OnRatingChangeListener {

    public static final String TAG = CourseAssessPresenter3.class.getSimpleName();

    /**
     * Supplies the default options for each mode and converts fetched details into option items.
     */
    public final AssessOptionProvider optionFactory = new AssessOptionProviderImpl();
    public ActivityResultLauncher<Intent> suggestionLauncher;

    // Arguments data
    public int type = -1;
    /**
     * Set by parseArguments for modes 0 and 1; fetchAssessDetails and submitAssessment read the
     * order id from it.
     */
    public CourseOrderDetail orderDetail;
    /**
     * Set for mode 2, where it supplies both the order id and the schedule id on submit.
     */
    public CourseScheduleDetail scheduleDetail;
    /**
     * Comes from the intent in mode 3, or from the server response after a successful submit;
     * openSuggestionEdit does nothing while it is null.
     */
    public CourseAssessDetail assessDetail;

    public CourseAssessOptionListAdapter optionAdapter;
    /**
     * The list handed to the option adapter; every change to it is followed by
     * notifyDataSetChanged when an adapter exists, and onRatingChange indexes it by list position.
     */
    public final List<CourseAssessOptionItem> optionItems = new ArrayList<>();

    /**
     * Parse and validate activity arguments; return false if invalid.
     */
    public boolean parseArguments(Intent intent) {
        // -1 is both the default and the rejection value, so a missing extra fails here; any other
        // value outside 0 to 3 passes and returns true with no detail read.
        type = intent.getIntExtra("type", -1);
        if (type == -1) {
            if (isViewAttached()) getView().showToastResId(R.string.unknown_type);
            return false;
        }
        // Each known mode needs its own serializable extra; if that extra is null, a toast is
        // shown and the method returns false.
        if (type == 0 || type == 1) {
            orderDetail = (CourseOrderDetail) intent.getSerializableExtra("courseOrderDetail");
            if (orderDetail == null) {
                if (isViewAttached()) getView().showToastResId(R.string.missing_required_parameters);
                return false;
            }
        } else if (type == 2) {
            scheduleDetail = (CourseScheduleDetail) intent.getSerializableExtra("courseScheduleDetail");
            if (scheduleDetail == null) {
                if (isViewAttached()) getView().showToastResId(R.string.missing_required_parameters);
                return false;
            }
        } else if (type == 3) {
            assessDetail = (CourseAssessDetail) intent.getSerializableExtra("courseAssessDetail");
            if (assessDetail == null) {
                if (isViewAttached()) getView().showToastResId(R.string.missing_required_parameters);
                return false;
            }
        }
        return true;
    }

    /**
     * Register the launcher for the suggestion edit page.
     */
    public void registerSuggestionLauncher(AppCompatActivity activity) {
        // Must run before the activity is started, as the Activity Result API requires; results
        // are routed to onSuggestionResult.
        suggestionLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onSuggestionResult);
    }

    /**
     * Set up title, submit button and options, then load details when needed.
     */
    public void refreshView() {
        // initOptions has to seed the list before loadDetailsIfNeeded may replace it; the fetch is
        // asynchronous, so the seeded options show until the details arrive.
        updateTitle();
        updateSubmitVisibility();
        initOptions();
        loadDetailsIfNeeded();
    }

    public void setupOptionList(AppCompatActivity activity, RecyclerView recyclerView) {
        // An existing adapter is kept, so calling setup again reuses the same instance.
        if (optionAdapter == null) {
            optionAdapter = new CourseAssessOptionListAdapter(activity);
        }
        optionAdapter.setItems(optionItems);
        optionAdapter.setClickListener(this);
        recyclerView.setAdapter(optionAdapter);
    }

    public void submitIfNeeded() {
        // Only the editable modes submit; in modes 1 and 3 the call is ignored.
        if (type == 0 || type == 2) {
            submitAssessment();
        }
    }

    public void finishWithResult() {
        if (isViewAttached()) getView().setActivityResult(Activity.RESULT_OK, new Intent());
    }

    public void openSuggestionEdit() {
        // Works only in mode 2 once assessDetail is set, which in that mode happens on a
        // successful submit.
        if (type != 2 || assessDetail == null) return;
        Intent intent = new Intent();
        intent.putExtra("type", 2);
        intent.putExtra("courseAssessDetail", assessDetail);
        if (isViewAttached()) getView().startActivityWithLauncher(intent, SuggestionEditActivity.class, suggestionLauncher);
    }

    public final void onSuggestionResult(ActivityResult result) {
        // Any non-null result sets RESULT_OK, whatever result code the suggestion page returned.
        if (result != null && isViewAttached()) {
            getView().setActivityResult(Activity.RESULT_OK, new Intent());
        }
    }

    public final void initOptions() {
        appendOptionItems();
    }

    public final void appendOptionItems() {
        List<CourseAssessOptionItem> items = optionFactory.getAssessOptions(type);
        // Appends rather than replaces, so each call adds another full set of the mode's options.
        optionItems.addAll(items);
        if (optionAdapter != null) optionAdapter.notifyDataSetChanged();
    }

    public final void updateTitle() {
        if (type == 0 || type == 1) {
            if (isViewAttached()) getView().setTitleRes(R.string.audit_score);
        } else if (type == 2 || type == 3) {
            if (isViewAttached()) getView().setTitleRes(R.string.lesson_evaluate);
        }
    }

    public final void updateSubmitVisibility() {
        if (type == 0 || type == 2) {
            if (isViewAttached()) getView().setButtonVisibility(View.VISIBLE);
        } else if (type == 1 || type == 3) {
            if (isViewAttached()) getView().setButtonVisibility(View.GONE);
        }
    }

    public final void loadDetailsIfNeeded() {
        if (type == 1 || type == 3) {
            fetchAssessDetails();
        }
    }

    public final void fetchAssessDetails() {
        String token = UserInfoCache.getInstance().getToken();
        String aId = "";
        String orderId = "";
        int requestType = -1;
        if (type == 1) {
            // Mode 1 queries by order id with request type 2, and mode 3 by assessment id with
            // request type 1; otherwise both ids stay empty and the request type stays -1.
            if (orderDetail != null) { orderId = orderDetail.getCoId(); requestType = 2; }
        } else if (type == 3) {
            if (assessDetail != null) { aId = assessDetail.getAId(); requestType = 1; }
        }
        if (isViewAttached()) getView().showLoading();
        CourseAssessRepository.getInstance().fetchAssessDetails(token, aId, orderId, requestType,
                new RequestCallback<List<CourseAssessDetail.DetailsDTO>, String>() {
                    @Override
                    public void onSuccess(List<CourseAssessDetail.DetailsDTO> data) {
                        // The list is bound even if the view has detached, since binding only
                        // touches the list and the adapter.
                        bindDetails(data);
                        if (isViewAttached()) getView().dismissLoading();
                    }
                    @Override
                    public void onFailure(String errCode, Exception exception) {
                        if (isViewAttached()) { getView().dismissLoading(); getView().showToast(errCode); }
                    }
                    @Override
                    public void onError(String msg) {
                        if (isViewAttached()) { getView().dismissLoading(); getView().showToast(msg); }
                    }
                });
    }

    public final void bindDetails(List<CourseAssessDetail.DetailsDTO> data) {
        // The fetched details fully replace the seeded options.
        List<CourseAssessOptionItem> converted = optionFactory.buildAssessOptions(data);
        optionItems.clear();
        optionItems.addAll(converted);
        if (optionAdapter != null) optionAdapter.notifyDataSetChanged();
    }

    public final void submitAssessment() {
        Logger2.log(TAG, "mCourseAssessOptionItems = " + optionItems);
        String orderId = "";
        String scheduleId = "";
        int requestType = 0;
        if (type == 0) {
            // Mode 0 sends the order id with request type 2, and mode 2 sends the order and
            // schedule ids with request type 1; a null detail leaves empty ids and request type 0.
            if (orderDetail != null) { orderId = orderDetail.getCoId(); requestType = 2; }
        } else if (type == 2) {
            if (scheduleDetail != null) {
                orderId = scheduleDetail.getCoId();
                scheduleId = scheduleDetail.getTsId();
                requestType = 1;
            }
        }
        JSONArray jsonArray = buildAnswersJson();
        String token = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) getView().showLoading();
        CourseAssessRepository.getInstance().submitCourseAssess(token, requestType, orderId, scheduleId, jsonArray,
                new RequestCallback<CourseAssessDetail, String>() {
                    @Override
                    public void onSuccess(CourseAssessDetail detail) {
                        // Stored before the dialog is shown, so that a later openSuggestionEdit in
                        // mode 2 has the server's detail.
                        assessDetail = detail;
                        if (isViewAttached()) { getView().dismissLoading(); showSubmitResult(); }
                    }
                    @Override
                    public void onFailure(String errCode, Exception exception) {
                        if (isViewAttached()) { getView().dismissLoading(); getView().showToast(errCode); }
                    }
                    @Override
                    public void onError(String msg) {
                        if (isViewAttached()) { getView().dismissLoading(); getView().showToast(msg); }
                    }
                });
    }

    public final void showSubmitResult() {
        if (type == 0) {
            if (isViewAttached()) getView().showAcknowledgeDialog(R.string.remind, R.string.course_assess_submit_success_message, R.string.confirm);
        } else if (type == 2) {
            // In mode 2 the dialog offers a way on to the suggestion page, while mode 0 only
            // acknowledges.
            if (isViewAttached()) getView().showChoiceDialog(R.string.remind, R.string.estimate_by_course_suggestion_message, R.string.complaint_suggestion, R.string.need_not);
        }
    }

    public final JSONArray buildAnswersJson() {
        JSONArray jsonArray = new JSONArray();
        try {
            int count = optionItems.size();
            List<AssessDetailsParam> paramList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                CourseAssessOptionItem option = optionItems.get(i);
                String dTitle = option.getTitle();
                String dContent = option.getContent();
                // Stars are scaled by 4 into the submitted score: 3 stars become 12 and 5 stars
                // become 20.
                int dScore = option.getStar() * 4;
                int dType = option.getType();
                AssessDetailsParam param = new AssessDetailsParam();
                param.setDTitle(dTitle);
                param.setDContent(dContent);
                param.setDScore(dScore);
                param.setDType(dType);
                paramList.add(param);
            }
            // With no options the empty array is returned; an exception during conversion is
            // printed and also leaves the empty array, because jsonArray is replaced only at the
            // end.
            if (paramList.size() > 0) {
                jsonArray = new JSONArray(JsonUtil.toJson(paramList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    @Override
    public void onRatingChange(View view, float rating, boolean fromUser, int position) {
        Logger2.log(TAG, "rating = " + rating + " fromUser = " + fromUser + " | position = " + position);
        // Only changes the user made, at positions inside the list, are stored; the float rating
        // is truncated, so 3.5 becomes 3 stars.
        if (fromUser && optionItems.size() > position) {
            optionItems.get(position).setStar((int) rating);
        }
    }
}
