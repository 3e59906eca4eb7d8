package app.view;

import app.mvp.ListView;

/**
 * 数值视图接口
 */
public interface NumericView extends ListView {

    /**
     * 设置分数
     *
     * @param score 分数
     */
    void setScore(float score);

    /**
     * 设置数量
     *
     * @param size 数量
     */
    void setCount(int size);

    /**
     * 设置比率
     *
     * @param rate 比率
     */
    void setRatio(double rate);
}
