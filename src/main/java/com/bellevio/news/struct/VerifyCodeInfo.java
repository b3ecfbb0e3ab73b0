/*
 * Holds a uid and a verify string; isUserExists is true only for a positive uid, so the default 0
 * or any negative uid means no user.
 */
package com.bellevio.news.struct;

public class VerifyCodeInfo {
    public int uid;
    public String verify;

    public boolean isUserExists(){
        return getUid()>0;
    }

    public int getUid() {
        return uid;
    }

    public String getVerify() {
        return verify;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }
}
