/*
 * Callback contract that stores a children list under a name string and saves a token with user
 * info.
 */
package app.view;

import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserInfo;

import java.util.List;

public interface ChildrenListView {
    void saveChildren(String childNameStr, List<MyChildren> childrenList);
    void saveLoginSession(String token, UserInfo info);
}
