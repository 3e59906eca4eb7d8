package com.privinix.xxkt.module.mvp.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/** What the home, course and publishing tests share: lists and their items, tabs, results handed back. */
public abstract class CatalogueScreens extends MineGridScreens {

  /** The shown list of the given id, once it holds the given number of items. */
  RecyclerView listOf(View root, int id, int count) {
    waitUntil("a list of " + count, () -> {
      View list = shown(root, id);
      return list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null && ((RecyclerView) list).getAdapter().getItemCount() == count;
    });
    return (RecyclerView) shown(root, id);
  }

  static View item(RecyclerView list, int position) {
    list.measure(0, 0);
    list.layout(0, 0, 1000, 4000);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  static View root(Activity activity) {
    return activity.getWindow().getDecorView();
  }

  static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment)) {
        return type.cast(fragment);
      }
    }
    throw new AssertionError("no " + type.getSimpleName());
  }

  void waitForText(Activity activity, String text) {
    waitUntil("the text " + text, () -> texts(root(activity)).contains(text));
  }

  /** Taps a tab of a CommonTabLayout. */
  void tab(View tabs, int index) {
    ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(index).performClick();
    settle();
  }

  /** Hands the result the finished screen set back to the screen that started it. */
  void back(Activity parent, Activity child) {
    waitUntil("the screen to close", child::isFinishing);
    shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    settle();
  }
}
