/*
 * Drives the in-app update flow for one FragmentActivity. checkUpdate compares the server version
 * codes from SystemConfig with the installed version, stores the dialog text, URL and force flag
 * in fields, and shows the update dialog. Confirming requests storage permission and then calls
 * installApk. installApk installs an already verified APK or calls checkNetworkState, which
 * downloads at once on Wi-Fi or asks first on other networks. startDownload hands the work to
 * UpdateService up to API 28; later versions download in-process behind a progress dialog. The
 * helper observes the activity lifecycle and, on destroy, drops the activity and dismisses its
 * dialogs.
 */
package com.privinix.xxkt.module.update;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.helper.CacheStore;
import com.privinix.xxkt.module.helper.SystemConfig;
import com.privinix.xxkt.module.media.MediaPermissionHelper;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;

import app.dialog.DownloadProgressDialog;

import app.common.ActivityTracker;
import app.common.NetworkUtils;
import app.logging.Logger2;

import app.common.ResourceUtils;

import java.io.File;
import java.text.MessageFormat;

public class AppUpdateHelper implements LifecycleObserver {
  public static final String TAG = AppUpdateHelper.class.getSimpleName();
  /**
   * Set to null in onDestroy; only showUpdateDialog checks for null before using it.
   */
  public FragmentActivity activity;
  public MediaPermissionHelper mediaPermissionHelper;
  /**
   * 更新提示信息
   */
  public String versionTitle;
  /**
   * 更新提示内容
   */
  public String versionContent;
  /**
   * 取消按钮文字
   */
  public String cancelText;
  /**
   * 确认按钮文字
   */
  public String confirmText;
  /**
   * 安装包下载地址
   */
  public String downloadUrl;
  /**
   * 是否强制更新
   */
  public boolean forceUpdate;
  /**
   * Holds the fromAutoCheck value of the last check that found an update. When true,
   * showUpdateIfNeeded skips the once-a-day limit, and a failed forced download passes it back
   * into checkUpdate.
   */
  public boolean autoCheck;
  public CustomAlertDialog updateDialog;
  public CustomAlertDialog netStateDialog;
  /**
   * 进度条对话框
   */
  public DownloadProgressDialog progressDialog;

  /**
   * In forced mode, cancel means leaving the app, because the button text is exit_app.
   */
  private void onUpdateCancelClick(View view) {
    dismissUpdateDialog();
    if (forceUpdate) {
      ActivityTracker.exitApp();
    }
  }

  private void onUpdateConfirmClick(View view) {
    requestPermissionAndDownload();
  }

  public final void showToastRes(int r) {
    ToastUtils.make()
      .setBgColor(ResourceUtils.getColor(R.color.translucent_black))
      .setGravity(Gravity.CENTER, 0, 0)
      .setTextColor(Color.WHITE)
      .show(r);
  }

  public final void showToastText(String message) {
    ToastUtils.make()
      .setBgColor(ResourceUtils.getColor(R.color.translucent_black))
      .setGravity(Gravity.CENTER, 0, 0)
      .setTextColor(Color.WHITE)
      .show(message);
  }

  /**
   * 显示升级提示对话框
   */
  public final void showUpdateDialog() {
    if (activity != null) {
      updateDialog = new CustomAlertDialog(activity, CustomAlertDialog.DISPLAY.CUSTOM_THEME);
      updateDialog.setTitleText(versionTitle);
      updateDialog.setMessage(versionContent);
      updateDialog.setMessageGravity(Gravity.START);
      updateDialog.setNegativeButton(cancelText, this::onUpdateCancelClick);
      updateDialog.setPositiveButton(confirmText, this::onUpdateConfirmClick);
      updateDialog.show();
    }
  }

