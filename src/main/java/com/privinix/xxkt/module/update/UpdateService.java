/*
 * Foreground-less started service used for updates up to API 28. onStartCommand reads the
 * download_path extra. If a verified APK is already in the apk folder, it installs that and stops.
 * Otherwise it shows notification 110 and downloads through ApkUtils.downloadApk, with progress
 * written into the notification. Results are turned into messages 1 (success) and 2 (failure) on a
 * main-looper handler, which toasts, installs on success, cancels the notification, clears
 * isDownloading and stops the service.
 */
package com.privinix.xxkt.module.update;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.privinix.xxkt.R;

import app.logging.Logger2;

import app.common.ResourceUtils;

import java.io.File;

/**
 * 执行升级的服务
 */
public class UpdateService extends Service {
  public static final String TAG = UpdateService.class.getSimpleName();
  public NotificationManager notificationManager;
  public NotificationCompat.Builder notificationBuilder;
  public File apkFile;
  /**
   * 下载文件的地址
   */
  public String downloadUrl;
  /**
   * Prevents a second download when the service is started again while one is running.
   */
  public boolean isDownloading = false;

  /**
   * Runs on the main looper because download callbacks come from DownloadThread, while toasts and
   * starting the installer belong on the main thread. Either message ends the service.
   */
  @SuppressLint("HandlerLeak") public Handler handler = new Handler(Looper.getMainLooper()) {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          showToast("下载成功！");
          ApkUtils.installApk(UpdateService.this, apkFile);
          // 110 is the same id that showNotification and the progress updates use, so this removes
          // that notification.
          notificationManager.cancel(110);

          break;
        case 2:
          showToast("下载失败！");
          notificationManager.cancel(110);
          break;
      }
      isDownloading = false;
      stopSelf();
    }
  };

  /**
   * From API 26 a channel must exist before notifying on the "update" id; creating an existing
   * channel again is harmless.
   */
  @TargetApi(Build.VERSION_CODES.O) public final void createNotificationChannel2(String channelId, String channelName, int importance) {
    NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
    channel.setDescription("This is App Update Service");
    NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    mNM.createNotificationChannel(channel);
  }

  /**
   * 显示Notification
   */
  public final void showNotification() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel2("update", "App Update", NotificationManager.IMPORTANCE_HIGH);
    notificationBuilder = new NotificationCompat.Builder(this, "update");
    notificationBuilder.setContentTitle(getResources().getString(R.string.app_name) + "-版本更新").setSmallIcon(R.mipmap.ic_launcher_round).setLargeIcon(
      BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)).setDefaults(Notification.DEFAULT_SOUND).setPriority(Notification.PRIORITY_MAX).setAutoCancel(
      false).setContentText("下载进度:" + 0 + "%").setProgress(100, 0, false).setOnlyAlertOnce(true);
    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.notify(110, notificationBuilder.build());
  }

  /**
   * 显示Toast消息
   *
   * @param msg 消息内容
   */
  public final void showToast(String msg) {
    ToastUtils.make()
      .setBgColor(ResourceUtils.getColor(R.color.translucent_black))
      .setGravity(Gravity.CENTER, 0, 0)
      .setTextColor(Color.WHITE)
      .show(msg);
  }

  /**
   * 下载更新包文件
   */
  public final void downloadApk() {
    // These callbacks run on the download thread. onSuccess re-verifies the file and sends message
    // 1 only for an existing, valid file; anything else sends 2.
    ApkUtils.downloadApk(this, downloadUrl, new FileDownloader.DownloadListener() {
      @Override public void onSuccess(String apkPath) {
        // A maximum of 0 with indeterminate false removes the progress bar from the notification.
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("下载完成！");
        notificationManager.notify(110, notificationBuilder.build());
        apkFile = new File(apkPath);
        if (apkFile.exists() && apkFile.isFile()) {
          if (ApkVerifier.isValid(UpdateService.this, apkFile.getPath())) {
            handler.sendEmptyMessage(1);
            return;
          }
        }
        handler.sendEmptyMessage(2);
      }

      @Override public void onProgress(int progress) {
        // 在这里更新Notification的状态，比如说进度等信息
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setContentText("下载进度：" + progress + "%");
        notificationManager.notify(110, notificationBuilder.build());
      }

      @Override public void onFailure() {
        handler.sendEmptyMessage(2);
      }
    });
  }

  /**
   * The service supports only being started; binding throws.
   */
  @Override public IBinder onBind(Intent intent) {
    throw new UnsupportedOperationException("Not yet implemented");
  }

  @Override public void onCreate() {
    super.onCreate();
    isDownloading = false;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Drops pending result messages so nothing installs or calls stopSelf after destruction.
    handler.removeCallbacksAndMessages(null);
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // A restarted sticky service receives a null intent; with no URL it stops instead of
    // downloading.
    if (intent == null) {
      stopSelf();
      return super.onStartCommand(null, flags, startId);
    }
    // The key matches the extra set in AppUpdateHelper.startDownload.
    this.downloadUrl = intent.getStringExtra("download_path");
    //判断SD卡是否存在，并且是否具有读写权限
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

      //SD卡存储路径
      String apkSavePath = ApkUtils.getApkDir(this);
      Logger2.log(TAG, "apkSavePath = " + apkSavePath);
      File dir = new File(apkSavePath);
      if (dir.exists()) {
        String apkFileName = ApkUtils.getApkFileName(downloadUrl);
        //apk文件
        File apk = new File(dir.getPath() + "/" + apkFileName);
        if (apk.exists() && apk.isFile()) {
          // A verified APK from earlier is installed directly, and the service stops without
          // touching the network.
          if (ApkVerifier.isValid(UpdateService.this, apk.getPath())) {
            //apk.getAbsolutePath()含内存卡+包名+文件名
            Logger2.log(TAG, "apk.getAbsolutePath() = " + apk.getAbsolutePath());
            ApkUtils.installApk(this, apk);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
          }
        }
      }
      // Repeated starts do not begin a second download. The flag is reset in onCreate and when a download ends.
      if (!isDownloading) {
        showNotification();
        downloadApk();
      }
      isDownloading = true;
      // START_STICKY asks the system to restart the service if it is killed; that restart arrives
      // with the null intent handled above.
      return START_STICKY;
    }
    return super.onStartCommand(intent, flags, startId);
  }
}
