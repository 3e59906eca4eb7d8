package app.presenter;

import app.mvp.BasePresenter;

/**
 * 占位
 */
public class EmptyPresenter extends BasePresenter<Object> {

}
