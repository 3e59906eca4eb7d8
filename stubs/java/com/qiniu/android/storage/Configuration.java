// Stand-in for the Qiniu SDK's Configuration (com.qiniu.android.storage), whose served 7.5.2 lacks the
// 8.x builder members the code calls. It keeps the settings; UploadManager uses the zone, https and
// the timeouts (seconds), and one form upload per file makes the concurrency settings moot.
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

public final class Configuration {
    public final Zone zone;
    public final boolean useHttps;
    public final int connectTimeout;
    public final int responseTimeout;
    public final boolean useConcurrentResumeUpload;
    public final int concurrentTaskCount;
    public final int retryInterval;

    private Configuration(Builder builder) {
        zone = builder.zone;
        useHttps = builder.useHttps;
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        useConcurrentResumeUpload = builder.useConcurrentResumeUpload;
        concurrentTaskCount = builder.concurrentTaskCount;
        retryInterval = builder.retryInterval;
    }

    public static class Builder {
        /**
         * A fixed South China region is the default here, whereas the SDK's builder, when no zone
         * is set, falls back to an auto zone that looks the region up from the token.
         */
        private Zone zone = FixedZone.zone2;
        private boolean useHttps = true;
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private boolean useConcurrentResumeUpload;
        private int concurrentTaskCount = 3;
        private int retryInterval;

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder connectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public Builder responseTimeout(int timeout) {
            this.responseTimeout = timeout;
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean use) {
            this.useConcurrentResumeUpload = use;
            return this;
        }

        public Builder concurrentTaskCount(int count) {
            this.concurrentTaskCount = count;
            return this;
        }

        public Builder retryInterval(int interval) {
            this.retryInterval = interval;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
