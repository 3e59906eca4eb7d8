package app.view;

import app.mvp.RequestCallback;

import com.privinix.xxkt.module.bean.RegionData;

import java.util.List;

/**
 * 区域数据加载
 */
public interface RegionCallback {
    /**
     * 加载区域
     *
     * @param baseUrl 请求地址
     * @param name    区域名称
     * @param type    加载类型
     * @param cb      回调动作
     */
    void loadRegions(String baseUrl, String name, int type,
                     RequestCallback<List<RegionData>, String> cb);
}
