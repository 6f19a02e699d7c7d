/*
 * Keeps a reference to a MoneNativeLayout and a public state value that starts at 1; the static
 * block calls AdsStrings.getString once, when the class is first initialized.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.ixdemex.droid.ads.AdsStrings;
import com.ixdemex.droid.views.MoneNativeLayout;

public class NativeLayoutHelper {
  static {
    AdsStrings.getString("");
  }

  public int state = 1;
  MoneNativeLayout layout;

  public NativeLayoutHelper(MoneNativeLayout nativeLayout) {
    this.layout = nativeLayout;
  }

  public void computeThirdHeight() {
    Resources resources = this.layout.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    // 三分之一屏幕高度
    int thirdOfHeight = displayMetrics.heightPixels / 3;
  }

  public void getState() {
    int temp = this.state;
  }
}
