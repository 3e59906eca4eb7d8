/*
 * Downloads a URL into a file with a blocking HttpURLConnection on the caller's thread. It can
 * resume by sending a Range header from the existing file's size, unwraps gzip bodies, and reports
 * progress as whole percentages. It calls onSuccess with the absolute path only after the streams
 * are closed. A response other than 200 or 206 calls onFailure and ends in a thrown Exception.
 */
package com.privinix.xxkt.module.update;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * (文件下载工具)
 */
public class FileDownloader {
  /**
   * Callbacks run on whatever thread called download; callers post to the main thread themselves
   * when needed.
   */
  public interface DownloadListener {
    void onSuccess(String path);

    void onProgress(int progress);

    void onFailure();
  }

  /**
   * 下载文件
   *
   * @param urladdress 哟啊下载文件的地址
   * @param file 将文件保存到本机的地址
   * @param append 是否断点续传
   * @param listener 进度回调
   *
   * @return long readsize读取的字节数
   *
   * @throws Exception 下载失败
   */
  public static long download(String urladdress, File file, boolean append,
                              DownloadListener listener) throws Exception {
    // Stays negative only when the response is not 200 or 206. That path reports onFailure and then also
    // throws below.
    long readsize = -1;
    //如果不支持断点续传就先删除之前下载的不完整的文件

    if (!append && file.exists() && file.isFile()) {
      file.delete();
    }
    InputStream is = null;
    FileOutputStream out = null;
    //如果文件存在,就先读出已下载文件大小,然后设置断点续传的位置
    int breakPoint = 0;
    if (append && file.exists() && file.exists()) {
      InputStream breakInputStream = null;
      try {
        breakInputStream = new FileInputStream(file);
        // For a local file, available() gives the bytes left to read from the start, which is the
        // size already downloaded.
        breakPoint = breakInputStream.available();
      }
      catch (IOException e) {
        e.printStackTrace();
        throw e;
      }
      finally {
        if (breakInputStream != null) {
          breakInputStream.close();
        }
      }
    }
    URL url = new URL(urladdress);
    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    if (breakPoint > 0) {
      // Asks the server for the rest of the file; an existing 4096-byte file sends bytes=4096-.
      conn.addRequestProperty("RANGE", "bytes=" + breakPoint + "-");
    }
    conn.setDoInput(true);
    conn.setDoOutput(false);
    // Connect times out after 10 s; each read waits at most 40 s.
    conn.setConnectTimeout(10 * 1000);
    conn.setReadTimeout(40 * 1000);
    try {
      int responseCode = conn.getResponseCode();
      if (responseCode == HttpURLConnection.HTTP_OK
          || responseCode == HttpURLConnection.HTTP_PARTIAL) {
        int size = 0;
        // Counting starts at 0, so an empty body counts as success with an empty file.
        readsize = 0;
        //获取文件大小
        int filesize = conn.getContentLength();
        //取得inputstrem，读取流信息
        is = conn.getInputStream();
        //获取压缩文件的类型
        String contentEncoding = conn.getHeaderField("Content-Encoding");
        // The stream is wrapped only when the server declares gzip, so plain bodies are written as
        // received.
        if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.equalsIgnoreCase("gzip")) {
          is = new GZIPInputStream(is);
        }
        // In append mode the new bytes go after the existing ones instead of replacing them.
        out = new FileOutputStream(file, append);
        byte buffer[] = new byte[1024 * 8];
        int lastPosition = 0;
        while ((size = is.read(buffer)) > 0) {
          out.write(buffer, 0, size);
          out.flush();
          readsize += size;
          if (listener != null) {
            // Content-Length, and so the percentage, covers only this response's bytes. Example:
            // filesize 200000 and 8192 bytes read give 4.
            int position = (int) (readsize * 100 / filesize);
            // lastPosition rises by one per report. A report happens whenever the percentage is at
            // or above it: reports 4, 8 and 12 on successive 8 KB chunks raise lastPosition to 3,
            // and a stalled percentage below it sends nothing.
            if (position >= lastPosition) {
              lastPosition++;
              listener.onProgress(position);
            }
          }
        }
      }
      else {
        if (listener != null) listener.onFailure();
      }
    }
    finally {
      if (out != null) {
        out.close();
      }
      if (is != null) {
        is.close();
      }
      conn.disconnect();
    }
    //如果下载文件成功,第一个参数为文件的绝对路径
    if (readsize < 0) {
      throw new Exception("Download file fail: " + urladdress);
    }
    else {
      if (listener != null) listener.onSuccess(file.getAbsolutePath());
    }
    return readsize;
  }
}
