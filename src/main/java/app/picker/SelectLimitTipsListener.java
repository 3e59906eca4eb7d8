/*
 * Replaces the picker's default toast when either the total limit or the video limit is reached,
 * showing the configured maximum.
 */
package app.picker;

import android.content.Context;
import android.widget.Toast;

import com.luck.picture.lib.config.SelectLimitType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;

/**
 * 已选中最大数量时提示: tells the user how many may be chosen. Other limits keep the picker's own
 * tips.
 */
public class SelectLimitTipsListener implements OnSelectLimitTipsListener {

    @Override
    public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
        if (limitType == SelectLimitType.SELECT_MAX_SELECT_LIMIT) {
            Toast.makeText(context, "最多只能选择" + config.maxSelectNum + "个", Toast.LENGTH_SHORT).show();
            // Returning true tells the picker the tip is handled, so it shows none of its own;
            // with maxSelectNum 9 the user reads 最多只能选择9个.
            return true;
        }
        if (limitType == SelectLimitType.SELECT_MAX_VIDEO_SELECT_LIMIT) {
            Toast.makeText(context, "最多只能选择" + config.maxVideoSelectNum + "个视频", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
