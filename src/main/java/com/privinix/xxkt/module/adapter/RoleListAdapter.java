/*
 * Lists role entries and wires each row's listeners by the entry's current RolesManagerType.
 * ORG_1_TEACHERS_ALL rows get the content and remove listeners, six authorization or apply types
 * get only the action listener, and every other type only the content listener. The caller sets
 * the roles and listeners, which are read on every bind; the setters do not refresh the list.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.RoleItemInfo;
import com.privinix.xxkt.module.adapter.holder.RolesItemVH;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;

import java.util.List;

public class RoleListAdapter extends RecyclerView.Adapter<RolesItemVH> {

    public Context context;
    public LayoutInflater inflater;

    public List<RoleItemInfo> roles;
    /**
     * authListener feeds the holder's action callback and allListener its content click callback.
     */
    public RolesItemVH.OnActionListener authListener;
    public RolesItemVH.OnRemoveListener removeListener;
    public RolesItemVH.OnContentClickListener allListener;

    public RoleListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RolesItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_role_list_layout, parent, false);
        return new RolesItemVH(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull RolesItemVH holder, int position) {
        RoleItemInfo info = roles.get(position);
        // Read per entry, so one list can mix rows of different kinds.
        RolesManagerType type = info.getCurrentType();
        holder.bindRole(info);
        // Example: an entry of type SCHOOL_1_STAFF_AUTH fails this check, matches the next one and
        // gets only the action listener; a type in neither group gets the content listener alone.
        if (type == RolesManagerType.ORG_1_TEACHERS_ALL) {
            holder.setContentListener(allListener);
            holder.setRemoveListener(removeListener);
        } else if (type ==
                RolesManagerType.ORG_1_TEACHERS_AUTH ||
                type ==
                        RolesManagerType.SCHOOL_1_STAFF_AUTH ||
                type ==
                        RolesManagerType.SUPPLIER_1_STAFF_AUTH ||
                type ==
                        RolesManagerType.PLATFORM_1_SCHOOL_AUTH ||
                type ==
                        RolesManagerType.PLATFORM_1_SUPPLIER_AUTH ||
                type ==
                        RolesManagerType.PLATFORM_1_LEAGUE_APPLY) {
            holder.setActionListener(authListener);
        } else {
            holder.setContentListener(allListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setRoles.
        return roles != null ? roles.size() : 0;
    }

    public void setAuthListener(RolesItemVH.OnActionListener authListener) {
        this.authListener = authListener;
    }

    public void setAllListener(RolesItemVH.OnContentClickListener allListener) {
        this.allListener = allListener;
    }

    public void setRemoveListener(RolesItemVH.OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setRoles(List<RoleItemInfo> roles) {
        this.roles = roles;
    }
}
