/*
 * Top-level helpers that mostly stand alone. buildPath replays a list of path nodes into an
 * Android Path and hands each arc node to arcTo, which turns it into cubic Bézier segments.
 * findLineIndex, findParagraphIndex and findOffsetIndex run binary searches over lists of zt1
 * ranges, and measureWeightedChildren lays out children along one axis, sharing leftover space by
 * weight. stripPrefixes relies on matchesWildcard, joinIdentifiers relies on escapeIdentifier, and
 * getNavigatorName keeps looked-up names in the map om1.b, which is the only state kept between
 * calls.
 */
package unnamed

import android.content.res.Configuration
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.ViewParent
import app.mlauncher.R
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The result is a prefix, a dot and className, in that order. The prefix comes from the value
 * vy0.g finds for the enclosing value, or from ba2.i on the receiver when vy0.g returns null.
 */
fun zh1.fullName(className: String): String {
    val containing = x60.g(this).i()
    val outerClass = vy0.g(containing)
    val outerName = if (outerClass != null) g01.b(outerClass).e() else ba2.i(this)
    return outerName + '.' + className
}

/**
 * Fields a, b, c and d become left, top, right and bottom, in that order.
 */
fun ow0.toRect(): Rect = Rect(a, b, c, d)

// Replays the path nodes into the target path, tracking the current point,
// the last control point (for reflective curves) and the start of the sub-path.
fun buildPath(list: List<rv1>, path: v7) {
    // path.a is the Android Path that every node is written into, including the arc segments drawn
    // by arcTo.
    val target = path.a
    // The fill type is read before the rewind and written back afterwards, so only even-odd
    // survives and every other fill type, inverse ones included, comes out as WINDING.
    val isEvenOdd = target.fillType == Path.FillType.EVEN_ODD
    target.rewind()
    target.fillType = if (isEvenOdd) Path.FillType.EVEN_ODD else Path.FillType.WINDING
    // previous starts as the first node itself, so a reflective first node checks its own flag; an
    // empty list never enters the loop.
    var previous: rv1 = if (list.isEmpty()) zu1.c else list[0]
    val size = list.size
    var index = 0
    var ctrlX = 0.0f
    var ctrlY = 0.0f
    var currentX = 0.0f
    var currentY = 0.0f
    var segmentStartX = 0.0f
    var segmentStartY = 0.0f

    while (index < size) {
        val node = list[index]
        // Closing returns both the current point and the stored control point to the start of the
        // sub-path, so a following smooth curve has nothing to reflect.
        if (node is zu1) {
            target.close()
            ctrlX = segmentStartX
            currentX = segmentStartX
            ctrlY = segmentStartY
            currentY = segmentStartY
        } else if (node is lv1) {
            val dx = node.c
            currentX += dx
            val dy = node.d
            currentY += dy
            target.rMoveTo(dx, dy)
            segmentStartX = currentX
            segmentStartY = currentY
        } else if (node is dv1) {
            currentX = node.c
            currentY = node.d
            target.moveTo(currentX, currentY)
            segmentStartY = currentY
            segmentStartX = currentX
        } else if (node is kv1) {
            val dy = node.d
            val dx = node.c
            target.rLineTo(dx, dy)
            currentX += dx
            currentY += dy
        } else if (node is cv1) {
            currentY = node.d
            currentX = node.c
            target.lineTo(currentX, currentY)
        } else if (node is jv1) {
            val dx = node.c
            target.rLineTo(dx, 0.0f)
            currentX += dx
        } else if (node is bv1) {
            currentX = node.c
            target.lineTo(currentX, currentY)
        } else if (node is pv1) {
            val dy = node.c
            target.rLineTo(0.0f, dy)
            currentY += dy
        } else if (node is qv1) {
            currentY = node.c
            target.lineTo(currentX, currentY)
        } else if (node is iv1) {
            // The control point to keep is the absolute second control point, so it is computed
            // from currentX/currentY before they advance to the end point.
            target.rCubicTo(node.c, node.d, node.e, node.f, node.g, node.h)
            ctrlX = node.e + currentX
            ctrlY = node.f + currentY
            currentX += node.g
            currentY += node.h
        } else if (node is av1) {
            target.cubicTo(node.c, node.d, node.e, node.f, node.g, node.h)
            ctrlX = node.e
            ctrlY = node.f
            currentX = node.g
            currentY = node.h
        } else if (node is nv1) {
            val dx: Float
            val dy: Float
            // Reflection happens only when the previous node's a flag is set. Example: current
            // (10,10) and last control (6,8) give a relative first control of (4,2). Without the
            // flag the first control sits on the current point.
            if (previous.a) {
                dy = currentY - ctrlY
                dx = currentX - ctrlX
            } else {
                dx = 0.0f
                dy = 0.0f
            }
            target.rCubicTo(dx, dy, node.c, node.d, node.e, node.f)
            ctrlX = node.c + currentX
            ctrlY = node.d + currentY
            currentX += node.e
            currentY += node.f
        } else if (node is fv1) {
            // The reflected control point is written into currentX/currentY, used as the first
            // cubic control point, and overwritten right after. Example: current (10,10) and
            // control (6,8) give (14,12).
            if (previous.a) {
                currentX = currentX * 2.0f - ctrlX
                currentY = 2.0f * currentY - ctrlY
            }
            target.cubicTo(currentX, currentY, node.c, node.d, node.e, node.f)
            ctrlX = node.c
            ctrlY = node.d
            currentX = node.e
            currentY = node.f
        } else if (node is mv1) {
            val endY = node.f
            val endX = node.e
            val controlY = node.d
            val controlX = node.c
            target.rQuadTo(controlX, controlY, endX, endY)
            ctrlX = controlX + currentX
            ctrlY = controlY + currentY
            currentX += endX
            currentY += endY
        } else if (node is ev1) {
            currentY = node.f
            currentX = node.e
            ctrlY = node.d
            ctrlX = node.c
            target.quadTo(ctrlX, ctrlY, currentX, currentY)
        } else if (node is ov1) {
            val dx: Float
            val dy: Float
            // Quadratic reflection checks the previous node's b flag, not the a flag used by the
            // cubic cases.
            if (previous.b) {
                dx = currentX - ctrlX
                dy = currentY - ctrlY
            } else {
                dx = 0.0f
                dy = 0.0f
            }
            val endY = node.d
            val endX = node.c
            target.rQuadTo(dx, dy, endX, endY)
            // The reflected control point is kept in absolute form, so a chain of smooth
            // quadratics keeps reflecting from the right place.
            ctrlX = dx + currentX
            ctrlY = dy + currentY
            currentX += endX
            currentY += endY
        } else if (node is gv1) {
            if (previous.b) {
                currentX = currentX * 2.0f - ctrlX
                currentY = 2.0f * currentY - ctrlY
            }
            val endY = node.d
            val endX = node.c
            // After drawing, the reflected control point held in currentX/currentY moves into
            // ctrlX/ctrlY, and the end point becomes the current point.
            target.quadTo(currentX, currentY, endX, endY)
            ctrlY = currentY
            currentY = endY
            ctrlX = currentX
            currentX = endX
        } else if (node is hv1) {
            // For a relative arc, ctrlX/ctrlY temporarily hold the absolute end point, current
            // point plus (h, i), while the old current point is passed to arcTo as the start.
            ctrlX = node.h + currentX
            ctrlY = node.i + currentY
            arcTo(
                path, currentX.toDouble(), currentY.toDouble(), ctrlX.toDouble(), ctrlY.toDouble(),
                node.c.toDouble(), node.d.toDouble(), node.e.toDouble(), node.f, node.g
            )
            currentX = ctrlX
            currentY = ctrlY
        } else {
            // A node of any other type calls c51.d() and ends the replay, leaving whatever was
            // already written in the path.
            if (node !is yu1) {
                c51.d()
                return
            }
            ctrlY = node.i
            ctrlX = node.h
            arcTo(
                path, currentX.toDouble(), currentY.toDouble(), ctrlX.toDouble(), ctrlY.toDouble(),
                node.c.toDouble(), node.d.toDouble(), node.e.toDouble(), node.f, node.g
            )
            currentY = ctrlY
            currentX = ctrlX
        }

        // previous is advanced only after the node is drawn, so the next node's reflection check
        // reads this node's flags.
        index++
        previous = node
    }
}

