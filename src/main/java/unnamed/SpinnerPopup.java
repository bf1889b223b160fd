/*
 * Drop-down popup for a SpinnerView, built on BasePopupWindow and placed over its anchor spinner.
 * show first sets the content width and x offset through computeContentWidth, then shows the popup
 * without a soft keyboard and selects and checks the spinner's current item in the list. On the
 * first show only, it adds a global layout listener to the spinner's view tree and a dismiss
 * listener that receives that layout listener. computeContentWidth writes the background padding
 * into the spinner's shared tempRect, which later steps read back.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public final class SpinnerPopup extends BasePopupWindow implements SpinnerPopupContract {
    public final SpinnerView spinner;
    public final android.graphics.Rect rect = new android.graphics.Rect();
    public CharSequence hintText;
    public int horizontalOffset;
    public SpinnerAdapter adapter;

    public SpinnerPopup(SpinnerView spinner, Context context, AttributeSet attrs) {
        super(context, attrs, app.mlauncher.R.attr.spinnerStyle, 0);
        this.spinner = spinner;

        // Popup should align with the spinner
        anchorView = spinner;
        overlapAnchor = true;

        popupWindow.setFocusable(true);

        layoutListener = new PopupLayoutListener(this, (byte) 0);
    }

    @Override
    public void setPromptText(CharSequence hintText) {
        this.hintText = hintText;
    }

    /**
     * The value is kept as horizontalOffset, which computeContentWidth adds to xOffset in LTR and
     * subtracts from it in RTL.
     */
    @Override
    public void setDropDownWidth(int pixels) {
        horizontalOffset = pixels;
    }

    @Override
    public void show(int textDirection, int textAlignment) {
        // Captured before showing, so a re-show of an open popup adds no second set of listeners.
        boolean wasShowing = popupWindow.isShowing();
        computeContentWidth();

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        super.show();
        PopupListView listView = this.listView;
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setTextDirection(textDirection);
        listView.setTextAlignment(textAlignment);

        int position = spinner.getSelectedItemPosition();
        // The selection is applied only if the popup actually came up.
        if (popupWindow.isShowing() && listView != null) {
            listView.setListSelectionHidden(false);
            listView.setSelection(position);
            if (listView.getChoiceMode() != ListView.CHOICE_MODE_NONE) {
                listView.setItemChecked(position, true);
            }
        }

        if (!wasShowing) {
            final ViewTreeObserver vto = spinner.getViewTreeObserver();
            if (vto != null) {
                SpinnerGlobalLayoutListener layoutListener = new SpinnerGlobalLayoutListener(this, (byte) 1);
                vto.addOnGlobalLayoutListener(layoutListener);
                // The dismiss listener takes the layout listener so it can be detached again
                popupWindow.setOnDismissListener(new SpinnerDismissListener(this, layoutListener));
            }
        }
    }

    @Override
    public CharSequence getHintText() {
        return hintText;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must be a SpinnerAdapter or this cast throws; the typed copy is what
        // computeContentWidth measures.
        this.adapter = (SpinnerAdapter) adapter;
    }

    public void computeContentWidth() {
        Drawable popupBackground = popupWindow.getBackground();
        int hOffset = 0;
        // hOffset shifts the popup so its background padding lines up with the spinner: the right
        // padding in RTL, the negated left padding in LTR.
        if (popupBackground != null) {
            android.graphics.Rect tmpRect = spinner.tempRect;
            popupBackground.getPadding(tmpRect);
            hOffset = spinner.getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL ?
                    tmpRect.right : -tmpRect.left;
        } else {
            // With no background, the padding is zeroed, so the display-width cap below subtracts
            // nothing.
            spinner.tempRect.right = spinner.tempRect.left = 0;
        }

        int spinnerPaddingLeft = spinner.getPaddingLeft();
        int spinnerPaddingRight = spinner.getPaddingRight();
        int spinnerWidth = spinner.getWidth();

        int dropDownWidth = spinner.dropDownWidth;
        // Measured width is capped at screen width minus padding, but kept at least the spinner's
        // inner width; screen 1080 with padding 8 and 8 caps 1200 to 1064, and a 300-wide spinner
        // with padding 16 and 16 gives a floor of 268, so 1064 is used.
        if (dropDownWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int measuredWidth = spinner.measureContentWidth(adapter, popupWindow.getBackground());
            Context context = spinner.getContext();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int displayWidth = screenWidth - spinner.tempRect.left - spinner.tempRect.right;
            if (measuredWidth > displayWidth) {
                measuredWidth = displayWidth;
            }
            setContentWidth(Math.max(measuredWidth, spinnerWidth - spinnerPaddingLeft - spinnerPaddingRight));
        } else if (dropDownWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            setContentWidth(spinnerWidth - spinnerPaddingLeft - spinnerPaddingRight);
        } else {
            setContentWidth(dropDownWidth);
        }

        // LTR example: paddingLeft 16, hOffset -8 and horizontalOffset 0 give xOffset 8.
        if (spinner.getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL) {
            xOffset = spinnerWidth - spinnerPaddingRight - contentWidth + hOffset - horizontalOffset;
        } else {
            xOffset = spinnerPaddingLeft + hOffset + horizontalOffset;
        }
    }
}
