/*
 * Passes the video URI to `VideoView`, then opens the same URI with `MediaMetadataRetriever` to
 * read the video height and width. These two values are parsed as integers. The other constructors
 * and `onMeasure` defer straight to the parent.
 */
package com.privinix.xxkt.module.widget.video;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setVideoURI(Uri uri) {
        // Playback setup happens first, so the metadata reads below do not affect what `VideoView`
        // loads.
        super.setVideoURI(uri);

        // A fresh retriever is created per call and always released in the `finally` block,
        // whether the reads succeed or throw.
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        try {
            metaRetriever.setDataSource(getContext(), uri);
            String height = metaRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String width = metaRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            // `extractMetadata` returns null for a missing key, and `parseInt` rejects null or
            // non-numeric text with `NumberFormatException`, which is printed here.
            try {
                Integer.parseInt(height);
                Integer.parseInt(width);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                metaRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