/**
 * Three cases are tested. One compares against co2.K(other, "?", ""). One accepts other equal to
 * this with "?" appended, when co2.H also holds. One accepts the parenthesised form, so "Int"
 * matches "(Int)?".
 */
fun String.matchesWildcard(other: String): Boolean = this == co2.K(other, "?", "") || (co2.H(other, "?", false) && this + "?" == other) || "($this)?" == other

/**
 * i goes into the high 32 bits and the low 32 bits are zero: 1 gives 0x1_0000_0000, and -1 gives
 * 0xFFFFFFFF_00000000 through sign extension.
 */
fun packInt(i: Int): Long = i.toLong() shl 32

@Throws(IOException::class)
fun Appendable.appendTo(value: Any?, transform: po0?) {
    // Without a transform, a Char is appended as a single character, other non-CharSequence values
    // through toString, and a null value through Appendable.append(null), which appends "null".
    when (transform) {
        null -> {
            if (value != null && value !is CharSequence) {
                if (value is Char) append(value)
                else append(value.toString())
            } else append(value as CharSequence?)
        }

        else -> {
            // The transform's result is cast to CharSequence?, so a result of any other type
            // throws ClassCastException.
            append(transform.p(value) as CharSequence?)
        }
    }
}

suspend fun jz1.awaitClose(block: () -> Unit) {
    // The receiver has to be the element stored under a32.N in the calling coroutine's context;
    // otherwise l1.p gets the message and the function returns without suspending or running
    // block.
    if (coroutineContext[a32.N] !== this) {
        l1.p("awaitClose() can only be invoked from the producer context")
        return
    }
    // block runs once whether the suspension ends normally or with a throwable, and the throwable
    // is rethrown after block finishes.
    try {
        // Suspends until the producer gets closed.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val cancellable = ro(1, ba2.y(continuation))
            cancellable.t()
            this.k0(l(cancellable, 5))
            cancellable.q()
        }
    } catch (th: Throwable) {
        block()
        throw th
    }
    block()
}

