/*
 * Protocol-buffer message with optional id and name ints, a reified flag, a variance enum,
 * repeated nested upperBound messages, a packed repeated upperBoundId list, extensions and
 * preserved unknown fields. The parsing constructor reads tags until a zero tag or until
 * parseUnknownField returns false, recording presence in bitField, then freezes both lists.
 * serializedSize caches the total size and the packed payload size; writeTo calls it first because
 * it needs that payload size for the length prefix. isInitialized requires id, name and
 * initialized nested messages and extensions, caching its verdict.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoMessage extends ExtensibleMessage {
    public static final IndexedParser PARSER = new IndexedParser((byte) 24);
    /**
     * Shared default instance, filled in the static block with 0, false, INV and empty lists;
     * defaultInstance returns it.
     */
    public static final ProtoMessage DEFAULT_INSTANCE_HOLDER;

    /**
     * Byte length of the packed upperBoundId payload, set by serializedSize and written by writeTo
     * as the length prefix; -1 until sizes are computed.
     */
    public int memoizedPackedSize = -1;
    /**
     * Tri-state cache: -1 not checked yet, 0 not initialized, 1 initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 until serializedSize first runs, after which the cached value is returned unchanged.
     */
    public int memoizedSerializedSize = -1;
    public final ByteChunk unknownFields;
    public int id;
    public int name;
    public boolean reified;
    public Variance variance;
    public List upperBound;
    public List upperBoundId;
    // Presence bits of the optional fields 1 to 4
    public int bitField;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE_HOLDER = protoMessage;
        protoMessage.id = 0;
        protoMessage.name = 0;
        protoMessage.reified = false;
        protoMessage.variance = Variance.INV;
        List list = Collections.EMPTY_LIST;
        protoMessage.upperBound = list;
        protoMessage.upperBoundId = list;
    }

    /**
     * Starts from the same defaults as DEFAULT_INSTANCE_HOLDER, so fields absent from the input
     * read as 0, false, INV or empty.
     */
    public ProtoMessage(ProtoReader reader, KeyedEntryMap registry) {
        Variance variance;
        this.id = 0;
        this.name = 0;
        this.reified = false;
        this.variance = Variance.INV;
        List list = Collections.EMPTY_LIST;
        this.upperBound = list;
        this.upperBoundId = list;
        ByteSink unknownFieldsBuilder = new ByteSink();
        // Unrecognized fields are copied through this writer into unknownFieldsBuilder so writeTo
        // can emit them back unchanged.
        ProtoWriter codedOutputStream = ProtoWriter.newInstance(unknownFieldsBuilder, 1);
        boolean done = false;
        // Bit 16 marks upperBound and bit 32 marks upperBoundId as replaced by a fresh mutable
        // list. Without it, adding would hit the shared empty list.
        int mutableBits = 0;
        try {
            while (!done) {
                // A tag is field number times 8 plus wire type: 8, 16, 24 and 32 are varints for
                // fields 1 to 4, 42 is the length-delimited field 5, 48 one unpacked field 6 value
                // and 50 the packed field 6.
                int tag = reader.readTag();
                if (tag != 0) {
                    if (tag != 8) {
                        if (tag != 16) {
                            if (tag != 24) {
                                if (tag != 32) {
                                    if (tag != 42) {
                                        if (tag != 48) {
                                            if (tag != 50) {
                                                if (!parseUnknownField(reader, codedOutputStream, registry, tag)) {
                                                    done = true;
                                                }
                                            } else {
                                                // Packed list of upperBoundId values
                                                int limit = reader.pushLimit(reader.readInt());
                                                // The fresh list is only made when the packed run
                                                // holds data, so an empty run leaves the shared
                                                // empty list.
                                                if ((mutableBits & 32) != 32 && reader.remaining() > 0) {
                                                    mutableBits |= 32;
                                                    this.upperBoundId = new ArrayList();
                                                }
                                                while (reader.remaining() > 0) {
                                                    this.upperBoundId.add(Integer.valueOf(reader.readInt()));
                                                }
                                                // Restores the outer limit saved by pushLimit so
                                                // reading continues after the packed run.
                                                reader.popLimit(limit);
                                            }
                                        } else {
                                            // Field 6 may also arrive unpacked, one value per tag;
                                            // both forms append to the same list.
                                            if ((mutableBits & 32) != 32) {
                                                mutableBits |= 32;
                                                this.upperBoundId = new ArrayList();
                                            }
                                            this.upperBoundId.add(Integer.valueOf(reader.readInt()));
                                        }
                                    } else {
                                        if ((mutableBits & 16) != 16) {
                                            mutableBits |= 16;
                                            this.upperBound = new ArrayList();
                                        }
                                        this.upperBound.add(reader.readMessage(NestedMessage.PARSER, registry));
                                    }
                                } else {
                                    // Maps wire value 0 to IN, 1 to OUT and 2 to INV; any other
                                    // value, e.g. 5, yields null and leaves variance and bit 8
                                    // untouched.
                                    int rawValue = reader.readInt();
                                    if (rawValue == 0) {
                                        variance = Variance.IN;
                                    } else if (rawValue != 1) {
                                        variance = rawValue != 2 ? null : Variance.INV;
                                    } else {
                                        variance = Variance.OUT;
                                    }
                                    if (variance == null) {
                                        // Unknown enum values are kept as unknown fields
                                        codedOutputStream.writeVarint(tag);
                                        codedOutputStream.writeVarint(rawValue);
                                    } else {
                                        this.bitField |= 8;
                                        this.variance = variance;
                                    }
                                }
                            } else {
                                this.bitField |= 4;
                                // Any nonzero varint counts as true.
                                this.reified = reader.readLong() != 0;
                            }
                        } else {
                            this.bitField |= 2;
                            this.name = reader.readInt();
                        }
                    } else {
                        this.bitField |= 1;
                        this.id = reader.readInt();
                    }
                } else {
                    done = true;
                }
            }
        } catch (ProtoFormatException e) {
            // Attaches the partly parsed message to the exception before rethrowing it.
            e.unfinishedMessage = this;
            throw sneakyThrow(e);
        } catch (IOException e) {
            // Plain I/O errors are wrapped in a ProtoFormatException so both failure kinds carry
            // the unfinished message.
            ProtoFormatException formatException = new ProtoFormatException(e.getMessage());
            formatException.unfinishedMessage = this;
            throw sneakyThrow(formatException);
        } finally {
            // Runs even when parsing fails, so the lists are frozen and unknownFields is assigned
            // either way; lists never replaced stay the shared empty list.
            if ((mutableBits & 16) == 16) {
                this.upperBound = Collections.unmodifiableList(this.upperBound);
            }
            if ((mutableBits & 32) == 32) {
                this.upperBoundId = Collections.unmodifiableList(this.upperBoundId);
            }
            try {
                // The nested finally makes sure the final field unknownFields is assigned even if
                // flush throws.
                codedOutputStream.flush();
            }
            catch (IOException e) {
            }
            finally {
                this.unknownFields = unknownFieldsBuilder.toChunk();
            }
            makeExtensionsImmutable();
        }
    }

    @Override
    public p0 defaultInstance() {
        return DEFAULT_INSTANCE_HOLDER;
    }

    @Override
    public boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        // Fields 1 and 2 are required: missing either marks the message uninitialized; then each
        // upperBound entry and the extensions must be initialized too.
        if ((this.bitField & 1) != 1) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if ((this.bitField & 2) != 2) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            for (int i = 0; i < this.upperBound.size(); i++) {
                if (!((NestedMessage) this.upperBound.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (!extensionsInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public int serializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int valueIndex = 0;
        // Each present optional field adds its tag plus encoded value; reified always takes its
        // tag plus one byte.
        int size = (this.bitField & 1) == 1 ? ProtoWriter.intFieldSize(1, this.id) : 0;
        if ((this.bitField & 2) == 2) {
            size += ProtoWriter.intFieldSize(2, this.name);
        }
        if ((this.bitField & 4) == 4) {
            size += ProtoWriter.tagSize(3) + 1;
        }
        if ((this.bitField & 8) == 8) {
            size += ProtoWriter.enumFieldSize(4, this.variance.value);
        }
        for (int i = 0; i < this.upperBound.size(); i++) {
            size += ProtoWriter.messageFieldSize(5, (p0) this.upperBound.get(i));
        }
        // Packed field 6 sums untagged value sizes; a non-empty list adds one tag byte and the
        // varint length, e.g. values 1 and 300 give payload 1+2=3 and 3+1+1=5 bytes.
        int dataSize = 0;
        while (valueIndex < this.upperBoundId.size()) {
            dataSize += ProtoWriter.intSizeNoTag((Integer) this.upperBoundId.get(valueIndex));
            valueIndex++;
        }
        int total = size + dataSize;
        if (!this.upperBoundId.isEmpty()) {
            total = total + 1 + ProtoWriter.intSizeNoTag(dataSize);
        }
        // Kept for writeTo, which writes it as the packed field's length prefix.
        this.memoizedPackedSize = dataSize;
        int withExtensions = total + extensionsSize();
        // Unknown fields are counted last, matching the order writeTo appends them.
        this.memoizedSerializedSize = this.unknownFields.size() + withExtensions;
        return this.memoizedSerializedSize;
    }

    @Override
    public hq0 newBuilder() {
        // Gives a builder holding the default values; toBuilder below also merges this message
        // into it.
        ProtoMessageBuilder builder = new ProtoMessageBuilder();
        builder.variance = Variance.INV;
        List list = Collections.EMPTY_LIST;
        builder.upperBound = list;
        builder.upperBoundId = list;
        return builder;
    }

    @Override
    public hq0 toBuilder() {
        ProtoMessageBuilder builder = new ProtoMessageBuilder();
        builder.variance = Variance.INV;
        List list = Collections.EMPTY_LIST;
        builder.upperBound = list;
        builder.upperBoundId = list;
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public void writeTo(ProtoWriter codedOutputStream) {
        int index = 0;
        // Called for its side effect: it fills memoizedPackedSize, which the packed length prefix
        // below reads.
        serializedSize();
        // Extensions are written after all regular fields, and unknown fields last.
        ExtensionWriter extensionWriter = new ExtensionWriter(this);
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeInt(1, this.id);
        }
        if ((this.bitField & 2) == 2) {
            codedOutputStream.writeInt(2, this.name);
        }
        if ((this.bitField & 4) == 4) {
            codedOutputStream.writeTag(3, 0);
            codedOutputStream.writeByte(this.reified ? 1 : 0);
        }
        if ((this.bitField & 8) == 8) {
            codedOutputStream.writeEnum(4, this.variance.value);
        }
        for (int i = 0; i < this.upperBound.size(); i++) {
            codedOutputStream.writeMessage(5, (p0) this.upperBound.get(i));
        }
        if (this.upperBoundId.size() > 0) {
            // 50 is the tag of field 6 with length-delimited wire type; an empty list writes
            // neither tag nor length, matching serializedSize.
            codedOutputStream.writeVarint(50);
            codedOutputStream.writeVarint(this.memoizedPackedSize);
        }
        while (index < this.upperBoundId.size()) {
            codedOutputStream.writeIntNoTag((Integer) this.upperBoundId.get(index));
            index++;
        }
        extensionWriter.writeFieldsUpTo(1000, codedOutputStream);
        codedOutputStream.writeBytes(this.unknownFields);
    }

    /**
     * Used for the default instance, with an empty chunk as its unknown fields.
     */
    public ProtoMessage() {
        this.unknownFields = ByteChunk.EMPTY;
    }

    /**
     * Takes the unknown fields from the builder; the other fields are not assigned in this
     * constructor.
     */
    public ProtoMessage(ProtoMessageBuilder builder) {
        super(builder);
        this.unknownFields = builder.unknownFields;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
