/*
 * Resolves resources by name at runtime through Resources.getIdentifier, in the given context's
 * own package, and gives 0 when no resource matches. The find overloads look up views either by
 * integer id or by type and name. startWeb opens DSwebViewActivity for a URL.
 */
package com.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class ViewUtils {
    public static <T extends View> T find(Activity act, int id) {
        return act.findViewById(id);
    }

    public static <T extends View> T find(View parentView, int id) {
        return parentView.findViewById(id);
    }

    /**
     * For a name that is not found the id is 0, and that id is passed to findViewById as it
     * stands.
     */
    public static <T extends View> T find(Activity act, String defType, String name) {
        return act.findViewById(getIdByName(act, defType, name));
    }

    public static <T extends View> T find(View parentView, String defType, String name) {
        return parentView.findViewById(getIdByName(parentView.getContext(), defType, name));
    }

    /**
     * This method takes defType before name, and getIdentifier takes name before defType; it swaps
     * them when it calls.
     */
    public static int getIdByName(Context context, String defType, String name) {
        return ViewUtils.getIdentifier(context, name, defType, context.getPackageName());
    }

    public static int getIdentifier(Context context, String name, String defType, String defPackage) {
        // A null context or an empty name returns 0 with no resource lookup, the same result as a
        // missing resource.
        if(context == null || name == null || name.length() == 0) {
            return 0;
        }else {
            return context.getResources().getIdentifier(name, defType, defPackage);
        }
    }

    public static int getId(Context context, String name) {
        return ViewUtils.getIdentifier(context, name, "id", context.getPackageName());
    }

    /**
     * 获取字符串
     * 通过对应的资源id
     *
     * */
    public static String getString(Context context, String name) {
        int resId = ViewUtils.getIdentifier(context, name, "string", context.getPackageName());
        // A missing string gives "" rather than a Resources.NotFoundException.
        return resId == 0 ? "" : context.getResources().getString(resId);
    }

    public static int getDrawable(Context context, String name) {
        return ViewUtils.getIdentifier(context, name, "drawable", context.getPackageName());
    }

    public static int getLayout(Context context, String name) {
        return ViewUtils.getIdentifier(context, name, "layout", context.getPackageName());
    }

    public static int getStyle(Context context, String name) {
        return ViewUtils.getIdentifier(context, name, "style", context.getPackageName());
    }

    public static int getColor(Context context, String name) {
        return ViewUtils.getIdentifier(context, name, "color", context.getPackageName());
    }

    /**
     * 打开一个新的webview用
     *
     * */
    public static void startWeb(Context context, String url){
        Intent intent = new Intent(context, DSwebViewActivity.class);//DSwebViewActivity就是点击时新打开的一个webview界面
        // NEW_TASK lets a context that is not an Activity start this activity, which Android
        // requires in that case.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
}