fun contrastRatio(color: Long, alpha: Float, baseColor: Long, backgroundColor: Long): Float {
    val finalColor = c30.q(qt.b(color, alpha), backgroundColor)
    // Each value gets 0.05 added before the division, so a zero value cannot divide by zero.
    val L1 = c30.J(c30.q(baseColor, finalColor)) + 0.05f
    val L2 = c30.J(finalColor) + 0.05f
    // Dividing the larger by the smaller makes the result at least 1 and independent of order:
    // values 1.0 and 0.0 give 1.05 / 0.05 = 21.
    return Math.max(L1, L2) / Math.min(L1, L2)
}

@Suppress("UNCHECKED_CAST")
fun createFontFamily(familyName: String, collection: Collection<p51>): lg1 {
    val fonts = i61.y(collection.map { it.k0() })
    // With no fonts the result is kg1.b, and with one font it is that font itself. Two or more go
    // into up with familyName, and only that case is wrapped in g81 on return.
    val fontFamily: lg1 = when (fonts.n) {
        0 -> kg1.b
        1 -> fonts.get(0) as lg1
        else -> up(familyName, (fonts as Collection<lg1>).toTypedArray())
    }
    return if (fonts.n <= 1) fontFamily else g81(fontFamily)
}

// Approximates an elliptical arc by a series of cubic Bézier segments.
fun arcTo(
    path: v7,
    startX: Double, startY: Double, endX: Double, endY: Double,
    radiusX: Double, radiusY: Double, angle: Double,
    largeArc: Boolean, sweepArc: Boolean
) {
    var currentX = startX
    var currentY = startY
    // The angle arrives in degrees and is converted to radians for the trigonometry below.
    val radians = angle / 180.0 * 3.141592653589793
    val cosAngle = Math.cos(radians)
    val sinAngle = Math.sin(radians)

    // The start point is rotated by minus the angle and divided by the radii, which turns the
    // ellipse into a unit circle. The end point gets the same treatment below.
    val x1Prime = (startY * sinAngle + startX * cosAngle) / radiusX
    val y1Prime = (startY * cosAngle + -startX * sinAngle) / radiusY

    val x2Prime = (endY * sinAngle + endX * cosAngle) / radiusX
    val y2Prime = (endY * cosAngle + -endX * sinAngle) / radiusY

    val dxPrime = x1Prime - x2Prime
    val dyPrime = y1Prime - y2Prime

    val midXPrime = (x1Prime + x2Prime) / 2.0
    val midYPrime = (y1Prime + y2Prime) / 2.0

    val lenSq = dyPrime * dyPrime + dxPrime * dxPrime

    // If start and end coincide after the transform, nothing is drawn.
    if (lenSq == 0.0) return

    // In unit-circle space, the centre lies sqrt(1/lenSq - 0.25) chord lengths from the chord's
    // midpoint. A negative value means the chord is longer than the diameter 2.
    val discriminant = 1.0 / lenSq - 0.25

    if (discriminant < 0.0) {
        // Radii too small to reach the end point: scale them up and retry.
        val scale = (Math.sqrt(lenSq) / 1.99999).toFloat().toDouble()
        arcTo(path, startX, startY, endX, endY, radiusX * scale, radiusY * scale, angle, largeArc, sweepArc)
        return
    }

    val sqrtTerm = Math.sqrt(discriminant)
    val tX = dxPrime * sqrtTerm
    val tY = sqrtTerm * dyPrime

    val centerXPrime: Double
    val centerYPrime: Double
    // The large-arc and sweep flags pick which of the two possible centres, one on each side of
    // the chord, is used.
    if (largeArc == sweepArc) {
        centerXPrime = midXPrime - tY
        centerYPrime = midYPrime + tX
    } else {
        centerXPrime = midXPrime + tY
        centerYPrime = midYPrime - tX
    }

    var startAngle = Math.atan2(y1Prime - centerYPrime, x1Prime - centerXPrime)
    var theta = Math.atan2(y2Prime - centerYPrime, x2Prime - centerXPrime) - startAngle

    // theta moves by 2π when its sign disagrees with the sweep flag: -π/2 with sweep set becomes
    // 3π/2.
    if (sweepArc != (theta >= 0.0)) {
        theta = if (theta > 0.0) theta - 6.283185307179586 else theta + 6.283185307179586
    }

    // The centre is scaled by the radii and rotated back by the angle, which puts it in the
    // caller's coordinates.
    val scaledCenterX = centerXPrime * radiusX
    val scaledCenterY = centerYPrime * radiusY
    val controlCenterX = scaledCenterX * cosAngle - scaledCenterY * sinAngle
    val controlCenterY = scaledCenterY * cosAngle + scaledCenterX * sinAngle

    // Each segment spans at most 45°, so a half turn (theta = π) gives 4 segments.
    val segments = Math.ceil(Math.abs(theta * 4.0 / 3.141592653589793)).toInt()

    val cosFai = Math.cos(radians)
    val sinFai = Math.sin(radians)

    val cosTheta1 = Math.cos(startAngle)
    val sinTheta1 = Math.sin(startAngle)

    val negRadiusX = -radiusX
    val negRxCos = negRadiusX * cosFai
    val rySin = radiusY * sinFai
    val negRxSin = negRadiusX * sinFai
    val ryCos = radiusY * cosFai
    val segmentSweep = theta / segments

    // This is the derivative of the ellipse at the start angle, and it sets the direction of the
    // first control point.
    var ePrimeX = negRxCos * sinTheta1 - rySin * cosTheta1
    var ePrimeY = cosTheta1 * ryCos + sinTheta1 * negRxSin

    var i = 0
    while (i < segments) {
        val nextEta = startAngle + segmentSweep

        val sinEta2 = Math.sin(nextEta)
        val cosEta2 = Math.cos(nextEta)
        val pe2X = radiusX * cosFai * cosEta2 + controlCenterX - rySin * sinEta2
        val pe2Y = ryCos * sinEta2 + (radiusX * sinFai * cosEta2 + controlCenterY)

        val ep2X = negRxCos * sinEta2 - rySin * cosEta2
        val ep2Y = cosEta2 * ryCos + sinEta2 * negRxSin

        val delta = nextEta - startAngle
        val tan = Math.tan(delta / 2.0)
        // alpha is sin(d)·(sqrt(4 + 3·tan²(d/2)) − 1)/3. For d = π/4 it is about 0.265 times the
        // tangent vector.
        val alpha = (Math.sqrt(tan * 3.0 * tan + 4.0) - 1.0) * Math.sin(delta) / 3.0

        // The first control point steps forward from the current point along the start tangent,
        // and the second steps back from the segment end along the end tangent.
        path.a.cubicTo(
            (ePrimeX * alpha + currentX).toFloat(), (ePrimeY * alpha + currentY).toFloat(),
            (pe2X - alpha * ep2X).toFloat(), (pe2Y - alpha * ep2Y).toFloat(),
            pe2X.toFloat(), pe2Y.toFloat()
        )
        // The segment's end point and tangent become the start of the next segment.
        currentX = pe2X
        i++
        startAngle = nextEta
        ePrimeY = ep2Y
        ePrimeX = ep2X
        currentY = pe2Y
    }
}

