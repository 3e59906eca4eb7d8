/*
 * create reads the title through ResourceUtils once and wraps it in an anonymous CustomTabEntity.
 * createTabEntity only forwards to create.
 */
package app.common;

import androidx.annotation.StringRes;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Builds FlycoTabLayout tab entities whose title is a string resource and that have no icons.
 */
public class TabEntityFactory {

    public static CustomTabEntity create(@StringRes int titleRes) {
        // The text is read at creation, so the tab keeps it even if resources change later.
        final String title = ResourceUtils.getString(titleRes);
        return new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return title;
            }

            @Override
            public int getTabSelectedIcon() {
                // 0 stands for no icon, both here and for the unselected state.
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }

    public static CustomTabEntity createTabEntity(@StringRes int titleRes) {
        return create(titleRes);
    }
}
