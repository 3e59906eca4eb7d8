/*
 * Shows one student's pick-up record in a list row and, when the item is editable, lets the user
 * change it in place. bindItem draws the record in one of two modes: editable, with a yes/no radio
 * group, a tappable person line, an enabled remark field and a photo area that always shows; or
 * read-only, with a status label and icon, a locked remark, and the photo area only when photos
 * exist. The radio group and the remark watcher write user edits straight back into the bound
 * StudentShuttleDetail, and the binding flag stops the view updates made inside bindItem from
 * being taken as user edits. Person taps, photo taps, remark focus and yes/no changes each go with
 * the adapter position to their own optional listener.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.StringUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.StudentShuttleItem;
import com.privinix.xxkt.module.bean.FileDetail;
import com.privinix.xxkt.module.bean.StudentShuttleDetail;

import java.util.List;

import image.ImageConfig;
import image.ImageUrlHelper;

import app.common.ResourceUtils;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 学生接送列表项ViewHolder
 */
public class StudentShuttleListItemVH extends RvBaseViewHolder<StudentShuttleItem> {

    /**
     * Context handed to the image loader for the portrait and the photo thumbnail.
     */
    public final Context context;
    public final View lineView;
    public final AppCompatImageView portraitView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView statusView;
    public final RadioGroup shuttleGroup;
    public final AppCompatRadioButton yesRadio;
    public final AppCompatRadioButton noRadio;
    public final AppCompatTextView personView;
    public final LinearLayoutCompat timeLayout;
    public final AppCompatTextView timeView;
    public final AppCompatEditText remarkEdit;
    public final FrameLayout photosLayout;
    public final AppCompatImageView photoView;
    public final AppCompatTextView photoCountView;

    /**
     * Kept after binding so the radio and text callbacks, which fire later, can write into the
     * record this row currently shows; replaced on every bindItem.
     */
    public StudentShuttleItem item;

    /**
     * 是否绑定中
     */
    public boolean binding = false;

    /**
     * 回调监听器
     */
    public OnPersonClickListener itemClickListener;
    /**
     * Each of these listeners may be null, and its event is then dropped.
     */
    public OnPhotoClickListener photoClickListener;
    public OnRemarkFocusListener focusListener;
    public OnShuttleCheckedListener shuttleListener;

    public StudentShuttleListItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;

        this.lineView = itemView.findViewById(R.id.v_line);
        this.portraitView = itemView.findViewById(R.id.iv_portrait);
        this.nameView = itemView.findViewById(R.id.tv_name);
        this.statusView = itemView.findViewById(R.id.tv_status);
        this.shuttleGroup = itemView.findViewById(R.id.rg_shuttle);
        this.yesRadio = itemView.findViewById(R.id.rb_shuttle);
        this.noRadio = itemView.findViewById(R.id.rb_no_shuttle);
        this.personView = itemView.findViewById(R.id.tv_person);
        this.timeLayout = itemView.findViewById(R.id.ll_time);
        this.timeView = itemView.findViewById(R.id.tv_time);
        this.remarkEdit = itemView.findViewById(R.id.et_remark);
        this.photosLayout = itemView.findViewById(R.id.fl_photos);
        this.photoView = itemView.findViewById(R.id.iv_photos);
        this.photoCountView = itemView.findViewById(R.id.tv_photo_count);

