/*
 * Edits one text field and hands the text back to the caller as the activity result.
 * initFromIntent reads the data type, title and content from the launching Intent and picks a hint
 * for that type. onTextChanged turns the save action on or off as the user types, and returnResult
 * puts the text under "content" with RESULT_OK. dataType is the state that both later calls branch
 * on, so initFromIntent must run first; until then dataType is null, save still follows the text,
 * and returnResult sets no result. Every view call is guarded by isViewAttached, so a detached
 * view turns the UI updates into no-ops.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.mvp.BasePresenter;
import app.view.FormView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.enums.AlterSingleDataType;
import com.privinix.xxkt.module.helper.UserInfoCache;

public class AlterSinglePresenter extends BasePresenter<FormView> {
    /**
     * Null until initFromIntent reads the "type" extra. It also stays null when the Intent is null
     * or has no such extra.
     */
    public AlterSingleDataType dataType;

    public void initFromIntent(Intent intent) {
        if (intent != null) {
            this.dataType = (AlterSingleDataType) intent.getSerializableExtra("type");
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            if (isViewAttached()) {
                FormView view = getView();
                view.setTitle(title);
                view.setContent(content);
                // This is the generic hint. The type branches below replace it for most types, so
                // ML_EDIT_ORG_INTRO and a null type keep it.
                view.setHintResId(R.string.please_fill_in);
            }
        }
        // Branches on the field, not on the extra, so a null Intent still applies the
        // type-specific setup for a dataType set by an earlier call.
        AlterSingleDataType type = this.dataType;
        if (type == null) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
        } else if (type == AlterSingleDataType.ML_TEACHER_INTRO) {
            if (isViewAttached()) {
                getView().setHintResId(R.string.please_fill_in_teacher_about_hint);
            }
        } else if (type == AlterSingleDataType.ML_TEACHER_SKILL) {
            if (isViewAttached()) {
                getView().setHintResId(R.string.please_fill_in_skill_hint);
            }
        } else if (type == AlterSingleDataType.ML_TEACHER_LEAVE_WORDS) {
            if (isViewAttached()) {
                getView().setHintResId(R.string.please_fill_in_leave_words_hint);
            }
        } else if (type == AlterSingleDataType.ML_FILL_IN_SITE_REQUIRE) {
            if (isViewAttached()) {
                getView().setHintResId(R.string.please_fill_in_site_require);
            }
        } else if (type == AlterSingleDataType.ML_FILL_IN_ACTIVITIES_CONTENT) {
            if (isViewAttached()) {
                getView().setHintResId(R.string.please_fill_in_activities_content_hint);
            }
        } else if (type == AlterSingleDataType.ML_FILL_IN_TEACHING_AIM) {
            if (isViewAttached()) {
                getView().setHintResId(R.string.please_fill_in_teaching_aim_hint);
                // Only this type enables save up front. onTextChanged skips this type, so its save
                // stays enabled even when the text is empty.
                getView().setSaveEnabled(true);
            }
        } else if (type == AlterSingleDataType.ML_EDIT_ORG_INTRO) {
            // Users whose cached level is not 1 get a read-only form: the action is hidden and the
            // input is hidden.
            if (UserInfoCache.getInstance().getLevel() != 1 && isViewAttached()) {
                getView().setConfirmVisibility(View.GONE);
                getView().disableContentKeyListener();
            }
        }
    }

    /**
     * A result is set only for the listed types, with RESULT_OK and the text under
     * "content". A null or other type leaves no result.
     */
    public void returnResult(String content) {
        AlterSingleDataType type = this.dataType;
        // These seven types are the same set that initFromIntent handles, so every known type
        // returns its text.
        if ((type == AlterSingleDataType.ML_TEACHER_INTRO || type == AlterSingleDataType.ML_TEACHER_SKILL || type == AlterSingleDataType.ML_TEACHER_LEAVE_WORDS || type == AlterSingleDataType.ML_FILL_IN_SITE_REQUIRE || type == AlterSingleDataType.ML_FILL_IN_ACTIVITIES_CONTENT || type == AlterSingleDataType.ML_FILL_IN_TEACHING_AIM || type == AlterSingleDataType.ML_EDIT_ORG_INTRO) && isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("content", content);
            getView().setActivityResult(Activity.RESULT_OK, intent);
        }
    }

    public void onTextChanged(CharSequence charSequence) {
        // For every other type, save is on exactly when the text is non-empty. For example,
        // clearing the field to "" disables it, and typing one character enables it again.
        if (this.dataType != AlterSingleDataType.ML_FILL_IN_TEACHING_AIM) {
            if (TextUtils.isEmpty(charSequence)) {
                if (isViewAttached()) {
                    getView().setSaveEnabled(false);
                }
            } else if (isViewAttached()) {
                getView().setSaveEnabled(true);
            }
        }
    }
}
