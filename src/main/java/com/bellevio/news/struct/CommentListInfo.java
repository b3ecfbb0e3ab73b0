/*
 * Holds one comment: its raw creation time, its author as a UserInfo and its text. getDatetime
 * passes created_at through DatetimeUtils.getComDateTimeStr to give a display string.
 */
package com.bellevio.news.struct;

import com.bellevio.news.utils.DatetimeUtils;

public class CommentListInfo {
    public String created_at;
    public UserInfo uid;
    public String comment;

    public String getCreated_at() {
        return created_at;
    }

    public String getDatetime() {
        return DatetimeUtils.getComDateTimeStr(getCreated_at());
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public UserInfo getUid() {
        return uid;
    }

    public void setUid(UserInfo uid) {
        this.uid = uid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
