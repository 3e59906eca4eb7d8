/*
 * Builds the rows of a course assessment screen as CourseAssessOptionItem objects, either from
 * fixed string resources chosen by a course type or from assessment details received as DTOs.
 * getAssessOptions picks one of two five-row templates and makes the rows editable for only one
 * type in each pair. buildAssessOptions turns each detail into a read-only row whose star count is
 * derived from its score. Both paths build rows through createOptionItem, and resource text goes
 * through getStringOrEmpty, so a failed lookup gives an empty string instead of an exception.
 */
package app.impl;

import androidx.annotation.StringRes;

import app.common.PriceFormatter;
import app.common.ResourceUtils;
import app.view.AssessOptionProvider;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.CourseAssessOptionItem;
import com.privinix.xxkt.module.bean.CourseAssessDetail;

import java.util.ArrayList;
import java.util.List;

public class AssessOptionProviderImpl implements AssessOptionProvider {
    /**
     * The list depends only on courseId: 0 or 1 give the five teaching rows, 2 or 3 give the five
     * management rows, and any other value gives an empty list. Every row starts at 5 stars, and
     * its type runs from 1 to 5 in insertion order.
     */
    @Override
    public List<CourseAssessOptionItem> getAssessOptions(int courseId) {
        List<CourseAssessOptionItem> optionItems = new ArrayList<>();
        // Types 0 and 1 share one template, so courseId 1 yields the same five titles and contents
        // as 0, with every row disabled.
        if (courseId == 0 || courseId == 1) {
            // only type 0 is editable
            boolean enable = courseId == 0;
            optionItems.add(createOptionItem(
                    getStringOrEmpty(R.string.teaching_manner), getStringOrEmpty(R.string.teaching_manner_content), 5, 1, enable));
            optionItems.add(createOptionItem(
                    getStringOrEmpty(R.string.class_situation), getStringOrEmpty(R.string.class_situation_content), 5, 2, enable));
            optionItems.add(createOptionItem(
                    getStringOrEmpty(R.string.results_show), getStringOrEmpty(R.string.results_show_content), 5, 3, enable));
            optionItems.add(createOptionItem(
                    getStringOrEmpty(R.string.complaint_case), getStringOrEmpty(R.string.complaint_case_content), 5, 4, enable));
            optionItems.add(createOptionItem(
                    getStringOrEmpty(R.string.other_case), getStringOrEmpty(R.string.other_case_content), 5, 5, enable));
        } else if (courseId == 2 || courseId == 3) {
            // only type 2 is editable
            boolean enable = courseId == 2;
            optionItems.add(createOptionItem(
                    getStringOrEmpty(R.string.node_prepare_lessons), getStringOrEmpty(R.string.node_prepare_lessons_content), 5, 1, enable));
            optionItems.add(createOptionItem(
                    getStringOrEmpty(R.string.node_morale), getStringOrEmpty(R.string.node_morale_content), 5, 2, enable));
            optionItems.add(createOptionItem(
                    getStringOrEmpty(R.string.node_discipline), getStringOrEmpty(R.string.node_discipline_content), 5, 3, enable));
            optionItems.add(createOptionItem(
                    getStringOrEmpty(R.string.node_atmosphere), getStringOrEmpty(R.string.node_atmosphere_content), 5, 4, enable));
            optionItems.add(createOptionItem(
                    getStringOrEmpty(R.string.node_other_manage), getStringOrEmpty(R.string.node_other_manage_content), 5, 5, enable));
        }
        return optionItems;
    }

    /**
     * Produces one read-only row per detail, in input order, copying title, content and type from
     * the DTO. A null or empty list gives an empty result.
     */
    @Override
    public List<CourseAssessOptionItem> buildAssessOptions(List<CourseAssessDetail.DetailsDTO> details) {
        List<CourseAssessOptionItem> optionItems = new ArrayList<>();
        if (details!=null && details.size() > 0){
            int detailSize = details.size();
            for (int i = 0; i < detailSize; i++){
                CourseAssessDetail.DetailsDTO detailsDTO = details.get(i);
                int type = detailsDTO.getDType();
                String content = detailsDTO.getDContent();
                // The star count is PriceFormatter.calculate(score, 4.0, 0, 4), and intValue drops
                // any fractional part of that result.
                int score = PriceFormatter.calculate(detailsDTO.getDScore(), 4.0, 0, 4).intValue();
                optionItems.add(createOptionItem(detailsDTO.getDTitle(), content, score, type, false));
            }
        }
        return optionItems;
    }

    /**
     * Fills every field of a fresh item, and both list builders depend on it, so a new item field
     * only needs to be set here.
     */
    public final CourseAssessOptionItem createOptionItem(String title, String content, int star, int type, boolean enable){
        CourseAssessOptionItem optionItem = new CourseAssessOptionItem();
        optionItem.setTitle(title);
        optionItem.setContent(content);
        optionItem.setStar(star);
        optionItem.setType(type);
        optionItem.setEnabled(enable);
        return optionItem;
    }

    /**
     * On any exception the stack trace is printed and "" is returned, so a bad resource id leaves
     * a blank title or content and the rest of the list is still built.
     */
    public final String getStringOrEmpty(@StringRes int strId){
        String text = "";
        try {
            text = ResourceUtils.getString(strId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }
}
