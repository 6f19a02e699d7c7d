/* Stand-in for the Unity engine's player (the host program): whatever plays the game's Activity sets currentActivity. */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
