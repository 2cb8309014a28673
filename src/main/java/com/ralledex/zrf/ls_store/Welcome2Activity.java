/*
 * Shows a splash screen that opens FirstActivity and finishes, either when a Timer task fires two
 * seconds after processLogic or at once when tv_tg is clicked. initView must run before
 * setListener, since it binds tvTg. The click path cancels the shared timer, so the pending task
 * does not also start FirstActivity.
 */
package com.ralledex.zrf.ls_store;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class Welcome2Activity extends BaseActivity {
    /**
     * Assigned in processLogic; onClick and onDestroy cancel it and assume that has already
     * happened.
     */
    Timer timer;
    private boolean clickTg = false;
    /**
     * Holds its activity weakly, and handleMessage does nothing once that activity has been
     * collected.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<Welcome2Activity> weakReference;

        public MyHandler(Welcome2Activity activity) {
            weakReference =new WeakReference<>(activity);

        }
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            Welcome2Activity activity = weakReference.get();
            if (activity!=null) {
                switch (msg.what) {
                    default:
                        break;
                }
            }
        }
    }
    @BindView(R.id.tv_tg)
    TextView tvTg;
    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_welcome2);
        ButterKnife.bind(this);
    }
    @Override
    protected void setListener() {
        tvTg.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The Timer runs its task on its own background thread, not the main thread.
        timer = new Timer();
        if(!clickTg){
            TimerTask timerTask=new TimerTask() {
                @Override
                public void run() {
                    Intent intent=new Intent(Welcome2Activity.this,FirstActivity.class);
                    // With SINGLE_TOP, CLEAR_TOP reuses an existing FirstActivity and drops the
                    // activities above it; the click path sets neither flag.
                    intent.addFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            };
            // Fires once after 2000 milliseconds.
            timer.schedule(timerTask,2000);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_tg:
                Intent intent=new Intent(Welcome2Activity.this,FirstActivity.class);
                startActivity(intent);
                finish();
                clickTg=true;
                timer.cancel();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // A splash destroyed before the delay starts nothing; a recreated one schedules its own.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Returns false for every key without calling the superclass handler.
        return false;
    }
}
