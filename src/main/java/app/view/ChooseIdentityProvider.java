/*
 * Builds identity choice items from two int type codes.
 */
package app.view;

import com.privinix.xxkt.module.adapter.bean.ChooseIdentityItem;

import java.util.List;

public interface ChooseIdentityProvider {
    public List<ChooseIdentityItem> getIdentities(int type1, int type2);
}
