package image;

/**
 * Pixel sizes asked of the image server when MediaUtils2.scaleImageUrl builds a thumbnail URL.
 * Square thumbnails (portraits, logos, photos) share one size; course and activity covers share
 * one width and height. The other names are the same values under the names the callers use.
 */
public final class ImageConfig {

    /** Side of a square thumbnail. */
    public static final int THUMB_SIZE = 200;
    /** Width and height of a cover thumbnail (4:3). */
    public static final int COVER_WIDTH = 400;
    public static final int COVER_HEIGHT = 300;

    public static final int thumbSize = THUMB_SIZE;
    public static final int imageSize = THUMB_SIZE;
    public static final int size = THUMB_SIZE;
    public static final int thumbnailSize = THUMB_SIZE;
    public static final int THUMBNAIL_SIZE = THUMB_SIZE;
    public static final int PHOTO_THUMB_SIZE = THUMB_SIZE;
    public static final int PORTRAIT_SIZE = THUMB_SIZE;
    public static final int CHILD_PORTRAIT_SIZE = THUMB_SIZE;
    public static final int portraitSize = THUMB_SIZE;
    public static final int AVATAR_SIZE = THUMB_SIZE;
    public static final int LOGO_SIZE = THUMB_SIZE;
    public static final int LOGO_THUMB_SIZE = THUMB_SIZE;
    public static final int logoSize = THUMB_SIZE;

    public static final int coverWidth = COVER_WIDTH;
    public static final int coverHeight = COVER_HEIGHT;
    public static final int width = COVER_WIDTH;
    public static final int height = COVER_HEIGHT;
    public static final int WIDTH = COVER_WIDTH;
    public static final int HEIGHT = COVER_HEIGHT;
    public static final int thumbWidth = COVER_WIDTH;
    public static final int thumbHeight = COVER_HEIGHT;
    public static final int scaleWidth = COVER_WIDTH;
    public static final int scaleHeight = COVER_HEIGHT;

    private ImageConfig() {
    }
}
