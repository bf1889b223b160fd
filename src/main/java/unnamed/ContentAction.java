/*
 * Runs one of three render actions, chosen by kind, when invoked with a UiComposer and, for kinds
 * 0 and other values, an Integer change mask; every path returns Unit. Kinds 0 and the default
 * share the same gate on the mask before rendering, while kind 1 renders unconditionally through
 * ContentHost with ChangedFlags.update(1).
 */
package unnamed;

import kotlin.Unit;

public final class ContentAction implements BinaryOperation {
    public final byte kind;
    public final ComposableContent content;

    /**
     * The int argument is never read; this constructor always selects kind 1.
     */
    public ContentAction(ComposableContent content, int ignored) {
        this.kind = 1;
        this.content = content;
    }

    public ContentAction(ComposableContent content, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposableContent content = this.content;
        Unit result = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                UiComposer composer = (UiComposer) first;
                int changed = (Integer) second;
                // The gate passes bit 0 of the mask and whether the low two bits differ from 2;
                // for changed = 6, shouldRun receives 0 and false.
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    ContentHost.render(content, composer, 0);
                } else {
                    composer.skipRemaining();
                }
                return result;
            }
            case 1: {
                UiComposer composer = (UiComposer) first;
                ContentHost.render(content, composer, ChangedFlags.update(1));
                return result;
            }
            // Any kind other than 0 or 1 lands here and renders through LayoutHost with three null
            // arguments.
            default: {
                UiComposer composer = (UiComposer) first;
                int changed = (Integer) second;
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    LayoutHost.render(null, null, null, this.content, composer, 0);
                } else {
                    composer.skipRemaining();
                }
                return result;
            }
        }
    }
}
