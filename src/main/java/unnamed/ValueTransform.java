package unnamed;

import java.util.List;

public final class ValueTransform implements StateListener {
    public final byte mode;

    public final MutableValue target;

    public ValueTransform(MutableValue target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object accept(Object value) {
        byte currentMode = mode;
        sy2 result = sy2.a;
        MutableValue holder = target;
        // Mode 0 expects a Choice, mode 1 a List, and any other mode a Payload. A value of another
        // type throws ClassCastException.
        switch(currentMode) {
            case 0:
                Choice choice = (Choice)value;
                // A selected choice stores selectedValue. Otherwise defaultValue is stored.
                if (choice.selected) {
                    holder.setValue(choice.selectedValue);
                } else {
                    holder.setValue(choice.defaultValue);
                }
                break;
            case 1:
                List list = (List)value;
                // Only mode 1 tolerates a null target. The other modes call it directly.
                if (holder != null) {
                    holder.setValue(list);
                    break;
                } else {
                    break;
                }
            default:
                Payload payload = (Payload)value;
                holder.setValue(payload);
        }

        return result;
    }
}
