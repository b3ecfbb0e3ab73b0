package com.bellevio.news.utils;

import com.bellevio.news.App;
import com.bellevio.news.database.ReadHistoryInfoDao;
import com.bellevio.news.struct.ReadHistoryInfo;

/**
 * Local "already read" marks in the read-history table: item ids, subject columns under the
 * negated id. Uses the session App.onCreate opened.
 */
public class ReadHistoryUtils {

    public static boolean isReaded(long id) {
        return getDao().load(id) != null;
    }

    public static void insert(long id) {
        getDao().insertOrReplace(new ReadHistoryInfo(id));
    }

    private static ReadHistoryInfoDao getDao() {
        return App.getInstance().mDaoSession.getReadHistoryInfoDao();
    }
}
