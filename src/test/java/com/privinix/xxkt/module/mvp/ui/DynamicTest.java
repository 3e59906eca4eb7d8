/*
 * Tests the dynamics feed and publishing screens. The feed sits in DynamicContainerActivity, and a
 * type extra chooses which dynamics it lists. Rows are found by their text, and actions on a row
 * are checked against the server store. Publishing tests fill DynamicPublishActivity, pick a
 * picture and wait for the presenter's media list to hold an uploaded item before publishing. The
 * trim tests launch TrimVideoActivity once without a path and once with a temporary file whose
 * track is registered with Robolectric's MediaExtractor shadow.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.privinix.xxkt.R;
import org.junit.Test;
import server.Store;

/** DYN-1 .. DYN-2: browsing dynamics with likes and media, deleting my dynamic, recommending one to home. */
public class DynamicTest extends ProfileScreens {

  /** The dynamics list of the container opened with this type, once its rows show. */
  private DynamicFragment dynamics(int type) {
    return dynamics(new Intent().putExtra("type", type));
  }

  private DynamicFragment dynamics(Intent intent) {
    DynamicContainerActivity container = launch(DynamicContainerActivity.class, intent);
    // The one-element array lets the lambda hand out the fragment it finds, because a lambda can
    // only capture effectively final locals. When several fragments have rows, the last one in the
    // manager's list is used.
    DynamicFragment[] page = new DynamicFragment[1];
    waitUntil("the dynamics", () -> {
      for (Fragment f : container.getSupportFragmentManager().getFragments()) {
        if (f instanceof DynamicFragment && ((DynamicFragment) f).mRvDynamics != null && ((DynamicFragment) f).mRvDynamics.getChildCount() > 0) {
          page[0] = (DynamicFragment) f;
        }
      }
      return page[0] != null;
    });
    settle();
    return page[0];
  }

  /**
   * Searches only the children the RecyclerView currently has attached. A row scrolled off screen
   * therefore returns null, the same as a missing one.
   */
  private static View row(DynamicFragment page, String content) {
    for (int i = 0; i < page.mRvDynamics.getChildCount(); i++) {
      View row = page.mRvDynamics.getChildAt(i);
      if (content.contentEquals(((TextView) row.findViewById(R.id.tv_content)).getText())) {
        return row;
      }
    }
    return null;
  }

