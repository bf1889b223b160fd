/*
 * A singleton annotation marker whose presence is the only meaning: type, source and arguments
 * throw IllegalStateException. getFqName is the only member that answers, by resolving the
 * annotation class through Descriptors.
 */
package unnamed;

import java.util.Map;

public final class EnhancedTypeDescriptor implements TypeAnnotation {
    public static final EnhancedTypeDescriptor INSTANCE;

    static {
        INSTANCE = new EnhancedTypeDescriptor();
    }

    @Override
    public final TypeRef getType() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    public final SourceRef getSource() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    public final QualifiedName getFqName() {
        // Returns null when no annotation class is found or when it is an error type; otherwise it
        // returns that class's qualified name.
        ClassRef annotationClass = Descriptors.annotationClassOf(this);
        QualifiedName fqName = null;
        if (annotationClass != null) {
            if (ErrorTypes.isError(annotationClass)) {
                annotationClass = null;
            }
            if (annotationClass != null) {
                fqName = Descriptors.qualifiedNameOf(annotationClass);
            }
        }
        return fqName;
    }

    @Override
    public final Map getArguments() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    public final String toString() {
        return "[EnhancedType]";
    }
}
