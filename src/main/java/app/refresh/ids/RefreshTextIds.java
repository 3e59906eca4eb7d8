/*
 * Holds fixed int constants for the footer and header text entries of the refresh views. The
 * footer values are set inline, which makes them compile-time constants whose values can be copied
 * into code that uses them. The header values are assigned in the static block when the class
 * loads, so they are not compile-time constants and each use reads the field. Every value is set
 * once and cannot change after class loading.
 */
package app.refresh.ids;

public final class RefreshTextIds {
  public static final int srl_footer_failed = 2131886985;
  public static final int srl_footer_finish = 2131886986;
  public static final int srl_footer_loading = 2131886987;
  public static final int srl_footer_nothing = 2131886988;
  public static final int srl_footer_pulling = 2131886989;
  public static final int srl_footer_refreshing = 2131886990;
  public static final int srl_footer_release = 2131886991;
  public static final int srl_header_failed;
  public static final int srl_header_finish;
  public static final int srl_header_loading;
  public static final int srl_header_pulling;
  public static final int srl_header_refreshing;
  public static final int srl_header_release;
  public static final int srl_header_secondary;
  public static final int srl_header_update;
  static {
    srl_header_failed = 2131886992;
    srl_header_finish = 2131886993;
    srl_header_loading = 2131886994;
    srl_header_pulling = 2131886995;
    srl_header_refreshing = 2131886996;
    srl_header_release = 2131886997;
    srl_header_secondary = 2131886998;
    srl_header_update = 2131886999;
  }
}