  @Test
  public void dyn1ParentLikesAndUnlikesARecommendedDynamicWithItsPhoto() {
    login("13800000001");
    DynamicFragment page = dynamics(0);
    // The type-0 feed must leave out the organization post named as not recommended.
    assertNull("not recommended", row(page, "机构新学期开课啦"));
    View row = row(page, "今天的编程课，孩子们搭了小机器人");
    // The liked row's media list must hold exactly one item, its photo.
    assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) row.findViewById(R.id.rv_medias)).getAdapter().getItemCount());
    row.findViewById(R.id.ll_like).performClick();
    waitUntil("the like", () -> row("dynamicLikes", "dId", "d1") != null);
    // The row view is looked up again each time, because the list may rebind after the like and an
    // old reference could show another item.
    waitUntil("the count", () -> "1".contentEquals(((TextView) row(page, "今天的编程课，孩子们搭了小机器人").findViewById(R.id.tv_like_count)).getText()));
    settle();
    row(page, "今天的编程课，孩子们搭了小机器人").findViewById(R.id.ll_like).performClick();
    waitUntil("the like withdrawn", () -> row("dynamicLikes", "dId", "d1") == null);
  }

  @Test
  public void dyn2TeacherDeletesOwnDynamic() {
    loginAs("13800000003", 2, 2);
    // Type 4 must list only the teacher's own dynamics, with a delete control on the row.
    DynamicFragment page = dynamics(4);
    assertNull("only mine", row(page, "机构新学期开课啦"));
    row(page, "今天的编程课，孩子们搭了小机器人").findViewById(R.id.tv_delete).performClick();
    dialog().findViewById(R.id.tv_positive).performClick();
    waitUntil("the dynamic deleted", () -> row("dynamics", "dId", "d1") == null);
    assertToast("删除成功");
  }

  @Test
  public void dyn3TeacherPublishesALessonDynamicWithAPhoto() throws Exception {
    loginAs("13800000003", 2, 2);
    allowMedia();
    // Type 1 with id ts1 links the published dynamic to ts1, which the stored row's tsId must
    // match.
    DynamicPublishActivity publish = launch(DynamicPublishActivity.class, new Intent().putExtra("type", 1).putExtra("id", "ts1"));
    publish.mEtContent.setText("孩子们完成了第一个作品");
    waitUntil("the add tile", () -> publish.mRvPhotos.getChildCount() > 0);
    publish.mRvPhotos.getChildAt(0).findViewById(R.id.iv_photo).performClick();
    choose(publish.getString(R.string.from_album_select));
    pickPicture(publish);
    // Publish is clicked only after the single media item carries custom data, which the test
    // takes as the sign that its upload finished.
    waitUntil("the photo uploaded", () -> publish.presenter.mediaList.size() == 1 && publish.presenter.mediaList.get(0).getCustomData() != null);
    publish.mBtnPublish.performClick();
    waitUntil("the dynamic published", () -> row("dynamics", "dContent", "孩子们完成了第一个作品") != null);
    com.google.gson.JsonObject dynamic = row("dynamics", "dContent", "孩子们完成了第一个作品");
    assertEquals("ts1", Store.str(dynamic, "tsId"));
    String file = Store.str(row("dynamicFiles", "dId", Store.str(dynamic, "dId")), "fUrl");
    assertNotNull(file);
    // The served file must match the picked PNG byte for byte.
    org.junit.Assert.assertArrayEquals(PNG, served(file));
  }

  @Test
  public void dyn3EmptyTextIsRefused() {
    loginAs("13800000003", 2, 2);
    DynamicPublishActivity publish = launch(DynamicPublishActivity.class, new Intent().putExtra("type", 1).putExtra("id", "ts1"));
    publish.mBtnPublish.performClick();
    assertToast(publish.getString(R.string.please_fill_in_share_content_tips));
    // A refused publish must store no dynamic for ts1.
    assertNull(row("dynamics", "tsId", "ts1"));
  }

  @Test
  public void dyn2OrgAdminTakesACourseDynamicOffHome() {
    loginAs("13800000002", 2, 1);
    com.privinix.xxkt.module.bean.course.CourseDetail course = new com.privinix.xxkt.module.bean.course.CourseDetail();
    course.setCId("k1");
    // Type 3 opens a course's dynamics. The course bean only needs its id k1 here.
    DynamicFragment page = dynamics(new Intent().putExtra("type", 3).putExtra("id", "k1").putExtra("courseDetail", course));
    row(page, "今天的编程课，孩子们搭了小机器人").findViewById(R.id.iv_recommend).performClick();
    dialog().findViewById(R.id.tv_positive).performClick();
    // After the dialog is confirmed, dHome on d1 must become 1, which is the off-home state this
    // test expects.
    waitUntil("off the home page", () -> Store.num(row("dynamics", "dId", "d1"), "dHome") == 1);
  }

  @Test
  public void dyn4TrimWithoutAVideoIsRefused() {
    login("13800000001");
    TrimVideoActivity trim = launch(TrimVideoActivity.class);
    assertToast(trim.getString(R.string.missing_required_parameters));
  }

  @Test
  public void dyn4TrimsAVideoAndHandsBackThePath() throws Exception {
    login("13800000001");
    java.io.File video = java.io.File.createTempFile("long", ".mp4");
    java.nio.file.Files.write(video.toPath(), new byte[] {1, 2, 3, 4});
    android.media.MediaFormat format = android.media.MediaFormat.createVideoFormat("video/avc", 16, 16);
    // Registers one avc track for the temporary file, so the trimmer can read samples from a file
    // that is not a real video.
    org.robolectric.shadows.ShadowMediaExtractor.addTrack(
        org.robolectric.shadows.util.DataSource.toDataSource(video.getAbsolutePath()), format, new byte[] {9, 8, 7, 6});
    TrimVideoActivity trim = launch(TrimVideoActivity.class, new Intent().putExtra("videoPath", video.getAbsolutePath()));
    click(trim, R.id.tv_complete);
    // Success is judged by RESULT_OK. The returned videoPath must then name a non-empty file.
    waitUntil("the trimmed video handed back", () -> org.robolectric.Shadows.shadowOf(trim).getResultCode() == android.app.Activity.RESULT_OK);
    String trimmed = org.robolectric.Shadows.shadowOf(trim).getResultIntent().getStringExtra("videoPath");
    org.junit.Assert.assertTrue(new java.io.File(trimmed).length() > 0);
  }
}
