/*
 * Copies the file behind the given uri into app sandbox storage and hands the new path to the
 * callback, keyed by the original uri string; the copy runs on the calling thread before the
 * callback fires.
 */
package app.crop;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/**
 * description: 沙盒文件、uri 转换
 */
public class SandboxUriTransformEngine implements UriToFileTransformEngine {

    @Override
    public void onUriToFileAsyncTransform(Context context, String uriAuthority,
                                          final String fileName, final OnKeyValueResultCallbackListener call) {
        // Without a callback nothing is copied at all.
        if (call != null) {
            call.onCallback(uriAuthority, SandboxTransformUtils.copyPathToSandbox(context, uriAuthority, fileName));
        }
    }
}
