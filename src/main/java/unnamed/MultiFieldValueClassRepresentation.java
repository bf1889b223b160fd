package unnamed;

import java.util.ArrayList;

public final class MultiFieldValueClassRepresentation extends lz2 {
    public final ArrayList underlyingPropertyNamesToTypes;

    public MultiFieldValueClassRepresentation(ArrayList underlyingPropertyNamesToTypes) {
        this.underlyingPropertyNamesToTypes = underlyingPropertyNamesToTypes;
        // Construction fails with the duplicate-names message whenever le1.Q of the list differs
        // in size from the list itself.
        if (le1.Q(underlyingPropertyNamesToTypes).size() != underlyingPropertyNamesToTypes.size()) {
            Check.fail("Some properties have the same names");
            throw null;
        }
    }

    @Override
    public String toString() {
        return "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=" + underlyingPropertyNamesToTypes + ')';
    }
}
