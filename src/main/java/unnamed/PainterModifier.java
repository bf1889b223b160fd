/*
 * Measures and draws a painter inside a layout node, with sizes packed in a long: the width's
 * float bits sit in the high 32 bits and the height's in the low 32. K derives child constraints
 * from the painter's size scaled by contentScale, or else from the constraint bounds. B scales the
 * same way, shifts the canvas by the alignment offset, draws and shifts back.
 */
package unnamed;

public final class PainterModifier extends th1
        implements m61, rb0 {
    public tt1 painter;
    public boolean sizeToIntrinsics;
    public qi alignment;
    public f00 contentScale;
    public float alpha;
    public wj colorFilter;

    // 9205357640488583168L is the packed "unspecified" size
    public static boolean isHeightFinite(long size) {
        // The low 32 bits are read as the height float and its sign bit is masked off, so negative
        // and positive heights are tested alike. The packed unspecified size fails before this
        // test.
        return !kj2.a(size, 9205357640488583168L)
                && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)))
                        & 0x7FFFFFFF)
                        < 2139095040;
    }

    public static boolean isWidthFinite(long size) {
        // Same test as isHeightFinite, applied to the high 32 bits, which hold the width.
        return !kj2.a(size, 9205357640488583168L)
                && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (size >> 32))) & 0x7FFFFFFF)
                        < 2139095040;
    }

    public final String toString() {
        return "PainterModifier(painter="
                + painter
                + ", "
                + "sizeToIntrinsics="
                + sizeToIntrinsics
                + ", "
                + "alignment="
                + alignment
                + ", "
                + "alpha="
                + alpha
                + ", "
                + "colorFilter="
                + colorFilter
                + ")";
    }

    @Override
    public final boolean i0() {
        return false;
    }

    @Override
    public final cd1 K(dd1 scope, vf1 measurable, long constraints) {
        boolean hasBoundedSize = bz.d(constraints) && bz.c(constraints);
        boolean hasFixedSize = bz.f(constraints) && bz.e(constraints);
        long childConstraints;
        // The painter path is taken when the fixed-size check fails and either intrinsic sizing is
        // on with a specified painter size or the bounded-size check fails. Otherwise the child
        // gets constraints from bz.h and bz.g.
        if ((sizeToIntrinsics && painter.d() != 9205357640488583168L || !hasBoundedSize) && !hasFixedSize) {
            long painterSize = painter.d();
            // An axis of the painter size that fails its test falls back to a constraint value:
            // width from bz.j, height from bz.i.
            int width = isWidthFinite(painterSize) ? Math.round(Float.intBitsToFloat((int) (painterSize >> 32))) : bz.j(constraints);
            int height = isHeightFinite(painterSize) ? Math.round(Float.intBitsToFloat((int) (painterSize & 0xFFFFFFFFL))) : bz.i(constraints);
            int constrainedWidth = dz.f(width, constraints);
            int constrainedHeight = dz.e(height, constraints);
            // The constrained ints are packed back as float bits; for example 120 by 80 becomes
            // 120.0 in the high half and 80.0 in the low half.
            long size = (long) Float.floatToRawIntBits(constrainedWidth) << 32 | (long) Float.floatToRawIntBits(constrainedHeight) & 0xFFFFFFFFL;
            if (this.sizeToIntrinsics && this.painter.d() != 9205357640488583168L) {
                float intrinsicWidth =
                        !isWidthFinite(this.painter.d())
                                ? Float.intBitsToFloat((int) (size >> 32))
                                : Float.intBitsToFloat(
                                        (int) (this.painter.d() >> 32));
                float intrinsicHeight =
                        !isHeightFinite(this.painter.d())
                                ? Float.intBitsToFloat((int) (size & 0xFFFFFFFFL))
                                : Float.intBitsToFloat(
                                        (int) (this.painter.d() & 0xFFFFFFFFL));
                long intrinsicSize = (long) Float.floatToRawIntBits(intrinsicWidth) << 32 | (long) Float.floatToRawIntBits(intrinsicHeight) & 0xFFFFFFFFL;
                // A zero width or height collapses the size to 0L. Otherwise u51.N combines the
                // intrinsic size with what contentScale.b returns for the intrinsic and
                // constrained sizes.
                size = (Float.intBitsToFloat((int) (size >> 32)) == 0.0f || Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)) == 0.0f) ? 0L : u51.N(intrinsicSize, contentScale.b(intrinsicSize, size));
            }
            childConstraints = bz.a(constraints, dz.f(Math.round(Float.intBitsToFloat((int) (size >> 32))), constraints), 0, dz.e(Math.round(Float.intBitsToFloat((int) (size & 0xFFFFFFFFL))), constraints), 0, 10);
        } else {
            childConstraints = bz.a(constraints, bz.h(constraints), 0, bz.g(constraints), 0, 10);
        }
        uw1 placeable = measurable.c(childConstraints);
        return scope.o0(
                placeable.n,
                placeable.o,
                he0.n,
                new j5(placeable, (byte) 1));
    }

    @Override
    public final void B(v61 scope) {
        zo drawContext = scope.n;
        long painterSize = this.painter.d();
        // Each axis of the source size is the painter's own when it passes its test, and the draw
        // area's otherwise.
        float srcWidth =
                isWidthFinite(painterSize)
                        ? Float.intBitsToFloat((int) (painterSize >> 32))
                        : Float.intBitsToFloat(
                                (int) (drawContext.d() >> 32));
        float srcHeight =
                isHeightFinite(painterSize)
                        ? Float.intBitsToFloat((int) (painterSize & 0xFFFFFFFFL))
                        : Float.intBitsToFloat(
                                (int) (drawContext.d() & 0xFFFFFFFFL));
        long srcSize = (long) Float.floatToRawIntBits(srcWidth) << 32 | (long) Float.floatToRawIntBits(srcHeight) & 0xFFFFFFFFL;
        long scaledSize;
        // A draw area with zero width or height gives a scaled size of 0L, and contentScale is not
        // consulted.
        if (Float.intBitsToFloat((int) (drawContext.d() >> 32)) == 0.0f || Float.intBitsToFloat((int) (drawContext.d() & 0xFFFFFFFFL)) == 0.0f) {
            scaledSize = 0L;
        } else {
            scaledSize = u51.N(srcSize, contentScale.b(srcSize, drawContext.d()));
        }
        // Both sizes are rounded per axis into packed ints for alignment; for example 99.6 by 40.2
        // becomes 100 and 40.
        long roundedScaledSize = (long) Math.round(Float.intBitsToFloat((int) (scaledSize >> 32))) << 32
                | Math.round(Float.intBitsToFloat((int) (scaledSize & 0xFFFFFFFFL))) & 0xFFFFFFFFL;
        long roundedDrawSize = (long) Math.round(Float.intBitsToFloat((int) (drawContext.d() >> 32))) << 32
                | Math.round(Float.intBitsToFloat((int) (drawContext.d() & 0xFFFFFFFFL))) & 0xFFFFFFFFL;
        long alignedOffset = alignment.a(roundedScaledSize, roundedDrawSize, scope.getLayoutDirection());
        float dx = (int) (alignedOffset >> 32);
        float dy = (int) (alignedOffset & 0xFFFFFFFFL);
        ((m2) drawContext.o.o).L(dx, dy);
        // The finally block undoes the translation even when the painter throws, so later drawing
        // is not left offset.
        try {
            painter.c(scope, scaledSize, alpha, colorFilter);
        } finally {
            ((m2) drawContext.o.o).L(-dx, -dy);
        }
        scope.a();
    }
}
