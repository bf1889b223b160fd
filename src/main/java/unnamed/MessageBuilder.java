/*
 * Builds one of three lite message types, picked by the kind byte: kind 0 builds RepeatedMessage,
 * kind 1 builds MapMessage, and any other kind builds WrapperMessage. bitField tracks which fields
 * are set and, for the list kinds, whether value is a list this builder may change. build() makes
 * a partial message and rejects it if uninitialized. clone() merges a partial build into a fresh
 * builder. The parsing mergeFrom merges a decoded message, or the partial message attached to a
 * parse failure, into this builder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder extends hq0 implements ProtoBuilder {

    /**
     * Kind 0 uses bit 1 for intValue set and bit 2 for a list this builder owns. Kind 1 swaps
     * them: bit 1 for list ownership, bit 2 for intValue. The wrapper kind uses bit 1 for intValue
     * and bit 2 for value set.
     */
    public int bitField;
    public final byte kind;

    /**
     * Holds a List for kinds 0 and 1 and a WrapperValue otherwise.
     */
    public Object value;

    public int intValue;

    public MessageBuilder(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final ProtoMessage build() {
        // An uninitialized partial message throws IncompleteMessageException instead of being
        // returned.
        switch (this.kind) {
            case 0:
                RepeatedMessage repeatedMessage = buildRepeatedPartial();
                if (repeatedMessage.isInitialized()) {
                    return repeatedMessage;
                }
                throw new IncompleteMessageException();
            case 1:
                MapMessage mapMessage = buildMapPartial();
                if (mapMessage.isInitialized()) {
                    return mapMessage;
                }
                throw new IncompleteMessageException();
            default:
                WrapperMessage wrapperMessage = buildWrapperPartial();
                if (wrapperMessage.isInitialized()) {
                    return wrapperMessage;
                }
                throw new IncompleteMessageException();
        }
    }

    @Override
    public final Object clone() {
        // The copy starts from empty defaults and merges a partial build of this builder. Building
        // freezes this builder's list, so both builders share it until one of them appends and so
        // copies it.
        switch (this.kind) {
            case 0:
                MessageBuilder repeatedBuilder = new MessageBuilder((byte) 0);
                repeatedBuilder.value = Collections.EMPTY_LIST;
                repeatedBuilder.mergeRepeated(buildRepeatedPartial());
                return repeatedBuilder;
            case 1:
                MessageBuilder mapBuilder = new MessageBuilder((byte) 1);
                mapBuilder.value = Collections.EMPTY_LIST;
                // -1 remains only if the partial map message lacks its intValue bit; otherwise
                // mergeMap overwrites it.
                mapBuilder.intValue = -1;
                mapBuilder.mergeMap(buildMapPartial());
                return mapBuilder;
            default:
                MessageBuilder wrapperBuilder = new MessageBuilder((byte) 2);
                wrapperBuilder.value = WrapperValue.EMPTY;
                wrapperBuilder.mergeWrapper(buildWrapperPartial());
                return wrapperBuilder;
        }
    }

    @Override
    public final hq0 mergeFrom(CodedReader reader, KeyedEntryMap keyedEntryMap) throws MessageParseException {
        switch (this.kind) {
            case 0:
                RepeatedMessage partialRepeated = null;
                try {
                    try {
                        // getClass() serves only as a null check on PARSER.
                        RepeatedMessage.PARSER.getClass();
                        RepeatedMessage parsedRepeated = new RepeatedMessage(reader, keyedEntryMap);
                        mergeRepeated(parsedRepeated);
                        return this;
                    } catch (MessageParseException e) {
                        partialRepeated = (RepeatedMessage) e.partialMessage;
                        throw e;
                    }
                } catch (Throwable th) {
                    if (partialRepeated != null) {
                        mergeRepeated(partialRepeated);
                    }
                    throw th;
                }
            case 1:
                MapMessage partialMap = null;
                try {
                    try {
                        MapMessage.PARSER.getClass();
                        MapMessage parsedMap = new MapMessage(reader, keyedEntryMap);
                        mergeMap(parsedMap);
                        return this;
                    } catch (MessageParseException e) {
                        partialMap = (MapMessage) e.partialMessage;
                        throw e;
                    }
                } catch (Throwable th) {
                    if (partialMap != null) {
                        mergeMap(partialMap);
                    }
                    throw th;
                }
            default:
                WrapperMessage partialWrapper = null;
                try {
                    try {
                        WrapperMessage.PARSER.getClass();
                        WrapperMessage parsedWrapper = new WrapperMessage(reader, keyedEntryMap);
                        mergeWrapper(parsedWrapper);
                        return this;
                    } catch (MessageParseException e) {
                        partialWrapper = (WrapperMessage) e.partialMessage;
                        throw e;
                    }
                } catch (Throwable th) {
                    if (partialWrapper != null) {
                        mergeWrapper(partialWrapper);
                    }
                    throw th;
                }
        }
    }

    @Override
    public final hq0 mergeFrom(LiteMessage message) {
        // Casts to the message type for this kind. A mismatched message throws ClassCastException.
        switch (this.kind) {
            case 0:
                mergeRepeated((RepeatedMessage) message);
                return this;
            case 1:
                mergeMap((MapMessage) message);
                return this;
            default:
                mergeWrapper((WrapperMessage) message);
                return this;
        }
    }

    public WrapperMessage buildWrapperPartial() {
        WrapperMessage wrapperMessage = new WrapperMessage(this);
        int i = this.bitField;
        // Bits carry straight across: bit 1 for intValue, bit 2 for value.
        int fromBits = (i & 1) == 1 ? 1 : 0;
        wrapperMessage.intValue = this.intValue;
        if ((i & 2) == 2) {
            fromBits |= 2;
        }
        wrapperMessage.value = (WrapperValue) this.value;
        wrapperMessage.bitField = fromBits;
        return wrapperMessage;
    }

    public RepeatedMessage buildRepeatedPartial() {
        RepeatedMessage repeatedMessage = new RepeatedMessage(this);
        int i = this.bitField;
        int fromBits = (i & 1) == 1 ? 1 : 0;
        repeatedMessage.intValue = this.intValue;
        // An owned list is frozen and its ownership bit cleared before the message takes it, so a
        // later merge copies the list rather than changing the built message's list.
        if ((i & 2) == 2) {
            this.value = Collections.unmodifiableList((List) this.value);
            this.bitField &= -3;
        }
        repeatedMessage.values = (List) this.value;
        repeatedMessage.bitField = fromBits;
        return repeatedMessage;
    }

    public MapMessage buildMapPartial() {
        MapMessage mapMessage = new MapMessage(this);
        int i = this.bitField;
        if ((i & 1) == 1) {
            this.value = Collections.unmodifiableList((List) this.value);
            this.bitField &= -2;
        }
        mapMessage.values = (List) this.value;
        // The builder's intValue bit 2 becomes bit 1 in the message. It is read from the saved
        // bits, so clearing the list bit above does not affect it.
        int fromBits = (i & 2) == 2 ? 1 : 0;
        mapMessage.intValue = this.intValue;
        mapMessage.bitField = fromBits;
        return mapMessage;
    }

    public void mergeWrapper(WrapperMessage wrapperMessage) {
        // The shared default instance has nothing to merge.
        if (wrapperMessage == WrapperMessage.DEFAULT) {
            return;
        }
        if ((wrapperMessage.bitField & 1) == 1) {
            int i = wrapperMessage.intValue;
            this.bitField |= 1;
            this.intValue = i;
        }
        if ((wrapperMessage.bitField & 2) == 2) {
            WrapperValue incoming = wrapperMessage.value;
            // The incoming value replaces ours when ours is unset or EMPTY. Otherwise the two are
            // combined through a new WrapperValueBuilder, ours first.
            if ((this.bitField & 2) != 2 || this.value == WrapperValue.EMPTY) {
                this.value = incoming;
            } else {
                WrapperValueBuilder builder = WrapperValueBuilder.create();
                builder.merge((WrapperValue) this.value);
                builder.merge(incoming);
                this.value = builder.build();
            }
            this.bitField |= 2;
        }
        // Unknown fields of every merged non-default message are appended after ours.
        this.unknownFields = this.unknownFields.concat(wrapperMessage.unknownFields);
    }

    public void mergeRepeated(RepeatedMessage repeatedMessage) {
        if (repeatedMessage == RepeatedMessage.DEFAULT) {
            return;
        }
        if ((repeatedMessage.bitField & 1) == 1) {
            int i = repeatedMessage.intValue;
            this.bitField |= 1;
            this.intValue = i;
        }
        // An empty own list adopts the incoming list as is, with ownership cleared. After adopting
        // [a, b], merging [c] copies the list to a new ArrayList [a, b, c] and sets the ownership
        // bit.
        if (!repeatedMessage.values.isEmpty()) {
            if (((List) this.value).isEmpty()) {
                this.value = repeatedMessage.values;
                this.bitField &= -3;
            } else {
                if ((this.bitField & 2) != 2) {
                    this.value = new ArrayList((List) this.value);
                    this.bitField |= 2;
                }
                ((List) this.value).addAll(repeatedMessage.values);
            }
        }
        this.unknownFields = this.unknownFields.concat(repeatedMessage.unknownFields);
    }

    public void mergeMap(MapMessage mapMessage) {
        if (mapMessage == MapMessage.DEFAULT) {
            return;
        }
        // The list handling matches mergeRepeated, with bit 1 as the ownership bit. A set intValue
        // is stored under bit 2.
        if (!mapMessage.values.isEmpty()) {
            if (((List) this.value).isEmpty()) {
                this.value = mapMessage.values;
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.value = new ArrayList((List) this.value);
                    this.bitField |= 1;
                }
                ((List) this.value).addAll(mapMessage.values);
            }
        }
        int i = mapMessage.bitField;
        if ((i & 1) == 1) {
            int i2 = mapMessage.intValue;
            this.bitField |= 2;
            this.intValue = i2;
        }
        this.unknownFields = this.unknownFields.concat(mapMessage.unknownFields);
    }
}
