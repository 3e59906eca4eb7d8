/*
 * Lists courses for publishing, one row layout and one holder per row. A selected position, fixed
 * when the adapter is built, is passed to every holder when the holder is created, not on bind.
 * The course list and the action listener come from setters and are read at bind time; neither
 * setter notifies the adapter.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.PublishCourseListItemVH;
import com.privinix.xxkt.module.bean.course.CourseDetail;

import java.util.List;

public class PublishCourseListAdapter extends RecyclerView.Adapter<PublishCourseListItemVH> {

    public final Context context;
    public final LayoutInflater inflater;

    public List<CourseDetail> courses;

    public PublishCourseListItemVH.OnItemActionListener listener;

    /**
     * -1 is only the initial value; the constructor always overwrites it with the caller's value.
     */
    public int selectedPosition = -1;

    public PublishCourseListAdapter(Context context, int selectedPosition) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public PublishCourseListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item =
            inflater.inflate(R.layout.item_publish_course_list_layout,
                    parent, false);
        // Every holder receives the same value, whichever row it later shows.
        return new PublishCourseListItemVH(context, item, selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull PublishCourseListItemVH holder, int position) {
        holder.bindCourse(courses.get(position));
        // Set on each bind so reused holders report actions to the current listener.
        holder.setListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setCourses.
        return courses != null ? courses.size() : 0;
    }

    public void setCourses(List<CourseDetail> courses) {
        this.courses = courses;
    }

    public void setListener(PublishCourseListItemVH.OnItemActionListener listener) {
        this.listener = listener;
    }
}
