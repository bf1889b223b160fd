package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import app.mlauncher.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.timepicker.ChipTextInputComboView;
import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.ClockHandView;

/**
 * One delegate class serves several Material widgets: `type` picks the branch, and each branch
 * casts `host` to that widget's class, so the type and the host must match.
 */
public final class MaterialAccessibilityDelegate extends w1 {

    public final byte type;
    public final View host;

    public MaterialAccessibilityDelegate(View view, byte b) {
        this.type = b;
        this.host = view;
    }

    @Override // unnamed.w1
    public final void c(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.type) {
            case 0:
                super.c(view, accessibilityEvent);
                // The default fill-in runs first, then the event's checked flag is overwritten
                // with the host's q field.
                accessibilityEvent.setChecked(((CheckableImageButton) this.host).q);
                return;
            default:
                super.c(view, accessibilityEvent);
                return;
        }
    }

    @Override // unnamed.w1
    public final void d(View view, n2 nodeInfo) {
        byte b = this.type;
        View host = this.host;
        View.AccessibilityDelegate accessibilityDelegate = this.n;
        switch (b) {
            case 0:
                // Every branch runs the platform delegate first so that the lines after it
                // override its defaults.
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
                CheckableImageButton checkableImageButton = (CheckableImageButton) host;
                nodeInfo.a.setCheckable(checkableImageButton.r);
                nodeInfo.a.setChecked(checkableImageButton.q);
                return;
            case 1:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
                nodeInfo.n(((EditText) view).getText());
                nodeInfo.a.setHintText(((ChipTextInputComboView) host).s.getText());
                // Limits the announced text length to 2 characters.
                nodeInfo.a.setMaxTextLength(2);
                return;
            case 2:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
                // Every view handled here must carry an Integer tag under material_value_index. A
                // missing tag fails when it is unboxed.
                int intValue = ((Integer) view.getTag(R.id.material_value_index)).intValue();
                // Index 0 gets no traversal link. Item n is read after item n-1 from K, so K must
                // be indexed the same way as the tags.
                if (intValue > 0) {
                    nodeInfo.a.setTraversalAfter((View) ((ClockFaceView) host).K.get(intValue - 1));
                }
                nodeInfo.k(m2.G(view.isSelected(), 0, 1, intValue, 1));
                nodeInfo.a.setClickable(true);
                // The node is marked clickable, and g() handles action 16 for this type.
                nodeInfo.b(h2.e);
                return;
            default:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) host;
                int i = MaterialButtonToggleGroup.F;
                boolean isButton = view instanceof MaterialButton;
                int position = -1;
                if (isButton) {
                    // Position among the visible buttons that come before this one
                    int visibleCount = 0;
                    // Counts only MaterialButton children that are not GONE (8) ahead of the view.
                    // For example, children [button, gone button, text, view] give position 1.
                    // Position stays -1 if the view is never found.
                    for (int childIndex = 0; childIndex < materialButtonToggleGroup.getChildCount(); childIndex++) {
                        if (materialButtonToggleGroup.getChildAt(childIndex) == view) {
                            position = visibleCount;
                            break;
                        }
                        if (materialButtonToggleGroup.getChildAt(childIndex) instanceof MaterialButton
                                && materialButtonToggleGroup.getChildAt(childIndex).getVisibility() != 8) {
                            visibleCount++;
                        }
                    }
                }
                nodeInfo.k(m2.G(((MaterialButton) view).I, 0, 1, position, 1));
                return;
        }
    }

    @Override // unnamed.w1
    public final boolean g(View view, int i, Bundle bundle) {
        switch (this.type) {
            case 2:
                ClockFaceView clockFaceView = (ClockFaceView) this.host;
                ClockHandView clockHandView = clockFaceView.G;
                Rect rect = clockFaceView.H;
                // 16 is AccessibilityNodeInfo.ACTION_CLICK. The click is replayed as a down (0)
                // then an up (1) at the child's centre, both sharing one timestamp, and it reuses
                // the H rect. Other actions and other types go to super.
                if (i == 16) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    view.getHitRect(rect);
                    float centerX = rect.centerX();
                    float centerY = rect.centerY();
                    clockHandView.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, centerX, centerY, 0));
                    clockHandView.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, 1, centerX, centerY, 0));
                    return true;
                }
                break;
        }
        return super.g(view, i, bundle);
    }
}
