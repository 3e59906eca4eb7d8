/*
 * Drives the app from its first screen under Robolectric against a test server whose store the
 * tests read and change directly. Each test starts a screen with launch and acts on views by id or
 * text. It then follows the next started activity with next, or polls a condition with waitUntil,
 * because requests, countdowns and uploads finish later than the click. Server settings are edited
 * through config before the screen that reads them is launched, so the order of config calls and
 * launches matters. Toasts, dialogs and started intents are read back through Robolectric shadows.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import app.api.QiNiuTokenApi;
import app.mvp.RequestCallback;
import app.upload2.FileParameter;
import app.upload2.QiNiuUploader;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import com.privinix.xxkt.AppTest;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.QiNiuTokenDetail;
import com.privinix.xxkt.module.bean.enums.UploadType;
import com.privinix.xxkt.module.helper.CacheStore;
import com.privinix.xxkt.module.helper.LoginHistoryCache;
import com.privinix.xxkt.module.helper.SystemConfig;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.media.MediaPermissionHelper;
import com.privinix.xxkt.module.receivers.CustomJGReceiver;
import com.privinix.xxkt.module.services.CustomJGService;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import upload.UploadThread;

/**
 * The app's start: agreement (SYS-1), auto-login (SYS-2), login (AUTH-1 .. AUTH-6), the main screen's tabs (HOME-1),
 * and the system parts under it: update (SYS-3/4), push (SYS-5), web pages (SYS-7), uploads (SYS-8), back (SYS-9).
 */
public class StartTest extends AppTest {

  /**
   * Replaces, in place, the dValue of the dictionaries row whose dKey matches. It must run before
   * the screen that reads the setting starts, and find must locate an existing row for the key.
   */
  private void config(String key, String value) {
    server.store.find("dictionaries", "dKey", key).addProperty("dValue", value);
  }

  /**
   * The cast is unchecked, so passing a view that is not a TextView throws ClassCastException.
   */
  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  /** The text of the latest toast (the app's toasts show their text in a view of their own). */
  private static String toastText() {
    Toast toast = ShadowToast.getLatestToast();
    // A toast built with its own view keeps its text in that view's android.R.id.message child.
    // When there is no toast, no view, or no such TextView, the text the shadow recorded is used
    // instead.
    View message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
    return message instanceof TextView ? text(message) : ShadowToast.getTextOfLatestToast();
  }

  private void toast(String expected) {
    // Polls rather than asserting at once, because the toast may only appear after an asynchronous
    // request. Only an exact text match counts.
    waitUntil("the toast " + expected, () -> expected.equals(toastText()));
  }

  private void toast(int text) {
    // Resolves the resource through the application, so the expected text is the same string the
    // app itself shows.
    toast(RuntimeEnvironment.getApplication().getString(text));
  }

