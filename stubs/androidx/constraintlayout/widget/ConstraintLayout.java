/* Stand-in for AndroidX ConstraintLayout (its AAR needs Android's Gradle plugin): lays its children out as a FrameLayout does. */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    /**
     * Only the two-argument constructor; AndroidX offers more.
     */
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
