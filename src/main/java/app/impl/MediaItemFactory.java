/*
 * Creates the items shown in an upload grid. createItem makes an item for an existing picture, and
 * createEmptyItem makes a blank slot that can always be edited. Both choose their prompt text by
 * type and use the gray camera icon.
 */
package app.impl;

import app.view.MediaItemSource;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.MediaItemInfo;

public class MediaItemFactory implements MediaItemSource {
  @Override
  public MediaItemInfo createItem(String url, boolean editable, int type) {
    MediaItemInfo childInfo = new MediaItemInfo();
    // Type 3 selects the upload_illustration prompt; any other type, including 0 or a negative
    // value, uses upload_certificate.
    if (type == 3) {
      childInfo.setDesc(R.string.upload_illustration);
    } else {
      childInfo.setDesc(R.string.upload_certificate);
    }
    childInfo.setIcon(R.drawable.ic_camera_gray);
    childInfo.setEditable(editable);
    childInfo.setPicUrl(url);
    // Item type 0 with state LOADED marks a slot that already holds the given url. The empty
    // variant below uses state NORMAL and an empty url instead.
    childInfo.setItemType(0);
    childInfo.setState(MediaItemInfo.State.LOADED);
    return childInfo;
  }

  @Override
  public MediaItemInfo createEmptyItem(int type) {
    MediaItemInfo childInfo = new MediaItemInfo();
    if (type == 3) {
      childInfo.setDesc(R.string.upload_illustration);
    } else {
      childInfo.setDesc(R.string.upload_certificate);
    }
    childInfo.setIcon(R.drawable.ic_camera_gray);
    childInfo.setEditable(true);
    childInfo.setPicUrl("");
    childInfo.setItemType(0);
    childInfo.setState(MediaItemInfo.State.NORMAL);
    return childInfo;
  }
}
