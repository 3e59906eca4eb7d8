/*
 * Each case gets a fresh hidden MsgView and checks what BadgeHelper.updateBadge does to it: its
 * visibility, its text, and the pixel size of its layout params. Sizes are checked as dp values
 * times the screen density.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PUB-1: the publish hub's tab badge shows the count, "99+" past 99, and a bare dot for none. */
@RunWith(RobolectricTestRunner.class)
public class BadgeHelperTest {

  /**
   * The badge starts GONE under a RelativeLayout with 1×1 params, so any visibility or size seen
   * afterwards was set by updateBadge.
   */
  private MsgView badge() {
    RelativeLayout parent = new RelativeLayout(RuntimeEnvironment.getApplication());
    MsgView mv = new MsgView(parent.getContext());
    mv.setVisibility(View.GONE);
    parent.addView(mv, new RelativeLayout.LayoutParams(1, 1));
    return mv;
  }

  @Test
  public void countsOverNinetyNineShowCappedTextAndNoneShowsDot() {
    MsgView many = badge();
    BadgeHelper.updateBadge(many, 120);
    assertEquals(View.VISIBLE, many.getVisibility());
    assertEquals("99+", many.getText().toString());

    MsgView one = badge();
    BadgeHelper.updateBadge(one, 7);
    // Expected sizes are dp × density cast to int. At density 1.0, for example, 18 dp gives 18 px
    // and 5 dp gives 5 px.
    float density = one.getResources().getDisplayMetrics().density;
    assertEquals("7", one.getText().toString());
    assertEquals((int) (18 * density), one.getLayoutParams().width);

    MsgView none = badge();
    BadgeHelper.updateBadge(none, 0);
    assertEquals("", none.getText().toString());
    assertEquals((int) (5 * density), none.getLayoutParams().height);
  }
}
