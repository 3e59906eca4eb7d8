/*
 * Wraps the WebView's input connection so that single-character backspaces from the soft keyboard
 * reach the page as DEL key events. onCreateInputConnection blanks the editor's action label and
 * input type, then returns a wrapper. The wrapper's deleteSurroundingText turns a one-before,
 * zero-after delete into a DEL press and release. Its sendKeyEvent hands DEL events to a separate
 * BaseInputConnection bound to this view.
 */
package com.privinix.xxkt.module.widget.view;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // When the WebView offers no connection, the result comes straight from it and no wrapper
        // is built.
        if (super.onCreateInputConnection(outAttrs) == null) {
            return super.onCreateInputConnection(outAttrs);
        }
        try {
            outAttrs.actionLabel = null;
            outAttrs.inputType = EditorInfo.TYPE_NULL;
            final BaseInputConnection baseInputConnection = new BaseInputConnection(this, false);
            return new InputConnectionWrapper(super.onCreateInputConnection(outAttrs), true) {

                @Override
                public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                    if (beforeLength == 1 && afterLength == 0) {
                        // Both events pass through this wrapper's sendKeyEvent, so they take the
                        // DEL route below; && skips the release when the press returns false.
                        return this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                                && this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                    }
                    return super.deleteSurroundingText(beforeLength, afterLength);
                }

                @Override
                public Handler getHandler() {
                    Handler handler = super.getHandler();
                    if (handler == null) {
                        // The no-argument Handler binds to the calling thread's Looper.
                        handler = new Handler();
                    }
                    return handler;
                }

                @Override
                public boolean sendKeyEvent(KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        return baseInputConnection.sendKeyEvent(event);
                    } else {
                        return super.sendKeyEvent(event);
                    }
                }
            };
        } catch (Exception e) {
            // If building the wrapper throws, the plain WebView connection is returned instead.
            return super.onCreateInputConnection(outAttrs);
        }
    }
}
