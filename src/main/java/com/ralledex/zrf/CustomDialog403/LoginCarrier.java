/*
 * A Parcelable record of where the user wanted to go: an activity class name and optional extras.
 * It rides inside an Intent to the login screen and is rebuilt there. writeToParcel and the Parcel
 * constructor must keep the same order, string first and then bundle.
 */
package com.ralledex.zrf.CustomDialog403;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录拦截时记下用户要去的界面（类名和参数），登录成功后由invoke继续打开它
 */
public class LoginCarrier implements Parcelable {
    private String target;
    private Bundle mbundle;

    public LoginCarrier(String target, Bundle bundle) {
        this.target = target;
        this.mbundle = bundle;
    }

    protected LoginCarrier(Parcel in) {
        target = in.readString();
        // Reads in the order writeToParcel wrote. The class loader is passed so Parcelable values
        // inside the bundle can be rebuilt.
        mbundle = in.readBundle(getClass().getClassLoader());
    }

    /**
     * 打开要去的界面；它已在任务栈中时回到它（上面的界面关闭）并在onNewIntent中收到参数
     */
    public void invoke(Context context) {
        Intent intent = new Intent();
        // The class name is resolved in the caller's package; startActivity throws
        // ActivityNotFoundException if no such activity is declared.
        intent.setClassName(context, target);
        if (mbundle != null) {
            intent.putExtras(mbundle);
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the task instead
        // of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            // A context that is not an Activity needs NEW_TASK for startActivity to be allowed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(target);
        dest.writeBundle(mbundle);
    }

    public static final Creator<LoginCarrier> CREATOR = new Creator<LoginCarrier>() {
        @Override
        public LoginCarrier createFromParcel(Parcel in) {
            return new LoginCarrier(in);
        }

        @Override
        public LoginCarrier[] newArray(int size) {
            return new LoginCarrier[size];
        }
    };
}
