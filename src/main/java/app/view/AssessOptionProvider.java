/*
 * Supplies assessment option items, either chosen by an int type or built from course assessment
 * detail entries.
 */
package app.view;

import com.privinix.xxkt.module.adapter.bean.CourseAssessOptionItem;
import com.privinix.xxkt.module.bean.CourseAssessDetail;

import java.util.List;

public interface AssessOptionProvider {
    List<CourseAssessOptionItem> getAssessOptions(int type);

    List<CourseAssessOptionItem> buildAssessOptions(List<CourseAssessDetail.DetailsDTO> detailsList);

}
