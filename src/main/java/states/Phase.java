/*
 * Defines ordered phases ranked 0 to 10, with odd ranks flagged, plus a flagged copy of rank 10.
 * next and previous move along VALUES, whose index equals the rank for ranks 0 to 10.
 */
package states;

public class Phase {
    public static final Phase LEVEL_0 = new Phase(0, false);
    public static final Phase LEVEL_1 = new Phase(1, true);
    public static final Phase LEVEL_2 = new Phase(2, false);
    public static final Phase LEVEL_3 = new Phase(3, true);
    public static final Phase LEVEL_4 = new Phase(4, false);
    public static final Phase LEVEL_5 = new Phase(5, true);
    public static final Phase LEVEL_6 = new Phase(6, false);
    public static final Phase LEVEL_7 = new Phase(7, true);
    public static final Phase LEVEL_8 = new Phase(8, false);
    public static final Phase LEVEL_9 = new Phase(9, true);
    public static final Phase LEVEL_10 = new Phase(10, false);
    public static final Phase LEVEL_10_FLAGGED = new Phase(10, true);

    public static final Phase[] VALUES = new Phase[]{
            LEVEL_0,
            LEVEL_1,
            LEVEL_2,
            LEVEL_3,
            LEVEL_4,
            LEVEL_5,
            LEVEL_6,
            LEVEL_7,
            LEVEL_8,
            LEVEL_9,
            LEVEL_10,
            LEVEL_10_FLAGGED
    };

    public final int rank;
    public final boolean flagged;

    public Phase(int rank, boolean flagged) {
        this.rank = rank;
        this.flagged = flagged;
    }

    // A lower rank precedes; on equal rank only an unflagged phase (or LEVEL_9) does.
    public boolean precedes(Phase p) {
        // For example, LEVEL_10 precedes LEVEL_10_FLAGGED but not the reverse, and LEVEL_9
        // precedes itself despite being flagged.
        return this.rank < p.rank || ((!this.flagged || LEVEL_9 == this) && this.rank == p.rank);
    }

    public Phase next() {
        // A flagged phase stays where it is; an unflagged one moves to index rank + 1, so LEVEL_10
        // advances to LEVEL_10_FLAGGED, the last entry.
        return flagged ? this : VALUES[rank + 1];
    }

    // A flagged phase steps back to its unflagged predecessor, or to LEVEL_0 if that one is flagged too.
    public Phase previous() {
        if(flagged) {
            // For example, LEVEL_9 returns LEVEL_8, while LEVEL_10_FLAGGED finds the flagged
            // LEVEL_9 at index 9 and so returns LEVEL_0.
            Phase p = VALUES[rank - 1];
            if(!p.flagged) {
                return p;
            } else {
                return LEVEL_0;
            }
        } else {
            return this;
        }
    }
}
