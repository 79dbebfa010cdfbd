/*
 * Subclass of the material library's transient bottom bar that holds a public isHovered flag and
 * the AccessibilityManager. The manager is looked up once in the constructor from the parent
 * view's context, not from the context argument.
 */
package hashtag;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.drasavik.socialvideodownload.videodownloader.R;

public final class AccessibleSnackbar extends com.google.android.material.snackbar.BaseTransientBottomBar<AccessibleSnackbar> {
    public boolean isHovered;

    public final AccessibilityManager accessibilityManager;
    /**
     * Two style attributes, in order: the snackbar button style, then the snackbar text view
     * style.
     */
    public static final int[] snackbarStyleAttrs = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    public AccessibleSnackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        this.accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
