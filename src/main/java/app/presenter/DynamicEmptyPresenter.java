/*
 * Presenter with no behaviour of its own, for a plain Object view.
 */
package app.presenter;

import app.mvp.BasePresenter;

public class DynamicEmptyPresenter extends BasePresenter<Object> {
}
