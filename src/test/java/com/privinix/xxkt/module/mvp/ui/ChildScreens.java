package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.gson.JsonObject;
import com.privinix.xxkt.AppTest;
import com.privinix.xxkt.R;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The children and class job tests' part: find and tap shown text (lists, fragments, dialogs), hand a finished
 * screen's result back, read the server's tables.
 */
abstract class ChildScreens extends AppTest {

  /** The first shown TextView whose text contains the given text, once one shows. */
  protected TextView text(Activity activity, String text) {
    TextView[] found = new TextView[1];
    waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(),
        () -> (found[0] = withText(activity.getWindow().getDecorView(), text, true)) != null);
    return found[0];
  }

  /** The first shown TextView containing the text inside the (first) fragment of this class on the screen. */
  protected TextView textIn(FragmentActivity activity, Class<? extends Fragment> page, String text) {
    TextView[] found = new TextView[1];
    waitUntil("\"" + text + "\" on " + page.getSimpleName(), () -> {
      Fragment fragment = fragment(activity.getSupportFragmentManager(), page);
      return fragment != null && fragment.getView() != null && (found[0] = withText(fragment.getView(), text, true)) != null;
    });
    return found[0];
  }

  private static Fragment fragment(FragmentManager manager, Class<? extends Fragment> page) {
    for (Fragment fragment : manager.getFragments()) {
      Fragment found = page.isInstance(fragment) ? fragment : fragment(fragment.getChildFragmentManager(), page);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Clicks the view showing a text that contains this one, or the nearest clickable view that holds it (a list row). */
  protected void tap(Activity activity, String text) {
    View view = text(activity, text);
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    if (!view.performClick()) {
      fail("\"" + text + "\" is not clickable");
    }
  }

  /** Clicks the text in a dialog (or any view tree), or the clickable view that holds it. */
  protected static void clickIn(View root, String text) {
    View view = withText(root, text, true);
    if (view == null) {
      fail("no \"" + text + "\"");
    }
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    view.performClick();
  }

  /** Types into the input of a compound field (a label or option row holding et_content). */
  protected static void typeIn(Activity activity, int field, String text) {
    ((TextView) view(activity, field).findViewById(R.id.et_content)).setText(text);
  }

  /** Hands the result the finished screen set back to the screen that started it, as the system does. */
  protected void returnTo(Activity parent, Activity child) {
    waitUntil(child.getClass().getSimpleName() + " to finish", child::isFinishing);
    int code = shadowOf(child).getResultCode();
    Intent data = shadowOf(child).getResultIntent();
    // Robolectric keys its request codes by intent filter: when two screens of one class are open (a grade picker
    // that opens a class picker) it mixes them up, so the result goes to the launcher the parent launched.
    ActivityResultRegistry registry = ((ComponentActivity) parent).getActivityResultRegistry();
    try {
      Field launched = ActivityResultRegistry.class.getDeclaredField("mLaunchedKeys");
      Field keyToRc = ActivityResultRegistry.class.getDeclaredField("mKeyToRc");
      launched.setAccessible(true);
      keyToRc.setAccessible(true);
      List<?> keys = (List<?>) launched.get(registry);
      if (keys.isEmpty()) {
        shadowOf(parent).receiveResult(child.getIntent(), code, data);
      } else {
        registry.dispatchResult((Integer) ((Map<?, ?>) keyToRc.get(registry)).get(keys.get(keys.size() - 1)), code, data);
      }
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    settle();
  }

  protected JsonObject row(String table, String field, String value) {
    synchronized (server.store) {
      return server.store.find(table, field, value);
    }
  }

  protected List<JsonObject> rows(String table, Predicate<JsonObject> test) {
    synchronized (server.store) {
      return server.store.where(table, test);
    }
  }
}
