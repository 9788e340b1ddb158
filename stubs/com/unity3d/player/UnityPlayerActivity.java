// Stand-in for the Unity player's activity: no engine runs here, so it is a plain Android Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
