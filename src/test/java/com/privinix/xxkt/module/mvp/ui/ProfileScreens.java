package com.privinix.xxkt.module.mvp.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.ComponentActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.AppTest;
import com.privinix.xxkt.module.widget.view.OptionItemView;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The profile job tests' part: shown texts, the gallery's answer, results handed back, files the server serves. */
abstract class ProfileScreens extends AppTest {

  /** A 1x1 PNG. */
  static final byte[] PNG = Base64.getDecoder().decode(
      "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

  JsonObject row(String table, String field, String value) {
    return server.store.find(table, field, value);
  }

  /** Clicks the shown option (or the clickable view holding it) in the dialog on top, once it shows. */
  void choose(String text) {
    View[] found = new View[1];
    waitUntil("the option " + text, () -> (found[0] = withText(dialog().getWindow().getDecorView(), text)) != null);
    View target = found[0];
    while (!target.isClickable() && target.getParent() instanceof View) {
      target = (View) target.getParent();
    }
    target.performClick();
  }

  /** The user allowed the camera and media permissions. */
  static void allowMedia() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /**
   * Answers the gallery the screen opened for a result (PictureSelector's own screens can't run here) the way it
   * answers: RESULT_OK with the picked LocalMedia, a small PNG file.
   */
  void pickPicture(Activity screen) throws Exception {
    ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
    waitUntil("the gallery to open", () -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
    File png = File.createTempFile("pick", ".png", screen.getCacheDir());
    Files.write(png.toPath(), PNG);
    LocalMedia media = new LocalMedia();
    media.setPath(png.getAbsolutePath());
    media.setRealPath(png.getAbsolutePath());
    media.setMimeType("image/png");
    media.setWidth(1);
    media.setHeight(1);
    ArrayList<LocalMedia> picked = new ArrayList<>();
    picked.add(media);
    ((ComponentActivity) screen).getActivityResultRegistry().dispatchResult(started[0].requestCode, Activity.RESULT_OK,
        new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    if (gallery != null && gallery.filterEquals(started[0].intent)) {
      shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
  }

  /** Once the screen has closed, hands its result to the screen that started it for a result, as the system does. */
  void returnResult(Activity child, Activity parent) {
    waitUntil(child.getClass().getSimpleName() + " to close", child::isFinishing);
    ShadowActivity.IntentForResult started;
    while ((started = shadowOf(parent).getNextStartedActivityForResult()) != null && !started.intent.filterEquals(child.getIntent())) {
      // an earlier request of the parent's that this test doesn't answer
    }
    ((ComponentActivity) parent).getActivityResultRegistry().dispatchResult(started.requestCode,
        shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    settle();
  }

  /** The bytes the server stand-in serves at a file path the app got back from an upload. */
  byte[] served(String path) throws Exception {
    try (InputStream in = new URL(server.url() + "/" + path).openStream()) {
      return in.readAllBytes();
    }
  }

  /** The text of the latest toast (the app's toasts carry it in their own view). */
  static String toast() {
    Toast toast = ShadowToast.getLatestToast();
    TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
    return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
  }

  void assertToast(String expected) {
    waitUntil("the toast " + expected + " (latest: " + toast() + ")", () -> expected.equals(toast()));
  }

  /** The value an option row shows. */
  static String shown(Activity screen, int rowId) {
    return ((OptionItemView) view(screen, rowId)).getNextContent();
  }

  UserInfoActivity personalPage() {
    UserInfoActivity page = launch(UserInfoActivity.class, new Intent().putExtra("type", 0));
    waitUntil("the page loaded", () -> page.loadingDialog == null);
    return page;
  }
}
