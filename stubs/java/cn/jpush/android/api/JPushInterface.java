// Stand-in for the JPush SDK's JPushInterface (library not served). JPush is an outside push
// service, which is not rebuilt: this plain stand-in does nothing and only keeps the app's call
// working.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }
}
