/*
 * Builds the app's storage paths and answers simple questions about files. The project directory
 * sits under external storage at Android/data/<package>/. The log, pic and download helpers append
 * a subfolder, create it if missing and return the path with a trailing separator, and the name
 * helpers add timestamped file names to those folders. The Uri helpers resolve a content Uri to a
 * file path or a display name through the ContentResolver. The path predicates and renameFile turn
 * a null or blank path into a null File, so every check on such a path answers false.
 */
package com.bellevio.news.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {
    /**
     * 返回手机的SD卡路径
     *
     * @return
     */
    public static String getSDPath() {
        // The trailing separator lets callers append relative segments directly, as getProjectPath
        // does.
        return Environment.getExternalStorageDirectory() + File.separator;
    }

    /**
     * 项目存储总路径
     *
     * @param context
     * @return
     */
    public static String getProjectPath(Context context) {
        return getSDPath() + "Android/data/"
                + context.getPackageName() + File.separator;
    }

    /**
     * glide存储总路径
     *
     * @param context
     * @return
     */
    public static String getGlideCachePath(Context context) {
        // Matches the folder name Glide uses by default for its internal disk cache, which is what
        // CacheUtils sizes.
        return (context.getCacheDir()).toString() + File.separator + "image_manager_disk_cache";
    }


    /**
     * log存储路径
     *
     * @param context
     * @return
     */
    public static String getLogPath(Context context) {
        String path = getProjectPath(context)
                + "log" + File.separator;
        File destDir = new File(path);
        // mkdirs also creates missing parent folders, such as the project directory itself.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        return path;
    }

    public static String getLogFileName(Context context) {
        String basePath = FileUtils.getLogPath(context);
        // Minute resolution means calls within the same minute return the same log file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH:mm");
        String date = dateFormat.format(new Date(System.currentTimeMillis()));
        String fileName = "log" + date + ".txt";
        return basePath + fileName;
    }

    /**
     * 图片存储路径
     *
     * @param context
     * @return
     */
    public static String getPicPath(Context context) {
        String path = getProjectPath(context)
                + "pic" + File.separator;
        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        return path;
    }


    // 创建一个以当前时间为名称的文件
    public static String getPicFileName(Context context) {
        String basePath = FileUtils.getPicPath(context);
        // Second resolution means two pictures named within the same second get the same path.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = dateFormat.format(new Date(System.currentTimeMillis()));
        String fileName = date + ".jpg";
        return basePath + fileName;
    }

    //下载文件存储路径
    public static String getDownloadPath(Context context) {
        String path = getProjectPath(context)
                + "download" + File.separator;
        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        return path;
    }

    /**
     * 用于获取一个uri的媒体文件地址
     *
     * @param contentUri
     * @param context
     * @return
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        // With no cursor the URI path itself is returned; otherwise the DATA column of the first
        // row, or null when there is no row or no such column.
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            boolean hasRow = cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String path = hasRow && column_index != -1 ? cursor.getString(column_index) : null;
            cursor.close();
            return path;
        }

    }

    /**
     * 获取文件名
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getFileName(Context context, Uri uri) {
        String result = null;
        // Only content Uris are queried. For other schemes, or when the query yields no name, the
        // name falls back to the last segment of the Uri path.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            // For example, "/storage/a/b.jpg" yields "b.jpg"; a path with no separator is returned
            // whole.
            int cut = result.lastIndexOf(File.separator);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * 从url中获取文件名字
     *
     * @param url
     * @return
     */
    public static String getFileNameFromUrl(String url) {
        // Takes everything after the last separator, or the whole url when there is none, since
        // lastIndexOf gives −1 and substring(0) follows. A query string stays attached, so
        // "x/y.png?v=1" gives "y.png?v=1".
        return url.substring(url.lastIndexOf(File.separator) + 1);
    }

    /**
     * 判断字符串是否为空
     *
     * @param s
     * @return
     */
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 拆分文件名和后缀
     *
     * @param fileName
     * @return
     */
    public static String[] splitFileName(String fileName) {
        String name = fileName;
        String extension = "";

        //找到最后一个.
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex != -1) {
            name = fileName.substring(0, dotIndex);
            extension = fileName.substring(dotIndex);
        }
        return new String[]{name, extension};
    }

    /**
     * 通过filePath判断是否存在文件夹
     *
     * @param filePath
     * @return
     */
    public static boolean isDir(String filePath) {
        return isDir(getFileByPath(filePath));
    }

    public static boolean isDir(File file) {
        return isFileExists(file) && file.isDirectory();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 根据文件的绝对路径获取文件
     *
     * @param filePath 文件路径
     * @return 文件
     */
    public static File getFileByPath(String filePath) {
        // Blank or whitespace-only paths become null rather than a File, and the callers treat
        // null as not existing.
        return isNullOrEmpty(filePath) ? null : new File(filePath);
    }

    public static boolean isFile(String filePath) {
        return isFile(getFileByPath(filePath));
    }

    public static boolean isFile(File file) {
        return isFileExists(file) && file.isFile();
    }

    /**
     * 通过路径判断文件是否存在
     *
     * @param file
     * @return
     */
    public static boolean isFileExists(String file) {
        return isFileExists(getFileByPath(file));
    }

    // 重命名文件
    public static boolean renameFile(String filePath, String newName) {
        return renameFile(getFileByPath(filePath), newName);
    }

    /**
     * 重命名
     *
     * @param file    源文件
     * @param newName 新名字
     * @return
     */
    public static boolean renameFile(File file, String newName) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        if (isNullOrEmpty(newName)) {
            return false;
        }
        // Renaming to the current name counts as success without touching the file.
        if (newName.equals(file.getName())) {
            return true;
        }

        File newFile = new File(file.getParent() + File.separator + newName);
        // The file stays in its parent folder and nothing is overwritten: if the target already
        // exists, this returns false before renameTo is tried.
        return !newFile.exists() && file.renameTo(newFile);

    }
}
