/*
 * NestedScrollView that reports no overlapping rendering, so an alpha applied to it is drawn
 * directly instead of through an offscreen layer; its three constructors pass straight through to
 * the parent.
 */
package CustomWebView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    public MyNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
