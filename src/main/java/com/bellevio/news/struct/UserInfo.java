package com.bellevio.news.struct;

/**
 * The signed-in user as the login, register, profile and update requests return it; also the
 * commenter object of CommentListInfo. id is the uid the requests send.
 */
public class UserInfo {
    public int id;
    public String username;
    public String name;
    public String mobile;
    public String avatar;
    /**
     * A string, because it is shown with setText.
     */
    public String score;
    public int department_id;
    public String code;//邀请码
    public int status;//1 正常
    public int can_edit;//1 可填写部门和邀请码

    /**
     * Department and invite code may be filled in only while the server allows it.
     */
    public boolean canEdit() {
        return getCan_edit() == 1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCan_edit() {
        return can_edit;
    }

    public void setCan_edit(int can_edit) {
        this.can_edit = can_edit;
    }
}
