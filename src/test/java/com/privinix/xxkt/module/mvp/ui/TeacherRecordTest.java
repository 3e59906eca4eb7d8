/*
 * Checks what a teacher and an organisation admin see on screens opened from the Mine grid: the
 * attendance list's orders, the performance screen's count, score and scored rows, and each
 * teacher's average score. Each test logs in, opens a screen by its string resource, then waits
 * for views before asserting.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;

/** A teacher's records (TCH-1 .. TCH-3). */
public class TeacherRecordTest extends MineGridScreens {

  @Test
  public void tch1TeacherSeesLessonsToCheckAndChecked() {
    MyAttendanceActivity attendance = openFromMine(loginAs("13800000003", 2, 2), R.string.my_attendance, MyAttendanceActivity.class);
    MyAttendanceListFragment pending = (MyAttendanceListFragment) attendance.presenter.fragments.get(0);
    // Waits for a row title so the list has been filled before its orders are read.
    waitFor(pending.requireView(), R.id.tv_title);
    // Sorting makes the check independent of arrival order, and exactly co12 and co15 must be
    // present.
    assertEquals(List.of("co12", "co15"), pending.presenter.orders.stream().map(CourseOrderDetail::getCoId).sorted().collect(Collectors.toList()));
    assertTrue(texts(pending.requireView()).contains("少儿编程入门"));
  }

  @Test
  public void tch2TeacherSeesAssessedOrders() {
    MyPerformanceActivity performance = openFromMine(loginAs("13800000003", 2, 2), R.string.my_performance, MyPerformanceActivity.class);
    // The count is filled in later, so the test polls for it before reading the score.
    waitUntil("the count", () -> "开课2次".contentEquals(performance.mTvCount.getText()));
    assertEquals("86.0", performance.mTvScore.getText().toString());
    View rows = performance.getWindow().getDecorView();
    waitUntil("the scored rows", () -> texts(rows).contains("80.0分"));
    // The collected texts serve as the failure message.
    assertTrue(texts(rows), texts(rows).contains("评分时间：2026-10-21 10:00:00"));
  }

  @Test
  public void tch3OrgAdminSeesEachTeachersAverageScore() {
    TeacherAssessesActivity overview = openFromMine(loginAs("13800000002", 2, 1), R.string.teacher_performance, TeacherAssessesActivity.class);
    View root = overview.getWindow().getDecorView();
    waitFor(root, R.id.tv_assess);
    // Both texts are searched across the whole window, so they need not share a row.
    assertTrue(texts(root), texts(root).contains("王芳") && texts(root).contains("86.0分"));
  }
}
