package com.bellevio.news.struct;

import java.util.List;

/**
 * A work department with its invite codes.
 */
public class ConfigDepartmentInfo {
    public int id;
    public String name;
    public List<String> codes;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    /**
     * NiceSpinner shows items by toString, so this is the department name.
     */
    @Override
    public String toString() {
        return name;
    }
}
