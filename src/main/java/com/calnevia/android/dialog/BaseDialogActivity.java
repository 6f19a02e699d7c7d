/*
 * Base for full-screen dialog-style activities. onCreate removes the title, hides the system bars,
 * and from Android P lets the layout extend into the display cutout. It then registers the
 * activity with DialogManager, passes the launcher's argument array to initArgs, and only after
 * that calls initContent, so subclasses can use their arguments while building views. finish
 * unregisters the activity. A back-enabled flag decides whether the back key runs handleBack and
 * closes the screen or is swallowed.
 */
package com.calnevia.android.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixdemex.droid.tools.activity.BaseMultiLanguageActivity;
import com.calnevia.android.DialogManager;

import unnamed.BalanceManager;

public abstract class BaseDialogActivity extends BaseMultiLanguageActivity {

    /**
     * Shared BalanceManager instance that subclasses use to compute and label reward amounts.
     */
    protected BalanceManager helper = BalanceManager.getInstance();

    /**
     * The bars come back when the user swipes from an edge; reapplying the flags on each
     * visibility change keeps the window immersive.
     */
    private void onSystemUiChanged(int visibility) {
        hideSystemUi(getWindow());
    }
    // Puts the window into sticky immersive fullscreen mode.
    public static void hideSystemUi(Window win) {
        // Immersive sticky mode needs KitKat or later; older versions and a null window are left
        // unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && win != null) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            win.getDecorView().setSystemUiVisibility(flags);
        }
    }


    /**
     * Runs after initArgs, so any arguments are already stored when the views are built.
     */
    public abstract void initContent(Bundle savedInstanceState);

    /**
     * True by default; while false, the back key is consumed and the activity stays open.
     */
    private boolean backEnabled = true;


    /**
     * Runs just before the default back handling, and only while back is enabled; empty here.
     */
    public void handleBack(){

    }

    /**
     * Returns the view with this id after setting its text, or null if the id is absent; a failed
     * cast or set is caught, printed, and also gives null.
     */
    public TextView setTextById(int id,String content){
        try{
            TextView view = findViewById(id);
            if(view != null){
                view.setText(content);
            }
            return view;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The returned view is cast to whatever type the caller assigns it to, and that cast is
     * unchecked, so a wrong type fails with ClassCastException at the caller's assignment. A
     * missing id returns null.
     */
    public <T> T bindClick(int id, View.OnClickListener listener){
        try{
            View v = findViewById(id);
            if(v != null){
                v.setClickable(true);
                v.setOnClickListener(listener);
            }
            return (T)v;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    protected void setBackEnabled(boolean enabled){
        backEnabled = enabled;
    }
    public abstract void initArgs(Object[] args);
    public boolean isBackEnabled(){
        return backEnabled;
    }
    @Override
    public void finish() {
        super.finish();
        DialogManager.getInstance().removeDialog(this);
        try{
            // Turns off the closing transition; a failure here is caught and printed.
            this.overridePendingTransition(0, 0);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            // requestWindowFeature must run before setContentView, which subclasses call later in
            // initContent.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            try {
                // The cutout mode field only exists from API 28; Throwable is caught so that any
                // error there still lets the rest of the window setup run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    getWindow().setAttributes(lp);
                }
            }catch(Throwable e){
                e.printStackTrace();
            }
            hideSystemUi(getWindow());
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onSystemUiChanged);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Registration happens even if the window setup above failed, because that failure is
        // caught.
        DialogManager.getInstance().addDialog(this);

        // Arguments are read before initContent so that subclass views can use them.
        initArgs(ActivityLauncher.getArgs(getIntent()));
        initContent(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // With back disabled, returning true consumes the key and handleBack is not called.
            if(backEnabled) {
                handleBack();
                return super.onKeyDown(keyCode,event);
            }
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * 全屏显示页面，或者居中显示为弹窗
     */
    protected void initWindow(boolean fullScreen) {
        // MATCH_PARENT in both directions gives a full-screen page; WRAP_CONTENT sizes the window
        // to its content, and CENTER gravity then shows it as a centred popup.
        int size = fullScreen ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(size, size);
        getWindow().setGravity(android.view.Gravity.CENTER);
    }
}
