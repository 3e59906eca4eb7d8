package app.common;

/**
 * Preset child avatars, one set per sex, as paths under the image base URL (like uploaded keys).
 */
public class AvatarUrls {
    public static final String[] femaleAvatars = {
            "images/icon/avatar_girl_1.png",
            "images/icon/avatar_girl_2.png",
            "images/icon/avatar_girl_3.png"
    };
    public static final String[] maleAvatars = {
            "images/icon/avatar_boy_1.png",
            "images/icon/avatar_boy_2.png",
            "images/icon/avatar_boy_3.png"
    };
}
