package app.view;

import com.privinix.xxkt.module.adapter.bean.MediaItemInfo;

/**
 * 媒体项目源
 */
public interface MediaItemSource {

    /**
     * 创建媒体项
     *
     * @param uri        路径
     * @param selected   是否选中
     * @param mediaType  媒体类型
     * @return 媒体项
     */
    MediaItemInfo createItem(String uri, boolean selected, int mediaType);
    MediaItemInfo createEmptyItem(int type);
}