  /** The row of the saved-accounts list at this position, once it is bound. */
  private static View row(LoginHistoryActivity screen, int position) {
    RecyclerView list = view(screen, R.id.rv_histories);
    // A fixed 1080 by 1920 measure and layout pass binds the visible rows, so
    // findViewHolderForAdapterPosition has a holder to return. A position outside the bound rows
    // gives null, and itemView then throws NullPointerException.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  @Test
  public void sys1RefusingTheAgreementLeavesTheApp() {
    SplashActivity splash = launch(SplashActivity.class);
    // Clicks the negative button of the agreement dialog that the splash shows.
    dialog().findViewById(R.id.tv_negative).performClick();
    waitUntil("the splash to finish", splash::isFinishing);
    // After a refusal, the flag the app sets on agreement must still be false.
    assertFalse(JCollectionAuth.auth);
  }

  @Test
  public void sys1And5AgreeingStartsPushAndIsNotAskedAgain() {
    // Clears the recorded receiver first, so the check below can only pass if agreeing in this
    // test registers it.
    JPushInterface.receiver = null;
    agreeAndReachLogin();
    assertTrue(JCollectionAuth.auth);
    assertEquals(CustomJGReceiver.class.getName(), JPushInterface.receiver.getClassName());
    assertEquals(CustomJGService.class.getName(), JPushInterface.service.getClassName());
    // A second splash goes straight to login, which shows that the agreement is not asked again.
    launch(SplashActivity.class);
    next(LoginActivity.class);
  }

  @Test
  public void sys1ARaisedPrivacyCodeAsksAgain() {
    agreeAndReachLogin();
    // Changing the stored privacy code to 2 after agreeing makes the next splash show the
    // agreement again, this time under the update title.
    config("ANDROID_PRIVACY_CODE", "2");
    launch(SplashActivity.class);
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.agreement_update_title), text(dialog().findViewById(R.id.tv_title)));
  }

  @Test
  public void sys2TheNextStartLogsInWithTheStoredToken() {
    login("13800000001");
    // Counts the sessions before relaunching, because auto-login with the stored token must add
    // exactly one.
    int sessions = server.store.sessions.size();
    launch(SplashActivity.class);
    next(MainActivity.class);
    assertEquals(sessions + 1, server.store.sessions.size());
  }

  @Test
  public void sys2AnExpiredSessionLeadsToTheSavedAccounts() {
    login("13800000001");
    // With every server session dropped, the stored token no longer works, so the splash falls
    // back to the saved accounts instead of the main screen.
    server.store.sessions.clear();
    launch(SplashActivity.class);
    next(LoginHistoryActivity.class);
  }

  @Test
  public void auth1LoginRefusesMissingOrWrongInput() {
    LoginActivity login = agreeAndReachLogin();
    // Goes through the checks in the order the screen applies them: agreement box, phone format,
    // captcha presence, then captcha correctness. Each check has its own toast.
    click(login, R.id.btn_login);
    toast(R.string.please_read_and_agree_protocol);
    ((CompoundButton) view(login, R.id.cb_protocol)).setChecked(true);
    // With the box checked but no phone typed, no captcha request may reach the server, so no SMS
    // code is stored.
    click(login, R.id.btn_captcha);
    settle();
    assertTrue(server.store.smsCodes.isEmpty());
    type(login, R.id.et_phone, "12345");
    click(login, R.id.btn_captcha);
    toast(R.string.please_input_correct_phone);
    type(login, R.id.et_phone, "13800000001");
    click(login, R.id.btn_login);
    toast(R.string.please_input_captcha);
    // A wrong six-digit code is refused by the server, and the server's message is shown as the
    // toast.
    type(login, R.id.et_captcha, "000000");
    click(login, R.id.btn_login);
    toast("验证码错误");
    // None of the refused attempts may start another screen.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  @Test
  public void auth1TheCaptchaButtonCountsDownSixtySeconds() {
    LoginActivity login = agreeAndReachLogin();
    type(login, R.id.et_phone, "13800000001");
    click(login, R.id.btn_captcha);
    View button = view(login, R.id.btn_captcha);
    // The button is disabled once the captcha request returns and the countdown starts.
    waitUntil("the countdown", () -> !button.isEnabled());
    // Accepts 60, 59 or 58 to allow for the seconds that pass while polling.
    assertTrue(text(button).matches("(60|59|58)s"));
    // Moving the main looper forward 61 seconds runs the whole countdown. That must re-enable the
    // button and restore its original label.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    assertTrue(button.isEnabled());
    assertEquals(login.getString(R.string.obtain_captcha), text(button));
  }

  @Test
  public void auth2And7TheAgreementLinksShowTheConfiguredPages() {
    LoginActivity login = agreeAndReachLogin();
    TextView protocol = view(login, R.id.cb_protocol);
    // The protocol text holds ClickableSpan links. The first opens the agreement page and the
    // second the privacy page, each at a URL on the test server.
    ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.getText().length(), ClickableSpan.class);
    links[0].onClick(protocol);
    H5BrowseActivity page = next(H5BrowseActivity.class);
    // The web view's shadow records the last URL loaded, which identifies the page shown.
    assertEquals(server.url() + "/files/agreement.html", shadowOf(page.webView).getLastLoadedUrl());
    links[1].onClick(protocol);
    page = next(H5BrowseActivity.class);
    assertEquals(server.url() + "/files/privacy.html", shadowOf(page.webView).getLastLoadedUrl());
    // Firing the web view's download listener for an apk must start an ACTION_VIEW intent carrying
    // the same URL.
    shadowOf(page.webView).getDownloadListener().onDownloadStart(server.url() + "/files/app.apk", "", "", "application/vnd.android.package-archive", 526);
    Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals(server.url() + "/files/app.apk", view.getDataString());
  }

  @Test
  public void auth3OneTapLoginWithASavedAccount() {
    login("13800000001");
    LoginHistoryActivity saved = launch(LoginHistoryActivity.class);
    // Each saved account is listed by its phone number in tv_content.
    assertEquals("13800000001", text(row(saved, 0).findViewById(R.id.tv_content)));
    row(saved, 0).findViewById(R.id.ll_root).performClick();
    next(MainActivity.class);
  }

  @Test
  public void auth4RemovingTheLastSavedAccountLeadsToLogin() {
    login("13800000001");
    LoginHistoryActivity saved = launch(LoginHistoryActivity.class);
    // Clicking switches the button's label from manager to complete before the row's action button
    // is used to remove the account.
    assertEquals(saved.getString(R.string.manager), text(view(saved, R.id.tv_manager)));
    click(saved, R.id.tv_manager);
    assertEquals(saved.getString(R.string.complete), text(view(saved, R.id.tv_manager)));
    row(saved, 0).findViewById(R.id.ibt_action).performClick();
    // Confirming the removal of the only saved account must open login with its back button
    // invisible.
    dialog().findViewById(R.id.tv_positive).performClick();
    LoginActivity login = next(LoginActivity.class);
    assertEquals(View.INVISIBLE, view(login, R.id.ibt_back).getVisibility());
    List<?> left = LoginHistoryCache.getInstance().getHistories();
    // Accepts either null or an empty list as the cache's answer when no histories are left.
    assertTrue(left == null || left.isEmpty());
  }

  @Test
  public void auth4AddingAnAccountOpensLoginWithBack() {
    login("13800000001");
    LoginHistoryActivity saved = launch(LoginHistoryActivity.class);
    click(saved, R.id.tv_add);
    LoginActivity login = next(LoginActivity.class);
    // Login opened through the add button shows its back button, unlike login reached after the
    // last account is removed.
    assertEquals(View.VISIBLE, view(login, R.id.ibt_back).getVisibility());
  }

  @Test
  public void auth5PhoneStateIsAskedOnce() {
    // getBoolean falls back to true when the key is absent. Reaching login must store false, so
    // the phone-state request is made only once.
    assertTrue(CacheStore.getInstance().getBoolean("request_read_phone_permission", true));
    agreeAndReachLogin();
    assertFalse(CacheStore.getInstance().getBoolean("request_read_phone_permission", true));
  }

  @Test
  public void auth6LoggingOutLeadsToTheSavedAccounts() {
    // Logs out through the mine tab, the settings screen and a confirm dialog. It then checks that
    // a fresh splash also lands on the saved accounts instead of auto-logging in.
    MainActivity main = login("13800000001");
    click(main, R.id.rb_mine);
    clickText(main, main.getString(R.string.setting));
    SettingActivity setting = next(SettingActivity.class);
    click(setting, R.id.tv_exit_login);
    dialog().findViewById(R.id.btn_positive).performClick();
    next(LoginHistoryActivity.class);
    launch(SplashActivity.class);
    next(LoginHistoryActivity.class);
  }

  @Test
  public void home1AParentSeesTheChildCourseTab() {
    MainActivity main = login("13800000001");
    assertEquals(View.VISIBLE, view(main, R.id.rb_course).getVisibility());
    assertEquals(View.GONE, view(main, R.id.rb_teacher_course).getVisibility());
    showsEveryTabWithoutError(main);
  }

  /** Opens each visible tab: every request on the way is answered (no error toast). */
  private void showsEveryTabWithoutError(MainActivity main) {
    // Notes the toast count first, so any toast shown while switching tabs fails the check.
    int toasts = ShadowToast.shownToastCount();
    // Tabs hidden for the current role are skipped.
    for (int tab : new int[] {R.id.rb_course, R.id.rb_teacher_course, R.id.rb_mine, R.id.rb_home}) {
      if (view(main, tab).getVisibility() == View.VISIBLE) {
        click(main, tab);
        settle();
      }
    }
    // Passes the latest toast text as the assertion message, so a failure names the error that was
    // shown.
    assertEquals(toastText(), toasts, ShadowToast.shownToastCount());
  }

  @Test
  public void home1AnAfterSchoolTeacherSeesTheTeacherCourseTab() {
    // With these arguments the account gets the after-school teacher layout, which is the reverse
    // of the parent's tab visibility.
    MainActivity main = loginAs("13800000003", 2, 2);
    assertEquals(View.GONE, view(main, R.id.rb_course).getVisibility());
    assertEquals(View.VISIBLE, view(main, R.id.rb_teacher_course).getVisibility());
    showsEveryTabWithoutError(main);
  }

  @Test
  public void sys3ANewerVersionIsOffered() {
    // A configured version code of 2 makes the update dialog appear after login, and its title
    // ends with the configured version name.
    config("ANDROID_VERSION_CODE", "2");
    config("ANDROID_VERSION_NAME", "1.0.1");
    MainActivity main = login("13800000001");
    View update = dialog().getWindow().getDecorView();
    assertTrue(text(update.findViewById(R.id.tv_title)).endsWith("v1.0.1"));
    assertEquals(main.getString(R.string.update_later), text(update.findViewById(R.id.tv_negative)));
    update.findViewById(R.id.tv_negative).performClick();
    // Choosing later keeps the main screen open.
    assertFalse(main.isFinishing());
    launch(MainActivity.class);
    settle();
    // Relaunching the main screen does not show the offer again.
    assertFalse("offered once a day", ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void sys3AForcedUpdateOffersOnlyExit() {
    config("ANDROID_VERSION_CODE", "2");
    // With a force code of 2, the negative button reads exit, and clicking it finishes the main
    // screen.
    config("ANDROID_FORCE_CODE", "2");
    MainActivity main = login("13800000001");
    View update = dialog().getWindow().getDecorView();
    assertEquals(main.getString(R.string.exit_app), text(update.findViewById(R.id.tv_negative)));
    update.findViewById(R.id.tv_negative).performClick();
    assertTrue(main.isFinishing());
  }

  @Test
  public void sys4And6TheUpdateIsDownloadedAndHandedToTheInstaller() {
    config("ANDROID_VERSION_CODE", "2");
    // Grants the storage permissions and mounts external storage before login, so they are in
    // place when the update dialog's download starts.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MediaPermissionHelper.getStoragePermissions());
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    login("13800000001");
    dialog().findViewById(R.id.tv_positive).performClick();
    Intent[] install = new Intent[1];
    // Each poll first clicks the continue-download button if a showing dialog offers it, then
    // checks for a started activity. The intent is kept in a one-element array because the lambda
    // cannot assign a local variable.
    waitUntil("the installer", () -> {
      Dialog shown = ShadowDialog.getLatestDialog();
      View more = shown == null || !shown.isShowing() ? null : withText(shown.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.continue_download));
      if (more != null) {
        more.performClick();
      }
      return (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
    });
    assertEquals(Intent.ACTION_VIEW, install[0].getAction());
    assertEquals("application/vnd.android.package-archive", install[0].getType());
    // The apk is handed over through a URI whose authority is com.privinix.xxkt.install.
    assertEquals("com.privinix.xxkt.install", install[0].getData().getAuthority());
  }

  @Test
  public void sys8FilesGoUpThroughQiniuAndTheOwnServer() throws Exception {
    MainActivity main = login("13800000001");
    File photo = new File(main.getCacheDir(), "photo.jpg");
    // Four known bytes let both upload paths be checked by reading the stored file back.
    Files.write(photo.toPath(), new byte[] {1, 2, 3, 4});
    String[] token = new String[1];
    // Asks for an upload token first, and the upload starts only inside its success callback. The
    // failure callbacks leave token[0] null, so the wait below never succeeds.
    QiNiuTokenApi.getInstance().getQiNiuToken(UserInfoCache.getInstance().getToken(), 1, new RequestCallback<QiNiuTokenDetail, String>() {
      @Override public void onSuccess(QiNiuTokenDetail detail) {
        List<FileParameter> files = QiNiuUploader.buildPathParameters(UploadType.IMAGE_ICON, detail, photo.getPath(), 0);
        QiNiuUploader.getInstance().bind(main).upload(files, detail.getQiNiuUploadToken(), new QiNiuUploader.UploadCallback() {
          @Override public void onSuccess(List<FileParameter> done, boolean cancelled) {
            // The first entry's result, appended to the file preview URL, addresses the uploaded
            // file.
            token[0] = done.get(0).getResult();
          }
          @Override public void onProgress(int index, int total) {}
          @Override public void onError(String errorMsg) {}
        });
      }
      @Override public void onFailure(String msg, Exception e) {}
      @Override public void onError(String msg) {}
    });
    waitUntil("the Qiniu upload", () -> token[0] != null);
    assertArrayEquals(new byte[] {1, 2, 3, 4}, read(SystemConfig.getInstance().getFilePreviewUrl() + token[0]));

    // Second path: UploadThread sends the same file to the test server, and its result is a path
    // relative to the server URL.
    UploadThread thread = new UploadThread(main);
    // Hands the thread an ArrayList copy rather than the immutable list from List.of.
    thread.setFiles(new java.util.ArrayList<>(List.of(upload.FileParameter.fromPath(photo.getPath()))));
    List<?>[] result = new List[1];
    thread.setListener(new UploadThread.UploadCallback() {
      @Override public void onFinish(List<upload.FileParameter> files, boolean cancelled) {
        result[0] = files;
      }
      @Override public void onProgress(int index, int total) {}
      @Override public void onStart() {}
    });
    thread.start();
    waitUntil("the own upload", () -> result[0] != null);
    assertArrayEquals(new byte[] {1, 2, 3, 4}, read(server.url() + "/" + ((upload.FileParameter) result[0].get(0)).getResult()));
  }

  private static byte[] read(String url) throws Exception {
    // Reads every byte from the URL, and try-with-resources closes the stream even when reading
    // fails.
    try (InputStream in = new URL(url).openStream()) {
      return in.readAllBytes();
    }
  }

  @Test
  public void sys9BackTwiceLeavesTheApp() {
    MainActivity main = login("13800000001");
    // The first back press only shows the exit toast, and the screen stays open. The second press
    // finishes the main screen.
    main.onBackPressed();
    toast(R.string.exit_toast);
    assertFalse(main.isFinishing());
    main.onBackPressed();
    assertTrue(main.isFinishing());
  }
}
