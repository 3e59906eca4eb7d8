/*
 * Shows a bottom sheet that lists children with check marks and returns the checked ones.
 * setChildren wraps each MyChildren in a ChooseChildItem that starts checked and refreshes the
 * list. The adapter reports taps through onItemChecked, which stores the new state on the item and
 * redraws that row. Confirm collects the checked children in list order, passes them to the
 * listener and dismisses; cancel only dismisses. The constructor must find the views and create
 * the adapter before the click listeners are bound.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.ChooseChildListAdapter;
import com.privinix.xxkt.module.adapter.bean.ChooseChildItem;
import com.privinix.xxkt.module.adapter.holder.ChooseChildListItemVH;
import com.privinix.xxkt.module.bean.MyChildren;
import app.common.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

//选择学员列表的dialog
public class ChildSelectDialog extends Dialog implements ChooseChildListItemVH.OnChildCheckedListener {
    //组件
    public AppCompatTextView cancelText, titleText, confirmText;
    public RecyclerView childrenList;
    public ChildSelectListener confirmListener;
    //数据
    public final List<ChooseChildItem> children = new ArrayList<>();
    public ChooseChildListAdapter adapter;

    public ChildSelectDialog(@NonNull Context context) {
        this(context, R.style.common_dialog_style_one);
    }

    public ChildSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Hides the navigation bar; the listener below hides it again whenever it reappears.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onSystemUiChanged);
        setContentView(R.layout.dialog_choose_children_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialog_bottom_anim);
        getWindow().setGravity(Gravity.BOTTOM);
        initViews();
        bindListeners();
    }

    private void onSystemUiChanged(int visibility) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Keeps list order and skips unchecked items. For example, with three children and the second
     * unchecked, the listener gets the first and third. If none are checked it gets an empty list,
     * and the dialog dismisses even when no listener is set.
     */
    private void onConfirmClick(View view) {
        List<MyChildren> children = new ArrayList<>();
        for (int i = 0, size = this.children.size(); i < size; i++) {
            ChooseChildItem item = this.children.get(i);
            if (item.isChecked()) children.add(item.getChild());
        }
        ChildSelectListener listener = confirmListener;
        if (listener != null) listener.onConfirm(view, children);
        dismiss();
    }

    @Override
    public void onItemChecked(View view, boolean checked, ChooseChildItem item, int position) {
        if (item != null) {
            item.setChecked(checked);
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) adapter.notifyItemChanged(position);
        }
    }

    public final void initViews() {
        cancelText = findViewById(R.id.tv_cancel);
        titleText = findViewById(R.id.tv_title);
        confirmText = findViewById(R.id.tv_confirm);
        childrenList = findViewById(R.id.rv_children);
        setupRecycler();
    }

    public final void bindListeners() {
        cancelText.setOnClickListener(this::onCancelClick);
        confirmText.setOnClickListener(this::onConfirmClick);
    }

    public final void setupRecycler() {
        RecyclerViewHelper.setupLinear(getContext(), childrenList);
        // A new adapter on every call, bound to the shared children list, with this dialog
        // receiving its check callbacks.
        adapter = new ChooseChildListAdapter(getContext());
        adapter.setItems(children);
        adapter.setListener(this);
        childrenList.setAdapter(adapter);
    }

    public void setTitleRes(@StringRes int titleRes) {
        TextView tv = titleText;
        if (tv != null) tv.setText(titleRes);
    }

    /**
     * A null list leaves the dialog empty. Every child starts checked, so confirming without
     * changes returns all of them.
     */
    public void setChildren(List<MyChildren> list) {
        children.clear();
        if (list != null) {
            for (int i = 0, size = list.size(); i < size; i++) {
                ChooseChildItem item = new ChooseChildItem();
                item.setChecked(true);
                item.setChild(list.get(i));
                children.add(item);
            }
        }
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void setOnConfirmListener(ChildSelectListener listener) {
        this.confirmListener = listener;
    }

    //回调
    public interface ChildSelectListener {
        void onConfirm(View view, List<MyChildren> children);
    }
}