fun areEqual(first: Long, second: Long): Boolean
{
    return first == second
}

suspend fun yx1.lookup(identifierName: String)
{
    b(identifierName, ec2(25))
}

fun coerceConstraint(value: Long, isSet: Boolean, spanStyle: Int, fontScale: Float): Long
{
    // Because || binds weaker than &&, bz.h(value) is used only when bz.d(value) holds and either
    // isSet is true or spanStyle is 2, 4 or 5. In every other case the bound is Int.MAX_VALUE.
    val minHeight = if (!isSet && spanStyle != 2 && spanStyle != 4 && spanStyle != 5 || !bz.d(value))
        Int.MAX_VALUE else bz.h(value)
    // The second argument to p93.u is minHeight when bz.j(value) already equals it; otherwise it
    // comes from i61.h applied to u41.d(fontScale), bz.j(value) and minHeight.
    return p93.u(
        0, if (bz.j(value) != minHeight) i61.h(u41.d(fontScale), bz.j(value), minHeight) else minHeight, 0, bz.g(
            value
        )
    )
}

fun findLineIndex(i: Int, list: List<zt1>): Int {
    // The last element's c is the largest end allowed, and an index past it goes to kv0.a.
    val lastEnd = (kt.P0(list) as zt1).c
    if (i > lastEnd) {
        kv0.a("Index $i should be less or equal than last line's end $lastEnd")
    }

    var low = 0
    var high = list.size - 1

    while (low <= high) {
        // The unsigned shift gives the correct midpoint even when low + high overflows Int.
        val mid = (low + high).ushr(1)
        val midVal = list[mid]
        val cmp = when {
            // Each element covers the half-open range [b, c), and the search stops at the element
            // whose range contains i.
            midVal.b > i -> 1
            midVal.c <= i -> -1
            else -> 0
        }

        when {
            cmp < 0 -> low = mid + 1
            cmp > 0 -> high = mid - 1
            else -> return mid
        }
    }
    // Without a match this is -(low + 1), for example -4 when low is 3. That value is negative and
    // so reaches kv0.a with the debug text.
    val lineIndex = low.inv()
    if (lineIndex < 0 || lineIndex >= list.size) {
        kv0.a("Found paragraph index $lineIndex should be in range [0, ${list.size}).\nDebug info: index=$i, paragraphs=[${ya1.a(list, null, r3(18), 31)}]")
    }

    return lineIndex
}

