package com.connect.share.interf;

import com.calnevia.android.FissionViewListener;

/**
 * 游戏侧的裂变监听，Unity按名字代理
 */
public interface IShareCallback extends FissionViewListener {
}
