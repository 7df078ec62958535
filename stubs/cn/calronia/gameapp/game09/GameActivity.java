// Stand-in for the game's own main activity.
package cn.calronia.gameapp.game09;

import android.app.Activity;

public class GameActivity extends Activity {
}