fun findParagraphIndex(i: Int, list: List<zt1>): Int {
    var low = 0
    var high = list.size - 1

    while (low <= high) {
        val mid = (low + high).ushr(1)
        val midVal = list[mid]
        val cmp = when {
            // The search works like findLineIndex, but over the half-open ranges [d, e).
            midVal.d > i -> 1
            midVal.e <= i -> -1
            else -> 0
        }

        when {
            cmp < 0 -> low = mid + 1
            cmp > 0 -> high = mid - 1
            else -> return mid
        }
    }
    // Without a match the negative insertion point is returned: -1 when i comes before every
    // range.
    return low.inv()
}

fun findOffsetIndex(list: ArrayList<zt1>, offset: Float): Int {
    // Offsets at or below zero map to the first element, and offsets at or past the last element's
    // g map to the last one, so the search only sees interior values.
    if (offset <= 0.0f) {
        return 0
    }
    if (offset >= (kt.P0(list) as zt1).g) {
        return list.size - 1
    }

    var low = 0
    var high = list.size - 1

    while (low <= high) {
        val mid = (low + high).ushr(1)
        val midVal = list[mid]
        val cmp = when {
            // Each element covers the half-open float range [f, g).
            midVal.f > offset -> 1
            midVal.g <= offset -> -1
            else -> 0
        }

        when {
            cmp < 0 -> low = mid + 1
            cmp > 0 -> high = mid - 1
            else -> return mid
        }
    }
    return low.inv()
}

