/*
 * Backs a form that adds a family member to a child: the user types a name and phone, picks a
 * relation through a chooser, and submits. initData reads the page type and child id from the
 * intent. registerResultLauncher wires the relation chooser to onRelationResult, which stores the
 * picked DictionariesBean in relation. submitMember validates the form before addMember sends it,
 * and on success the relation name, real name and returned user id are packed into the page's
 * result intent.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.api.FamilyApi;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.TextInputView2;

import com.blankj.utilcode.util.RegexUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.FMemberEditResult;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.SimpleChooseActivity;

public class FamilyMemberPresenter extends BasePresenter<TextInputView2> {

    //页面类型，0-添加家庭成员
    public int type = 0;
    //新增成员对应的孩子id
    public String childId;

    /**
     * Set only by onRelationResult; its id is what the server receives and its value is the text
     * shown and returned.
     */
    public DictionariesBean relation;

    public ActivityResultLauncher<Intent> chooseLauncher;

    //开始提交
    public void submitMember() {
        if (isViewAttached()) {
            String name = getView().getName();
            // Checks stop at the first failure, each with its own toast: blank name, empty phone,
            // phone failing RegexUtils.isMobileExact, then no relation chosen; a name of only
            // spaces counts as blank.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
                getView().showToastResId(R.string.please_input_real_name_hint);
                return;
            }
            String phone = getView().getPhone();
            if (TextUtils.isEmpty(phone)) {
                getView().showToastResId(R.string.please_input_phone_hint);
                return;
            }
            if (!RegexUtils.isMobileExact(phone)) {
                getView().showToastResId(R.string.please_input_correct_phone);
                return;
            }
            if (null == relation) {
                getView().showToastResId(R.string.please_choose_relation_tips);
                return;
            }

            // Only type 0 submits; any other type passes validation and then does nothing.
            if (type == 0) {
                addMember(name, phone);
            }
        }
    }

    //开始选择关系
    public void chooseRelation() {
        if (isViewAttached()) {
            Intent relationIt = new Intent();
            // Type 2 asks the simple chooser for relation options.
            relationIt.putExtra("type", 2);
            getView().startActivityWithLauncher(relationIt, SimpleChooseActivity.class, chooseLauncher);
        }
    }

    //添加成员
    public final void addMember(String name, String phone) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        UserInfoCache session = UserInfoCache.getInstance();
        String token = session.getToken();
        // relation is non-null here because submitMember checked it first.
        String relId = relation.getDId();
        FamilyApi.getInstance().addStudentRelation(token, name, phone, childId, relId, new RequestCallback<FMemberEditResult, String>() {
            @Override
            public void onSuccess(FMemberEditResult result) {
                // relation is read again when the reply arrives, so a relation picked while the
                // request is in flight is the one returned. Any exception while building the
                // result is printed and swallowed, and the spinner is still dismissed below.
                try {
                    MyChildren.RelListDTO detail = new MyChildren.RelListDTO();
                    String rName = relation.getDValue();
                    detail.setRelName(rName);
                    detail.setURealname(name);
                    detail.setUId(result.getUId());

                    Intent data = new Intent();
                    // The caller reads the new member from the "relation_detail" extra.
                    data.putExtra("relation_detail", detail);
                    if (isViewAttached()) {
                        getView().showToast(result.getTips());
                        getView().setActivityResult(Activity.RESULT_OK, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onError(String throwable) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(throwable);
                }
            }
        });
    }

    public void initData(Context context, Intent intent) {
        if (null != intent) {
            // type falls back to 0 when the extra is absent; with a null intent, both fields keep
            // their earlier values.
            type = intent.getIntExtra("type", 0);
            childId = intent.getStringExtra("childId");
        }
        if (type == 0) {
            if (isViewAttached()) {
                getView().setTitleRes(R.string.add_member);
            }
        }
        // An empty child id shows a toast and sets a cancelled result.
        if (TextUtils.isEmpty(childId)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.obtain_child_id_failed);
                getView().setActivityResult(Activity.RESULT_CANCELED, null);
            }
        }
    }

    //在页面创建时提前注册回调
    public void registerResultLauncher(AppCompatActivity activity) {
        chooseLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
        {
            @Override
            public void onActivityResult(ActivityResult result) {
                onRelationResult(result);
            }
        });
    }

    //关系选择完成
    public final void onRelationResult(ActivityResult result) {
        if (null == result) {
            return;
        }
        int resultCode = result.getResultCode();
        // -1 is Activity.RESULT_OK; other codes, missing data or a missing "content" extra leave
        // any earlier relation in place.
        if (-1 == resultCode) {
            Intent chooseData = result.getData();
            if (null != chooseData) {
                DictionariesBean relation = (DictionariesBean) chooseData.getSerializableExtra("content");
                if (null != relation) {
                    this.relation = relation;
                    // showRelation receives the relation's getDValue text, not its id.
                    String rId = relation.getDValue();
                    if (isViewAttached()) {
                        getView().showRelation(rId);
                    }
                }
            }
        }
    }
}
