// Stand-in for the Qiniu SDK's UpCancellationSignal (com.qiniu.android.storage): polled while the file
// is sent; true stops the upload.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