fun getNavigatorName(klass: Class<*>): String? {
    // om1.b caches names by class, and a hit skips the reflective annotation read.
    var name = om1.b[klass] as String?
    if (name == null) {
        name = (klass.getAnnotation(mm1::class.java) as? mm1)?.let { it.value }
        // A missing or empty annotation value is reported through l1.e and gives null. Failures
        // are not cached, so the next call reads the annotation again.
        if (name == null || name.length <= 0) {
            l1.e("No @Navigator.Name annotation found for ${klass.simpleName}")
            return null
        }
        om1.b[klass] = name
    }
    return name
}

fun findParentView(view: View): ViewParent? {
    // When the view has no real parent, the view_tree_disjoint_parent tag is used instead, and a
    // tag that is not a ViewParent yields null.
    return view.parent ?: view.getTag(R.id.view_tree_disjoint_parent)
            as? ViewParent
}

/**
 * The Nothing return type lets callers use it after ?: on a failed lookup.
 */
fun throwMissingSavedState(key: String): Nothing {
    throw IllegalArgumentException(
        "No valid saved state was found for the key '$key'. " +
                "It may be missing, null, or not of the expected type. " +
                "This can occur if the value was saved with a different type " +
                "or if the saved state was modified unexpectedly."
    )
}

fun createStateFlow(context: b10, block: to0): qn
{
    return ba2.t(bb1(context, n10.DEFAULT, block))
}

fun Configuration.createAdjustedTypeface(baseTypeface: Typeface?): Typeface? {
    // Configuration.fontWeightAdjustment and Typeface.weight exist only from API 31, so earlier
    // versions get null.
    if (Build.VERSION.SDK_INT < 31) return null
    if (fontWeightAdjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED ||
        fontWeightAdjustment == 0 || baseTypeface == null
    ) {
        return null
    }

    // The adjustment is added to the base weight, with bounds 1 and 1000 passed to c61.g, which
    // matches the weight range Typeface.create takes. Adjustment 300 on weight 400 gives 700.
    val newWeight = c61.g(fontWeightAdjustment + baseTypeface.weight, 1, 1000)
    return Typeface.create(baseTypeface, newWeight, baseTypeface.isItalic)
}

