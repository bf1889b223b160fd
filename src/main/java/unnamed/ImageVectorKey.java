package unnamed;

/**
 * Equal keys need an equal imageVector and identical configFlags. A null imageVector makes equals
 * and hashCode throw.
 */
public final class ImageVectorKey {
    public final ut0 imageVector;
    public final int configFlags;

    public ImageVectorKey(ut0 imageVector, int imageConfig) {
        this.imageVector = imageVector;
        this.configFlags = imageConfig;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ImageVectorKey)
                && imageVector.equals(((ImageVectorKey)obj).imageVector)
                && configFlags == ((ImageVectorKey)obj).configFlags;
    }

    public final int hashCode() {
        // Matches equals. For example, a vector hash of 10 with flags 2 gives 10*31+2 = 312.
        return Integer.hashCode(this.configFlags) + imageVector.hashCode() * 31;
    }

    public final String toString() {
        return ds1.n(new StringBuilder("ImageVectorEntry(imageVector=").append(imageVector).append(", configFlags="), configFlags, ')');
    }
}
