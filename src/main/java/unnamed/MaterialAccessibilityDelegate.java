/*
 * One delegate serves four kinds of Material widget, chosen by the type byte. For node info, 0
 * reports a CheckableImageButton's checkable and checked state, 1 describes a
 * ChipTextInputComboView's text field, 2 orders and clicks ClockFaceView number views, and any
 * other value places a button inside a MaterialButtonToggleGroup. Node info is always filled by
 * the original delegate first and then adjusted. The host is cast to the widget that matches the
 * type, so a type paired with the wrong host throws ClassCastException.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

import app.mlauncher.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.timepicker.ChipTextInputComboView;
import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.ClockHandView;

public final class MaterialAccessibilityDelegate extends AccessibilityDelegateCompat {

    /**
     * Chooses the behaviour in every method, and it must match the class of host because each case
     * casts host without checking.
     */
    public final byte type;
    public final View host;

    public MaterialAccessibilityDelegate(View host, byte type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // Only type 0 adds anything to the event: the button's q field as the checked flag.
        switch (this.type) {
            case 0:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton) this.host).q);
                return;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        View host = this.host;
        View.AccessibilityDelegate accessibilityDelegate = this.mOriginalDelegate;
        switch (this.type) {
            case 0:
                // The original delegate fills the base node first, so the fields set below
                // overwrite its values.
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.mInfo);
                CheckableImageButton checkableImageButton = (CheckableImageButton) host;
                nodeInfo.mInfo.setCheckable(checkableImageButton.r);
                nodeInfo.mInfo.setChecked(checkableImageButton.q);
                return;
            case 1:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.mInfo);
                nodeInfo.n(((EditText) view).getText());
                // The hint comes from the combo view's s child, and the length is capped at two
                // characters.
                nodeInfo.mInfo.setHintText(((ChipTextInputComboView) host).s.getText());
                nodeInfo.mInfo.setMaxTextLength(2);
                return;
            case 2:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.mInfo);
                // The view's index comes from its material_value_index tag, and a view without
                // that tag fails on unboxing with a NullPointerException.
                int index = ((Integer) view.getTag(R.id.material_value_index)).intValue();
                if (index > 0) {
                    // Each number after the first is traversed after the number before it in the K
                    // list, so accessibility traversal follows list order. Index 0 gets no
                    // predecessor.
                    nodeInfo.mInfo.setTraversalAfter((View) ((ClockFaceView) host).K.get(index - 1));
                }
                nodeInfo.setCollectionItemInfo(m2.G(view.isSelected(), 0, 1, index, 1));
                nodeInfo.mInfo.setClickable(true);
                // The node is marked clickable, and performAccessibilityAction handles ACTION_CLICK
                // for this type.
                nodeInfo.addAction(AccessibilityActionCompat.ACTION_CLICK);
                return;
            default:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.mInfo);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) host;
                boolean isButton = view instanceof MaterialButton;
                int position = -1;
                // Only MaterialButton views get a position, and any other view keeps -1.
                if (isButton) {
                    // Position among the visible buttons that come before this one
                    int visibleCount = 0;
                    // Counts only MaterialButton children that are not GONE ahead of the view.
                    // For example, children [button, gone button, text, view] give position 1.
                    // Position stays -1 if the view is never found.
                    for (int childIndex = 0; childIndex < materialButtonToggleGroup.getChildCount(); childIndex++) {
                        // Reaching the view itself stops the count, so buttons after it never
                        // affect its position.
                        if (materialButtonToggleGroup.getChildAt(childIndex) == view) {
                            position = visibleCount;
                            break;
                        }
                        if (materialButtonToggleGroup.getChildAt(childIndex) instanceof MaterialButton
                                && materialButtonToggleGroup.getChildAt(childIndex).getVisibility() != View.GONE) {
                            visibleCount++;
                        }
                    }
                }
                nodeInfo.setCollectionItemInfo(m2.G(((MaterialButton) view).I, 0, 1, position, 1));
                return;
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        switch (this.type) {
            case 2:
                ClockFaceView clockFaceView = (ClockFaceView) this.host;
                ClockHandView clockHandView = clockFaceView.G;
                Rect rect = clockFaceView.H;
                // The click is replayed as a down then an up at the child's centre, both sharing
                // one timestamp, and it reuses the H rect. Other actions and other types go to
                // super.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // getHitRect writes the child's bounds into the shared H rect, and the centre
                    // of that rect becomes the touch point for the clock hand.
                    view.getHitRect(rect);
                    float centerX = rect.centerX();
                    float centerY = rect.centerY();
                    clockHandView.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_DOWN, centerX, centerY, 0));
                    clockHandView.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_UP, centerX, centerY, 0));
                    // Returning true reports the click as handled without calling super.
                    return true;
                }
                break;
        }
        return super.performAccessibilityAction(view, action, arguments);
    }
}
