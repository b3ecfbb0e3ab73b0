/*
 * Collects configuration lists: three lists of category nodes under the names category, zs and
 * zjxc, a list of ConfigDepartmentInfo entries, and the int open_dark. All are plain fields with
 * pass-through getters and setters, and a list is null when it has not been set.
 */
package com.bellevio.news.struct;

import java.util.List;

public class ConfigInfo {
    public List<ConfigCategoryInfo> category;
    public List<ConfigCategoryInfo> zs;
    public List<ConfigCategoryInfo> zjxc;
    public List<ConfigDepartmentInfo> department;
    public int open_dark;

    public List<ConfigCategoryInfo> getCategory() {
        return category;
    }

    public void setCategory(List<ConfigCategoryInfo> category) {
        this.category = category;
    }

    public List<ConfigCategoryInfo> getZs() {
        return zs;
    }

    public void setZs(List<ConfigCategoryInfo> zs) {
        this.zs = zs;
    }

    public List<ConfigCategoryInfo> getZjxc() {
        return zjxc;
    }

    public void setZjxc(List<ConfigCategoryInfo> zjxc) {
        this.zjxc = zjxc;
    }

    public List<ConfigDepartmentInfo> getDepartment() {
        return department;
    }

    public void setDepartment(List<ConfigDepartmentInfo> department) {
        this.department = department;
    }

    public int getOpen_dark() {
        return open_dark;
    }

    public void setOpen_dark(int open_dark) {
        this.open_dark = open_dark;
    }
}
