package com.privinix.xxkt.module.bean.option;

/**
 * Photo action choice (take a picture, record a video, pick from the album, look over); value is the code the page acts on.
 */
public class SinglePhotoActionOption implements ISingleOption<Integer> {
    private String text;
    private int value;

    public SinglePhotoActionOption(String text, int value) {
        this.text = text;
        this.value = value;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
