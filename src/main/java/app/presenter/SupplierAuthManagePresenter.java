/*
 * Drives a screen that lists either authority entries (roleType 0) or clerks (roleType 1) under
 * one parent AuthorityDetail for a target id, and lets the user remove rows or open a screen to
 * add more. initFromIntent must succeed first: it reads roleType, targetId and authorityDetail and
 * registers for events, and unregisterEvents undoes that registration. setupAdapter binds the
 * items list to a RecyclerView adapter, and setupTitleAndAddButton starts the first fetch. Results
 * from AuthorityRepository replace items and set the view's status. A removal goes through
 * onRemove, a confirm dialog and confirmRemoveItem, then a server delete and a change event that
 * triggers a reload.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.AuthorityRepository;
import app.event.EventBusHelper;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import image.ImageUrlHelper;
import app.view.ErrorToastView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.SupplierAuthManageListAdapter;
import com.privinix.xxkt.module.adapter.bean.SupplierAuthManageItem;
import com.privinix.xxkt.module.adapter.holder.SupplierAuthManageItemVH;
import com.privinix.xxkt.module.bean.authority.AuthorityClerkDetail;
import com.privinix.xxkt.module.bean.authority.AuthorityDetail;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;
import com.privinix.xxkt.module.event.SupplierAuthorityChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.RolesManagerActivity;
import com.privinix.xxkt.module.mvp.ui.SearchChooseActivity;
import com.privinix.xxkt.module.mvp.ui.SubjectChoiceActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplierAuthManagePresenter extends BasePresenter<ErrorToastView> implements SupplierAuthManageItemVH.RemoveListener {

    private static final String TAG = SupplierAuthManagePresenter.class.getSimpleName();

    // 0: refresh, 1: load more
    private int pageMode = 0;
    /**
     * Parent authority whose aaId and aaCode scope the fetches, the add screen and the add-button
     * label; it is non-null for roleType 0 or 1 once initFromIntent returns true.
     */
    private AuthorityDetail authorityDetail;
    /**
     * Id read from the "id" extra and passed as the target to both list fetches and to the add
     * screens.
     */
    private String targetId;
    // 0: authorities, 1: clerks
    private int roleType = -1;

    /**
     * Rows backing the adapter; each successful fetch clears and refills it, and removePosition
     * indexes into it.
     */
    private final List<SupplierAuthManageItem> items = new ArrayList<>();
    private SupplierAuthManageListAdapter adapter;
    /**
     * Row index chosen in onRemove and kept until the next onRemove; while it is -1 or past the
     * end, confirmRemoveItem and removeSelectedItem skip their work.
     */
    private int removePosition = -1;

    /**
     * Does nothing unless authorityDetail is set. For roleType 0 it passes userId and authorityId,
     * opening SubjectChoiceActivity with type 4 when aaCode equals "curriculum_sfxjsj" and
     * SearchChooseActivity with type 5 otherwise. For roleType 1 it opens RolesManagerActivity
     * with the staff type, targetId and aaCode, and any other roleType opens nothing.
     */
    public void openManageActivity() {
        if (authorityDetail != null) {
            String aaCode = authorityDetail.getAaCode();
            if (roleType == 0) {
                Intent intent = new Intent();
                intent.putExtra("userId", targetId);
                intent.putExtra("authorityId", authorityDetail.getAaId());
                if ("curriculum_sfxjsj".equals(aaCode)) {
                    if (isViewAttached()) {
                        intent.putExtra("type", 4);
                        getView().startActivityTo(intent, SubjectChoiceActivity.class);
                    }
                } else {
                    if (isViewAttached()) {
                        intent.putExtra("type", 5);
                        getView().startActivityTo(intent, SearchChooseActivity.class);
                    }
                }
            } else if (roleType == 1) {
                Intent intent = new Intent();
                intent.putExtra("type", RolesManagerType.SUPPLIER_1_SCHOOL_AUTH_STAFF);
                intent.putExtra("id", targetId);
                intent.putExtra("authorityCode", aaCode);
                if (isViewAttached()) {
                    getView().startActivityTo(intent, RolesManagerActivity.class);
                }
            }
        }
    }

    /**
     * Dispatches on roleType only: pageMode does not affect which list is fetched, and for a
     * roleType other than 0 or 1 no request is made.
     */
    private void loadCurrentList() {
        if (roleType == 0) {
            loadAuthorities();
        } else if (roleType == 1) {
            loadClerks();
        }
    }

    /**
     * Ends whichever indicator matches pageMode: pull-to-refresh for 0, load-more for 1. The flag
     * is true when called from the show methods and false when called from showError.
     */
    private void setRefreshing(boolean refresh) {
        if (pageMode == 0) {
            if (isViewAttached()) getView().finishRefresh(refresh);
        } else if (pageMode == 1) {
            if (isViewAttached()) getView().finishLoadMore(refresh);
        }
    }

    /**
     * Both authority rows and clerk rows are deleted through deleteAppAuthority with the row's
     * aaId. The loading dialog is dismissed on every outcome, but only success removes the row
     * locally; the returned string is shown as a toast in all three cases.
     */
    private void removeAuthority(String id) {
        String token = UserInfoCache.getInstance().getToken();
        if (isViewAttached()) {
            getView().showLoading();
        }
        AuthorityRepository.getInstance().deleteAppAuthority(token, id, new RequestCallback<String, String>() {
            @Override
            public void onSuccess(String rst) {
                // Runs even if the view has detached, so the local list and the posted change
                // event still follow the server result.
                removeSelectedItem();
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(rst);
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().showToast(msg);
                }
            }
        });
    }

    /**
     * Both this and retryAuthorities reload whichever list roleType selects, ending through the
     * pull-to-refresh indicator.
     */
    public void refreshAuthorities() {
        switchToAuthorityMode();
    }

    public void retryAuthorities() {
        switchToAuthorityMode();
    }

    private void loadAuthorities() {
        if (authorityDetail != null) {
            String token = UserInfoCache.getInstance().getToken();
            String aaId = authorityDetail.getAaId();
            String targetId = this.targetId;
            // Requests the entries under parent aaId for targetId; success goes to
            // showAuthorities, and both error paths go to showError.
            AuthorityRepository.getInstance().fetchAuthorityList(token, aaId, targetId, new RequestCallback<List<AuthorityDetail>, String>() {
                @Override
                public void onSuccess(List<AuthorityDetail> rst) {
                    showAuthorities(rst);
                }

                @Override
                public void onError(String msg) {
                    showError(msg);
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    showError(msg);
                }
            });
        }
    }

    private void loadClerks() {
        if (authorityDetail != null) {
            String token = UserInfoCache.getInstance().getToken();
            // Clerks are scoped by the logged-in user's organisation id as well as targetId and
            // the parent's aaCode.
            String orgId = UserInfoCache.getInstance().getOrgId();
            String targetId = this.targetId;
            String aaCode = authorityDetail.getAaCode();
            AuthorityRepository.getInstance().fetchClerkList(token, orgId, targetId, aaCode,
                    new RequestCallback<List<AuthorityClerkDetail>, String>() {
                        @Override
                        public void onSuccess(List<AuthorityClerkDetail> rst) {
                            showClerks(rst);
                        }

                        @Override
                        public void onError(String msg) {
                            showError(msg);
                        }

                        @Override
                        public void onFailure(String msg, Exception e) {
                            showError(msg);
                        }
                    });
        }
    }

    /**
     * Sets pageMode to 1 so the finished load closes the load-more indicator; the list fetched
     * still follows roleType.
     */
    public void switchToClerkMode() {
        pageMode = 1;
        loadCurrentList();
    }

    public void switchToAuthorityMode() {
        pageMode = 0;
        loadCurrentList();
    }

    /**
     * Performs the deletion that onRemove asked the user to confirm. Example: with 3 rows and
     * removePosition 1, the second row's detail is read and its aaId deleted, while removePosition
     * -1 or 3 does nothing. A row lacking the detail for the current roleType is skipped.
     */
    public void confirmRemoveItem() {
        int size = items.size();
        if (size > removePosition && removePosition != -1) {
            SupplierAuthManageItem item = items.get(removePosition);
            if (roleType == 0) {
                AuthorityDetail detail = item.getAuthorityDetail();
                if (detail != null) {
                    removeAuthority(detail.getAaId());
                }
            } else if (roleType == 1) {
                AuthorityClerkDetail detail = item.getAuthorityClerkDetail();
                if (detail != null) {
                    removeAuthority(detail.getAaId());
                }
            }
        }
    }

    /**
     * Rebuilds every row from the response; a null or empty list leaves items empty, which ends in
     * the EMPTY status.
     */
    private void showClerks(List<AuthorityClerkDetail> rst) {
        items.clear();
        if (rst != null && rst.size() > 0) {
            int size = rst.size();
            for (int i = 0; i < size; i++) {
                AuthorityClerkDetail detail = rst.get(i);
                SupplierAuthManageItem item = new SupplierAuthManageItem(roleType);
                String content = detail.getURealname();
                item.setContent(content);
                // The image path is appended straight onto the helper's base URL with no separator
                // added.
                String photoUrl = ImageUrlHelper.getBaseUrl() + detail.getUImg();
                item.setPhotoUrl(photoUrl);
                item.setAuthorityClerkDetail(detail);

                items.add(item);
            }
        }
        setRefreshing(true);
        if (isViewAttached()) {
            // Each fetch returns the whole list at once, so paging is switched off after every
            // successful load.
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (items.size() > 0) {
            if (isViewAttached()) getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
        } else {
            if (isViewAttached()) getView().showStatus(LoadingPagerLayout.Status.EMPTY);
        }
    }

    private void showAuthorities(List<AuthorityDetail> rst) {
        items.clear();
        if (rst != null && rst.size() > 0) {
            int size = rst.size();
            for (int i = 0; i < size; i++) {
                AuthorityDetail detail = rst.get(i);
                SupplierAuthManageItem item = new SupplierAuthManageItem(roleType);
                String content;
                // Entries with aaType 2 are labelled by their aaCode, and all others by their
                // oName.
                if (detail.getAaType() == 2) {
                    content = detail.getAaCode();
                } else {
                    content = detail.getOName();
                }
                item.setAuthorityDetail(detail);
                item.setContent(content);

                items.add(item);
            }
        }
        setRefreshing(true);
        if (isViewAttached()) {
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (items.size() > 0) {
            if (isViewAttached()) getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
        } else {
            if (isViewAttached()) getView().showStatus(LoadingPagerLayout.Status.EMPTY);
        }
    }


    public void onStop() {
        // nothing to do
    }

    /**
     * Every view update here, including stopping the indicator, happens only while a view is
     * attached; the text is shown both as a toast and through showMessage.
     */
    private void showError(String text) {
        if (isViewAttached()) {
            setRefreshing(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(text);
            getView().showMessage(text);
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }


    /**
     * Delivered on the main thread, and only level-2 changes trigger a reload. That includes the
     * event this presenter posts after its own deletion, so the list is refetched after each
     * removal while registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupplierAuthorityChangedEvent(SupplierAuthorityChangedEvent event) {
        if (event != null) {
            if (event.getLevel() == 2) {
                loadCurrentList();
            }
        }
    }

    /**
     * Removes the row locally for immediate feedback, then posts a change event built with level 2
     * so that registered subscribers, this presenter included, reload.
     */
    private void removeSelectedItem() {
        int size = items.size();
        if (size > removePosition && removePosition != -1) {
            items.remove(removePosition);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        EventBusHelper.post(new SupplierAuthorityChangedEvent(2));
    }

    /**
     * Called from a row's view holder; it only records the position and asks for confirmation, so
     * no data changes until confirmRemoveItem runs.
     */
    @Override
    public void onRemove(View view, int position) {
        Logger2.info(TAG, "onAuthorityRemove = " + position);
        removePosition = position;
        if (isViewAttached()) {
            // The dialog wording follows the list type: the clerk message for roleType 1, the
            // authority message otherwise.
            int messageId = roleType == 1 ? R.string.remove_clerk_remind_message
                    : R.string.remove_authority_remind_message;
            getView().showConfirmDialog(R.string.remind, messageId,
                    R.string.cancel, R.string.remove);
        }
    }


    /**
     * Creates the adapter only on the first call and reuses it afterwards, then hands it items and
     * this presenter as the remove listener. The show methods and removeSelectedItem notify the
     * adapter after changing items.
     */
    public void setupAdapter(Context context, RecyclerView view) {
        if (adapter == null) {
            adapter = new SupplierAuthManageListAdapter(context);
        }
        adapter.setItems(items);
        adapter.setListener(this);
        view.setAdapter(adapter);
    }

    /**
     * Sets the title and add-button label for the list type, then starts the first load, which
     * ends through the pull-to-refresh indicator while pageMode is still 0. For roleType 0 without
     * authorityDetail only the title is set.
     */
    public void setupTitleAndAddButton() {
        if (roleType == 0) {
            if (isViewAttached()) {
                getView().showTitle(R.string.manage_authority);
            }
            if (authorityDetail != null) {
                String aaCode = authorityDetail.getAaCode();
                if ("curriculum_sfxjsj".equals(aaCode)) {
                    if (isViewAttached()) {
                        getView().setAddButtonText(R.string.add_subject);
                    }
                } else {
                    if (isViewAttached()) {
                        getView().setAddButtonText(R.string.add_school);
                    }
                }
            }
        } else if (roleType == 1) {
            if (isViewAttached()) {
                getView().showTitle(R.string.business_staff);
                getView().setAddButtonText(R.string.add_business_staff);
            }
        }
        loadCurrentList();
    }

    /**
     * Returns false without registering when the type extra is missing, or when type 0 or 1 comes
     * without an authorityDetail extra. Other type values are accepted without an authorityDetail.
     * Example: type 1 with a detail registers and returns true, while a missing type shows the
     * unknown-type toast and returns false.
     */
    public boolean initFromIntent(Intent intent) {
        roleType = intent.getIntExtra("type", -1);
        targetId = intent.getStringExtra("id");

        if (roleType == 0 || roleType == 1) {
            authorityDetail = (AuthorityDetail) intent.getSerializableExtra("authorityDetail");
            if (authorityDetail == null) {
                if (isViewAttached()) {
                    getView().showToastResId(R.string.missing_required_parameters);
                }
                return false;
            }
        }

        if (roleType == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }

        // Registration happens only here and only on success; unregisterEvents is its counterpart.
        EventBusHelper.register(this);
        return true;
    }

    public void unregisterEvents() {
        EventBusHelper.unregister(this);
    }
}
