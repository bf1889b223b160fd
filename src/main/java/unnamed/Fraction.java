/*
 * A context element whose scale factor depends on kind: kind 0, which ZERO uses, gives 0 and every
 * other kind gives 1. plus, get and minusKey pass straight to the shared CommonUtils helpers. fold
 * applies the operation once to the initial value and this element. All four behave the same for
 * every kind.
 */
package unnamed;

public final class Fraction implements ScaleElement {
    public static final Fraction ZERO = new Fraction((byte) 0);
    /**
     * Only scaleFactor really reads kind; in every other method both branches are the same.
     */
    public final byte kind;

    public Fraction(byte kind) {
        this.kind = kind;
    }

    @Override // unnamed.ScaleElement
    public final ContextChain plus(ContextChain context) {
        switch (this.kind) {
            case 0:
                return CommonUtils.plusContext(this, context);
            default:
                return CommonUtils.plusContext(this, context);
        }
    }

    @Override // unnamed.ScaleElement
    public final ContextElement get(ContextKey key) {
        switch (this.kind) {
            case 0:
                return CommonUtils.getContextElement(this, key);
            default:
                return CommonUtils.getContextElement(this, key);
        }
    }

    @Override // unnamed.ScaleElement
    public final Object fold(BinaryOperation binaryOperation, Object initial) {
        switch (this.kind) {
            case 0:
                // A single element is folded, so the result is just binaryOperation applied to
                // initial and this.
                return binaryOperation.invoke(initial, this);
            default:
                return binaryOperation.invoke(initial, this);
        }
    }

    @Override // unnamed.ScaleElement
    public final float scaleFactor() {
        switch (this.kind) {
            case 0:
                return 0.0f;
            default:
                return 1.0f;
        }
    }

    @Override // unnamed.ScaleElement
    public final ContextChain minusKey(ContextKey key) {
        switch (this.kind) {
            case 0:
                return CommonUtils.minusContextKey(this, key);
            default:
                return CommonUtils.minusContextKey(this, key);
        }
    }
}
