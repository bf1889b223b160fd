/*
 * Pairs an ImageVector with integer flags as a value whose equality and hash use both fields.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Equal entries need an equal imageVector and identical configFlags. A null imageVector makes
 * equals and hashCode throw.
 */
public final class ImageVectorEntry {
    public final ImageVector imageVector;
    public final int configFlags;

    public ImageVectorEntry(ImageVector imageVector, int configFlags) {
        this.imageVector = imageVector;
        this.configFlags = configFlags;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ImageVectorEntry)
                && imageVector.equals(((ImageVectorEntry)obj).imageVector)
                && configFlags == ((ImageVectorEntry)obj).configFlags;
    }

    public final int hashCode() {
        // Multiplies the vector's hash by 31 and adds the flags' hash; for example a vector hash
        // of 2 and configFlags 5 give 67.
        return Integer.hashCode(this.configFlags) + imageVector.hashCode() * 31;
    }

    public final String toString() {
        return ds1.n(new StringBuilder("ImageVectorEntry(imageVector=").append(imageVector).append(", configFlags="), configFlags, ')');
    }
}
