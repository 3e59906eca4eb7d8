package states;

/**
 * A fixed set of modes, each with a numeric code, an enabled flag and a legacy flag; only OPTION_1
 * is legacy and only OPTION_2 is disabled.
 */
public class Mode {

    public static final Mode OPTION_0 = new Mode(0, true, false);

    @Deprecated
    public static final Mode OPTION_1 = new Mode(1, true, true);

    public static final Mode OPTION_2 = new Mode(2, false, false);

    public static final Mode OPTION_3 = new Mode(3, true, false);

    public static final Mode OPTION_4 = new Mode(4, true, false);

    /**
     * The array order matches code, so OPTIONS[code] returns the mode with that code.
     */
    public static final Mode[] OPTIONS = new Mode[]{OPTION_0, OPTION_1, OPTION_2, OPTION_3, OPTION_4};

    public final int code;
    public final boolean enabled;
    public final boolean legacy;

    public Mode(int code, boolean enabled, boolean legacy) {
        this.code = code;
        this.enabled = enabled;
        this.legacy = legacy;
    }

}
