package com.privinix.xxkt.module.utils.video;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.Future;

import app.common.ResourceUtils;
import app.threading.BackgroundExecutor;

/**
 * Sizes and files of the video trimmer: the thumbnail strip's measures, where thumbnails,
 * compressed and trimmed videos are written, and the thumbnail loading and trimming themselves.
 */
public class AppConfigHolder {
    public static final int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static final int screenWidth = SCREEN_WIDTH;
    /** Padding on each side of the thumbnail strip, 35dp. */
    public static final int FRAME_PADDING = Math.round(35 * Resources.getSystem().getDisplayMetrics().density);
    /** Width of the range the seek bar spans: the strip between the two paddings. */
    public static final int SEEK_RANGE_WIDTH = SCREEN_WIDTH - FRAME_PADDING * 2;

    public interface ThumbnailCallback {
        void onThumbnail(Bitmap bitmap, Integer index);
    }

    /**
     * The folder video covers are written to, one file each.
     */
    public static String getVideoThumbnailDir() {
        return getFolder("Thumbnail").getAbsolutePath();
    }

    public static String getCompressPath() {
        return new File(getFolder("Compress"), "VID_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    public static String getTrimOutputPath() {
        return new File(getFolder("Trim"), "trim_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    public static File getFolder(String name) {
        Context context = ResourceUtils.getContext();
        File root = context.getExternalFilesDir(null);
        File folder = new File(root != null ? root : context.getFilesDir(), name);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Takes count frames spread evenly from startMs to endMs on a background thread, scales each to
     * width x height and hands it to the callback with its index. Cancelling the future stops it.
     */
    public static Future<?> loadThumbnails(final Context context, final Uri videoUri, final int count,
                                           final long startMs, final long endMs, final int width,
                                           final int height, final ThumbnailCallback callback) {
        return BackgroundExecutor.getInstance().submit(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, videoUri);
                long interval = count > 0 ? (endMs - startMs) / count : 0;
                for (int i = 0; i < count && !Thread.currentThread().isInterrupted(); i++) {
                    long timeUs = (startMs + interval * i) * 1000L;
                    Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame != null) {
                        frame = Bitmap.createScaledBitmap(frame, width, height, false);
                    }
                    callback.onThumbnail(frame, i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the audio and video samples from startMs to endMs of the input into a new MP4 without
     * re-encoding; it starts at the key frame before startMs. Returns whether the output was written.
     */
    public static boolean trimVideo(String inputPath, String outputPath, long startMs, long endMs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(inputPath);
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] trackMap = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                trackMap[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    trackMap[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            extractor.seekTo(startMs * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                long sampleTimeUs = extractor.getSampleTime();
                if (size < 0 || sampleTimeUs > endMs * 1000L) {
                    break;
                }
                int track = trackMap[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    info.set(0, size, sampleTimeUs, extractor.getSampleFlags());
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            muxer.stop();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
