// Stand-in for the design library's CoordinatorLayout and its layout params (e) under the short
// names the code uses; the framework FrameLayout does the work.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public e generateLayoutParams(AttributeSet attrs) {
        return new e(getContext(), attrs);
    }

    /** The layout params of the children. */
    public static class e extends FrameLayout.LayoutParams {
        public e(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
