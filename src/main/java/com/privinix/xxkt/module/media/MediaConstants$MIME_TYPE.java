package com.privinix.xxkt.module.media;

/**
 * 媒体类型TYPE
 */
public enum  MediaConstants$MIME_TYPE {
    IMAGE(1),
    VIDEO(2),
    IMAGE_VIDEO(3),
    ;
    /**
     * toSelectMimeType maps by constant, not by this int, so renumbering leaves the picker's media
     * filter unchanged.
     */
    public int type;
    public int getType() {
        return type;
    }
    MediaConstants$MIME_TYPE(int type) {
        this.type = type;
    }

}
