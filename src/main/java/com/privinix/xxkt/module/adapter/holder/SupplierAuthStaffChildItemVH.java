/*
 * Shows one staff authority row as a switch with a read-only summary field below it. bindData sets
 * the switch and the summary from an AuthorityDetail while the updatingChecked flag mutes the
 * switch listener, so only user taps reach checkListener. A user toggle is reported and then
 * undone at once, so the switch changes only when the data changes and the row is bound again.
 * Taps on the summary container go to clickListener with the holder's position.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.SupplierAuthChildListAdapter;
import com.privinix.xxkt.module.bean.authority.AuthorityDetail;

import java.util.List;

@SuppressLint("UseSwitchCompatOrMaterialCode")
public class SupplierAuthStaffChildItemVH extends RvBaseViewHolder<AuthorityDetail> {

    public final View dividerView;
    public final AppCompatTextView nameText;
    public final Switch switchView;
    public final FrameLayout contentContainer;
    public final AppCompatEditText inputField;

    /**
     * True while code, not the user, is setting the switch, and onCheckChanged returns at once
     * while it is set.
     */
    public boolean updatingChecked;

    public SupplierAuthStaffChildItemVH(@NonNull View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(R.id.v_line);
        nameText = itemView.findViewById(R.id.tv_name);
        switchView = itemView.findViewById(R.id.sw_status);
        contentContainer = itemView.findViewById(R.id.fl_content);
        inputField = itemView.findViewById(R.id.et_content);
        // 设置为不可编辑
        inputField.setMovementMethod(null);
        inputField.setKeyListener(null);

        initListeners();
    }

    public SupplierAuthChildListAdapter.OnItemCheckListener checkListener;

    public void setCheckListener(SupplierAuthChildListAdapter.OnItemCheckListener listener) {
        this.checkListener = listener;
    }

    public SupplierAuthChildListAdapter.OnItemClickListener clickListener;

    public void setClickListener(SupplierAuthChildListAdapter.OnItemClickListener listener) {
        this.clickListener = listener;
    }


    @SuppressLint("SetTextI18n")
    public void bindData(AuthorityDetail detail) {
        if (detail != null) {
            String itemId = detail.getAaId();
            String label = detail.getOName();
            // 赋值标签
            nameText.setText(label);

            // 这里选择学校或者学科需要根据实际的业务需要来指定
            String code = detail.getAaCode();
            // The subject code picks the subject hint and every other code picks the school hint.
            // The same test picks the unit word for the multi-item summary below.
            if ("curriculum_sfxjsj".equals(code)) {
                inputField.setHint(R.string.choose_subject);
            } else {
                inputField.setHint(R.string.choose_school);
            }

            // 勾选需要先判断是否要主动赋值
            // 赋值过程不去触发监听
            updatingChecked = true;

            // An empty id or the id "0" means the authority is not granted. The switch is turned
            // off, the summary is hidden and its text is cleared, so a reused row shows nothing
            // stale.
            if (TextUtils.isEmpty(itemId) || "0".equals(itemId)) {
                switchView.setChecked(false);
                contentContainer.setVisibility(View.GONE);

                inputField.setText("");
            } else {
                switchView.setChecked(true);
                contentContainer.setVisibility(View.VISIBLE);

                // 对于内容的赋值需要注意，对于学科和学校，需要区分单个和多个

                List<AuthorityDetail> childList = detail.getChildList();
                String value = "";
                // A null or empty child list leaves value empty, so the field falls back to its
                // hint.
                if (childList != null && childList.size() > 0) {
                    int size = childList.size();
                    if (size == 1) {
                        AuthorityDetail item = childList.get(0);
                        int type = item.getAaType();
                        // A single child is summarised by its code when its type is 2 and by its
                        // name when its type is 3. Any other type leaves the text empty.
                        if (type == 2) {
                            value = item.getAaCode();
                        } else if (type == 3) {
                            value = item.getOName();
                        }

                        inputField.setText(value);
                    } else {
                        // Several children are summarised by count. For example, three children
                        // under the subject code give 3个学科, and under any other code 3个学校.
                        value = size + "个";
                        if ("curriculum_sfxjsj".equals(code)) {
                            value += "学科";
                        } else {
                            value += "学校";
                        }
                        inputField.setText(value);
                    }
                } else {
                    inputField.setText(value);
                }
            }

            // Cleared only after every setChecked call above, so the listener stays muted for the
            // whole bind.
            updatingChecked = false;
        }
    }

    /**
     * Final because the constructor calls it.
     */
    public final void initListeners() {
        switchView.setOnCheckedChangeListener(this::onCheckChanged);
        contentContainer.setOnClickListener(this::onContentClick);
    }

    private void onCheckChanged(CompoundButton button, boolean isChecked) {
        // Returning here keeps a bind, or the undo below, from being reported as a user toggle.
        if (updatingChecked) {
            return;
        }

        if (checkListener != null) {
            checkListener.onItemCheck(button, getBindingAdapterPosition(), isChecked);
        }

        // 回调之后，得等待整体数据的变更，然后去设置当前的状态
        updatingChecked = true;
        // Setting the opposite of the new state puts the switch back to what it showed before the
        // tap. The flag keeps this second change from re-entering the handler and reporting the
        // reverse toggle.
        switchView.setChecked(!isChecked);
        updatingChecked = false;
    }

    private void onContentClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, getBindingAdapterPosition());
        }
    }
}
