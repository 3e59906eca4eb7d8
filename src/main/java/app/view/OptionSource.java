package app.view;

import java.util.ArrayList;

/**
 * 选项源
 */
public interface OptionSource {
    /**
     * 获取选项集合
     *
     * @return 选项集合
     */
    ArrayList<com.flyco.tablayout.listener.CustomTabEntity> getOptions();
}