        // Called once from the constructor, so the listeners live as long as the holder.
        setupListeners();
    }

    /**
     * Every exit from bindItem resets binding to false, including the two early returns.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void bindItem(StudentShuttleItem item) {
        // The item is stored before the null check, so with a null item the later callbacks find
        // nothing and do nothing.
        this.item = item;
        // Set before any view is touched, because setChecked, check and setText below all fire the
        // listeners.
        binding = true;

        if (item == null) {
            // Without this reset, later user edits to this row would be ignored.
            binding = false;
            return;
        }

        updateDividerVisibility();

        boolean editable = item.isEditable();
        StudentShuttleDetail detail = item.getShuttleDetail();
        if (detail == null) {
            binding = false;
            return;
        }

        // 图片附件
        List<FileDetail> files = detail.getFiles();
        //姓名
        final String name = detail.getSName();
        //头像
        final String url = detail.getSPhoto();
        //时间
        final String time = detail.getSsCreateTime();
        //接送状态
        final int shuttleStatus = detail.getSsStatus();
        //接送人
        final String person = detail.getSsPerson();
        //备注
        final String remark = detail.getSsRemark();

        // 加载头像
        final String sUrl = ImageUrlHelper.getBaseUrl() + url;
        final String avatarUrl = MediaUtils2.scaleImageUrl(sUrl, ImageConfig.imageSize, ImageConfig.imageSize);
        ImageLoader.getInstance().loadPortrait(context, this.portraitView, avatarUrl,
                R.drawable.ic_child_normal_portrait_58, R.drawable.ic_child_normal_portrait_58);
        this.nameView.setText(name);

        // A null file list counts as zero photos.
        int photoCount = 0;
        if (files != null) {
            photoCount = files.size();
        }

        if (editable) {
            // 可编辑状态
            this.shuttleGroup.setVisibility(View.VISIBLE);
            this.statusView.setVisibility(View.GONE);

            // Status 1 checks the no button and status 2 the yes button, matching the mapping in
            // onShuttleChecked; any other value clears both so the row starts with no choice.
            if (shuttleStatus == 1) {
                this.yesRadio.setChecked(false);
                this.noRadio.setChecked(true);
            } else if (shuttleStatus == 2) {
                this.yesRadio.setChecked(true);
                this.noRadio.setChecked(false);
            } else {
                this.yesRadio.setChecked(false);
                this.noRadio.setChecked(false);
            }

            // The person's name is shown only when it is non-empty and the status is 2; every
            // other case shows the shuttle_person_next prompt, e.g. status 1 with a name still
            // shows the prompt.
            if (TextUtils.isEmpty(person)) {
                this.personView.setText(R.string.shuttle_person_next);
                this.personView.setTextColor(ResourceUtils.getColor(R.color.text_black));
            } else {
                if (shuttleStatus == 2) {
                    String text = ResourceUtils.getString(R.string.shuttle_person_symbol) + person;
                    this.personView.setText(text);
                    this.personView.setTextColor(ResourceUtils.getColor(R.color.text_black));
                } else {
                    this.personView.setText(R.string.shuttle_person_next);
                    this.personView.setTextColor(ResourceUtils.getColor(R.color.text_black));
                }
            }

            // Every hyphen is replaced by a dot, so "x-y-z" is shown as "x.y.z"; an empty time
            // hides the whole time row.
            if (TextUtils.isEmpty(time)) {
                this.timeLayout.setVisibility(View.GONE);
                this.timeView.setText("");
            } else {
                this.timeLayout.setVisibility(View.VISIBLE);
                this.timeView.setText(time.replaceAll("-", "."));
            }

            // A recycled holder may last have been bound in read-only mode, which turns these
            // enabled and focus flags off, so they are turned back on here.
            this.remarkEdit.setEnabled(true);
            this.remarkEdit.setFocusable(true);
            this.remarkEdit.setFocusableInTouchMode(true);
            this.remarkEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            // setText also fires the remark TextWatcher, which ignores it while binding is true,
            // so remarkChanged keeps its value.
            this.remarkEdit.setText(remark);

            // In editable mode the photo area always shows, so the camera placeholder stays
            // tappable even with no photos.
            this.photosLayout.setVisibility(View.VISIBLE);
            if (photoCount > 0) {
                // Only the first file is used as the thumbnail, while the badge shows the total,
                // e.g. three files show file 0 and "3".
                final FileDetail fileDetail = files.get(0);
                final String fUrl = fileDetail.getFUrl();
                final String fullUrl = ImageUrlHelper.getBaseUrl() + fUrl;
                final String photoUrl = MediaUtils2.scaleImageUrl(fullUrl, ImageConfig.imageSize, ImageConfig.imageSize);
                ImageLoader.getInstance().displayUrl(context, this.photoView, photoUrl,
                        R.drawable.ic_camera_gray_center_40, R.drawable.ic_camera_gray_center_40);
                this.photoCountView.setVisibility(View.VISIBLE);
                this.photoCountView.setText("" + photoCount);
            } else {
                // With no photos the camera icon is drawn and the count badge is hidden.
                this.photoView.setImageResource(R.drawable.ic_camera_gray_center_40);
                this.photoCountView.setVisibility(View.GONE);
                this.photoCountView.setText("0");
            }
        } else {
            // 不可编辑状态
            this.shuttleGroup.setVisibility(View.GONE);
            // check(-1) clears the selection; the change callback it fires is ignored because
            // binding is still true.
            this.shuttleGroup.check(-1);
            this.statusView.setVisibility(View.VISIBLE);

            // Only status 2 counts as picked up; any other value, including 0, shows
            // did_not_shuttle with the red icon.
            if (shuttleStatus == 2) {
                this.statusView.setText(R.string.has_been_shuttle);
                Drawable icon = ResourceUtils.getResources().getDrawable(R.drawable.ic_circle_tick_turquoise_15);
                // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing
                // unless bounds are set, so they are set to the icon's minimum size.
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                this.statusView.setCompoundDrawables(icon, null, null, null);

                // null2Length0 turns a null person into an empty string, so the label never reads
                // "null".
                String text = ResourceUtils.getString(R.string.shuttle_person_symbol) + StringUtils.null2Length0(person);
                this.personView.setText(text);
                this.personView.setTextColor(ResourceUtils.getColor(R.color.text_black));
            } else {
                this.statusView.setText(R.string.did_not_shuttle);
                Drawable icon = ResourceUtils.getResources().getDrawable(R.drawable.ic_circle_fork_red_15);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                this.statusView.setCompoundDrawables(icon, null, null, null);

                String text = ResourceUtils.getString(R.string.shuttle_person_symbol);
                this.personView.setText(text);
                this.personView.setTextColor(ResourceUtils.getColor(R.color.text_black));
            }

            // In read-only mode the time row always shows, and it is blank when there is no time.
            this.timeLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(time)) {
                this.timeView.setText("");
            } else {
                this.timeView.setText(time.replaceAll("-", "."));
            }

            this.remarkEdit.setEnabled(false);
            this.remarkEdit.setFocusable(false);
            this.remarkEdit.setFocusableInTouchMode(false);
            // Removing the key listener stops typing into the remark in this mode.
            this.remarkEdit.setKeyListener(null);
            if (TextUtils.isEmpty(remark)) {
                // An empty remark is shown as a single space; because binding is still true, the
                // watcher does not store that space in the record.
                this.remarkEdit.setText(" ");
            } else {
                this.remarkEdit.setText(remark);
            }

            if (photoCount > 0) {
                this.photosLayout.setVisibility(View.VISIBLE);
                final FileDetail fileDetail = files.get(0);
                final String fUrl = fileDetail.getFUrl();
                final String fullUrl = ImageUrlHelper.getBaseUrl() + fUrl;
                final String photoUrl = MediaUtils2.scaleImageUrl(fullUrl, ImageConfig.imageSize, ImageConfig.imageSize);
                ImageLoader.getInstance().displayUrl(context, this.photoView, photoUrl,
                        R.drawable.ic_camera_gray_center_40, R.drawable.ic_camera_gray_center_40);
                this.photoCountView.setVisibility(View.VISIBLE);
                this.photoCountView.setText("" + photoCount);
            } else {
                // In read-only mode with no photos the whole photo area is removed.
                this.photosLayout.setVisibility(View.GONE);
                this.photoView.setImageResource(R.drawable.ic_camera_gray_center_40);
                this.photoCountView.setVisibility(View.GONE);
                this.photoCountView.setText("0");
            }
        }

        // Cleared only after every view update, so only changes made by the user from here on
        // reach the record.
        binding = false;
    }

    public final void setupListeners() {
        this.shuttleGroup.setOnCheckedChangeListener(this::onShuttleChecked);
        this.personView.setOnClickListener(this::onPersonClick);
        this.photoView.setOnClickListener(this::onPhotoClick);
        this.remarkEdit.setOnFocusChangeListener(this::onRemarkFocusChanged);
        this.remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips the setText calls made in bindItem, so binding a row never marks its
                // remark as changed.
                if (binding) return;
                if (item != null) {
                    StudentShuttleDetail detail = item.getShuttleDetail();
                    if (detail != null) {
                        // The stored remark is read before it is overwritten, so remarkChanged
                        // compares the new text with the value held just before this change, not
                        // with the remark the row was bound with.
                        String previousRemark = detail.getSsRemark();
                        // Empty text is stored as "" rather than null; it counts as a change only
                        // if the previous remark was non-empty.
                        if (TextUtils.isEmpty(s)) {
                            detail.setSsRemark("");
                            if (!TextUtils.isEmpty(previousRemark)) {
                                item.setRemarkChanged(true);
                            } else {
                                item.setRemarkChanged(false);
                            }
                        } else {
                            String remark = s.toString();
                            detail.setSsRemark(remark);
                            // Example: a stored "ab" edited to "abc" sets remarkChanged to true,
                            // while text equal to the stored value sets it to false.
                            if (!remark.equals(previousRemark)) {
                                item.setRemarkChanged(true);
                            } else {
                                item.setRemarkChanged(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateDividerVisibility() {
        // Uses getAdapterPosition, as do all the callbacks in this class.
        if (this.getAdapterPosition() == 0) {
            this.lineView.setVisibility(View.GONE);
        } else {
            this.lineView.setVisibility(View.VISIBLE);
        }
    }

    private void onPhotoClick(View view) {
        if (this.photoClickListener != null) {
            this.photoClickListener.onPhotoClick(view, this.getAdapterPosition());
        }
    }

    private void onPersonClick(View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onPersonClick(view, this.getAdapterPosition());
        }
    }

    private void onRemarkFocusChanged(View view, boolean focus) {
        if (this.focusListener != null) {
            this.focusListener.onRemarkFocusChanged(view, focus, this.getAdapterPosition());
        }
    }

    private void onShuttleChecked(RadioGroup group, int checkedId) {
        // Skips the setChecked and check(-1) calls made in bindItem.
        if (binding) return;

        // Status starts at 0, so a cleared group (checkedId -1) or any unknown id writes 0.
        int status = 0;
        if (checkedId == R.id.rb_shuttle) {
            status = 2;
        } else if (checkedId == R.id.rb_no_shuttle) {
            status = 1;
        }

        if (this.item != null) {
            StudentShuttleDetail detail = this.item.getShuttleDetail();
            if (detail != null) {
                // The record is updated before the listener runs, so the listener already sees the
                // new status.
                detail.setSsStatus(status);
            }
        }

        if (this.shuttleListener != null) {
            // The RadioGroup is passed as the view, not the button that was checked.
            this.shuttleListener.onShuttleChanged(group, this.getAdapterPosition());
        }
    }

    // ==================== 回调接口定义 ====================

    public interface OnPersonClickListener {
        /**
         * 接送人点击事件
         *
         * @param view     视图
         * @param position 位置
         */
        void onPersonClick(View view, int position);
    }

    public interface OnPhotoClickListener {
        /**
         * 照片点击事件
         * @param view 视图
         * @param position 位置
         */
        void onPhotoClick(View view, int position);
    }

    public interface OnRemarkFocusListener {
        /**
         * 备注编辑焦点变化事件
         * @param view 视图
         * @param hasFocus 是否获得焦点
         * @param position 位置
         */
        void onRemarkFocusChanged(View view, boolean hasFocus, int position);
    }

    public interface OnShuttleCheckedListener {
        /**
         * 是否接送状态更改
         * @param view 视图
         * @param position 位置
         */
        void onShuttleChanged(View view, int position);
    }

    /**
     * Each setter replaces the single listener of its kind; passing null turns that callback off.
     */
    public void setItemClickListener(OnPersonClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPhotoClickListener(OnPhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public void setFocusListener(OnRemarkFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setShuttleListener(OnShuttleCheckedListener shuttleListener) {
        this.shuttleListener = shuttleListener;
    }
}
