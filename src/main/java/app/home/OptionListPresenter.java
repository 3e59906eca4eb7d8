/*
 * Keeps a list of simple options, binds it to a RecyclerView through SimpleOptionsAdapter, and
 * forwards option taps to the attached ItemClickCallback view. bindAdapter must run first, because
 * refreshAdapter and setOptions do nothing while the adapter is null.
 */
package app.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.module.adapter.SimpleOptionsAdapter;
import com.privinix.xxkt.module.adapter.bean.SimpleOption;
import com.privinix.xxkt.module.adapter.holder.SimpleOptionItemVH;

import app.callback.ItemClickCallback;
import app.logging.Logger2;
import app.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class OptionListPresenter extends BasePresenter<ItemClickCallback> implements SimpleOptionItemVH.OnOptionClickListener {
    public final static String TAG = OptionListPresenter.class.getSimpleName();

    public SimpleOptionsAdapter adapter;
    /**
     * This list is handed to the adapter in bindAdapter. Callers can edit it in place and then
     * call refreshAdapter.
     */
    public final List<SimpleOption> options = new ArrayList<>();

    @Override
    public void onOptionClick(View view, String content, int position) {
        Logger2.debug(TAG, "POSITION = " +position);
        if(isViewAttached()) {
            getView().onItemSelected(view, content, position);
        }
    }

    /**
     * The adapter is created once and reused on later binds. Each bind re-gives it the options
     * list and this presenter as its click listener.
     */
    public void bindAdapter(Context context, RecyclerView rcv) {
        if (null == adapter) {
            adapter = new SimpleOptionsAdapter(context);
        }
        adapter.setOptions(options);
        adapter.setOptionListener(this);
        rcv.setAdapter(adapter);
    }

    public void refreshAdapter() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the adapter's list without updating the options field, so a later bindAdapter hands
     * the adapter the field's list again.
     */
    public void setOptions(List<SimpleOption> options) {
        if (null != adapter) {
            adapter.setOptions(options);
            adapter.notifyDataSetChanged();
        }
    }
}
