/*
 * A read-only page of appraisal results, with the results list plus totalPage and totalRecord. It
 * has no setters or constructor, so the fields hold their defaults (results null) until something
 * fills them directly.
 */
package com.privinix.xxkt.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of StudentAppraiseDetail results, as the server sends it.
 */
public class StudentAppraiseList implements Serializable {
    private int totalPage;
    private int totalRecord;
    private List<StudentAppraiseDetail> results;

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public List<StudentAppraiseDetail> getResults() {
        return results;
    }
}