  /**
   * 显示是否下载更新对话框
   */
  public final void showNetStateDialog() {
    netStateDialog = new CustomAlertDialog(activity, CustomAlertDialog.DISPLAY.CUSTOM_THEME);
    netStateDialog.setTitle(R.string.remind);
    netStateDialog.setMessageRes(R.string.net_state_tips);
    // A forced update offers exit instead of later, so the user cannot continue on the old version
    // from this dialog.
    if (forceUpdate) netStateDialog.setNegativeButtonRes(R.string.exit_app, AppUpdateHelper::onExitClick);
    else netStateDialog.setNegativeButtonRes(R.string.update_later, this::onLaterClick);
    netStateDialog.setPositiveButtonRes(R.string.continue_download, this::onContinueClick);
    netStateDialog.show();
  }

  public static void onExitClick(View view) {
    ActivityTracker.exitApp();
  }

  private void onLaterClick(View view) {
    dismissNetStateDialog();
  }

  private void onContinueClick(View view) {
    dismissNetStateDialog();
    startDownload();
  }

  /**
   * Each dismiss method reads the field into a local, dismisses only if showing, and clears the
   * field, so repeated calls do nothing.
   */
  public void dismissProgressDialog() {
    Dialog progressDialog = this.progressDialog;
    if (progressDialog != null) {
      if (progressDialog.isShowing()) progressDialog.dismiss();
      this.progressDialog = null;
    }
  }

  public final void dismissNetStateDialog() {
    Dialog netStateDialog = this.netStateDialog;
    if (netStateDialog != null) {
      if (netStateDialog.isShowing()) netStateDialog.dismiss();
      this.netStateDialog = null;
    }
  }

  public final void dismissUpdateDialog() {
    Dialog updateDialog = this.updateDialog;
    if (updateDialog != null) {
      if (updateDialog.isShowing()) updateDialog.dismiss();
      this.updateDialog = null;
    }
  }

