package app.view;

import java.util.ArrayList;

/**
 * 项目列表源
 */
public interface ItemListSource {

    /**
     * 获取项目列表
     *
     * @return 项目列表
     */
    ArrayList<com.flyco.tablayout.listener.CustomTabEntity> getItems();
}
