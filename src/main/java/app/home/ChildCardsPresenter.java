/*
 * Builds the child cards shown in the home banner and handles taps on them. loadChildren rebuilds
 * the shared cards list from the current user's cached children, or adds a single add card if
 * there are none, then pushes the list to the adapter that setupBanner creates over that same
 * list. onCardClick first checks whether setup is still required and, if so, hands the teacher
 * status to the view through openSelectedChild; otherwise it opens the add-child screen or the
 * child detail screen. Navigation and load callbacks are skipped while no view is attached.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.ChildrenBannerAdapter;
import com.privinix.xxkt.module.adapter.bean.ChildCardInfo;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.AddChildActivity;
import com.privinix.xxkt.module.mvp.ui.ChildInfoActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import app.callback.BaseView;
import app.common.MediaUtils2;
import app.mvp.BasePresenter;
import image.ImageConfig;
import image.ImageUrlHelper;
import app.common.ResourceUtils;

import static app.logging.Logger2.logD;

/**
 * 首页孩子卡片 Banner 中的数据
 */
public class ChildCardsPresenter extends BasePresenter<BaseView> {
    public static final String TAG = ChildCardsPresenter.class.getSimpleName();
    /**
     * 孩子卡片列表
     */
    public List<ChildCardInfo> cards;

    /**
     * Created once in setupBanner and then reused over the same cards list.
     */
    public ChildrenBannerAdapter adapter;

    /**
     * Picks the view callback at the end of loadChildren: onLoadStart when true, onLoadEnd when
     * false.
     */
    public boolean loadingMore = false;

    public ChildCardsPresenter() {
        cards = new ArrayList<>();
    }

    /**
     * 设置孩子卡片的Banner
     * @param context 上下文
     * @param page 页面
     */
    public void setupBanner(Context context, Banner<ChildCardInfo, ChildrenBannerAdapter> page) {
        if (adapter == null) {
            adapter = new ChildrenBannerAdapter(context, cards);
        }
        page.setAdapter(adapter, true);
    }

    /**
     * 孩子卡片点击事件
     * @param data 卡片
     * @param position 索引
     */
    public void onCardClick(ChildCardInfo data, int position) {
        logD(TAG, "DATA = " + data + " | position = " + position);
        // Checked before the card type, so while setup is required no card opens its screen.
        boolean mustCompleteInfo = UserInfoCache.getInstance().needsTeacherSetup();
        logD(TAG, "mustCompleteInfo = " + mustCompleteInfo);
        //        未完善信息则跳转完善信息
        if (mustCompleteInfo) {
            openSelectedChild();
            return;
        }

        if (data != null) {
//            点击的是添加按钮
            if (data.getType() == 0) {
                // Type 0 is the add card built by loadChildren; its Intent carries no extras.
                if (isViewAttached())getView().startActivityForResult(new Intent(), AddChildActivity.class);
            } else {//点击的是孩子卡片
//                跳转到孩子介绍Activity
                String childId = data.getChildId();
                if (isViewAttached()){
                    Intent intent = new Intent();
                    intent.putExtra("childId", childId);
                    getView().startActivityForResult(intent, ChildInfoActivity.class);
                }
            }

        }
    }

    /**
     * 加载我的孩子列表
     */
    public void loadChildren() {
        // Cleared so each call rebuilds from the cache rather than appending to the old cards.
        cards.clear();

//        获取缓存的孩子信息列表
        String id = UserInfoCache.getInstance().getId();
        List<MyChildren> childrenList = MyChildrenCache.getInstance().getChildren(id);
        // A null or empty list gives exactly one type 0 card with an empty portrait and childId
        // "-1".
        if (childrenList == null || childrenList.isEmpty()) {
//            添加加号
            ChildCardInfo addCardInfo = new ChildCardInfo();
            addCardInfo.setType(0);
            addCardInfo.setPortrait("");
            addCardInfo.setName(ResourceUtils.getString(R.string.add_child));
            addCardInfo.setInfo(ResourceUtils.getString(R.string.not_added_child_hint));
            addCardInfo.setChildId("-1");
            cards.add(addCardInfo);
        } else {
            int size = childrenList.size();
            for (int i = 0; i < size; i++) {
                MyChildren child = childrenList.get(i);
                String sId = child.getSId();
                String sName = child.getSName();
                String sPhoto = child.getSPhoto();
                // The photo path is joined to the image base URL, then scaled to a square of
                // ImageConfig.thumbSize on each side.
                String url = ImageUrlHelper.getBaseUrl() + sPhoto;
                int w = ImageConfig.thumbSize;
                int h = ImageConfig.thumbSize;
                String portraitUrl = MediaUtils2.scaleImageUrl(url, w, h);
                String oName = child.getOName();
                String cGrade = child.getCGrade();
                String cClass = child.getCClass();

                String schoolId = child.getSchoolId();
                // Empty name, grade and class give just the two full-width brackets, length 2; a
                // null field becomes the text "null", so the length check below fires only when
                // all three are empty strings.
                String info = oName + "（" + cGrade + cClass + "）";

                // 按审核状态和学校信息设置卡片说明
                int status = child.getSCheck();
                // The audit text needs both a status other than 0 and 2 and that short info; any
                // other case falls to the school check, so status 0 with no schoolId shows the
                // choose-school text.
                if (status != 2 && status != 0 && info.length() < 3) {
                    info = ResourceUtils.getString(R.string.school_info_in_the_audit);
                } else {
                    //                        学校字段为空
                    if (TextUtils.isEmpty(schoolId)) {
                        info = ResourceUtils.getString(R.string.choose_school_next);
                    }
                }
                ChildCardInfo cardInfo = new ChildCardInfo();
                cardInfo.setType(1);
                cardInfo.setName(sName);
                cardInfo.setChildId(sId);
                cardInfo.setPortrait(portraitUrl);
                cardInfo.setInfo(info);
                cards.add(cardInfo);
            }
        }
        // An adapter made later by setupBanner receives the list through its constructor instead.
        if (adapter != null) adapter.setDatas(cards);

        if (isViewAttached()) {
            if (loadingMore) {
                getView().onLoadStart();
            } else {
                getView().onLoadEnd();
            }
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * 未完善信息时把当前状态交给界面处理
     */
    public final void openSelectedChild() {
        // A status of -1 means the view is not called at all.
        int status = UserInfoCache.getInstance().getTeacherStatus();
        if(status != -1 && isViewAttached())getView().setState(status);
    }
}
