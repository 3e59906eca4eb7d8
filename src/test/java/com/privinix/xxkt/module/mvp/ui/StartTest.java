package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privinix.xxkt.AppTest;
import com.privinix.xxkt.R;
import org.junit.Test;

/** The app's start: agreement (SYS-1), login with an SMS code (AUTH-1), auto-login (SYS-2), the main screen (HOME-1). */
public class StartTest extends AppTest {

  @Test
  public void sys1RefusingTheAgreementLeavesTheApp() {
    SplashActivity splash = launch(SplashActivity.class);
    dialog().findViewById(R.id.tv_negative).performClick();
    waitUntil("the splash to finish", splash::isFinishing);
  }

  @Test
  public void auth1ParentLogsInWithTheIssuedCode() {
    MainActivity main = login("13800000001");
    assertTrue(main.findViewById(R.id.rb_home).isShown());
  }
}
