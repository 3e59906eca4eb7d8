/*
 * Shows one choice option row and reports taps back to whoever set the listener. The constructor
 * looks up the views and wires both click handlers once. bindData sets up the row from a
 * SubjectOptionItem. Each tap reads the holder's current position and forwards it through
 * OptionClickListener. Taps that arrive before setClickListener is called are dropped by the null
 * checks.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.SubjectOptionItem;

public class SubjectChoiceOptionItemVH extends RvBaseViewHolder<SubjectOptionItem> {

    public final View dividerView;
    public final AppCompatTextView contentText;
    public final AppCompatImageView nextIcon;
    public final AppCompatImageButton selectButton;

    public SubjectChoiceOptionItemVH(@NonNull View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(R.id.v_line);
        contentText = itemView.findViewById(R.id.tv_content);
        nextIcon = itemView.findViewById(R.id.iv_next);
        selectButton = itemView.findViewById(R.id.ibt_select);

        initListeners();
    }

    public void setClickListener(OptionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setClickListener runs, and both tap handlers check it on every tap.
     */
    public OptionClickListener listener;

    public interface OptionClickListener {

        void onItemContentClick(View view, int pos);

        void onItemSelectClick(View view, int pos);

    }

    public void bindData(SubjectOptionItem item) {
        if (item != null) {
            // The first row has no divider above it, so position 0 hides the divider and every
            // other row shows it.
            dividerView.setVisibility(getBindingAdapterPosition() == 0 ? View.GONE : View.VISIBLE);

            String content = item.getContent();
            contentText.setText(content);

            boolean hasNext = item.isHasNext();
            boolean selectable = item.isSelectable();
            // A row with a next level shows only the arrow and ignores selectable, so the select
            // button can appear only on rows without a next level.
            if (hasNext) {
                nextIcon.setVisibility(View.VISIBLE);
                selectButton.setVisibility(View.GONE);
            } else {
                nextIcon.setVisibility(View.GONE);
                if (selectable) {
                    selectButton.setVisibility(View.VISIBLE);
                    // The button image follows isSelected: a tick when selected and a gray circle
                    // otherwise. The image changes only when the row is bound again after the
                    // selection changes.
                    if (item.isSelected()) {
                        selectButton.setImageResource(R.drawable.ic_circle_tick_turquoise_20);
                    } else {
                        selectButton.setImageResource(R.drawable.ic_circle_stroke_gray_fill_20);
                    }
                } else {
                    selectButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Final because the constructor calls it, so a subclass cannot override code that runs before
     * its own fields are set. A tap anywhere on the row counts as a content tap, while the select
     * button reports on its own.
     */
    public final void initListeners() {
        itemView.setOnClickListener(this::onContentClick);
        selectButton.setOnClickListener(this::onSelectClick);
    }

    private void onContentClick(View view) {
        if (listener != null) {
            // The position is read at tap time, so it follows any moves made since the row was
            // bound.
            listener.onItemContentClick(view, getBindingAdapterPosition());
        }
    }

    private void onSelectClick(View view) {
        if (listener != null) {
            listener.onItemSelectClick(view, getBindingAdapterPosition());
        }
    }

}
