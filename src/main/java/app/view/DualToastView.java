package app.view;

import androidx.annotation.StringRes;

import app.mvp.ListView;

/**
 * 双提示视图
 */
public interface DualToastView extends ListView {
    /**
     * 显示提示
     *
     * @param titleStringId    标题ID
     * @param messageStringId   提示ID
     * @param cancelStringId  取消ID
     * @param okStringId     确定ID
     */
    void showDialog(@StringRes int titleStringId,
                    @StringRes int messageStringId,
                    @StringRes int cancelStringId,
                    @StringRes int okStringId);

    /**
     * 隐藏
     */
    void dismiss();
}
