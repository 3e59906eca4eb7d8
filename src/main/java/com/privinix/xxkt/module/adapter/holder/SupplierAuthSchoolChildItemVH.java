/*
 * Shows one school child row with a name and a user count. Taps on its container are reported
 * through the child adapter's OnItemClickListener with the holder's current position. The listener
 * is wired once in the constructor and stays silent until setListener is called.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.SupplierAuthChildListAdapter;
import com.privinix.xxkt.module.bean.authority.AuthorityDetail;

@SuppressLint("UseSwitchCompatOrMaterialCode")
public class SupplierAuthSchoolChildItemVH extends RvBaseViewHolder<AuthorityDetail> {

    public final View dividerView;
    public final AppCompatTextView nameText;
    public final AppCompatTextView countText;
    public final LinearLayoutCompat container;

    public SupplierAuthSchoolChildItemVH(@NonNull View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(R.id.v_line);
        nameText = itemView.findViewById(R.id.tv_name);
        countText = itemView.findViewById(R.id.tv_count);
        container = itemView.findViewById(R.id.ll_container);

        initListeners();
    }

    public SupplierAuthChildListAdapter.OnItemClickListener listener;

    public void setListener(SupplierAuthChildListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    public void bindData(AuthorityDetail detail) {
        if (detail != null) {
            String name = detail.getOName();
            nameText.setText(name);
            // The count is followed by the character 人, so a count of 12 shows as 12人.
            int userCount = detail.getUserCount();
            countText.setText(userCount + "人");
        }
    }

    /**
     * Final because the constructor calls it, and only the container reacts to taps.
     */
    public final void initListeners() {
        container.setOnClickListener(this::onContainerClick);
    }

    private void onContainerClick(View view) {
        if (listener != null) {
            // The position is read at tap time, not at bind time, so it matches the row's place
            // when tapped.
            listener.onItemClick(view, getBindingAdapterPosition());
        }
    }

}