// Measures the children without weight first, then shares the space left among the weighted ones.
fun pa2.measureWeightedChildren(
    mainAxisMin: Int, crossAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int,
    spacing: Int, measureScope: dd1, measurables: List<vf1>,
    placeables: Array<uw1?>, placeableSize: Int
): cd1 {
    // The spacing between weighted children is totalled as a Long, so the multiplication cannot
    // overflow Int.
    val spacingLong = spacing.toLong()
    val sizes = IntArray(placeableSize)
    var maxCrossAxis = 0
    var index = 0
    var weightChildrenCount = 0
    var occupiedSpace = 0
    var spaceAfterLastNoWeight = 0
    var totalWeight = 0.0f

    while (index < placeableSize) {
        val measurable = measurables[index]
        val parentData = measurable.f() as? qa2
        val weight = parentData?.a ?: 0.0f

        // Weighted children only add to the totals in this pass; the second pass measures them
        // with the space that is left.
        if (weight > 0.0f) {
            totalWeight += weight
            weightChildrenCount++
        } else {
            val remainingMainAxisSize = mainAxisMax - occupiedSpace
            var placeable = placeables[index]
            if (placeable == null) {
                // An unbounded main axis stays unbounded, and an overrun remainder becomes 0
                // instead of a negative maximum.
                val mainAxisMaxSize = if (mainAxisMax == Int.MAX_VALUE) {
                    Int.MAX_VALUE
                } else if (remainingMainAxisSize < 0) {
                    0
                } else {
                    remainingMainAxisSize
                }
                placeable = measurable.c(this.c(0, mainAxisMaxSize, crossAxisMax, false))
            }
            val placeableMainAxisSize = this.e(placeable)
            val placeableCrossAxisSize = this.d(placeable)
            sizes[index] = placeableMainAxisSize
            var spaceLeft = remainingMainAxisSize - placeableMainAxisSize
            if (spaceLeft < 0) {
                spaceLeft = 0
            }
            // The gap after an unweighted child is at most the space left after it, so spacing
            // alone never pushes occupiedSpace past mainAxisMax.
            spaceAfterLastNoWeight = Math.min(spacing, spaceLeft)
            occupiedSpace += placeableMainAxisSize + spaceAfterLastNoWeight
            maxCrossAxis = Math.max(maxCrossAxis, placeableCrossAxisSize)
            placeables[index] = placeable
        }
        index++
    }

    var weightedSpace: Int
    if (weightChildrenCount == 0) {
        // With no weighted children, the gap after the last unweighted child is taken back out of
        // the total.
        occupiedSpace -= spaceAfterLastNoWeight
        weightedSpace = 0
    } else {
        val spacingTotal = (weightChildrenCount - 1) * spacingLong
        // With an unbounded main axis, the minimum is shared out instead. Example: max 300,
        // occupied 100 and three weighted children with spacing 10 leave 300 − 100 − 20 = 180.
        var remainingSpace = (if (mainAxisMax != Int.MAX_VALUE) mainAxisMax else mainAxisMin) - occupiedSpace - spacingTotal
        if (remainingSpace < 0L) {
            remainingSpace = 0L
        }

        // Space per unit of weight: 180 shared by weights 1, 1 and 1 gives 60 each.
        val weightUnitSpace = remainingSpace / totalWeight

        // Subtracting every rounded share, with unweighted children adding 0, leaves only the
        // rounding error. For 100 over three equal weights that is 100 − 3·33 = 1.
        for (i in 0 until placeableSize) {
            val parentData = measurables[i].f() as? qa2
            remainingSpace -= Math.round((parentData?.a ?: 0.0f) * weightUnitSpace).toLong()
        }

        var weightChildSpacing = 0
        for (i in 0 until placeableSize) {
            if (placeables[i] == null) {
                val measurable = measurables[i]
                val parentData = measurable.f() as? qa2
                val weight = parentData?.a ?: 0.0f
                // Only weighted children should still lack a placeable here, and any other case
                // goes to hv0.b.
                if (!(weight > 0.0f)) hv0.b("All weights <= 0 should have placeables")
                // Hands out the rounding remainder one pixel at a time.
                val remainder = java.lang.Long.signum(remainingSpace)
                remainingSpace -= remainder.toLong()
                val childMainAxisSize = Math.max(0, Math.round(weight * weightUnitSpace) + remainder)
                // When parentData.b is set, or there is no parent data, the child must fill its
                // share exactly; otherwise its minimum is 0.
                val childMainAxisMin = if ((parentData?.b ?: true) && childMainAxisSize != Int.MAX_VALUE) {
                    childMainAxisSize
                } else {
                    0
                }
                val placeable = measurable.c(this.c(childMainAxisMin, childMainAxisSize, crossAxisMax, true))
                val placeableMainAxisSize = this.e(placeable)
                val placeableCrossAxisSize = this.d(placeable)
                sizes[i] = placeableMainAxisSize
                weightChildSpacing += placeableMainAxisSize
                maxCrossAxis = Math.max(maxCrossAxis, placeableCrossAxisSize)
                placeables[i] = placeable
            }
        }

        // The weighted children's sizes plus their spacing are capped at the room left after the
        // unweighted children.
        weightedSpace = (weightChildSpacing + spacingTotal).toInt()
        val totalSpaceRemaining = mainAxisMax - occupiedSpace
        if (weightedSpace < 0) {
            weightedSpace = 0
        }
        if (weightedSpace > totalSpaceRemaining) {
            weightedSpace = totalSpaceRemaining
        }
    }

    val measuredMainSize = weightedSpace + occupiedSpace
    // The main size is never negative and never below mainAxisMin; the cross size is likewise at
    // least crossAxisMin.
    val resultMainSize = Math.max(if (measuredMainSize < 0) 0 else measuredMainSize, mainAxisMin)
    val resultCrossAxis = Math.max(maxCrossAxis, Math.max(crossAxisMin, 0))
    val positions = IntArray(placeableSize)
    // this.a gets the final main size, the child sizes and an empty positions array, which is then
    // passed to this.b along with the placeables.
    this.a(resultMainSize, sizes, positions, measureScope)
    return this.b(placeables, measureScope, positions, resultMainSize, resultCrossAxis)
}

