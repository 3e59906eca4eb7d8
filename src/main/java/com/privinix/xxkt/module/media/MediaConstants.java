/*
 * Numeric media kind codes: image is 1, video 2, and both 3; getType returns the code each
 * constant holds.
 */
package com.privinix.xxkt.module.media;

/**
 * Media constants.
 */
public class MediaConstants {

    /**
     * 媒体类型TYPE
     */
    public enum  MIME_TYPE {
        IMAGE(1),
        VIDEO(2),
        IMAGE_VIDEO(3),
        ;
        public int type;
        public int getType() {
            return type;
        }
        MIME_TYPE(int type) {
            this.type = type;
        }

    }
}
