package com.ixdemex.droid.tools.activity;

import android.app.Activity;

/**
 * SDK对话框页面的基类
 */
public abstract class BaseMultiLanguageActivity extends Activity {
}
