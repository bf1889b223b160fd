/*
 * Captures the arguments of one composable call and, when invoked with a composer, replays them to
 * k6.c, returning Unit. The int parameters enabled and singleLine become booleans, nonzero meaning
 * true, and are turned back into 1 or 0 at the call.
 */
package unnamed;

import kotlin.Unit;

public final class ComposableWrapper implements BinaryOperation {
	public final String text;
	public final TextConfig config;
	public final TextStyleSpec style;
	public final StateListener handler;
	public final boolean enabled;
	public final boolean readOnly;
	public final int maxLines;
	public final boolean singleLine;
	public final ShapeSpec shape;
	public final int flags;

	public ComposableWrapper(String text, TextConfig config, TextStyleSpec style,
					StateListener handler, int enabled, boolean readOnly,
					int maxLines, int singleLine, ShapeSpec shape, int flags) {
		this.text = text;
		this.config = config;
		this.style = style;
		this.handler = handler;
		this.enabled = enabled != 0;
		this.readOnly = readOnly;
		this.maxLines = maxLines;
		this.singleLine = singleLine != 0;
		this.shape = shape;
		this.flags = flags;
	}

	@Override
	public final Object compose(Object input, Object changedFlags) {
		yp0 composer = (yp0) input;
		((Integer) changedFlags).getClass();
		// The lowest bit is set in the stored flags before ComposeUtils.updateChangedFlags adjusts
		// them.
		k6.c(text, config, style,
			 handler, enabled ? 1 : 0, readOnly,
			 maxLines, singleLine ? 1 : 0, shape,
			 composer, ComposeUtils.updateChangedFlags(flags | 1));
		return Unit.INSTANCE;
	}
}
