/*
 * Items give an aspect ratio and ids; width defaults to unbounded and default size packs 48 by 48.
 */
package unnamed;

public interface SizedItem {

    float getAspectRatio();

    default float getMaxWidth() {
        return Float.MAX_VALUE;
    }

    default long getDefaultSize() {
        return SizePacking.pack(48.0f, 48.0f);
    }

    long getStableId();

    long getItemId();
}
