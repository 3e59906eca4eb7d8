/*
 * Holds fixed int constants for the srl_classics_ entries. srl_classics_center is set inline and
 * is a compile-time constant; the static block assigns the others once when the class loads, so
 * those are read from the field at run time.
 */
package app.refresh.ids;

public final class ClassicsIds {
  public static final int srl_classics_arrow;
  public static final int srl_classics_center = 2131362737;
  public static final int srl_classics_progress;
  public static final int srl_classics_title;
  public static final int srl_classics_update;
  static {
    srl_classics_arrow = 2131362736;
    srl_classics_progress = 2131362738;
    srl_classics_title = 2131362739;
    srl_classics_update = 2131362740;
  }
}
