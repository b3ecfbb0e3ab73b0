/*
 * Holds one subject column with its numeric id, its col_name and its cover string.
 */
package com.bellevio.news.struct;

/**
 * A subject column (专题).
 */
public class SubjectListInfo {
    public int id;
    public String col_name;
    public String cover;

    public int getId() {
        return id;
    }

    public String getCol_name() {
        return col_name;
    }

    public String getCover() {
        return cover;
    }
}
