/*
 * Sizes and pads a view from the top system-bar inset each time insets are applied, so its content
 * starts below the bars.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int extraHeight;
    public final View view;
    /**
     * Base top padding; each pass recomputes from it, so repeated inset dispatches never stack
     * padding.
     */
    public final int paddingTop;

    public WindowInsetsPaddingListener(int extraHeight, View view, int paddingTop) {
        this.extraHeight = extraHeight;
        this.view = view;
        this.paddingTop = paddingTop;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Only the top edge of the system-bar insets is used; other edges and cutouts are ignored.
        int systemBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;

        // A negative extra height leaves the view's height unchanged
        if (extraHeight >= 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // For example, a 24px bar inset with extraHeight 56 gives a height of 80.
            params.height = systemBarHeight + extraHeight;
            view.setLayoutParams(params);
        }

        // Push the content below the system bars
        view.setPadding(
                view.getPaddingLeft(),
                paddingTop + systemBarHeight,
                view.getPaddingRight(),
                view.getPaddingBottom()
        );

        // The insets are returned unchanged rather than consumed.
        return insets;
    }
}
