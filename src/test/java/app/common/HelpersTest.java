package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.TimeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.helper.StatisticsCache;
import com.privinix.xxkt.module.helper.UserInfoCache;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The written helpers the jobs rest on, as their callers show them (course price "元/节",
 * cart total, lesson "第十一节", schedule times, the captcha button, the cached user).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

  @Test
  public void priceTextIsTwoDecimalsHalfUpAndArithmeticIsExact() {
    assertEquals("12.50", PriceFormatter.format(12.5));
    assertEquals("0.00", PriceFormatter.format(0));
    assertEquals("2.35", PriceFormatter.format(2.345)); // the decimal value, not the binary double
    assertEquals("-1.01", PriceFormatter.format(-1.005));
    assertEquals("10000000.00", PriceFormatter.format(1e7)); // no exponent
    assertEquals("7.01", PriceFormatter.formatPrice(" 7.005 ")); // typed unit price
    // cart total: unit price x count, summed
    assertEquals(0.3, PriceFormatter.add(0.1, PriceFormatter.multiply(0.1, 2).doubleValue()).doubleValue(), 0);
    assertEquals("1198.80", PriceFormatter.format(PriceFormatter.calculatePrice(99.9, 12).doubleValue()));
    // assess stars: score / 4 rounded half up; per-item price to cents
    assertEquals(3, PriceFormatter.calculate(10, 4.0, 0, 4).intValue());
    assertEquals("33.33", PriceFormatter.calculate(100, 3, 2, 4).toPlainString());
  }

  @Test
  public void timeTextDropsSecondsJoinsRangesAndNamesWeekdays() {
    assertEquals("2024-03-04 09:00", TimeFormatter.formatTime("2024-03-04 09:00:00"));
    assertEquals("", TimeFormatter.formatTime(null));
    assertEquals("09:00", TimeFormatter.formatTime("09:00"));
    assertEquals("2024-03-04 09:00-10:30", TimeFormatter.formatTimeRange("2024-03-04 09:00:00", "2024-03-04 10:30:00"));
    assertEquals("2024-03-04 09:00 - 2024-03-06 18:00", TimeFormatter.formatRange("2024-03-04 09:00:00", "2024-03-06 18:00:00"));
    assertEquals("2024-03-04 09:00", TimeFormatter.formatTimeRange("2024-03-04 09:00:00", ""));
    assertEquals("逢每周 周一、周三 09:00", TimeFormatter.formatPeriod(0, "1,3", "2024-03-04 09:00:00"));
    assertEquals("隔三周 周日", TimeFormatter.formatPeriod(3, "x,8,7", null));
    assertEquals("周二", TimeFormatter.formatPeriod(4, "2", ""));
    assertEquals("周一、周五 08:00-12:00", TimeFormatter.formatWorkTime("1,5", "08:00", "12:00"));
    assertEquals("", TimeFormatter.formatWorkTime("1,5", "08:00", null));
    // the open-course date picker hands over the weekday name of the picked date
    assertEquals(0, TimeFormatter.getWeekIndex(TimeUtils.getChineseWeek("2024-03-04 10:00:00")));
    assertEquals(6, TimeFormatter.getWeekIndex(TimeUtils.getChineseWeek("2024-03-10 10:00:00")));
    assertEquals(6, TimeFormatter.getWeekIndex("星期天"));
    assertEquals(-1, TimeFormatter.getWeekIndex(""));
  }

  @Test
  public void chineseNumbersReadAsSpoken() {
    String[] expected = {"零", "一", "十", "十一", "二十", "二十一", "一百", "一百零五", "一百一十",
        "一千零五", "一万零一十", "十万", "一亿", "负三"};
    int[] numbers = {0, 1, 10, 11, 20, 21, 100, 105, 110, 1005, 10010, 100000, 100000000, -3};
    for (int i = 0; i < numbers.length; i++) {
      assertEquals("for " + numbers[i], expected[i], ChineseNumberFormatter.format(numbers[i]));
    }
    assertEquals("十二", ChineseNumberFormatter.toChineseNumber(12)); // lesson directory row
  }

  @Test
  public void captchaCountdownDisablesButtonThenRestoresItsText() {
    Application app = RuntimeEnvironment.getApplication();
    AppCompatButton button = new AppCompatButton(app);
    button.setText(R.string.obtain_captcha);
    new CaptchaCountDownTimer(button, 60_000L, R.string.obtain_captcha).start();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(button.isEnabled());
    assertEquals("60s", button.getText().toString());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500));
    assertEquals("59s", button.getText().toString());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    assertTrue(button.isEnabled());
    assertEquals(app.getString(R.string.obtain_captcha), button.getText().toString());
  }

  /** The user bean the server sends survives the cache's JSON round trip into a fresh process. */
  @Test
  public void serverBeanSurvivesJsonRoundTripThroughTheCaches() {
    UserInfo info = JsonUtil.fromJson("{\"code\":200,\"orgId\":\"o-1\",\"teacher\":{\"tId\":\"t-1\","
        + "\"tBishopCourse\":\"美术\"},\"data\":{\"uId\":\"u-1\",\"typeList\":[{\"classId\":\"c-3\","
        + "\"cClass\":\"三班\",\"uType\":2,\"uLevel\":2}]}}", UserInfo.class);
    UserInfoCache.getInstance().saveUserInfo(info);
    UserInfoCache.instance = null; // as after a restart: read back from storage
    UserInfoCache cache = UserInfoCache.getInstance();
    assertEquals("美术", cache.getTeacher().getTBishopCourse());
    assertEquals("c-3", cache.getTypeList().get(0).getClassId());
    assertEquals("三班", cache.getTypeList().get(0).getCClass());
    assertEquals(2, cache.getTypeList().get(0).getUType());

    info.setTeacher(null);
    UserInfoCache.getInstance().saveUserInfo(info);
    UserInfoCache.instance = null;
    assertNull(UserInfoCache.getInstance().getTeacher());
    // nothing stored yet: empty text parses to nothing, and the cache hands out empty counts
    assertNull(JsonUtil.fromJson("", UserInfo.class));
    assertNotNull(StatisticsCache.getInstance().getCount("none", 2024, 1));
  }
}
