// Stand-in for the Qiniu SDK's UploadManager (com.qiniu.android.storage). syncPut really sends the
// file, key and token as one multipart form upload (Qiniu's form-upload fields: token, key, file and
// any "x:" params) to the upload host, reports progress and honours cancellation while sending, and
// returns the host's answer as a ResponseInfo. The host is the system property xxkt.qiniu.host when
// set (e.g. http://127.0.0.1:8089), else the configured zone's host (zone2 over https:
// https://upload-z2.qiniup.com).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public final class UploadManager {
    public static final String HOST_PROPERTY = "xxkt.qiniu.host";

    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /**
     * One form POST is made for any file size, with no retry and no switch to a backup host,
     * unlike the SDK, which retries failed requests; options.checkCrc is never read, so no crc32
     * field is sent as the SDK does when it is set.
     */
    public ResponseInfo syncPut(File file, String key, String token, UploadOptions options) {
        String host = System.getProperty(HOST_PROPERTY, "");
        if (host.isEmpty()) {
            host = config.zone.upHost(token, config.useHttps, null);
        }
        if (file == null || !file.isFile() || file.length() == 0) {
            return new ResponseInfo(ResponseInfo.InvalidFile, "file not exist or empty", host, null);
        }
        String boundary = "----qiniu" + UUID.randomUUID().toString().replace("-", "");
        StringBuilder head = new StringBuilder();
        appendField(head, boundary, "token", token);
        if (key != null) {
            appendField(head, boundary, "key", key);
        }
        // Every entry is sent as given, whereas the SDK's UploadOptions keeps only params whose
        // name starts with "x:" and whose value is not empty.
        if (options != null && options.params != null) {
            for (Map.Entry<String, String> param : options.params.entrySet()) {
                appendField(head, boundary, param.getKey(), param.getValue());
            }
        }
        String mimeType = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
        head.append("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(file.getName()).append("\"\r\n")
                .append("Content-Type: ").append(mimeType).append("\r\n\r\n");
        byte[] headBytes = head.toString().getBytes(StandardCharsets.UTF_8);
        byte[] tailBytes = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        long fileLength = file.length();

        HttpURLConnection connection = null;
        boolean cancelled = false;
        try {
            connection = (HttpURLConnection) new URL(host + "/").openConnection();
            connection.setConnectTimeout(config.connectTimeout * 1000);
            connection.setReadTimeout(config.responseTimeout * 1000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setFixedLengthStreamingMode(headBytes.length + fileLength + tailBytes.length);
            try (OutputStream out = connection.getOutputStream(); InputStream in = new FileInputStream(file)) {
                out.write(headBytes);
                byte[] buffer = new byte[64 * 1024];
                long sent = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                        cancelled = true;
                        throw new IOException("cancelled by user");
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    if (options != null && options.progressHandler != null) {
                        options.progressHandler.progress(key, (double) sent / fileLength);
                    }
                }
                out.write(tailBytes);
            }
            int status = connection.getResponseCode();
            InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = body == null ? "" : readAll(body);
            JSONObject json = null;
            try {
                json = new JSONObject(text);
            } catch (Exception ignored) {
                // a reply that is not JSON is kept as the error text
            }
            String error = null;
            if (status != 200) {
                error = json != null ? json.optString("error", text) : text;
            } else if (json == null) {
                error = "unexpected reply: " + text;
            }
            return new ResponseInfo(status, error, host, json);
        } catch (IOException e) {
            if (cancelled) {
                return new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user", host, null);
            }
            return new ResponseInfo(ResponseInfo.NetworkError, e.toString(), host, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void appendField(StringBuilder body, String boundary, String name, String value) {
        body.append("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(name).append("\"\r\n\r\n")
                .append(value == null ? "" : value).append("\r\n");
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
