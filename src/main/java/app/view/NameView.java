/*
 * Contract for a profile edit form. The presenter reads the name and student number back through
 * getters and can clear the student number. It fills grade, relation, school and sex texts, opens
 * image or single-option dialogs, and reaches the host through getActivity.
 */
package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.privinix.xxkt.module.bean.option.ISingleOption;

import java.util.List;

import app.mvp.BaseView;

public interface NameView extends BaseView {

    String getName();
    AppCompatActivity getActivity();
    String getStudentNumber();
    void clearStudentNumber();
    void setPageTitle(int textId);
    void loadPortrait(String url);
    void showImagePickerDialog(int title);
    void setGrade(String text);
    void setRelation(String text);
    void setSchool(String text);
    void setSex(String text);
    void showSingleOptionDialog(int title, List<ISingleOption> options);
}
