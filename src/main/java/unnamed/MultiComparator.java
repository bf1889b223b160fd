/*
 * Compares two objects in one of three ways chosen by mode. Mode 0 treats target as an array of
 * po0 selectors and compares each selector's values in order until one pair differs. Mode 1 orders
 * the buttons of a MaterialButtonToggleGroup. Any other mode calls target as a to0 and uses the
 * Number it returns.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class MultiComparator implements Comparator  {

    public final byte mode;
    public final Object target;

    public MultiComparator(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final int compare(Object a, Object b) {
        Object target = this.target;
        switch (this.mode) {
            case 0:
                for (po0 selector : (po0[]) target) {
                    int result = ix2.o((Comparable) selector.p(a), (Comparable) selector.p(b));
                    if (result != 0) {
                        return result;
                    }
                }
                // With no selectors, or when every selector returns equal values, the objects
                // compare equal.
                return 0;
            case 1:
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) target;
                MaterialButton first = (MaterialButton) a;
                MaterialButton second = (MaterialButton) b;
                int compareTo = Boolean.valueOf(first.I)
                        .compareTo(second.I);
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(
                                    first.isPressed())
                            .compareTo(second.isPressed());
                    if (compareTo == 0) {
                        compareTo = Integer.compare(
                                materialButtonToggleGroup.indexOfChild(
                                        first),
                                materialButtonToggleGroup.indexOfChild(
                                        second));
                    }
                }
                return compareTo;
            default:
                to0 comparison = (to0) target;
                return ((Number) comparison.n(a, b)).intValue();
        }
    }
}
