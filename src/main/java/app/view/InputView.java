/*
 * Minimal BaseView screen whose one added method sets a description string.
 */
package app.view;

import app.mvp.BaseView;

/**
 * 输入视图
 */
public interface InputView extends BaseView {
    void setDesc(String desc);
}
