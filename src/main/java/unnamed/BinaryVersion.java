/*
 * Holds a version made of int components, exposing the first three as major, minor and patch (-1
 * where absent) and the rest as a trailing list. Comparison, equality and hashing go through these
 * four fields rather than the raw array, while toString reads the array directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class BinaryVersion {
    public final int[] components;

    public final int major;
    public final int minor;
    public final int patch;

    // Every component after the third
    public final List trailing;


    /**
     * Arrays up to three long get an empty trailing list; more than 1024 components makes
     * construction fail through Check.fail.
     */
    public BinaryVersion(int... numbers) {
        components = numbers;
        Integer majorObj = ArrayExt.getOrNull(components, 0);
        major = majorObj != null ? majorObj.intValue() : -1;
        Integer minorObj = ArrayExt.getOrNull(components, 1);
        minor = minorObj != null ? minorObj.intValue() : -1;
        Integer patchObj = ArrayExt.getOrNull(components, 2);
        patch = patchObj != null ? patchObj.intValue() : -1;

        if (components.length > 3) {
            if (components.length > 1024) {
                Check.fail(ds1.n(new StringBuilder("BinaryVersion with length more than 1024 are not supported. Provided length "),
                        components.length, '.'));
                throw null;
            }

            trailing = CollectionExt.toList(new SubListView(new IntArrayAdapter(components), 3, components.length));
        } else {
            trailing = EmptyListImpl.INSTANCE;
        }
    }

    /**
     * Compares major, then minor, then patch; for 1.4.0 against (1, 3, 9) the minor 4 > 3 returns
     * true before patch is read.
     */
    public final boolean isAtLeast(int otherMajor, int otherMinor, int otherPatch) {
        int currentMajor = major;
        if (currentMajor > otherMajor) {
            return true;
        }
        if (currentMajor >= otherMajor) {
            int currentMinor = minor;
            if (currentMinor > otherMinor) {
                return true;
            }
            if (currentMinor >= otherMinor) {
                return patch >= otherPatch;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && getClass().equals(obj.getClass())) {
            BinaryVersion binaryVersion = (BinaryVersion) obj;
            // Because missing parts become -1, components [1, 2] and [1, 2, -1] compare equal.
            if (major == binaryVersion.major && minor == binaryVersion.minor && patch == binaryVersion.patch && trailing.equals(binaryVersion.trailing)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // each step adds the previous value once more on top of value * 31
        int hash = major * 31 + minor + major;
        // For 1.2.3 the first step gives 31 + 2 + 1 = 34, and this one 34*31 + 3 + 34 = 1091.
        hash = hash * 31 + patch + hash;
        return trailing.hashCode() + hash * 31 + hash;
    }

    @Override
    public final String toString() {
        ArrayList list = new ArrayList();
        for (int component : components) {
            // Output stops at the first -1, so 1.-1.5 prints as 1, and a leading -1 or an empty
            // array prints unknown.
            if (component == -1) {
                break;
            }
            list.add(Integer.valueOf(component));
        }
        return list.isEmpty() ? "unknown" : CollectionExt.joinToString(list, ".", null, null, null, 62);
    }
}
