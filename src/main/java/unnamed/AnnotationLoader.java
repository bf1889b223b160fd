package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Each loader returns the list for one kind of source element. loadTypeAnnotations,
 * loadClassAnnotations and loadTypeParameterAnnotations promise an ArrayList rather than any List.
 */
public interface AnnotationLoader {
    List loadCallableAnnotations(SourceContainer container, SourceMessage message, int kind);

    List loadHeaders(SourceContainer container, SourceProperty property);

    List loadFooters(SourceContainer container, SourceProperty property);

    List loadExtensionReceiverParameterAnnotations(SourceContainer container, SourceMessage message, int kind);

    List loadValueParameterAnnotations(SourceContainer container, SourceMessage message, int kind, int index, SourceParameter parameter);

    ArrayList loadTypeAnnotations(SourceType type, NameTable names);

    ArrayList loadClassAnnotations(SourceClass sourceClass);

    ArrayList loadTypeParameterAnnotations(SourceTypeParameter typeParameter, NameTable names);

    List loadEnumEntryAnnotations(SourceContainer container, SourceEnumEntry entry);
}
