/*
 * Drives one text-entry screen that serves three kinds of submission chosen by type: general
 * feedback (0), a suggestion on a course review (1), and a suggestion on an order course review
 * (2). parseIntent must run first, since it sets type, reads the matching detail object and sets
 * the title and hint. submit then picks the check method for that type; it reads the view's text,
 * rejects empty text, and for feedback also too short text, with a toast, then calls the matching
 * submit method. Each submit shows loading, calls its API with the cached token and dismisses
 * loading in every callback; failures show the message as a toast.
 */
package app.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.CourseAssessDetail;
import com.privinix.xxkt.module.bean.estimate.EstimateDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;

import app.api.CourseAssessRepository;
import app.api.EstimateApi;
import app.api.SuggestApi;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.ContentLabelView;

public class FeedbackPresenter extends BasePresenter<ContentLabelView> {
    public EstimateDetail estimateDetail;//课程点评详情
    public CourseAssessDetail courseAssessDetail;//课程点评详情
    /**
     * Stays -1 until parseIntent runs; with -1 or any value other than 0, 1 or 2, submit does
     * nothing at all.
     */
    public int type = -1;//操作类型 课程点评-建议（1），订单课程点评-建议（2），建议反馈（0）

    /**
     * 检查反馈内容填写
     */
    public final void checkFeedbackContent() {
        // Starts empty so that a detached view counts as empty text and nothing is sent.
        String content = "";
        if (isViewAttached()) {
            content = getView().getContent();
        }
        if (TextUtils.isEmpty(content)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_fill_in_your_suggesion);
            }
            return;
        }

        int length = content.length();
        // Only general feedback has a minimum: 9 characters shows the count tip, 10 goes through.
        // Types 1 and 2 accept any non-empty text.
        if (length < 10) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.suggest_content_least_text_count_tips);
            }
            return;
        }
        submitFeedback(content);
    }

    /**
     * 检查课程点评建议内容填写
     */
    public final void checkEstimateSuggestion() {
        // Without the detail from parseIntent this returns silently, with no toast.
        if (estimateDetail != null) {
            String content = "";
            if (isViewAttached()) {
                content = getView().getContent();
            }
            if (TextUtils.isEmpty(content)) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.please_fill_in_suggestion_by_course_hint);
                }
                return;
            }
            submitEstimateSuggestion(content);
        }
    }

    /**
     * 检查订单课程点评建议内容填写
     */
    public final void checkCourseSuggestion() {
        // Same checks as checkEstimateSuggestion, but against the order review detail and its
        // submit method.
        if (courseAssessDetail != null) {
            String content = "";
            if (isViewAttached()) {
                content = getView().getContent();
            }
            if (TextUtils.isEmpty(content)) {
                if (isViewAttached()) {
                    // Reuses the input hint string as the empty-text prompt.
                    getView().showToastResId(R.string.please_fill_in_suggestion_by_course_hint);
                }
                return;
            }
            submitCourseSuggestion(content);
        }
    }

    /**
     * 提交
     */
    public void submit() {
        // Each branch needs the detail loaded for its type; a type whose detail failed to load
        // reaches its check method and stops there without a message.
        if (type == 1) {
            checkEstimateSuggestion();
        } else if (type == 2) {
            checkCourseSuggestion();
        } else if (type == 0) {
            checkFeedbackContent();
        }
    }

    /**
     * 提交建议反馈
     */
    public final void submitFeedback(String content) {
        // The token is read from the cache on every submit, not kept in the presenter.
        String token = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) {
            getView().showLoading();
        }
        SuggestApi.getInstance().editSuggest(token, content, new RequestCallback<String, String>() {
            @Override
            public void onFailure(String message, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    // Feedback shows the server's reply text as a toast and closes the page, while
                    // both suggestion kinds show a result dialog instead.
                    getView().showToast(result);
                    getView().finishPage();
                }
            }
        });
    }

    /**
     * 提交课程点评-建议
     */
    public final void submitEstimateSuggestion(String content) {
        if (estimateDetail != null) {
            String token = UserInfoCache.getInstance().getToken();
            // The suggestion is tied to the review through its eid.
            String eid = estimateDetail.getEId();
            if (isViewAttached()) {
                getView().showLoading();
            }
            // Creates an estimate record for eid with the text as content; the other arguments are
            // fixed values passed as they are.
            EstimateApi.getInstance().createEstimate(token, 1, "", -1, "", eid, content, new RequestCallback<EstimateDetail, String>() {
                @Override
                public void onFailure(String s, Exception e) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(s);
                    }
                }

                @Override
                public void onError(String s) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(s);
                    }
                }

                @Override
                public void onSuccess(EstimateDetail result) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        // Success does not finish the page here; it only shows a dialog with
                        // title, message and button resources.
                        getView().showResultDialog(R.string.submitted, R.string.course_suggestion_submitted_message_tips, R.string.confirm);
                    }
                }
            });
        }
    }

    /**
     * 提交订单课程点评-建议
     */
    public final void submitCourseSuggestion(String content) {
        if (courseAssessDetail != null) {
            String token = UserInfoCache.getInstance().getToken();
            // The order review is identified by aid, which editAssess receives together with the
            // text.
            String aid = courseAssessDetail.getAId();
            if (isViewAttached()) {
                getView().showLoading();
            }
            CourseAssessRepository.getInstance().editAssess(token, aid, content, new RequestCallback<CourseAssessDetail, String>() {
                @Override
                public void onFailure(String s, Exception e) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(s);
                    }
                }

                @Override
                public void onError(String s) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(s);
                    }
                }

                @Override
                public void onSuccess(CourseAssessDetail result) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showResultDialog(R.string.submitted, R.string.course_suggestion_submitted_message_tips, R.string.confirm);
                    }
                }
            });
        }
    }

    public void parseIntent(Intent intent) {
        // getIntExtra gives -1 when the extra is absent, which leads to the unknown-type toast
        // below.
        type = intent.getIntExtra("type", -1);
        if (type == 1) {//课程点评-建议
            estimateDetail = (EstimateDetail) intent.getSerializableExtra("estimateDetail");
            // A missing detail shows a toast and returns before the title and hint are set; type
            // stays 1, so a later submit ends silently in checkEstimateSuggestion.
            if (estimateDetail == null) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.missing_required_parameters);
                }
                return;
            }
        } else if (type == 2) {//订单课程点评-建议
            courseAssessDetail = (CourseAssessDetail) intent.getSerializableExtra("courseAssessDetail");
            if (courseAssessDetail == null) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.missing_required_parameters);
                }
                return;
            }
        }

        // Values outside -1, 0, 1 and 2 fall through every branch and get no title, hint or toast.
        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return;
        }

        // Both suggestion kinds share the same title and hint; only the submit path differs.
        if (type == 1 || type == 2) {//课程点评-建议
            if (isViewAttached()) {
                getView().showTitle(R.string.suggestions);
                getView().setHintResId(R.string.please_fill_in_suggestion_by_course_hint);
            }
        } else if (type == 0) {//建议反馈
            if (isViewAttached()) {
                getView().showTitle(R.string.feedback);
                getView().setHintResId(R.string.please_fill_in_your_suggesion);
            }
        }
    }
}
