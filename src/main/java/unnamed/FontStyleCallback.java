/*
 * Applies a loaded typeface to a weakly held TextView, first adjusting its weight and italic style
 * when a weight was requested. The result is stored on the shared FontRequestState. Nothing is
 * applied when that state is inactive or the view has been collected.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontStyleCallback extends FontCallback
{
	public final FontRequestState holder;
	public final int weight;
	public final WeakReference viewRef;
	public final int styleFlags;

	public FontStyleCallback(FontRequestState holder, int weight, int styleFlags, WeakReference viewRef) {
		this.holder = holder;
		this.weight = weight;
		this.styleFlags = styleFlags;
		this.viewRef = viewRef;
	}

	@Override
	public final void onFontLoaded(Typeface typeface) {
		FontRequestState holder = this.holder;
		int weight = this.weight;
		// A weight of -1 leaves the typeface unchanged; otherwise the value 2 in styleFlags
		// selects italic, so weight 700 with flags 2 gives bold italic.
		if (weight != -1) {
			typeface = Typeface.create(typeface, weight, (this.styleFlags & 2) != 0);
		}
		if (holder.active) {
			holder.typeface = typeface;
			TextView view = (TextView)this.viewRef.get();
			if (view != null) {
				boolean isAttachedToWindow = view.isAttachedToWindow();
				int style = holder.style;
				// An attached view gets the change posted to its message queue; a detached view is
				// updated at once.
				if (isAttachedToWindow) {
					view.post(new ApplyTypefaceTask(view, typeface, style));
					return;
				}
				VariationCache cache = FontVariationHelper.cache;
				String fontVariationSettings = view.getFontVariationSettings();
				// Any variation settings are cleared before setTypeface and reapplied afterwards,
				// so the view keeps its variation string.
				if (!TextUtils.isEmpty(fontVariationSettings)) {
					FontVariationHelper.setVariationSettings(view, null);
				}
				view.setTypeface(typeface, style);
				if (!TextUtils.isEmpty(fontVariationSettings)) {
					FontVariationHelper.setVariationSettings(view, fontVariationSettings);
				}
			}
		}
	}
}
