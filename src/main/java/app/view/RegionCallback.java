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
     * @param token      用户令牌
     * @param parentCode 上级区域编码
     * @param rLevel     区域级别
     * @param cb      回调动作
     */
    void loadRegions(String token, String parentCode, int rLevel,
                     RequestCallback<List<RegionData>, String> cb);
}
