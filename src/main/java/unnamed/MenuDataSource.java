package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Each loader returns the list for one kind of source element. loadSorted, loadAll and loadGrouped
 * promise an ArrayList rather than any List.
 */
public interface MenuDataSource {
    List loadItems(SourceContainer container, SourceMessage message, int kind);

    List loadHeaders(SourceContainer container, SourceProperty property);

    List loadFooters(SourceContainer container, SourceProperty property);

    List loadRange(SourceContainer container, SourceMessage message, int kind);

    List loadFiltered(SourceContainer container, SourceMessage message, int kind, int index, SourceParameter parameter);

    ArrayList loadSorted(SourceType type, NameTable names);

    ArrayList loadAll(SourceClass sourceClass);

    ArrayList loadGrouped(SourceTypeParameter typeParameter, NameTable names);

    List loadByKey(SourceContainer container, SourceEnumEntry entry);
}
