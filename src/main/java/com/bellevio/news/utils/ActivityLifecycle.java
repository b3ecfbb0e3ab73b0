/*
 * Keeps static registries of live Activity instances so a whole screen flow can be closed at once
 * and the foreground state can be checked. Screens call add and remove with an ActivityEnum as
 * they are created and destroyed, which fills and drains one of five group lists.
 * finish(ActivityEnum) then ends every activity in one group. A separate list, fed by the
 * one-argument add and remove, backs isTopActivity. All lists are shared static state with no
 * locking.
 */
package com.bellevio.news.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来记录，销毁
 * Activity。
 */
public class ActivityLifecycle {

    /**
     * Each group list holds the activities of one flow. An activity stays listed until remove is
     * called for it, even after it has been finished.
     */
    public static List<Activity> listUsercenter = new ArrayList<>();// 个人中心
    public static List<Activity> listRestPsw = new ArrayList<>();//重设密码
    public static List<Activity> listSetting = new ArrayList<>();//设置
    public static List<Activity> listAnswer = new ArrayList<>();//答题
    public static List<Activity> listDeleteAct = new ArrayList<>();//注销

    /**
     * Registry for the one-argument add and remove, kept apart from the group lists; isTopActivity
     * reads only this list.
     */
    public static List<Activity> lists = new ArrayList<>();

    public static void remove(Activity activity, ActivityEnum activityEnum) {
        switch (activityEnum) {
            case UserCenter:
                listUsercenter.remove(activity);
                break;
            case ResetPsw:
                listRestPsw.remove(activity);
                break;
            case Setting:
                listSetting.remove(activity);
                break;
            case Answer:
                listAnswer.remove(activity);
                break;
            case DelectAct:
                listDeleteAct.remove(activity);
                break;
        }
    }

    public static void add(Activity activity, ActivityEnum activityEnum) {
        switch (activityEnum) {
            case UserCenter:
                listUsercenter.add(activity);
                break;
            case ResetPsw:
                listRestPsw.add(activity);
                break;
            case Setting:
                listSetting.add(activity);
                break;
            case Answer:
                listAnswer.add(activity);
                break;
            case DelectAct:
                listDeleteAct.add(activity);
                break;
        }
    }

    /**
     * Every activity in the chosen group gets RESULT_OK before it is finished, so a screen that
     * started it for a result sees success. The group list is not cleared here; entries leave only
     * through remove.
     */
    public static void finish(ActivityEnum activityEnum) {
        List<Activity> listTemp = new ArrayList<>();
        switch (activityEnum) {
            case UserCenter:
                listTemp = listUsercenter;
                break;
            case ResetPsw:
                listTemp = listRestPsw;
                break;
            case Setting:
                listTemp = listSetting;
                break;
            case Answer:
                listTemp = listAnswer;
                break;
            case DelectAct:
                listTemp = listDeleteAct;
                break;
        }
        for (int i = 0; i < listTemp.size(); i++) {
            listTemp.get(i).setResult(Activity.RESULT_OK);
            listTemp.get(i).finish();
        }
    }

    /**
     * Returns true only when exactly one activity is registered in lists and its class name equals
     * clsName. With zero, two or more registered it returns false, even when clsName is among
     * them.
     */
    public static boolean isTopActivity(String clsName) {
        int size = lists.size();
        if (size == 1) {
            String nowActivityName = lists.get(0).getComponentName().getClassName();
            if (nowActivityName.equals(clsName)) {
                return true;
            }
        }
        return false;
    }

    public static void add(Activity activity) {
        lists.add(activity);
    }

    public static void remove(Activity activity) {
        lists.remove(activity);
    }


    public enum ActivityEnum {
        UserCenter, //个人中心
        ResetPsw,//忘记密码
        Setting,
        Answer,
        DelectAct,
    }
}
