/*
 * Runs one APK download off the main thread. It checks external storage, creates the save
 * directory if needed, and reuses an already verified APK by reporting success without any network
 * access. Otherwise it calls FileDownloader.download with resume off. Every listener callback runs
 * on this thread, and every error path that has a listener ends in onFailure.
 */
package com.privinix.xxkt.module.update;

import android.content.Context;
import android.os.Environment;


import java.io.File;

/**
 * 版本更新服务下载线程
 */
public class DownloadThread extends Thread {
  public Context context;
  /**
   * 文件下载地址
   */
  public String url;
  /**
   * 下载文件保存路径文件
   */
  public File saveDir;
  /**
   * 安装包文件
   */
  public File apkFile;
  public String saveDirPath;
  public FileDownloader.DownloadListener listener;

  public DownloadThread(Context context, String url, String saveDirPath) {
    this.context = context;
    this.url = url;
    this.saveDirPath = saveDirPath;
  }

  public void setListener(FileDownloader.DownloadListener listener) {
    this.listener = listener;
  }

  @Override public void run() {
    try {
      //判断SD卡是否存在，并且是否具有读写权限
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        // saveDir is built from saveDirPath unless it was assigned before start.
        if (saveDir == null) saveDir = new File(saveDirPath);
        boolean dirExists = saveDir.exists();
        // The directory is created on first use. A failure is reported if it still does not exist.
        if (!dirExists) dirExists = saveDir.mkdirs();
        if (dirExists) {
          String apkFileName = ApkUtils.getApkFileName(url);
          apkFile = new File(saveDir.getPath() + "/" + apkFileName);
          // A verified file from an earlier run short-circuits the download and reports its
          // absolute path.
          if (apkFile.exists() && apkFile.isFile() && ApkVerifier.isValid(context, apkFile.getPath())) {
            if (listener != null) listener.onSuccess(apkFile.getAbsolutePath());
          }
          else {
            try {
              // With append false, FileDownloader deletes any existing file at this path before
              // downloading.
              FileDownloader.download(url, apkFile, false, listener);
            }
            catch (Exception e) {
              e.printStackTrace();
              if (listener != null) listener.onFailure();
            }
          }
        }
        else if (listener != null) listener.onFailure();
      }
      else if (listener != null) listener.onFailure();
    }
    catch (Exception e) {
      e.printStackTrace();
      if (listener != null) listener.onFailure();
    }
  }
}
