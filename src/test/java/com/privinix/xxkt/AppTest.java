package com.privinix.xxkt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import androidx.recyclerview.widget.RecyclerView;
import app.common.ActivityTracker;
import app.event.EventBusHelper;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.utils.DoubleUtils;
import com.privinix.xxkt.module.adapter.bean.IdentityDetail;
import com.privinix.xxkt.module.helper.BannerCache;
import com.privinix.xxkt.module.helper.CacheStore;
import com.privinix.xxkt.module.helper.HomeDataCache;
import com.privinix.xxkt.module.helper.LoginHistoryCache;
import com.privinix.xxkt.module.helper.LoginStatus;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.StatisticsCache;
import com.privinix.xxkt.module.helper.SystemConfig;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.MainActivity;
import com.privinix.xxkt.module.mvp.ui.SettingActivity;
import com.privinix.xxkt.module.mvp.ui.SplashActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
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

  /** Robolectric keeps static state between the tests of a class: the next test's app starts with none of it. */
  @After
  @SuppressWarnings("unchecked")
  public void forgetStaticState() throws Exception {
    Field stores = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
    stores.setAccessible(true);
    for (SPUtils store : ((Map<String, SPUtils>) stores.get(null)).values()) {
      store.clear(true);
    }
    ((Map<String, SPUtils>) stores.get(null)).clear();
    for (Class<?> helper : new Class<?>[] {CacheStore.class, UserInfoCache.class, LoginStatus.class, SystemConfig.class,
        StatisticsCache.class, MyChildrenCache.class, LoginHistoryCache.class, HomeDataCache.class, BannerCache.class}) {
      helper.getField("instance").set(null, null);
    }
    Field bus = EventBusHelper.class.getDeclaredField("bus");
    bus.setAccessible(true);
    bus.set(null, null);
    ActivityTracker.activities.clear();
    // the picture selector ignores an open within 600 ms of the last by the clock each test starts again
    Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
    lastOpen.setAccessible(true);
    lastOpen.set(null, 0L);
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
    waitUntil("a screen to start", () -> {
      // a permission request (an intent with no component) is the system's dialog, not a screen of the app
      do {
        started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      } while (started[0] != null && started[0].getComponent() == null);
      return started[0] != null;
    });
    if (!expected.getName().equals(started[0].getComponent().getClassName())) {
      fail("started " + started[0].getComponent().getClassName() + ", expected " + expected.getName());
    }
    return (T) Robolectric.buildActivity(expected, started[0]).setup().get();
  }

  protected void waitUntil(String what, BooleanSupplier done) {
    // real time, not steps: a loaded machine loads the first upload's classes slowly
    for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      synchronized (server.store) { // the server's handlers hold it: a request's changes are seen whole
        if (done.getAsBoolean()) {
          return;
        }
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

  /**
   * Logs in (as parent) and switches to the user's identity of this type and level the way a user does: Mine tab,
   * "Setting" in its grid, tap the identity in the list, confirm. Returns the main screen, now showing that identity.
   */
  protected MainActivity loginAs(String phone, int type, int level) {
    MainActivity main = login(phone);
    switchIdentity(main, type, level);
    return main;
  }

  /** Switches the logged-in user to its identity of this type and level, from the Mine tab's settings. */
  protected void switchIdentity(MainActivity main, int type, int level) {
    click(main, R.id.rb_mine);
    clickText(main, main.getString(R.string.setting));
    SettingActivity settings = next(SettingActivity.class);
    RecyclerView list = view(settings, R.id.rv_identities);
    int[] position = {-1};
    waitUntil("the identity " + type + "/" + level + " in the list", () -> {
      for (int i = 0; i < settings.presenter.identityList.size(); i++) {
        IdentityDetail identity = settings.presenter.identityList.get(i);
        if (identity.getItemType() == 1 && identity.isEnable() && identity.getUserType() == type && identity.getUserLevel() == level) {
          position[0] = i;
        }
      }
      return position[0] >= 0 && list.findViewHolderForAdapterPosition(position[0]) != null;
    });
    list.findViewHolderForAdapterPosition(position[0]).itemView.findViewById(R.id.ll_root).performClick();
    dialog().findViewById(R.id.tv_positive).performClick();
    waitUntil("the switch to " + type + "/" + level, settings::isFinishing);
    UserInfoCache user = UserInfoCache.getInstance();
    assertTrue("now " + user.getCurrentType() + "/" + user.getLevel(), user.getCurrentType() == type && user.getLevel() == level);
    settle();
  }

  /** Clicks the shown text (a grid item, a list row: the nearest clickable view that holds it), once it shows. */
  protected void clickText(Activity activity, String text) {
    View[] item = new View[1];
    waitUntil("\"" + text + "\" to show", () -> (item[0] = withText(activity.getWindow().getDecorView(), text)) != null);
    tap(item[0]);
  }

  /** The shown view whose text holds this text, once it shows. */
  protected View see(Activity activity, String text) {
    View[] found = new View[1];
    waitUntil("\"" + text + "\" on screen", () -> (found[0] = withText(activity.getWindow().getDecorView(), text, true)) != null);
    return found[0];
  }

  /** All the text shown under the view. */
  protected static String texts(View view) {
    StringBuilder out = new StringBuilder();
    if (view instanceof TextView && view.isShown()) {
      out.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
      }
    }
    return out.toString();
  }

  /** Clicks the view, or the nearest clickable view that holds it. */
  protected static void tap(View view) {
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    view.performClick();
  }

  /** Whether the screen shows this text now. */
  protected static boolean shows(Activity activity, String text) {
    return withText(activity.getWindow().getDecorView(), text) != null;
  }

  /** Waits for the toast the app shows (its toasts show their text in a view of their own). */
  protected void waitForToast(String expected) {
    waitUntil("the toast " + expected, () -> {
      android.widget.Toast toast = ShadowToast.getLatestToast();
      View message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
      return expected.equals(message instanceof TextView ? ((TextView) message).getText().toString() : ShadowToast.getTextOfLatestToast());
    });
  }

  /** The first shown text view under view whose text is text (with part, whose text holds it). */
  protected static TextView withText(View view, String text) {
    return withText(view, text, false);
  }

  protected static TextView withText(View view, String text, boolean part) {
    if (view instanceof TextView && view.isShown()
        && (part ? ((TextView) view).getText().toString().contains(text) : text.contentEquals(((TextView) view).getText()))) {
      return (TextView) view;
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        TextView found = withText(group.getChildAt(i), text, part);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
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
