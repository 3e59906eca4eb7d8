package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.privinix.xxkt.module.mvp.ui.SplashActivity;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;

/**
 * The host's part of running the app (README: "Running the app"): starts the API server stand-in, launches the
 * manifest's launcher activity with the real CustomApplication under Robolectric, opens each screen the app starts,
 * then writes a screenshot of the screen reached (xxkt.screenshot, default target/screen.png) and prints it.
 * Not part of the test run; started by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

  @Test
  public void run() throws Exception {
    ApiServer server = ApiServer.start(Integer.getInteger("xxkt.port", 0));
    System.setProperty("xxkt.api.host", server.url());
    System.setProperty("xxkt.qiniu.host", server.url());
    Activity shown = Robolectric.buildActivity(SplashActivity.class).setup().get();
    for (int quiet = 0; quiet < 60; quiet++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null) {
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        shown = Robolectric.buildActivity(screen, next).setup().get();
        quiet = 0;
      }
    }
    View root = shown.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    root.draw(canvas);
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      View window = dialog.getWindow().getDecorView();
      canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
      window.draw(canvas);
    }
    String file = System.getProperty("xxkt.screenshot", "target/screen.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Showing: " + shown.getClass().getName()
        + (dialog != null && dialog.isShowing() ? " (with a dialog)" : "") + "; screenshot: " + file);
    server.stop();
  }
}
