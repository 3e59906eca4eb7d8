/*
 * Shows one authority member row inside a swipe menu, with a name, an optional portrait and a
 * remove button. bindData fills in the name and uses the item's type to decide whether to load a
 * portrait. The remove button is wired once in the constructor; it closes the swipe menu and then
 * reports the holder's position through RemoveListener. Nothing is reported until
 * setRemoveListener has been called.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.SupplierAuthManageItem;

import image.ImageLoader;

public class SupplierAuthManageItemVH extends RvBaseViewHolder<SupplierAuthManageItem> {

    public final View dividerView;
    public final SwipeMenuLayout swipeMenu;
    public final AppCompatImageView portraitView;
    public final AppCompatTextView nameText;
    public final AppCompatImageView removeButton;

    public SupplierAuthManageItemVH(@NonNull View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(R.id.v_line);
        swipeMenu = itemView.findViewById(R.id.sml_menu);
        portraitView = itemView.findViewById(R.id.iv_portrait);
        nameText = itemView.findViewById(R.id.tv_content);
        removeButton = itemView.findViewById(R.id.iv_remove);

        initListeners();
    }

    public void setRemoveListener(RemoveListener listener) {
        this.listener = listener;
    }

    public RemoveListener listener;

    public interface RemoveListener {

        void onRemove(View view, int pos);
    }

    public void bindData(SupplierAuthManageItem item) {
        if (item != null) {
            int type = item.getType();
            String content = item.getContent();
            nameText.setText(content);

            // Type 0 rows have no portrait. Any other type shows the portrait and loads the photo
            // URL, passing the default portrait drawable in both resource slots of the loader.
            if (type != 0) {
                portraitView.setVisibility(View.VISIBLE);
                String photoUrl = item.getPhotoUrl();
                Context context = itemView.getContext();
                ImageLoader loader = ImageLoader.getInstance();
                loader.load(context, portraitView, photoUrl, R.drawable.ic_normal_portrait_58,
                        R.drawable.ic_normal_portrait_58);
            } else {
                portraitView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Final because the constructor calls it. Only the remove button gets a handler, so taps
     * elsewhere on the row do nothing here.
     */
    public final void initListeners() {
        removeButton.setOnClickListener(this::onRemoveClick);
    }

    private void onRemoveClick(View view) {
        // Closing the menu first means the row is not left swiped open when the list changes after
        // the removal callback.
        if (swipeMenu != null) {
            swipeMenu.quickClose();
        }
        if (listener != null) {
            listener.onRemove(view, getBindingAdapterPosition());
        }
    }
}
