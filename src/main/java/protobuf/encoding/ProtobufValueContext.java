package protobuf.encoding;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ValueEncoderContext;

import java.io.IOException;

/**
 * Lets a ValueEncoder write one value using the field and skipDefault that encodeValue sets before
 * each call. A second write within the same call throws.
 */
public final class ProtobufValueContext implements ValueEncoderContext {
  public final ProtobufDataEncoder encoder;
  public boolean wroteValue = false;
  public FieldDescriptor field;
  public boolean skipDefault = false;

  public ProtobufValueContext(ProtobufDataEncoder encoder) {
    this.encoder = encoder;
  }

  @Override
  public final ValueEncoderContext encodeString(String value) throws IOException {
    if (wroteValue) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    wroteValue = true;
    encoder.encodeValue(this.field, value, this.skipDefault);
    return this;
  }

  @Override
  public final ValueEncoderContext encodeBoolean(boolean value) throws IOException {
    if (wroteValue) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    wroteValue = true;
    encoder.writeInt(this.field, value ? 1 : 0, this.skipDefault);
    return this;
  }
}
