/*
 * Describes one titled choice group: a list of nested Option entries, each with an index, grade
 * and grade text, plus the grade and content currently chosen and an editable flag. The chosen
 * values are plain strings, not a reference into options. Changing the list therefore does not
 * update checkedGrade or checkedContent, and changing those leaves the list alone. All values come
 * through setters, and toString prints the outer fields followed by each Option's own toString.
 */
package com.privinix.xxkt.module.adapter.bean;

import java.util.List;

public class StudentAppraiseOptionItem {
    private int index;
    private String title;
    /**
     * checkedGrade and checkedContent are set separately, and nothing here checks that they match
     * each other or any Option in options.
     */
    private String checkedGrade;
    private String checkedContent;

    private List<Option> options;

    private boolean editable;

    public String getCheckedContent() {
        return checkedContent;
    }

    public String getCheckedGrade() {
        return checkedGrade;
    }

    public int getIndex() {
        return index;
    }

    public List<Option> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setCheckedContent(String checkedContent) {
        this.checkedContent = checkedContent;
    }

    public void setCheckedGrade(String checkedGrade) {
        this.checkedGrade = checkedGrade;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "StudentAppraiseOptionItem{" +
                "index=" + index +
                ", title='" + title + '\'' +
                ", checkedGrade='" + checkedGrade + '\'' +
                ", checkedContent='" + checkedContent + '\'' +
                ", options=" + options +
                ", editable=" + editable +
                '}';
    }

    /**
     * Option is a static nested class, so it can be created without an outer instance. Its index
     * starts at 0 and its strings at null until set.
     */
    public static class Option {
        private int index;
        private String grade;
        private String gradeContent;

        public String getGrade() {
            return grade;
        }

        public String getGradeContent() {
            return gradeContent;
        }

        public int getIndex() {
            return index;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setGradeContent(String gradeContent) {
            this.gradeContent = gradeContent;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public String toString() {
            return "Option{" +
                    "index=" + index +
                    ", grade='" + grade + '\'' +
                    ", gradeContent='" + gradeContent + '\'' +
                    '}';
        }
    }
}
