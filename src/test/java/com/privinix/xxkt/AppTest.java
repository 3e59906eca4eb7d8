package com.privinix.xxkt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.privinix.xxkt.module.mvp.ui.LoginActivity;
import com.privinix.xxkt.module.mvp.ui.MainActivity;
import com.privinix.xxkt.module.mvp.ui.SplashActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;

/**
 * Base of the job tests: a fresh API server stand-in for each test, the app's host setting pointed at it, and the
 * user's part: launch a screen, follow the screens it starts, type, click, and let the main looper run (its clock
 * goes forward 100 ms a step) while requests are in flight.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

  protected ApiServer server;

  @Before
  public void startServer() throws Exception {
    server = ApiServer.start(0);
    System.setProperty("xxkt.api.host", server.url());
    System.setProperty("xxkt.qiniu.host", server.url());
  }

  @After
  public void stopServer() {
    server.stop();
  }

  protected <T extends Activity> T launch(Class<T> screen) {
    return launch(screen, new Intent());
  }

  protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
    intent.setClass(RuntimeEnvironment.getApplication(), screen);
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /** Runs the app until it starts another screen, and opens that screen as the system would. */
  @SuppressWarnings("unchecked")
  protected <T extends Activity> T next(Class<T> expected) {
    Intent[] started = new Intent[1];
    waitUntil("a screen to start", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    if (!expected.getName().equals(started[0].getComponent().getClassName())) {
      fail("started " + started[0].getComponent().getClassName() + ", expected " + expected.getName());
    }
    return (T) Robolectric.buildActivity(expected, started[0]).setup().get();
  }

  protected void waitUntil(String what, BooleanSupplier done) {
    for (int i = 0; i < 300; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      if (done.getAsBoolean()) {
        return;
      }
      sleep(20);
    }
    fail("timed out waiting for " + what);
  }

  /** Lets the app run for a while (requests answered, delayed work done). */
  protected void settle() {
    for (int i = 0; i < 15; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      sleep(20);
    }
  }

  protected static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  /** The dialog on top, once one shows. */
  protected Dialog dialog() {
    waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    return ShadowDialog.getLatestDialog();
  }

  /** From the launcher on a first run: agree to the agreement dialog and reach the login screen. */
  protected LoginActivity agreeAndReachLogin() {
    launch(SplashActivity.class);
    dialog().findViewById(R.id.tv_positive).performClick();
    return next(LoginActivity.class);
  }

  /** A first run from the launcher through the login screen with the SMS code the server issued: the main screen. */
  protected MainActivity login(String phone) {
    LoginActivity login = agreeAndReachLogin();
    type(login, R.id.et_phone, phone);
    click(login, R.id.btn_captcha);
    waitUntil("the SMS code", () -> server.smsCode(phone) != null);
    type(login, R.id.et_captcha, server.smsCode(phone));
    ((CompoundButton) view(login, R.id.cb_protocol)).setChecked(true);
    click(login, R.id.btn_login);
    return next(MainActivity.class);
  }

  protected static <V extends View> V view(Activity activity, int id) {
    V view = activity.findViewById(id);
    assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
    return view;
  }

  protected static void click(Activity activity, int id) {
    view(activity, id).performClick();
  }

  protected static void type(Activity activity, int id, String text) {
    TextView field = view(activity, id);
    field.setText(text);
  }
}
