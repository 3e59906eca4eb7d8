package com.privinix.xxkt.module.mvp.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.privinix.xxkt.AppTest;
import com.privinix.xxkt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Reaching a screen from the Mine tab's grid, and finding what a screen shows. */
public abstract class MineGridScreens extends AppTest {

  /**
   * Opens an item of the Mine tab's grid by its title, and the screen it starts. The Mine tab is pulled to refresh
   * first, as coming back to it after switching identity reloads the user's counts (the test never pauses it).
   */
  <T extends Activity> T openFromMine(MainActivity main, int title, Class<T> screen) {
    click(main, R.id.rb_mine);
    for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof MineFragment) {
        ((SmartRefreshLayout) fragment.requireView().findViewById(R.id.srl_refresh)).autoRefresh();
      }
    }
    settle();
    clickText(main, main.getString(title));
    return next(screen);
  }

  View waitFor(View root, int id) {
    waitUntil("a view " + root.getResources().getResourceEntryName(id), () -> shown(root, id) != null);
    return shown(root, id);
  }

  static View shown(View view, int id) {
    if (view.getId() == id && view.isShown()) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = shown(((ViewGroup) view).getChildAt(i), id);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
