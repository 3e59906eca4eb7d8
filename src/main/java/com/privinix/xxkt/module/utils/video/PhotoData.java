/*
 * Holds an image reference (URL, rotation, pixel size, a long `date` and a default flag) and moves
 * it between Android components as a Parcelable. `writeToParcel` writes six values in a fixed
 * order. Both the `Parcel` constructor, used by `CREATOR`, and `readFromParcel`, which refills an
 * existing object, read them back in that same order. Subclasses extend the stream by writing
 * their own values after these six, so reordering here shifts every subclass's data too.
 */
package com.privinix.xxkt.module.utils.video;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoData implements Parcelable {

    public String photoUrl;

    public int orientation; //旋转角度
    public int width;
    public int height;
    public long date;


    /**
     * False unless the four-argument constructor sets it; it crosses the parcel as one byte, 1 for
     * true and 0 for false.
     */
    public boolean isDefault = false;

    public PhotoData(String url) {
        this.photoUrl = url;
    }

    public PhotoData(String photoUrl, int width, int height) {
        this(photoUrl);
        this.width = width;
        this.height = height;
    }

    public PhotoData(String photoUrl, int width, int height, boolean isDefault) {
        this(photoUrl);
        this.width = width;
        this.height = height;
        this.isDefault = isDefault;
    }

    /**
     * Overwrites this object's fields from the parcel, which must be positioned at data written by
     * `writeToParcel`. A `VideoData` override calls this first and then reads its own values, so
     * the six reads here must stay in step with the writes.
     */
    public void readFromParcel(Parcel in) {
        photoUrl = in.readString();
        orientation = in.readInt();
        width = in.readInt();
        height = in.readInt();
        date = in.readLong();
        isDefault = in.readByte() != 0;

    }

    /**
     * Same read sequence as `readFromParcel`, kept as a constructor so `CREATOR` can build a fresh
     * instance; a change to the order must be made in both places and in `writeToParcel`.
     */
    public PhotoData(Parcel in) {
        photoUrl = in.readString();
        orientation = in.readInt();
        width = in.readInt();
        height = in.readInt();
        date = in.readLong();
        isDefault = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild `PhotoData` instances and arrays from a
     * parcel.
     */
    public static final Creator<PhotoData> CREATOR = new Creator<PhotoData>() {
        @Override
        public PhotoData createFromParcel(Parcel in) {
            return new PhotoData(in);
        }

        @Override
        public PhotoData[] newArray(int size) {
            return new PhotoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is url, orientation, width, height, date, flag byte; any reader that skips
        // or swaps one of these misreads every later value.
        dest.writeString(photoUrl);
        dest.writeInt(orientation);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(date);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }
}
