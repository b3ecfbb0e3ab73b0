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

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getScore() {
        return score;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public int getCan_edit() {
        return can_edit;
    }
}
