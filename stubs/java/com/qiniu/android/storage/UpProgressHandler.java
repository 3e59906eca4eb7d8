// Stand-in for the Qiniu SDK's UpProgressHandler (com.qiniu.android.storage): percent runs 0 to 1.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
