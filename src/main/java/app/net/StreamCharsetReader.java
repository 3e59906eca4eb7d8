/*
 * Drains the whole stream into memory, then decodes the bytes with the response charset, or the
 * given default when that is empty, or UTF-8 when neither can be used.
 */
package app.net;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * 按响应头的charset（没有时用默认编码）把响应流读成字符串
 */
public class StreamCharsetReader {

    public static String readString(InputStream body, String defaultEncode, String bodyCharset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = body.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // Only the header value is trimmed, so " GBK " becomes GBK, while a default with spaces
        // fails the check below.
        String charset = TextUtils.isEmpty(bodyCharset) ? defaultEncode : bodyCharset.trim();
        try {
            // An illegal name makes isSupported throw IllegalCharsetNameException, a subclass of
            // IllegalArgumentException, so it lands in the catch and also falls back to UTF-8.
            if (TextUtils.isEmpty(charset) || !Charset.isSupported(charset)) {
                charset = "UTF-8";
            }
        } catch (IllegalArgumentException e) {
            charset = "UTF-8";
        }
        return out.toString(charset);
    }
}
