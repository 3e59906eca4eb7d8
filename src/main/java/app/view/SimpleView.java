/*
 * Adds no members, so an implementer fulfils only BaseView.
 */
package app.view;

import app.mvp.BaseView;

public interface SimpleView extends BaseView {
}
