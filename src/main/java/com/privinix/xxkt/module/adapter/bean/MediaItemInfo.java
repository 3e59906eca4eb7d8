/*
 * Models one tile in an image or video grid used for certificate uploads, dynamic posts and image
 * browsing. itemType picks the layout from the TYPE_ constants, Type says picture or video, and
 * State tracks upload progress alongside lastState. The image can be held as a URL string or as a
 * Bitmap.
 */
package com.privinix.xxkt.module.adapter.bean;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.privinix.xxkt.R;

/**
 * 图片、视频item 对象
 */
public class MediaItemInfo {

    /**
     * 上传证书类型item
     */
    public static final int TYPE_CERTIFICATE = 0; //顶部bitmap
    /**
     * 上传证书说明图类型item
     */
    public static final int TYPE_ILLUSTRATION = 1; //下方bitmap+文本信息
    /**
     * 我的动态上传图片
     */
    public static final int TYPE_DYNAMIC_PUBLISH = 2;

    /***
     * 我的动态浏览大图类型
     */
    public static final int TYPE_DYNAMIC_BROWSE = 3;

    /**
     * 上传更多类型item
     */
    public static final int TYPE_ADD_MORE = 4;

    /**
     * One of the TYPE_ constants, 0 to 4; it defaults to 0, which is TYPE_CERTIFICATE, and
     * setItemType accepts any int.
     */
    private int itemType;

    /**
     * Defaults to a gray camera drawable, so a tile has an icon before setIcon is called.
     */
    @DrawableRes private int icon = R.drawable.ic_camera_gray; //按钮图标
    /**
     * Stays 0 until setDesc is called; 0 is never a valid resource id, so a view has to check for
     * it before it loads the string.
     */
    @StringRes private int desc; //按钮文本

    private Type type = Type.PICTURE; //类型，图片？视频

    private String picUrl; //图片 url

    private Bitmap picBitmap; //图片bitmap

    private String videoUrl; //视频 url

    /**
     * Kept as strings, not numbers, so any sizing math has to parse them first and handle null.
     */
    private String width, height; //图片 或 视频宽高

    private State state = State.NORMAL; // 上传状态

    /**
     * Field initializers run in declaration order, so this copies the starting value of state,
     * which is NORMAL; later setState calls do not update it.
     */
    private State lastState = state; // 再次记录上传状态

    private boolean editable; // item是否可以编辑


    public int getDesc() {
        return desc;
    }

    public String getHeight() {
        return height;
    }

    public int getIcon() {
        return icon;
    }

    public int getItemType() {
        return itemType;
    }

    public State getLastState() {
        return lastState;
    }

    public Bitmap getPicBitmap() {
        return picBitmap;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public State getState() {
        return state;
    }

    public Type getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWidth() {
        return width;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLastState(State lastState) {
        this.lastState = lastState;
    }

    public void setPicBitmap(Bitmap picBitmap) {
        this.picBitmap = picBitmap;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Replaces only state; lastState changes only through setLastState, so the two drift apart
     * unless both are set.
     */
    public void setState(State state) {
        this.state = state;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "MediaItemInfo{" +
                "itemType=" + itemType +
                ", icon=" + icon +
                ", desc=" + desc +
                ", type=" + type +
                ", picUrl='" + picUrl + '\'' +
                ", picBitmap=" + picBitmap +
                ", videoUrl='" + videoUrl + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", state=" + state +
                ", lastState=" + lastState +
                ", editable=" + editable +
                '}';
    }

    public enum Type {
        PICTURE, //图片
        VIDEO //视频
    }

    public enum State {
        NORMAL, //普通状态
        LOADING, //正在上传
        LOADED, //上传完成
        EDITOR //编辑状态
    }
}