fun Long.multiplyAlpha(alpha: Float): Long = when {
    // A NaN alpha, or one of 1 or more, returns the colour unchanged; otherwise qt.b receives qt.c
    // of the colour multiplied by alpha.
    alpha.isNaN() || alpha >= 1.0f -> this
    else -> qt.b(this, qt.c(this) * alpha)
}

fun xk1.escapeIdentifier(): String {
    val name = b()
    // A name goes out as it is only when a51.a does not contain it and it has just letters, digits
    // and underscores; for example, "my-name" becomes `my-name`.
    if (!a51.a.contains(name) && name.all { it.isLetterOrDigit() || it == '_' }) {
        return b()
    } else {
        return "`${b()}`"
    }
}

fun List<xk1>.joinIdentifiers(): String
{
    return buildString {
        for (part in this@joinIdentifiers) {
            // A dot is added before every part except the first, so ["a", "b-c"] gives a.`b-c`.
            if (length > 0) append(".")
            append(part.escapeIdentifier())
        }
    }
}

fun stripPrefixes(value: String, valuePrefix: String, other: String, otherPrefix: String, prefix: String): String? {
    // Both strings must start with their own prefix, or the result is null.
    if (value.startsWith(valuePrefix) && other.startsWith(otherPrefix)) {
        val valueSuffix = value.substring(valuePrefix.length)
        val otherSuffix = other.substring(otherPrefix.length)
        val valueName = prefix + valueSuffix

        // Equal suffixes give prefix + suffix, and a wildcard match adds "!". Suffixes "Int" and
        // "(Int)?" give prefix + "Int!", and any other pair gives null.
        if (valueSuffix == otherSuffix) {
            return valueName
        } else {
            return if (valueSuffix.matchesWildcard(otherSuffix)) valueName + "!" else null
        }
    } else {
        return null
    }
}
