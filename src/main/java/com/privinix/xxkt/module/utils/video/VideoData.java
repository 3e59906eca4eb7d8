/*
 * Adds video details to `PhotoData`: an id, duration, start and end values, four start/end X/Y
 * floats, a video URL and a mute flag. Each constructor passes the URL to the parent as its photo
 * URL and also stores it as `videoUrl`. The four floats default to 0 for the starts and 1 for the
 * ends. Parcelling writes or reads the parent's six values first and then ten of its own, in an
 * order that differs from field declaration order and must match on both sides.
 */
package com.privinix.xxkt.module.utils.video;

import android.os.Parcel;

public class VideoData extends PhotoData {
    public long id;
    public int duration;

    public int start;
    public int end;
    public float startPercentX;
    public float endPercentX;
    public float startPercentY;
    public float endPercentY;
    public String videoUrl;
    public boolean isMuted;


    /**
     * Leaves `duration`, `start` and `end` at 0, unlike the overloads that take a duration.
     */
    public VideoData(String url, int w, int h) {
        super(url, w, h);
        videoUrl = url;
        isMuted = false;
        startPercentX = 0f;
        startPercentY = 0f;
        endPercentX = 1f;
        endPercentY = 1f;
    }

    /**
     * Must call the parent first because the parent's values sit at the front of the stream. The
     * ten reads that follow must mirror the writes in `writeToParcel` one for one.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        duration = in.readInt();
        start = in.readInt();
        end = in.readInt();
        videoUrl = in.readString();
        isMuted = in.readByte() != 0;
        startPercentX = in.readFloat();
        startPercentY = in.readFloat();
        endPercentX = in.readFloat();
        endPercentY = in.readFloat();
        id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order after the parent's values: duration, start, end, videoUrl, mute byte, startX,
        // startY, endX, endY, id; `id` comes last even though it is declared first.
        super.writeToParcel(dest, flags);
        dest.writeInt(duration);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeString(videoUrl);
        dest.writeByte((byte) (isMuted ? 1 : 0));
        dest.writeFloat(this.startPercentX);
        dest.writeFloat(this.startPercentY);
        dest.writeFloat(this.endPercentX);
        dest.writeFloat(this.endPercentY);
        dest.writeLong(this.id);
    }

    /**
     * Sets `end` to the duration, so a 5000 duration yields start 0 and end 5000.
     */
    public VideoData(String url, int duration, int w, int h) {
        super(url, w, h);
        this.videoUrl = url;
        this.duration = duration;
        start = 0;
        end = duration;
        isMuted = false;
        startPercentX = 0f;
        startPercentY = 0f;
        endPercentX = 1f;
        endPercentY = 1f;
    }

    /**
     * Like the four-argument constructor, but the caller supplies the four start/end floats
     * instead of the 0 and 1 defaults.
     */
    public VideoData(String url, int duration, int w, int h,
                     float startPercentX, float startPercentY,
                     float endPercentX, float endPercentY) {
        super(url, w, h);
        this.videoUrl = url;
        this.duration = duration;
        start = 0;
        end = duration;
        isMuted = false;
        this.startPercentX = startPercentX;
        this.startPercentY = startPercentY;
        this.endPercentX = endPercentX;
        this.endPercentY = endPercentY;
    }


    /**
     * `super(in)` consumes the parent's six values before these reads, keeping the stream position
     * aligned.
     */
    public VideoData(Parcel in) {
        super(in);
        duration = in.readInt();
        start = in.readInt();
        end = in.readInt();
        videoUrl = in.readString();
        isMuted = in.readByte() != 0;
        startPercentX = in.readFloat();
        startPercentY = in.readFloat();
        endPercentX = in.readFloat();
        endPercentY = in.readFloat();
        id = in.readLong();
    }

    /**
     * This static field hides `PhotoData.CREATOR`, so a lookup on `VideoData` builds a `VideoData`
     * and reads the extra fields; the parent creator would stop after six values.
     */
    public static final Creator<VideoData> CREATOR = new Creator<VideoData>() {
        @Override
        public VideoData createFromParcel(Parcel in) {
            return new VideoData(in);
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
