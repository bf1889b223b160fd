package unnamed;

import java.util.ArrayList;

import kotlin.collections.MapsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueClassRepresentation;

public final class MultiFieldValueClassRepresentation extends ValueClassRepresentation {
    public final ArrayList underlyingPropertyNamesToTypes;

    public MultiFieldValueClassRepresentation(ArrayList underlyingPropertyNamesToTypes) {
        this.underlyingPropertyNamesToTypes = underlyingPropertyNamesToTypes;
        // Construction fails with the duplicate-names message whenever the map made from the list
        // differs in size from the list itself.
        if (MapsKt.toMap(underlyingPropertyNamesToTypes).size() != underlyingPropertyNamesToTypes.size()) {
            Check.fail("Some properties have the same names");
            throw null;
        }
    }

    @Override
    public String toString() {
        return "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=" + underlyingPropertyNamesToTypes + ')';
    }
}
