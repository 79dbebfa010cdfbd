/*
 * Serializes objects into protobuf wire format by implementing the firebase ObjectEncoderContext.
 * Each add goes through encodeValue, which dispatches on runtime type to writeInt, writeLong or
 * writeDouble, to length-delimited bytes, or to writeNested for sub-messages. Field numbers and
 * integer encodings come from the ProtobufConfig attached to each FieldDescriptor. Nested messages
 * are sized by swapping out for a scratch buffer, encoding once, restoring out, and encoding again
 * after the length prefix. Types registered as ValueEncoders write through the single shared
 * ProtobufValueContext, which encodeValue prepares before each call.
 */
package protobuf.encoding;

import com.google.firebase.encoders.*;
import com.google.firebase.encoders.proto.ProtoEnum;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/** An {@link ObjectEncoderContext} that writes values in the protobuf wire format. */
public final class ProtobufDataEncoder implements ObjectEncoderContext {
    /**
     * Strings are turned into bytes with this charset, so their length prefixes count bytes, not
     * chars.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Map entries are encoded as nested messages with the key at field 1 and the value at field 2,
     * both using the default integer encoding set in the static block.
     */
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    public static final ObjectEncoder<Map.Entry<?, ?>> MAP_VALUE_ENCODER;

    /**
     * One reusable context handed to every ValueEncoder; encodeValue resets its flag, field and
     * skipDefault before each use.
     */
    public final ProtobufValueContext context = new ProtobufValueContext(this);

    /**
     * Not final: writeNested points it at a scratch buffer during the sizing pass and restores it
     * afterwards.
     */
    public OutputStream out;

    /**
     * Looked up by the value's exact runtime class, so a subclass of a registered type does not
     * match and falls through to later branches.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    /**
     * Used for any object that no earlier branch of encodeValue handles, and written as a nested
     * message.
     */
    public final ObjectEncoder fallbackEncoder;

    static {
        FieldDescriptor.Builder keyBuilder = FieldDescriptor.builder("key");
        keyBuilder.withProperty(new ProtobufConfig(1, IntEncoding.DEFAULT));
        KEY_DESCRIPTOR = keyBuilder.build();
        FieldDescriptor.Builder valueBuilder = FieldDescriptor.builder("value");
        valueBuilder.withProperty(new ProtobufConfig(2, IntEncoding.DEFAULT));
        VALUE_DESCRIPTOR = valueBuilder.build();
        // Adds the key, then the value, through add(FieldDescriptor, Object), so each side gets
        // skipDefault true. For example, the entry ("a", 0) writes 0A 01 61 for the key and
        // nothing for the value.
        MAP_VALUE_ENCODER = (entry, ctx) -> ctx.add(KEY_DESCRIPTOR, entry.getKey()).add(VALUE_DESCRIPTOR, entry.getValue());
    }

