/*
 * Writes each message at debug level under the fixed tag "isoparser", prefixed with its own tag
 * and a colon.
 */
package isoparser;

import android.util.Log;

/**
 * Android logging.
 */
public class AndroidLogger extends LogSink {

    public String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(String message) {
        Log.d("isoparser", tag + ":" + message);
    }
}
