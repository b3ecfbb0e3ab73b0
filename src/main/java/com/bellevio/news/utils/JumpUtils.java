/*
 * Starts app screens in two ways. The toSpecActivity and toSpecActivityForResult overloads build
 * an explicit Intent for a class, with an optional single extra or Bundle. Some goto* helpers pack
 * a Bundle for a known screen, and the others build a custom-scheme URI and fire ACTION_VIEW for
 * whichever activity handles it. The for-result variants cast the Context to Activity, so they
 * need an activity context, and results return to that activity's onActivityResult under the given
 * request code.
 */
package com.bellevio.news.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.struct.SubjectListInfo;
import com.bellevio.news.ui.atals.AtalsActivity;
import com.bellevio.news.ui.subject.SubjectActivity;
import com.bellevio.news.ui.web.CommonH5Activity;

public class JumpUtils {

    /**
     * 跳转activity
     */
    public static void toSpecActivity(Context context, Class<?> clas) {
        // With a null key and value this resolves to the String-value overload, since null cannot
        // be an int, and its empty check then adds no extra.
        toSpecActivity(context, clas, null, null);
    }

    /**
     * 跳转activity for Result
     */
    public static void toSpecActivityForResult(Context context, Class<?> clas, int requestCode) {
        // No extras are added, and the cast throws ClassCastException unless context is an
        // Activity.
        Intent it = new Intent(context, clas);
        ((Activity) context).startActivityForResult(it, requestCode);
    }

    /**
     * 跳转activity
     */
    public static void toSpecActivity(Context context, Class<?> clas, String key, int value) {
        Intent it = new Intent(context, clas);
        // The int extra is put with no check on key, unlike the String-value overloads.
        it.putExtra(key, value);
        context.startActivity(it);
    }

    /**
     * 跳转activity for Result
     */
    public static void toSpecActivityForResult(Context context, Class<?> clas, String key, int value, int requestCode) {
        Intent it = new Intent(context, clas);
        it.putExtra(key, value);
        ((Activity) context).startActivityForResult(it, requestCode);
    }

    /**
     * 跳转activity for Result
     */
    public static void toSpecActivityForResult(Context context, Class<?> clas, String key, String value, int requestCode) {
        Intent it = new Intent(context, clas);
        // A null or empty key or value means the screen opens with no extra at all.
        if(!TextUtils.isEmpty(key)&&!TextUtils.isEmpty(value)){
            it.putExtra(key, value);
        }
        ((Activity) context).startActivityForResult(it, requestCode);
    }

    /**
     * 跳转activity
     */
    public static void toSpecActivity(Context context, Class<?> clas, String key, String value) {
        Intent it = new Intent(context, clas);
        // Same empty rule as the for-result version above.
        if(!TextUtils.isEmpty(key)&&!TextUtils.isEmpty(value)){
            it.putExtra(key, value);
        }
        context.startActivity(it);
    }

    /**
     * 跳转activity
     */
    public static void toSpecActivity(Context context, Class<?> clas, Bundle bundle) {
        Intent it = new Intent(context, clas);
        // A null bundle just opens the screen with no extras.
        if (bundle != null)
            it.putExtras(bundle);
        context.startActivity(it);
    }

    /**
     * 跳转activity for Result
     */
    public static void toSpecActivityForResult(Context context, Class<?> clas, Bundle bundle, int requestCode) {
        Intent it = new Intent(context, clas);
        if (bundle != null) {
            it.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(it, requestCode);
    }

    /**
     * 跳转到专题列表
     */
    public static void gotoSubjectActivity(Context context,SubjectListInfo info){
        Bundle bundle = new Bundle();
        // Sends the subject's id as an int and its name and cover as the title and imgurl strings.
        bundle.putInt("id",info.getId());
        bundle.putString("title",info.getCol_name());
        bundle.putString("imgurl",info.getCover());
        toSpecActivity(context,SubjectActivity.class,bundle);
    }

    /**
     * 新闻跳转
     */
    public static void gotoNewsDetailActivity(Context context, HomeListInfo data) {
        String url = "";
        // H5 items carry only the id. Other items also carry the page URL, title and image, each
        // passed through Uri.encode, so a title like "A&B" becomes "A%26B" and cannot break the
        // query.
        if (data.isH5()) {
            url = "yunzhi://com.bellevio.news/h5?id=" + data.getId();
        } else {
            url = "yunzhi://com.bellevio.news/web?id=" + data.getId() + "&url=" + Uri.encode(data.getHtml()) + "&title=" + Uri.encode(data.getTitle()) + "&imgurl=" + Uri.encode(data.getImg());
        }
        // The implicit intent goes to whichever activity declares this scheme, and if none does,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 新闻跳转
     */
    public static void gotoNewsDetailActivity(Context context, String id, boolean h5) {
        String url = "";
        // Id-only form: the web path gets no url, title or imgurl parameters here.
        if (h5) {
            url = "yunzhi://com.bellevio.news/h5?id=" + id;
        } else {
            url = "yunzhi://com.bellevio.news/web?id=" + id;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 图集跳转
     */
    public static void gotoAtalsActivity(Context context, HomeListInfo data) {
        Bundle bundle = new Bundle();
        // String.valueOf makes the id a String, so all three gotoAtalsActivity overloads send it
        // under the same key with the same type.
        bundle.putString("id", String.valueOf(data.getId()));
        bundle.putStringArrayList("imglist", data.getImgs());
        toSpecActivity(context, AtalsActivity.class, bundle);
    }

    /**
     * 图集跳转
     */
    public static void gotoAtalsActivity(Context context, HomeListInfo data, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(data.getId()));
        // The index travels under the key "Position", with a capital P.
        bundle.putInt("Position", position);
        bundle.putStringArrayList("imglist", data.getImgs());
        toSpecActivity(context, AtalsActivity.class, bundle);
    }

    /**
     * 图集跳转
     */
    public static void gotoAtalsActivity(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        toSpecActivity(context, AtalsActivity.class, bundle);
    }

    /**
     * 视频跳转
     */
    public static void gotoVideoDetailActivity(Context context, HomeListInfo data) {
        // Every text value goes through Uri.encode for the query, and data.getFile() must be
        // non-null because its path is read.
        String url = "yunzhi://com.bellevio.news/video?id=" + data.getId() + "&title=" + Uri.encode(data.getTitle()) + "&Source=" + Uri.encode(data.getSource()) + "&Content=" + Uri.encode(data.getContent()) + "&Datetime=" + Uri.encode(data.getDatetime()) + "&videourl=" + Uri.encode(data.getFile().getPath()) + "&url=" + Uri.encode(data.getHtml())    + "&imgurl=" + Uri.encode(data.getImg());
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

    }

    /**
     * 视频跳转
     */
    public static void gotoVideoDetailActivity(Context context, String id) {
        // Only the id is sent, so this call gives the video screen no title, source or URLs.
        String url = "yunzhi://com.bellevio.news/video?id=" + id;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 跳转H5新闻详情
     */
    public static void gotoWebActivity(Context context, String url) {
        Bundle bundle = new Bundle();
        // The page address goes to CommonH5Activity under the key url.
        bundle.putString("url", url);
        toSpecActivity(context, CommonH5Activity.class, bundle);
    }
}
