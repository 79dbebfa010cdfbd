/*
 * Runtime implementation of the Protobuf annotation that holds a field number and an integer
 * encoding. The encoder attaches it to a FieldDescriptor as a property and reads both values back
 * in getTag, writeInt and writeLong.
 */
package protobuf.encoding;

import java.lang.annotation.Annotation;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

/** Represents the required information to encode a field using protobuf. See {@link Protobuf}. */
public final class ProtobufConfig implements Protobuf {
  public final int tag;

  public final IntEncoding intEncoding;

  public ProtobufConfig(int tag, IntEncoding intEncoding) {
    this.tag = tag;
    this.intEncoding = intEncoding;
  }

  @Override
  public final Class<? extends Annotation> annotationType() {
    // Returns Protobuf.class, the type the encoder passes to getProperty to find this config.
    return Protobuf.class;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Protobuf)) {
      return false;
    }
    ProtobufConfig that = (ProtobufConfig) obj;
    // Two configs are equal only when both the field number and the encoding match.
    return this.tag == that.tag && this.intEncoding.equals(that.intEncoding);
  }

  @Override
  public final int hashCode() {
    return (0xde0d66 ^ tag) + (0x79ad669e ^ intEncoding.hashCode());
  }

  @Override
  public final String toString() {
    return "@com.google.firebase.encoders.proto.Protobuf("
        + "tag="
        + tag
        + "intEncoding="
        + intEncoding
        + ")";
  }
}
