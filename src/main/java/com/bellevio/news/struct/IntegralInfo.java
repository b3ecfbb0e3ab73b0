/*
 * Plain data holder for one record with an id, a mid value, a creation time string, a score and an
 * integer type, read and written through public fields or matching accessors.
 */
package com.bellevio.news.struct;

public class IntegralInfo {
    public String created_at;
    public int id;
    public int mid;
    /**
     * The score is kept as text, so any arithmetic on it needs parsing first.
     */
    public String score;
    public int type;

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public int getMid() {
        return mid;
    }

    public String getScore() {
        return score;
    }

    public int getType() {
        return type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setType(int type) {
        this.type = type;
    }
}