    /**
     * Reads the field number from the ProtobufConfig stored as the descriptor's Protobuf property;
     * a descriptor without one throws EncodingException.
     */
    public static int getTag(FieldDescriptor field) {
        Protobuf protobuf = field.getProperty(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return ((ProtobufConfig) protobuf).tag;
    }

    /**
     * Both maps are keyed by Class and consulted in encodeValue; out receives the final bytes.
     */
    public ProtobufDataEncoder(ByteArrayOutputStream out, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Every typed add passes skipDefault true, so zero, false, 0.0 and empty values write nothing.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        writeInt(field, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        writeLong(field, value, true);
        return this;
    }

    /**
     * true becomes varint 1, and false is skipped as the default.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        writeInt(field, value ? 1 : 0, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
        writeDouble(field, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException {
        encodeValue(field, obj, true);
        return this;
    }

    /**
     * Boxed to Float and routed through encodeValue, which writes wire type 5 with four
     * little-endian bytes.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException { return encodeValue(field, value, true); }

    /**
     * The name overloads wrap the name in a FieldDescriptor; writing still needs a Protobuf
     * property on that descriptor, as getTag and writeInt require.
     */
    @Override
    public final ObjectEncoderContext add(String name, Object obj) throws IOException { return add(FieldDescriptor.of(name), obj); }

    @Override
    public final ObjectEncoderContext add(String name, double value) throws IOException { return add(FieldDescriptor.of(name), value); }

    @Override
    public final ObjectEncoderContext add(String name, int value) throws IOException { return add(FieldDescriptor.of(name), value); }

    @Override
    public final ObjectEncoderContext add(String name, long value) throws IOException { return add(FieldDescriptor.of(name), value); }

    @Override
    public final ObjectEncoderContext add(String name, boolean value) throws IOException { return add(FieldDescriptor.of(name), value); }

    /**
     * Only field-by-field add calls are supported; inline and both nested forms always throw.
     */
    @Override
    public final ObjectEncoderContext inline(Object obj) { throw new EncodingException("inline() is not supported by this encoder"); }

    @Override
    public final ObjectEncoderContext nested(String name) { throw new EncodingException("nested() is not supported by this encoder"); }

    @Override
    public final ObjectEncoderContext nested(FieldDescriptor field) { throw new EncodingException("nested() is not supported by this encoder"); }

    /**
     * Dispatches on runtime type, and the order matters. Double and Float must be caught before
     * the general Number branch, whose longValue() would drop the fraction, and ProtoEnum before
     * Enum so explicit numbers win over ordinals. A null value writes nothing.
     */
    public final ProtobufDataEncoder encodeValue(FieldDescriptor field, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return this;
        }

        if (obj instanceof CharSequence) {
            CharSequence charSeq = (CharSequence) obj;
            // An empty CharSequence is skipped only when skipDefault is set; inside a collection
            // it is still written with length 0.
            if (skipDefault && charSeq.length() == 0) {
                return this;
            }
            // The key is the field number shifted left 3 with wire type 2 (length-delimited); tag
            // 3 gives 3<<3|2 = 26.
            writeVarint32((getTag(field) << 3) | 2);
            byte[] bytes = charSeq.toString().getBytes(UTF_8);
            // The prefix counts UTF-8 bytes, so "é" is one char but has length 2.
            writeVarint32(bytes.length);
            out.write(bytes);
            return this;
        }
        if (obj instanceof Collection) {
            // Each element is written as its own occurrence of the same field, with skipDefault
            // false so zeros and empty values inside the collection are kept; an empty collection
            // writes nothing.
            for (Object o : (Collection<?>) obj) {
                encodeValue(field, o, false);
            }
            return this;
        }
        if (obj instanceof Map) {
            // Each entry becomes a separate nested message under the map's field; skipDefault
            // false keeps entries whose encoding is empty.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                writeNested(MAP_VALUE_ENCODER, field, entry, false);
            }
            return this;
        }
        if (obj instanceof Double) {
            writeDouble(field, (Double) obj, skipDefault);
            return this;
        }
        if (obj instanceof Float) {
            float floatVal = (Float) obj;
            if (skipDefault && floatVal == 0f) {
                return this;
            }

            // Wire type 5 marks a fixed 32-bit value; 1.5f writes the key and then the bytes 00 00
            // C0 3F.
            writeVarint32((getTag(field) << 3) | 5);
            byte[] bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatVal).array();
            out.write(bytes);
            return this;
        }
        if (obj instanceof Number) {
            // Any remaining Number, such as Integer, Short or Byte, goes through longValue() and
            // writeLong, so even an Integer uses the 64-bit path.
            writeLong(field, ((Number) obj).longValue(), skipDefault);
            return this;
        }
        if (obj instanceof Boolean) {
            writeInt(field, (Boolean) obj ? 1 : 0, skipDefault);
            return this;
        }
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (skipDefault && bytes.length == 0) {
                return this;
            }
            writeVarint32((getTag(field) << 3) | 2);
            writeVarint32(bytes.length);
            out.write(bytes);
            return this;
        }

        // Registered ObjectEncoders produce nested messages; the lookup is by exact class.
        ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            writeNested(objectEncoder, field, obj, skipDefault);
            return this;
        }

        ValueEncoder valueEncoder = (ValueEncoder) valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            // Resets the shared context so that this ValueEncoder may write exactly one value, to
            // this field.
            context.wroteValue = false;
            context.field = field;
            context.skipDefault = skipDefault;
            valueEncoder.encode(obj, this.context);

            return this;
        }

        if (obj instanceof ProtoEnum) {
            // Enums always pass skipDefault true whatever the caller passed, so a value numbered 0
            // is omitted even inside a collection.
            writeInt(field, ((ProtoEnum) obj).getNumber(), true);
            return this;
        } else if (obj instanceof Enum) {
            writeInt(field, ((Enum<?>) obj).ordinal(), true);
            return this;
        }

        // Anything else goes to the fallback encoder as a nested message.
        writeNested(fallbackEncoder, field, obj, skipDefault);
        return this;
    }

    /**
     * Wire type 1 with eight little-endian bytes; with skipDefault set, both 0.0 and -0.0 compare
     * equal to zero and are skipped.
     */
    public final void writeDouble(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0d) {
            return;
        }
        writeVarint32((getTag(field) << 3) | 1);
        byte[] bytes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array();
        out.write(bytes);
    }

    public final void writeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        // The zero check runs before the config lookup, so a skipped zero never needs a Protobuf
        // property.
        if (skipDefault && value == 0) {
            return;
        }
        final Protobuf protobuf = field.getProperty(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        ProtobufConfig config = (ProtobufConfig) protobuf;
        // 0: plain varint, 1: zigzag varint, 2: fixed 32-bit
        switch (config.intEncoding.ordinal()) {
            case 0:
                writeVarint32(config.tag << 3);
                // A negative int produces five bytes here, because writeVarint32 shifts without
                // sign extension.
                writeVarint32(value);
                break;
            case 1:
                writeVarint32(config.tag << 3);
                // Zigzag maps small magnitudes to small codes: 0→0, -1→1, 1→2, -2→3.
                writeVarint32((value << 1) ^ (value >> 31));
                break;
            case 2:
                // Fixed encoding always uses wire type 5 and four little-endian bytes, whatever
                // the magnitude.
                writeVarint32((config.tag << 3) | 5);
                byte[] bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
                out.write(bytes);
                break;
        }
    }

    /**
     * Same layout as writeInt but with 64-bit varints; fixed values use wire type 1 and eight
     * bytes.
     */
    public final void writeLong(FieldDescriptor field, long value, boolean skipDefault) throws
            IOException {
        if (skipDefault && value == 0L) {
            return;
        }
        final Protobuf protobuf = field.getProperty(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        ProtobufConfig config = (ProtobufConfig) protobuf;
        // 0: plain varint, 1: zigzag varint, 2: fixed 64-bit
        switch (config.intEncoding.ordinal()) {
            case 0:
                writeVarint32(config.tag << 3);
                writeVarint64(value);
                break;
            case 1:
                writeVarint32(config.tag << 3);
                // >> 63 spreads the sign across every bit, so -1 becomes 1 and 1 becomes 2.
                writeVarint64((value << 1) ^ (value >> 63));
                break;
            case 2:
                writeVarint32((config.tag << 3) | 1);
                byte[] bytes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
                out.write(bytes);
                break;
        }
    }

    // Encodes once into a counting stream to learn the size, then writes the length prefix and encodes again.
    public final void writeNested(
            ObjectEncoder encoder, FieldDescriptor field, Object obj, boolean skipDefault)
            throws IOException {
        long size;
        try (final ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            OutputStream oldOut = this.out;
            // Every write made during encoder.encode lands in the scratch buffer, because all the
            // writers go through this.out.
            this.out = out;
            try {
                encoder.encode(obj, this);
            } finally {
                // Restored in finally so that an exception from the encoder does not leave later
                // writes going to the scratch buffer.
                this.out = oldOut;
            }
            size = out.size();
        }
        // When skipDefault is set, an object whose encoding is empty is omitted entirely, key
        // included.
        if (skipDefault && size == 0) {
            return;
        }
        writeVarint32((getTag(field) << 3) | 2);
        // The encoder must write the same bytes on the second pass, or this prefix will not match
        // the content that follows.
        writeVarint64(size);
        encoder.encode(obj, this);
    }

    /**
     * Emits 7 bits at a time, lowest group first, setting the high bit on every byte but the last;
     * 300 becomes AC 02.
     */
    public final void writeVarint32(int value) throws IOException {
        while (true) {
            if ((value & ~0x7F) == 0) {
                out.write(value & 0x7F);
                return;
            } else {
                out.write((value & 0x7F) | 0x80);
                // >>> shifts in zeros, so a negative value runs out after five bytes.
                value >>>= 7;
            }
        }
    }

    /**
     * The 64-bit version of writeVarint32; a negative long takes ten bytes.
     */
    public final void writeVarint64(long value) throws IOException {
        while (true) {
            if ((value & ~0x7FL) == 0) {
                // The int cast keeps the low bits, which are all the 0x7F mask needs.
                out.write(((int) value) & 0x7F);
                return;
            } else {
                out.write((((int) value) & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }
}
