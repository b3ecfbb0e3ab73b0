/*
 * Describes one category node whose two child lists hold further nodes of the same type, so
 * categories can nest to any depth. has_child, type and link describe how the node is presented,
 * and the plain getters and setters do no checking between them.
 */
package com.bellevio.news.struct;

import java.util.List;

public class ConfigCategoryInfo {
    public int id;
    public String cate_name;
    public String cover;

    /**
     * 后台栏目配置
     */
    public int has_child;//0无，1有
    /**
     * Child nodes of this category. Nothing here keeps this list consistent with has_child; an
     * entry can have a flag of 1 and a null list, or the reverse.
     */
    public List<ConfigCategoryInfo> sub_cates;

    //景区公告
    public int type;//1 Html 2 栏目 3 链接
    public String link;//链接

    /**
     * A second, separate list of child nodes; its setter does not touch sub_cates, and the reverse
     * is also true.
     */
    public List<ConfigCategoryInfo> sub_category;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public int getHas_child() {
        return has_child;
    }

    public void setHas_child(int has_child) {
        this.has_child = has_child;
    }

    public List<ConfigCategoryInfo> getSub_cates() {
        return sub_cates;
    }

    public void setSub_cates(List<ConfigCategoryInfo> sub_cates) {
        this.sub_cates = sub_cates;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<ConfigCategoryInfo> getSub_category() {
        return sub_category;
    }

    public void setSub_category(List<ConfigCategoryInfo> sub_category) {
        this.sub_category = sub_category;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }


}
