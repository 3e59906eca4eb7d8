/*
 * Checks that each layout file in the app's resource folder inflates under the app theme inside a
 * Robolectric activity. Every failure is collected with its layout name, and all of them are
 * reported in a single assertion at the end.
 */
package com.privinix.xxkt;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout of the app (src/main/res/layout) inflates through the app's theme, with the classes its views name. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

  @Test
  public void everyLayoutInflates() throws Exception {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // The theme is set before the inflater is taken, so theme attributes used by the layouts
    // resolve against the app theme.
    activity.setTheme(R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(activity);
    FrameLayout parent = new FrameLayout(activity);
    List<String> failed = new ArrayList<>();
    String[] layouts = new File("src/main/res/layout").list();
    for (String file : layouts) {
      // For example, "item_row.xml" becomes "item_row", the name of the R.layout field.
      String name = file.replace(".xml", "");
      try {
        // A file with no matching R.layout field throws NoSuchFieldException. That is not a
        // RuntimeException, so it ends the test at once instead of being collected.
        int id = R.layout.class.getField(name).getInt(null);
        boolean merge = new String(Files.readAllBytes(new File("src/main/res/layout", file).toPath())).contains("<merge");
        // A merge root needs a root and attachToRoot set to true. Each merge layout gets a fresh
        // FrameLayout so merged children do not pile up in the shared parent.
        inflater.inflate(id, merge ? new FrameLayout(activity) : parent, merge);
      } catch (RuntimeException e) {
        failed.add(name + ": " + e);
      }
    }
    // This guards against an empty or wrong directory listing, which would otherwise pass the
    // empty-failures check.
    assertTrue(layouts.length > 200);
    assertTrue(String.join("\n", failed), failed.isEmpty());
  }
}
