// Stand-in for the LoadingLayout library's LoadingLayout (library not served): a frame around one
// content child. Success shows the content; Loading, Empty and Error lay a message over it, and a
// tap on the Error message calls the OnReloadListener.
package com.weavey.loading.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int Loading = 4;

    private int mStatus = Success;
    private String mEmptyText = "暂无数据";
    private TextView mMessage;
    private OnReloadListener mOnReloadListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatus(int status) {
        mStatus = status;
        if (mMessage == null) {
            mMessage = new TextView(getContext());
            mMessage.setGravity(Gravity.CENTER);
            mMessage.setTextColor(Color.parseColor("#999999"));
            mMessage.setBackgroundColor(Color.WHITE);
            mMessage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStatus == Error && mOnReloadListener != null) mOnReloadListener.onReload(v);
                }
            });
            addView(mMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mMessage.bringToFront();
        mMessage.setVisibility(status == Success ? GONE : VISIBLE);
        mMessage.setText(status == Empty ? mEmptyText : status == Error ? "加载失败，点击重试" : "加载中...");
    }

    public void setEmptyText(String text) {
        mEmptyText = text;
        if (mStatus == Empty) setStatus(Empty);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
