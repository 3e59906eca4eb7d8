/*
 * ListView screen adding average score as double text, a float rating and content visibility.
 */
package app.view;

import app.mvp.ListView;

/**
 * 数值视图接口
 */
public interface NumericView extends ListView {
    void setAverageScoreText(double averageScore);
    void setContentVisibility(int visibility);
    void setAverageScore(float rating);
}
