/*
 * Locates, names, verifies and installs the update APK, which is kept in an apk folder under the
 * app's external files directory. getApkDir and getApkFileName together give the single path that
 * isApkDownloaded, DownloadThread and the install callers each rebuild, so changing either moves
 * where every caller looks. downloadApk only starts a DownloadThread and returns at once; results
 * arrive later, on that thread, through the listener.
 */
package com.privinix.xxkt.module.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.TimeUtils;


import java.io.File;

/**
 * APK文件工具类
 */
public class ApkUtils {
  /**
   * 是否已经下载
   *
   * @param context 上下文
   * @param apkUrl 文件下载地址
   *
   * @return boolean
   */
  public static boolean isApkDownloaded(Context context, String apkUrl) {
    //判断SD卡是否存在，并且是否具有读写权限
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      String apkSavePath = ApkUtils.getApkDir(context);
      File dir = new File(apkSavePath);
      if (dir.exists()) {
        String apkFileName = ApkUtils.getApkFileName(apkUrl);
        File apk = new File(dir.getPath() + "/" + apkFileName);
        // A file at the path counts only if it also passes ApkVerifier.isValid; a file that fails
        // is reported as not downloaded, so callers download it again.
        return apk.exists() && apk.isFile() && ApkVerifier.isValid(context, apk.getPath());
      }
    }
    return false;
  }

  /**
   * 下载APK
   *
   * @param context 上下文
   * @param apkUrl 文件下载地址
   * @param listener 下载事件监听
   */
  public static void downloadApk(Context context, String apkUrl, FileDownloader.DownloadListener listener) {
    String apkSavePath = ApkUtils.getApkDir(context);
    DownloadThread downloadThread = new DownloadThread(context, apkUrl, apkSavePath);
    downloadThread.setListener(listener);
    downloadThread.start();
  }

  /**
   * 获取APK文件名称
   *
   * @return String
   */
  public static String getApkFileName(String apkUrl) {
    /*
     * 防止链接获取不到filename的情况出现
     */
    String defName = "PriviNix_" + TimeUtils.date2String(TimeUtils.getNowDate()) + ".apk";

    if (TextUtils.isEmpty(apkUrl)) {
      return defName;
    }
    // Takes the text after the last slash, so dl/files/update.apk gives update.apk; with no slash,
    // lastIndexOf returns -1 and the whole string is kept. The dated default is used only for a
    // null or empty URL.
    return apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
  }

  /**
   * 获取APK保存路径
   *
   * @param context 上下文
   *
   * @return String
   */
  public static String getApkDir(Context context) {
    //判断SD卡是否存在，并且是否具有读写权限
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      return context.getExternalFilesDir(null).getPath() + "/apk";
    }
    return "";
  }

  /**
   * 安装一个apk文件
   */
  public static void installApk(Context context, File apk) {
    //执行意图进行安装
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // NEW_TASK is required because callers also pass non-Activity contexts, such as UpdateService.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    if (Build.VERSION.SDK_INT >= 24) {  //判读版本是否在7.0以上
      //参数1 上下文, 参数2 在AndroidManifest中的android:authorities值, 参数3  共享的文件
      Uri apkUri = FileProvider.getUriForFile(context, "com.privinix.xxkt.install", apk);
      //添加这一句表示对目标应用临时授权该Uri所代表的文件
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
    }
    else {
      Uri uri = Uri.fromFile(apk);
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
    }
    context.startActivity(intent);
  }
}
