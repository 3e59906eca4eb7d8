/*
 * Keeps an editable list of lesson entries, each labelled "第N节" with a Chinese numeral, and drives
 * a RecyclerView and a DoubleInputView screen around it. loadLessonDirs fills the list from an
 * Intent extra, and initRecyclerView hands that same list to the adapter, so edits appear after
 * notifyDataSetChanged. Deleting takes two steps: onDeleteClick records selectedPosition and shows
 * a confirmation dialog, then removeLessonItem removes that entry and renumbers the rest.
 * saveLessonDirs turns the entries back into LessonDirDetail objects and sets them as the activity
 * result.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.LessonDirEditItemAdapter;
import com.privinix.xxkt.module.adapter.bean.LessonDirDetailItem;
import com.privinix.xxkt.module.adapter.holder.LessonDirEditItemVH;
import com.privinix.xxkt.module.bean.course.LessonDirDetail;

import app.mvp.BasePresenter;
import app.view.DoubleInputView;

import app.common.ChineseNumberFormatter;
import app.logging.Logger2;

import app.common.ResourceUtils;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class LessonDirEditPresenter extends BasePresenter<DoubleInputView> implements LessonDirEditItemVH.OnDeleteClickListener, LessonDirEditItemVH.OnInputChangedListener {

    public static final String TAG = LessonDirEditPresenter.class.getSimpleName();

    /**
     * Passed by reference to the adapter in initRecyclerView, so any change here is what the list
     * displays.
     */
    public final List<LessonDirDetailItem> lessonDirItems = new ArrayList<>();

    public LessonDirEditItemAdapter adapter;

    /**
     * Index waiting for delete confirmation, with -1 meaning none; set by onDeleteClick and reset
     * by removeLessonItem.
     */
    public int selectedPosition = -1;

    /**
     * i is the 1-based position, so i = 3 gives node text "第" + format(3) + "节".
     */
    public final LessonDirDetailItem createLessonItem(String lTitle, String lSyllabus, String lAim, int i) {
        LessonDirDetailItem item = new LessonDirDetailItem();
        item.setTitle(lTitle);
        item.setIntro(lSyllabus);
        item.setAim(lAim);
        item.setNodeText("第" + ChineseNumberFormatter.format(i) + "节");
        return item;
    }

    public void addLessonItem() {
        String title = "";
        String intro = "";
        String aim = "";
        // The new entry is numbered size + 1, so with two existing entries it gets the third
        // label.
        int i = lessonDirItems.size();

        lessonDirItems.add(createLessonItem(title, intro, aim, i + 1));
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void removeLessonItem() {
        // Does nothing when no delete is pending or when the stored index is past the end of the
        // list.
        if (selectedPosition != -1 && lessonDirItems.size() > selectedPosition) {
            lessonDirItems.remove(selectedPosition);
            selectedPosition = -1;
            // 更新节
            for (int i = 0,len = lessonDirItems.size(); i < len ; i++) {
                // Labels are rebuilt from list order, so after removing the second of three
                // entries, the old third entry is labelled second.
                String format = "第" + ChineseNumberFormatter.format(i + 1) + "节";
                LessonDirDetailItem detailItem = lessonDirItems.get(i);
                detailItem.setNodeText(format);
            }
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        // Runs even when the guard above skipped the removal.
        markInitialized();
    }

    public void loadLessonDirs(Intent sourceIntent) {
        if (isViewAttached()){
            getView().showTitle(R.string.course_lesson_plan);
    }

    Serializable dirDetails = sourceIntent.getSerializableExtra("lessonDirDetails");
    // A missing extra and an empty list both lead to one blank entry labelled first, so the editor
    // never opens with no rows.
    if (dirDetails != null){
        // Unchecked cast: the extra is taken to be a list of LessonDirDetail.
        ArrayList<LessonDirDetail> dirs = (ArrayList<LessonDirDetail>) dirDetails;
        if (dirs != null && !dirs.isEmpty()){
        for (int index = 0,len = dirs.size(); index< len; index++){
            LessonDirDetail item = dirs.get(index);
            String title = item.getLTitle();
            String syllabus = item.getLSyllabus();
            String aim = item.getLAim();
            lessonDirItems.add(createLessonItem(title, syllabus, aim, index + 1));
        }
    } else {
            lessonDirItems.add(createLessonItem("", "", "", 1));
        }
    } else {
            lessonDirItems.add(createLessonItem("", "", "", 1));
        }
     }

    public void saveLessonDirs() {
        ArrayList<LessonDirDetail> result = new ArrayList<>();
        int size = lessonDirItems.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                LessonDirDetailItem item = lessonDirItems.get(i);
                String lSyllabus = item.getIntro();
                String lTitle = item.getTitle();
                String lAim = item.getAim();
                String tips = item.getNodeText();
                // Stops at the first entry with an empty title and shows a toast naming its node
                // text. No result is set, so the valid entries before it are not returned either.
                if (TextUtils.isEmpty(lTitle)){
                    if(isViewAttached()){
                        String message = MessageFormat.format(ResourceUtils.getString(R.string.please_fill_in_lesson_title_model_tips), tips);
                        getView().showToast(message);
                    }
                    return;
                }
                LessonDirDetail lessonDirDetail = new LessonDirDetail();
                lessonDirDetail.setLTitle(lTitle);
                lessonDirDetail.setLSyllabus(lSyllabus);
                lessonDirDetail.setLAim(lAim);
                result.add(lessonDirDetail);
            }
        }

        // The result is only delivered while a view is attached.
        if (isViewAttached()){
            Intent intent = new Intent();
            intent.putExtra("lessonDirDetails", result);
            // An empty list is still returned.
            getView().setActivityResult(Activity.RESULT_OK, intent);
        }
    }


    public void initRecyclerView(Context context, RecyclerView recyclerView) {
        // The adapter is created once and then reused. Its items and both listeners are set again
        // on every call.
        if (this.adapter == null) this.adapter = new LessonDirEditItemAdapter(context);
        this.adapter.setItems(lessonDirItems);
        this.adapter.setDirCallback(this);
        this.adapter.setDirEditListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onInputChanged(View v, int type) {
        // Any text edit in an item reaches here and calls markInitialized.
        markInitialized();
    }

    @Override
    public void onDeleteClick(View v, LessonDirDetailItem item, int position) {
        Logger2.log(TAG,"onLessonItemDel = " +position + " | item = " + item);
        Logger2.log(TAG,"onLessonItemDel2 = " +position + " | item2 = " + lessonDirItems.get(position));
        try {
            // Stored before the dialog appears, so that removeLessonItem can later remove the
            // entry at this index.
            selectedPosition = position;
            String tips = item.getNodeText();
            if (isViewAttached()){
                String title = ResourceUtils.getString(R.string.remind);
                // The entry's node text fills the placeholder in the localized confirmation
                // message.
                String message = MessageFormat.format(ResourceUtils.getString(R.string.del_lesson_dir_tips), tips);
                getView().showConfirmDialog(title, message, R.string.cancel, R.string.remove);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
