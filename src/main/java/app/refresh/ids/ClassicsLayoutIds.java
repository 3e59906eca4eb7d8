/*
 * Holds two fixed int constants: the footer value is set inline and the header value in the static
 * block when the class loads.
 */
package app.refresh.ids;

public final class ClassicsLayoutIds {
  public static final int srl_classics_footer = 2131558765;
  public static final int srl_classics_header;
  static {
    srl_classics_header = 2131558766;
  }
}
