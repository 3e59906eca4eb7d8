/*
 * Drives a saved-account picker. loadHistories reads the stored login records and appends a
 * trailing type-1 entry, setupList binds them to a RecyclerView, and a click either opens the
 * login page or logs in again with a saved record. Re-login is a chain of callbacks:
 * refreshAuthToken yields a uid, fetchUserInfo loads the user, and accounts of current type 1 also
 * load their children before the session is saved and MainActivity opens. Edit mode flips every
 * record's enabled flag, and removal goes through a confirmation dialog, with the chosen position
 * kept in removeIndex.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.api.FamilyApi;
import app.api.UserApi;
import app.impl.UserSessionImpl;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.logging.Logger2;
import app.view.LoginHistoryView2;
import app.view.MessageDialogView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.LoginHistoriesAdapter;
import com.privinix.xxkt.module.adapter.holder.LoginHistoryItemVH;
import com.privinix.xxkt.module.bean.LoginHistory;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.LoginActivity;
import com.privinix.xxkt.module.mvp.ui.MainActivity;
import com.privinix.xxkt.module.utils.recyclerview.NoneItemAnimator;

import java.util.List;

public class LoginHistoryPresenter extends BasePresenter<MessageDialogView> implements LoginHistoryItemVH.OnLoginHistoryClickListener {
    public static final String TAG = LoginHistoryPresenter.class.getSimpleName();
    /**
     * Source of the saved login records, and where the session and children data are written after
     * a successful re-login.
     */
    public LoginHistoryView2 store = new UserSessionImpl();

    public List<LoginHistory> histories;
    public LoginHistoriesAdapter adapter;
    public ActivityResultLauncher<Intent> loginLauncher;
    /**
     * True while the list is in edit mode; toggleEditMode reads it to decide which mode to switch
     * to.
     */
    public boolean editing = false;
    /**
     * Position picked by onActionClick and read by removeHistory; -1 means nothing has been
     * picked.
     */
    public int removeIndex = -1;
    /**
     * Uid returned by the token refresh, kept here so the children request in loadChildrenAndEnter
     * can use it from a later callback.
     */
    public String userId;

    /**
     * Must run while the activity is being created, because AndroidX only allows result callbacks
     * to be registered before the activity is started; addAccount depends on the launcher stored
     * here.
     */
    public void registerLoginLauncher(AppCompatActivity activity) {
        loginLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (result) -> {
                    onLoginResult(result);
                }
        );
    }

    public void loadHistories() {
        histories = store.getLoginHistory();
        // A null result leaves histories null, so handlers that check histories simply return.
        if (histories != null) {
            // 末尾添加加号
            LoginHistory ll = new LoginHistory();
            // Type 1 marks the entry that onItemClick sends to addAccount instead of logging in
            // with it.
            ll.setItemType(1);
            histories.add(ll);
        }
    }

    /**
     * Call after loadHistories, since the adapter is given whatever histories holds at this
     * moment.
     */
    public void setupList(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new LoginHistoriesAdapter(context);
        adapter.setHistories(histories);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new NoneItemAnimator());
        // Turns off change animations and sets their duration to zero, so the full refreshes done
        // by the edit toggles and by removal redraw rows without an animated change.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
            animator.setChangeDuration(0);
        }
    }

    public void toggleEditMode() {
        if (editing) {
            exitEditMode();
        } else {
            enterEditMode();
        }
    }

    /**
     * Re-enables every entry, including the trailing add entry, and restores the manager label.
     * The adapter must already exist from setupList, because it is used here without a null check.
     */
    public final void exitEditMode() {
        if (histories != null) {
            for (int i = 0; i < histories.size(); i ++) {
                histories.get(i).setEnable(true);
            }
        }
        adapter.notifyDataSetChanged();
        if (isViewAttached()) {
            getView().setRightButtonText(R.string.manager);
        }
        editing = false;
    }

    /**
     * Disables every entry and switches the button label to complete; the editing flag is set only
     * after the refresh.
     */
    public final void enterEditMode() {
        if (histories != null) {
            for (int i = 0; i < histories.size(); i ++) {
                histories.get(i).setEnable(false);
            }
        }
        adapter.notifyDataSetChanged();
        if (isViewAttached()) {
            getView().setRightButtonText(R.string.complete);
        }
        editing = true;
    }

    public void addAccount() {
        Logger2.log(TAG, "添加账号");
        Intent intent = new Intent();
        // With can_back set to true the user can return here from the login page; removeHistory
        // passes false when no saved accounts remain.
        intent.putExtra("can_back", true);
        if (isViewAttached()) {
            getView().startActivityWithLauncher(intent, LoginActivity.class, loginLauncher);
        }
    }

    public final void onLoginResult(ActivityResult result) {
        Logger2.log(TAG, "登录页面返回 = " + result);
        if (result == null) {
            return;
        }
        // Only RESULT_OK closes this page; any other result code leaves the list open.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (isViewAttached()) {
                getView().finishPage();
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        Logger2.log(TAG, "onItemClick position = " + position);
        // Clicks at a position past the end of the list are ignored.
        if (histories == null || histories.size() <= position) {
            return;
        }
        LoginHistory history = histories.get(position);
        if (history.getItemType() == 1) {
            addAccount();
        } else {
            loginWithHistory(history);
        }
    }

    @Override
    public void onActionClick(View v, int position) {
        // Only remembers the position and asks for confirmation; the removal itself happens in
        // removeHistory.
        removeIndex = position;
        if(isViewAttached()) {
            getView().showAlertDialog(R.string.confirm_remove_history_title, R.string.remove_history_tips, R.string.cancel, R.string.remove);
        }
    }

    public void removeHistory() {
        if (histories == null || histories.size() <= removeIndex || removeIndex == -1) {
            return;
        }
        LoginHistory old = histories.get(removeIndex);
        store.addLoginHistory(old);
        histories.remove(removeIndex);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Size 1 means only the trailing add entry is left. For example, with one record plus the
        // add entry, removing the record leaves 1, so the user is sent to a login page with
        // can_back false and this page closes.
        if (histories.size() == 1) {
            if(isViewAttached()) {
                Intent intent = new Intent();
                intent.putExtra("can_back", false);
                getView().startActivityTo(intent, LoginActivity.class);
                getView().finishPage();
            }
        }
    }

    public final void loginWithHistory(LoginHistory record) {
        Logger2.log(TAG, "执行登录操作 = " + record);
        if (record != null) {
            // Logs in again with the token and the type, level, organisation and class ids saved
            // in the record.
            loginWithToken(record.getToken(), record.getCurrentType(), record.getLevel(), record.getOId(), record.getClassId());
        }
    }

    public final void fetchUserInfo(String uid) {
        userId = uid;
        UserApi.getInstance().getUserInfo(uid, new RequestCallback<UserInfo, String>() {
            @Override
            public void onSuccess(UserInfo response) {
                UserInfoDTO dto = response.getData();
                if (dto != null) {
                    // Current type 1 takes an extra children request before the session is saved;
                    // any other type saves the session and opens MainActivity at once.
                    if (dto.getCurrentType() == 1) {
                        loadChildrenAndEnter(response);
                    } else {
                        store.saveLoginSession(response, userId);
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().startActivityTo(new Intent(), MainActivity.class);
                            getView().finishPage();
                        }
                    }
                } else {
                    // A response without data is reported by showing its tips message.
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(response.getTips());
                    }
                }
            }

            @Override
            public void onFailure(String message, Exception error) {
                if (isViewAttached()) {
                    getView().showToast(message);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().showToast(message);
                    getView().dismissLoading();
                }
            }
        });
    }

    public final void loadChildrenAndEnter(UserInfo parent) {
        FamilyApi.getInstance().listChildren(userId, new RequestCallback<List<MyChildren>, String>() {

            @Override
            public void onSuccess(List<MyChildren> response) {
                // The session is saved before the children so that UserInfoCache already holds the
                // new account's id when the children are stored under it.
                store.saveLoginSession(parent, userId);
                // 获取更新后写入的uid
                String uid = UserInfoCache.getInstance().getId();
                store.saveChildren(uid, response);

                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().startActivityTo(new Intent(), MainActivity.class);
                    getView().finishPage();
                }
            }

            @Override
            public void onFailure(String message, Exception error) {
                if (isViewAttached()) {
                    getView().showToast(message);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().showToast(message);
                    getView().dismissLoading();
                }
            }

        });

    }

    /**
     * Starts a saved-account login. The loading indicator shown here stays up through the token
     * refresh and the user lookup, and is dismissed only when fetchUserInfo or
     * loadChildrenAndEnter finishes or any step fails.
     */
    public final void loginWithToken(final String token, int currentType, int level, String orgId, String classId) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        UserApi.getInstance().refreshAuthToken(token, currentType, level, orgId, classId, new RequestCallback<String, String>() {

            @Override
            public void onSuccess(String uid) {
                LoginHistoryPresenter.this.fetchUserInfo(uid);
            }

            @Override
            public void onFailure(String message, Exception error) {
                if (isViewAttached()) {
                    getView().showToast(message);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().showToast(message);
                    getView().dismissLoading();
                }
            }

        });
    }
}
