/*
 * Shows one user suggestion with a portrait, name, content and time. bindData hides the divider on
 * the first row and completes the stored photo path with MediaUtils2.completeUrl. It loads that
 * photo with the default portrait drawable, then sets the three texts as given. The holder has no
 * click handling.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.suggest.SuggestDetail;

import image.ImageLoader;

import app.common.MediaUtils2;

public class UserSuggestListItemVH extends RvBaseViewHolder<SuggestDetail> {

    public final View dividerView;
    public final AppCompatImageView portraitView;
    public final AppCompatTextView nameText;
    public final AppCompatTextView contentText;
    public final AppCompatTextView timeText;

    public UserSuggestListItemVH(@NonNull View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(R.id.v_line);
        portraitView = itemView.findViewById(R.id.iv_portrait);
        nameText = itemView.findViewById(R.id.tv_name);
        contentText = itemView.findViewById(R.id.tv_content);
        timeText = itemView.findViewById(R.id.tv_time);
    }

    public void bindData(SuggestDetail suggest) {
        if (suggest != null) {
            // 线
            int position = getBindingAdapterPosition();
            // Position 0 has no divider above it, and every later row shows one.
            dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            String photoUrl = suggest.getUImg();
            // The stored path is completed before loading, so the loader gets a full URL.
            photoUrl = MediaUtils2.completeUrl(photoUrl);
            String name = suggest.getURealname();
            String content = suggest.getSContent();
            String time = suggest.getSCreateTime();

            Context context = itemView.getContext();
            ImageLoader loader = ImageLoader.getInstance();
            loader.load(context, portraitView, photoUrl, R.drawable.ic_normal_portrait_58,
                    R.drawable.ic_normal_portrait_58);

            nameText.setText(name);
            contentText.setText(content);
            // The time string is shown as stored, with no formatting here.
            timeText.setText(time);
        }
    }
}
