/*
 * Tests publishing a dynamic with a video. The test opens the album choice and then answers the
 * gallery request itself with one LocalMedia built from temporary files. It waits for the
 * presenter to compress and upload the clip before publishing. Both URLs in the stored file row
 * are then fetched and compared with the bytes that were written: the clip for the video and the
 * PNG for the cover.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.content.Intent;
import com.privinix.xxkt.R;
import org.junit.Test;
import server.Store;

/** DYN-3 with a video: picked, compressed (over 800 KB a second), uploaded with its cover, published. */
public class DynamicVideoTest extends ProfileScreens {

  @Test
  public void dyn3TeacherPublishesACompressedVideo() throws Exception {
    loginAs("13800000003", 2, 2);
    allowMedia();
    DynamicPublishActivity publish = launch(DynamicPublishActivity.class, new Intent().putExtra("type", 1).putExtra("id", "ts1"));
    publish.mEtContent.setText("课堂小视频");
    waitUntil("the add tile", () -> publish.mRvPhotos.getChildCount() > 0);
    publish.mRvPhotos.getChildAt(0).findViewById(R.id.iv_photo).performClick();
    choose(publish.getString(R.string.from_album_select));
    // the gallery answers a 10 s clip of 10 MB (over 800 KB a second: compressed first) with its cover
    org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
    // Captures the gallery request started for a result, because its request code is needed to
    // answer through the activity result registry.
    waitUntil("the gallery to open", () -> (started[0] = org.robolectric.Shadows.shadowOf(publish).getNextStartedActivityForResult()) != null);
    // The clip is arbitrary text bytes. Only its length and its content after serving are checked.
    byte[] clip = "not really an mp4, but bytes to send".getBytes("UTF-8");
    java.io.File video = java.io.File.createTempFile("clip", ".mp4", publish.getCacheDir());
    java.nio.file.Files.write(video.toPath(), clip);
    java.io.File cover = java.io.File.createTempFile("cover", ".png", publish.getCacheDir());
    java.nio.file.Files.write(cover.toPath(), PNG);
    com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
    media.setPath(video.getAbsolutePath());
    media.setRealPath(video.getAbsolutePath());
    media.setMimeType("video/mp4");
    // A size of 10 MB over 10 000 ms is 1024 KB a second, above 800 KB a second, so this clip
    // takes the compression path.
    media.setDuration(10_000);
    media.setSize(10L * 1024 * 1024);
    media.setVideoThumbnailPath(cover.getAbsolutePath());
    java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
    picked.add(media);
    // Delivers RESULT_OK with the picked list under the picture library's selection key, as a
    // gallery return would.
    publish.getActivityResultRegistry().dispatchResult(started[0].requestCode, android.app.Activity.RESULT_OK,
        new Intent().putParcelableArrayListExtra(com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, picked));
    // The compressed file must keep the clip's length. The upload is then judged done once the
    // single media item carries custom data.
    waitUntil("the video compressed", () -> publish.presenter.compressedPath != null && new java.io.File(publish.presenter.compressedPath).length() == clip.length);
    waitUntil("the video uploaded", () -> publish.presenter.mediaList.size() == 1 && publish.presenter.mediaList.get(0).getCustomData() != null);
    publish.mBtnPublish.performClick();
    waitUntil("the dynamic published", () -> row("dynamics", "dContent", "课堂小视频") != null);
    com.google.gson.JsonObject file = row("dynamicFiles", "dId", Store.str(row("dynamics", "dContent", "课堂小视频"), "dId"));
    org.junit.Assert.assertArrayEquals(clip, served(Store.str(file, "fVideoUrl")));
    org.junit.Assert.assertArrayEquals(PNG, served(Store.str(file, "fUrl")));
  }
}
