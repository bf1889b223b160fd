package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Custom {@link LinearLayout.LayoutParams}.
 */
public class CustomLayoutParams extends LinearLayout.LayoutParams {

    /**
     * Creates a new layout params object with the given width and height.
     *
     * @param pWidth  What width to use.
     * @param pHeight What height to use.
     */
    public CustomLayoutParams(final int pWidth, final int pHeight) {
        super(pWidth, pHeight);
    }

    /**
     * Creates a new layout params object from an XML tag and its attributes.
     *
     * @param pContext The context the XML was found in.
     * @param pAttrs   The attributes from the XML.
     */
    public CustomLayoutParams(final Context pContext, final AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }

    /**
     * Creates a copy of the passed layout params object.
     *
     * @param pSource The layout params object to copy.
     */
    public CustomLayoutParams(final ViewGroup.LayoutParams pSource) {
        // From a plain ViewGroup.LayoutParams only width and height are copied. Margins start at
        // zero, and weight and gravity keep LinearLayout's defaults.
        super(pSource);
    }

    /**
     * Creates a copy of the passed layout params object.
     *
     * @param pSource The margin layout params object to copy.
     */
    public CustomLayoutParams(final ViewGroup.MarginLayoutParams pSource) {
        // Java picks this overload when the static type is MarginLayoutParams, so margins are kept
        // as well.
        super(pSource);
    }
}
