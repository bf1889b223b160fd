/*
 * Implementers supply only bind; by default an item is not editable, is enabled and is not
 * searchable.
 */
package unnamed;

public interface ItemBinder extends UiComponent {
    default boolean isEditable() {
        return false;
    }

    default boolean isEnabled() {
        return true;
    }

    default boolean isSearchable() {
        return false;
    }

    void bind(ResultConsumer resultConsumer);
}
