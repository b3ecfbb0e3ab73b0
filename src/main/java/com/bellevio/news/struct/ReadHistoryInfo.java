package com.bellevio.news.struct;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Id of an item that has been opened (subject columns under the negated id). Table
 * READ_HISTORY_INFO, see ReadHistoryInfoDao.
 */
@Entity
public class ReadHistoryInfo {
    @Id
    public Long id;

    public ReadHistoryInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
