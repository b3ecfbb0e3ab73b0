package com.bellevio.news.database;

import android.content.Context;

/**
 * Opens the app database; the file name is fixed here. With schema version 1 there is nothing to
 * upgrade, so the read history is kept.
 */
public class MyDatabaseHelper extends DaoMaster.OpenHelper {
    public static final String DB_NAME = "news.db";

    public MyDatabaseHelper(Context context) {
        super(context, DB_NAME);
    }
}