  /**
   * Registering as an observer is what makes onDestroy run when the activity is destroyed; the
   * activity passed in must not be null.
   */
  public AppUpdateHelper(FragmentActivity activity) {
    this.activity = activity;
    mediaPermissionHelper = new MediaPermissionHelper(activity);
    activity.getLifecycle().addObserver(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    activity = null;
    dismissUpdateDialog();
    dismissNetStateDialog();
    dismissProgressDialog();
  }

  /**
   * 显示下载进度
   *
   * @param progress int
   */
  public void updateProgress(int progress) {
    DownloadProgressDialog progressDialog = this.progressDialog;
    if (progressDialog != null) {
      progressDialog.setProgress(progress);
      progressDialog.updateRatio(progress);
    }
  }

  /**
   * 安装跟新包
   */
  public void installApk() {
    try {
      // Rebuilds the same path DownloadThread writes to. When a verified APK is already there, it
      // installs without any network access.
      if (ApkUtils.isApkDownloaded(activity, downloadUrl)) {
        String apkDir = ApkUtils.getApkDir(activity);
        String apkFileName = ApkUtils.getApkFileName(downloadUrl);
        File apkFile = new File(apkDir + "/" + apkFileName);
        ApkUtils.installApk(activity, apkFile);
        // In forced mode every activity is closed once the installer starts, so the app cannot
        // keep running on the old version.
        if (forceUpdate) ActivityTracker.finishAllActivities();
        dismissUpdateDialog();
      }
      else {
        checkNetworkState();
      }
    }
    catch (Exception e) {
      // Failures are only printed; the dialog stays as it was.
      e.printStackTrace();
    }
  }

  /**
   * 检测系统更新
   */
  public void checkUpdate(boolean fromAutoCheck) {
    try {
      boolean update = false;
      // This local shadows the field and is copied into it only when a download URL exists.
      boolean forceUpdate = false;
      int systemVersionCode = SystemConfig.getInstance().getAndroidVersionCode();
      int localVersionCode = AppUtils.getAppVersionCode();
      Logger2.log(TAG, "versionCode = " + systemVersionCode + " | appVersionCode = " + localVersionCode);
      if (systemVersionCode > localVersionCode) {
        update = true;
        int forcedVersionCode = SystemConfig.getInstance().getAndroidForceCode();
        // Forcing requires the force code to be strictly newer than the installed version. With
        // installed 10, latest 12 and force code 11, the update is forced; with force code 10, it
        // is optional.
        if (forcedVersionCode > localVersionCode) forceUpdate = true;
      }

      if (update) {
        String downloadURL = SystemConfig.getInstance().getAndroidUpdateUrl();
        String descTxt = SystemConfig.getInstance().getAndroidVersionInfo();
        String versionName = SystemConfig.getInstance().getAndroidVersionName();
        String title = activity.getString(R.string.find_new_ver) + "v" + versionName;
        String confirm = activity.getString(R.string.update_now);
        if (TextUtils.isEmpty(descTxt)) {
          descTxt = activity.getString(R.string.new_ver_normal_tips);
        }
        // Splits the description on vertical bars so each segment is shown on its own line: "Fix
        // A|Fix B" becomes "Fix A" and "Fix B" on two lines.
        String[] splits = descTxt.split("\\|");
        StringBuilder builder = new StringBuilder();
        for (String split : splits) {
          if (builder.length() > 0) builder.append("\n");
          builder.append(split);
        }
        String info = builder.toString();

        String cancel;
        if (forceUpdate) {
          cancel = activity.getString(R.string.exit_app);
        }
        else {
          cancel = activity.getString(R.string.update_later);
        }
        // With an empty URL, nothing is stored and no dialog is shown, even when an update exists.
        if (!TextUtils.isEmpty(downloadURL)) {
          this.versionTitle = title;
          this.versionContent = info;
          this.cancelText = cancel;
          this.confirmText = confirm;
          this.downloadUrl = downloadURL;
          this.forceUpdate = forceUpdate;
          this.autoCheck = fromAutoCheck;
          showUpdateIfNeeded();
        }
      }
      else {
        if (fromAutoCheck) {
          // The version name fills the {0} placeholder of not_found_new_ver.
          showToastText(MessageFormat.format(activity.getString(R.string.not_found_new_ver), AppUtils.getAppVersionName()));
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Optional updates are shown at most once per calendar day, tracked by the yyyy-MM-dd string
   * stored under checkUpdateTime, unless autoCheck is true. Forced updates always show and leave
   * the stored date alone. Example: stored 2-digit date equal to today with autoCheck false
   * returns early; any other date is overwritten with today and the dialog is shown.
   */
  public final void showUpdateIfNeeded() {
    if (!forceUpdate) {
      String nowDate = TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM-dd");
      if (!autoCheck && CacheStore.getInstance().getString("checkUpdateTime", "").equals(nowDate)) {
        return;
      }
      else {
        CacheStore.getInstance().putString("checkUpdateTime", nowDate);
      }
    }
    showUpdateDialog();
  }

  public void checkNetworkState() {
    boolean connected = NetworkUtils.isNetworkConnected(ResourceUtils.getContext());
    boolean connectedWifi = NetworkUtils.isWifiConnected(ResourceUtils.getContext());
    // Offline, only a toast appears and the update dialog stays open, so the user can retry.
    if (connected) {
      dismissUpdateDialog();
      if (connectedWifi) {
        startDownload();
      }
      else {
        showNetStateDialog();
      }
    }
    else {
      showToastRes(R.string.no_network);
    }
  }

  public final void requestPermissionAndDownload() {
    if (mediaPermissionHelper != null) {
      String[] permissions = MediaPermissionHelper.getStoragePermissions();
      // On grant, installApk either installs the existing file or starts the network check. On
      // denial, an optional update's dialog closes; a forced update's dialog stays, so the user
      // must choose again.
      mediaPermissionHelper.configure(4, permissions).setCallback(new MediaPermissionHelper.PermissionCallback() {
        @Override public void onGranted(String... permissions) {
          installApk();
        }

        @Override public void onDenied(String... permissions) {
          if (!isForceUpdate(AppUpdateHelper.this)) dismissUpdateDialogOf(AppUpdateHelper.this);
        }
      }).requestPermissions();
    }
  }

  public final void startDownload() {
    // Up to API 28 the download runs in UpdateService. The download_path extra must match the key
    // UpdateService reads. In forced mode the activities close at once and the service finishes
    // the work.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
      Intent intent = new Intent(activity, UpdateService.class);
      intent.putExtra("download_path", downloadUrl);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startService(intent);
      if (forceUpdate) ActivityTracker.finishAllActivities();
    }
    else {
      // The maximum of 100 matches the percentages that FileDownloader reports.
      showProgressDialog(ResourceUtils.getString(R.string.app_name) + "-版本更新", 100, 0);
      ApkUtils.downloadApk(ResourceUtils.getContext(), downloadUrl, new FileDownloader.DownloadListener() {
        @Override public void onFailure() {
          // Listener callbacks arrive on the DownloadThread, so each is posted to the main thread
          // before it touches dialogs or toasts.
          ResourceUtils.getMainHandler().post(() -> handleFailure());
        }

        @Override public void onProgress(int progress) {
          ResourceUtils.getMainHandler().post(() -> handleProgress(progress));
        }

        @Override public void onSuccess(String apkPath) {
          ResourceUtils.getMainHandler().post(() -> handleSuccess(apkPath));
        }

        private void handleFailure() {
          if (isForceUpdate(AppUpdateHelper.this)) {
            showToastResOf(AppUpdateHelper.this, R.string.download_failed_to_please_retry);
            dismissProgressDialog();
            // A forced failure re-runs checkUpdate with the stored autoCheck value. The forced
            // dialog bypasses the daily limit, so it reappears for a retry.
            checkUpdate(isAutoCheck(AppUpdateHelper.this));
          }
          else {
            showToastResOf(AppUpdateHelper.this, R.string.download_failed);
            dismissProgressDialog();
          }
        }

        private void handleProgress(int progress) {
          updateProgress(progress);
        }

        private void handleSuccess(String apkPath) {
          File apkFile = new File(apkPath);
          // The file is verified again before installing; a missing or invalid file is handled
          // exactly like a download failure.
          if (apkFile.exists() && apkFile.isFile() && ApkVerifier.isValid(ResourceUtils.getContext(), apkFile.getPath())) {
            ApkUtils.installApk(getActivity(AppUpdateHelper.this), apkFile);
            dismissProgressDialog();
            if (isForceUpdate(AppUpdateHelper.this)) ActivityTracker.finishAllActivities();
          }
          else {
            handleFailure();
          }
        }
      });
    }
  }

  /**
   * 显示下载进度条
   *
   * @param titleStr 标题内容
   * @param maxProgress 最大值
   * @param currProgress int
   */
  public void showProgressDialog(String titleStr, int maxProgress,
                                 int currProgress) {
    // Replaces any earlier dialog reference held in the field, and starts the new dialog at
    // currProgress.
    progressDialog = new DownloadProgressDialog(activity);
    progressDialog.setTitleText(titleStr);
    progressDialog.setMax(maxProgress);
    progressDialog.setProgress(currProgress);
    progressDialog.updateRatio(currProgress);
    progressDialog.setRatioVisibility(View.VISIBLE);
    progressDialog.show();
  }

  /**
   * These static accessors let the anonymous listener classes reach this helper's fields and
   * methods through AppUpdateHelper.this.
   */
  public static boolean isForceUpdate(AppUpdateHelper helper) {
    return helper.forceUpdate;
  }

  public static void showToastResOf(AppUpdateHelper helper, int r) {
    helper.showToastRes(r);
  }

  public static void dismissUpdateDialogOf(AppUpdateHelper helper) {
    helper.dismissUpdateDialog();
  }

  public static boolean isAutoCheck(AppUpdateHelper helper) {
    return helper.autoCheck;
  }

  public static FragmentActivity getActivity(AppUpdateHelper helper) {
    return helper.activity;
  }
}
