/*
 * Checks the search text and, if it is not empty, opens AllCourseActivity with type 1 and that
 * text, then closes this page. Empty text only shows a toast.
 */
package app.presenter;

import android.content.Intent;
import android.text.TextUtils;

import app.mvp.BasePresenter;
import app.view.SimpleView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.ui.AllCourseActivity;

public class SearchCoursePresenter
        extends BasePresenter<SimpleView> {

    public void searchCourse(String content) {
        if (TextUtils.isEmpty(content)) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.please_input_search_key_tips);
            }
            return;
        }
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            intent.putExtra("content", content);
            getView().startActivityTo(intent, AllCourseActivity.class);
            getView().finishPage();
        }
    }

    // 无需释放资源
    public void release() {

    }
}
