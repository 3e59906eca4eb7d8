/*
 * Shows a three-column grid of identity choices and opens the screen behind the one the user taps.
 * setupLayout builds the grid and calls setupAdapter, which loads the items
 * ChooseIdentityItemFactory returns for the cached user type and level and sets this presenter as
 * the click listener. A tap in onItemClick turns the item into an Intent and starts its target
 * through identityLauncher. That screen's result comes back to handleApplyResult, which passes it
 * on to the attached view. registerLauncher has to run before a tap, because onItemClick hands
 * identityLauncher to the view as it is.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.logging.Logger2;
import app.impl.ChooseIdentityItemFactory;
import app.mvp.BasePresenter;
import app.common.ResourceUtils;
import app.view.ChooseIdentityProvider;
import app.view.StringMessageView;

import com.blankj.utilcode.util.SizeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.ChooseIdentitiesAdapter;
import com.privinix.xxkt.module.adapter.bean.ChooseIdentityItem;
import com.privinix.xxkt.module.adapter.holder.ChooseIdentityItemVH;
import com.privinix.xxkt.module.helper.UserInfoCache;

import java.util.List;

public class ChooseIdentityPresenter extends BasePresenter<StringMessageView> implements ChooseIdentityItemVH.OnIdentitySelectedListener {

    public static final String TAG = ChooseIdentityPresenter.class.getSimpleName();

    /**
     * Source of the identity items. It is set once in the constructor and queried on every
     * setupAdapter call.
     */
    public ChooseIdentityProvider repository;
    public ChooseIdentitiesAdapter adapter;

    public ActivityResultLauncher<Intent> identityLauncher;
    /**
     * Kept as a field because the span lookup and the item decoration from setupLayout read its
     * span count each time they run.
     */
    public GridLayoutManager layoutManager;

    public ChooseIdentityPresenter() {
        repository = new ChooseIdentityItemFactory();
    }

    /**
     * Maps the child screen's result onto this page's result. Result code 2 is passed on as 0 with
     * the returned data, and RESULT_OK is passed on unchanged. A null result or any other code
     * sets nothing on the view.
     */
    public final void handleApplyResult(ActivityResult result) {
        Logger2.log(TAG, "handleApplyIdentityReturn RESULT = " + result);
        if (result != null) {
            int resultCode = result.getResultCode();
            if (resultCode == 2) {
                if (isViewAttached()) {
                    getView().setActivityResult(0, result.getData());
                }
            } else if (resultCode == Activity.RESULT_OK) {
                if (isViewAttached()) {
                    getView().setActivityResult(Activity.RESULT_OK, result.getData());
                }
            }
        }
    }

    public void showTitle() {
        if (isViewAttached()) {
            StringMessageView view = getView();
            view.setPageTitle(R.string.choose_identity);
        }
    }

    /**
     * setupAdapter runs first, so the adapter exists before the span lookup below asks it for view
     * types during layout.
     */
    public void setupLayout(Context context, RecyclerView recyclerView) {
        layoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        setupAdapter(context, recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 takes one of the three columns, and every other type fills the whole
                // row. For example, a type-0 item followed by four type-1 items lays out as one
                // full row, then a row of three and a row of one.
                int itemViewType = adapter.getItemViewType(position);
                Logger2.log(TAG, "itemViewType = " + itemViewType);
                if (itemViewType == 0) {
                    return layoutManager.getSpanCount();
                } else if (itemViewType == 1) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanSize = params.getSpanSize();
                int gap = SizeUtils.dp2px(6.0F);
                // Full-width items get a 6dp inset, converted to pixels, on the left and right
                // only. Single-column items also get a 6dp bottom inset, which separates grid
                // rows.
                if (spanSize == layoutManager.getSpanCount()) {
                    outRect.set(gap, 0, gap, 0);
                } else {
                    outRect.set(gap, 0, gap, gap);
                }
            }
        });
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        //禁用动画以避免局部刷新空消耗
        simpleItemAnimator.setSupportsChangeAnimations(false);
    }

    /**
     * The adapter is created only on the first call, so repeated setup keeps one instance. Each
     * call replaces its items with a fresh list for the current cached type and level and rebinds
     * it to the RecyclerView.
     */
    public final void setupAdapter(Context context, RecyclerView recyclerView) {
        if (adapter == null) {
            adapter = new ChooseIdentitiesAdapter(context);
        }
        int currentType = UserInfoCache.getInstance().getCurrentType();
        int level = UserInfoCache.getInstance().getLevel();
        List<ChooseIdentityItem> identities = repository.getIdentities(currentType, level);
        adapter.setItems(identities);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * AndroidX allows registerForActivityResult only before the activity is started. Until this
     * runs, identityLauncher stays null.
     */
    public void registerLauncher(AppCompatActivity activity) {
        identityLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleApplyResult(result));
    }

    @Override
    public void onItemClick(View view, ChooseIdentityItem item) {
        Logger2.log(TAG, "ITEM = " + item);
        if (item != null) {
            Class<?> targetClass = item.getTargetClass();
            int userType = item.getUserType();
            int userLevel = item.getUserLevel();
            int content = item.getContent();
            boolean createEnable = item.isCreateEnable();

            Intent intent = new Intent();
            int type = 2;
            if (userType == 2) {
                type = 3;
            } else if (userType == 5) {
                type = 4;
            }
            intent.putExtra("type", type);
            intent.putExtra("create_enable", createEnable);
            intent.putExtra("user_type", userType);
            intent.putExtra("user_level", userLevel);
            String identity = ResourceUtils.getString(content);
            intent.putExtra("user_identity", identity);

            // Starting through identityLauncher routes the target screen's result to
            // handleApplyResult.
            if (isViewAttached()) {
                getView().startActivityWithLauncher(intent, targetClass, identityLauncher);
            }
        }
    }
}
