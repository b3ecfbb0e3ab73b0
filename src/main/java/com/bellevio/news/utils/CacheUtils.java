/*
 * Measures and clears the app's cached files. getCache sums the bytes under the project directory
 * on external storage and under Glide's disk cache folder, then turns the total into a readable
 * size string. deleteCache deletes the files under the project directory and asks Glide to clear
 * its own disk cache.
 */
package com.bellevio.news.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;

public class CacheUtils {

    /**
     * 删除缓存
     *
     * @param context
     */
    public static void deleteCache(Context context) {
        String filePath = FileUtils.getProjectPath(context);
        deleteFolderFile(filePath);
        // Glide requires clearDiskCache to run off the main thread, so deleteCache must be called
        // from a background thread.
        Glide.get(context).clearDiskCache();

    }

    public static void deleteFolderFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // Only plain files are deleted; subfolders are recursed into but left in place, so the
        // folder tree survives empty. If filePath names a file rather than a directory, nothing is
        // deleted.
        if (file.isDirectory()) {  //处理目录

            String[] files = file.list();  //获取目录下的所有文件或文件夹

            for (int i = 0; i < files.length; i++) {
                File f;
                if (filePath.endsWith(File.separator)) {
                    f = new File(filePath + files[i]);
                } else {
                    f = new File(filePath + File.separator + files[i]);
                }
                if (f.isFile()) {
                    f.delete();
                }
                if (f.isDirectory()) {  //如果是文件夹
                    deleteFolderFile(filePath + File.separator + files[i]);
                }
            }
        }
    }

    /**
     * 显示缓存大小
     *
     * @param context
     * @return
     */

    public static String getCache(Context context) {

        File projectFile = new File(FileUtils.getProjectPath(context));
        File glideFolder = new File(FileUtils.getGlideCachePath(context));

        return getFormatStr(getFolderSize(projectFile) + getFolderSize(glideFolder));
    }

    /**
     * 获取一个文件夹下所有文件的大小
     *
     * @param file
     * @return
     */
    public static long getFolderSize(File file) {
        // Recursively adds the length of every file below the folder; a folder that does not exist
        // counts as 0.
        long size = 0;
        if (file.exists()) {
            File[] fileList = file.listFiles();
            for (File f : fileList) {
                if (f.isDirectory()) {
                    size = size + getFolderSize(f);
                } else {
                    size = size + f.length();
                }
            }
        }
        return size;
    }

    /**
     * 格式化文件大小
     *
     * @param size
     * @return
     */
    public static String getFormatStr(long size) {
        // The unit is picked by binary thresholds of 1024, 1024² and 1024³, and "###.00" always
        // prints two decimals. For example, 1536 bytes is under 1048576, so 1536 / 1024 = 1.5
        // prints as "1.50K", and 512 bytes prints as "512.00B".
        DecimalFormat df = new DecimalFormat("###.00");
        String fileSize = "0B";
        if (size == 0)
            return fileSize;
        else if (size < 1024 && size > 0)
            fileSize = df.format((double) size) + "B";
        else if (size < 1048576) {
            fileSize = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSize = df.format((double) size / 1048576) + "M";
        } else {
            fileSize = df.format((double) size / (1073741824)) + "G";
        }
        return fileSize;
    }

}
