/*
 * Passed to registered ValueEncoders so that a value is written under the field encodeValue was
 * handling. Before each use, encodeValue sets field and skipDefault and clears wroteValue. Only
 * one string or boolean may be written per use, and every other type is rejected.
 */
package protobuf.encoding;

import com.google.firebase.encoders.*;

import java.io.IOException;

public final class ProtobufValueContext implements ValueEncoderContext {
  public final ProtobufDataEncoder encoder;
  /**
   * Enforces the one-value rule: set by the first add and reset only by encodeValue.
   */
  public boolean wroteValue = false;
  public FieldDescriptor field;
  public boolean skipDefault = false;

  public ProtobufValueContext(ProtobufDataEncoder encoder) {
    this.encoder = encoder;
  }

  @Override
  public final ValueEncoderContext add(String value) throws IOException {
    if (wroteValue) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    wroteValue = true;
    // Routed back through encodeValue, so an empty string is dropped when skipDefault is set.
    encoder.encodeValue(this.field, value, this.skipDefault);
    return this;
  }

  @Override
  public final ValueEncoderContext add(boolean value) throws IOException {
    if (wroteValue) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    wroteValue = true;
    // Writes true as 1 using the field's integer encoding; false is skipped when skipDefault is
    // set.
    encoder.writeInt(this.field, value ? 1 : 0, this.skipDefault);
    return this;
  }

  @Override
  public final ValueEncoderContext add(float value) { throw new EncodingException("float values are not supported"); }

  @Override
  public final ValueEncoderContext add(double value) { throw new EncodingException("double values are not supported"); }

  @Override
  public final ValueEncoderContext add(int value) { throw new EncodingException("int values are not supported"); }

  @Override
  public final ValueEncoderContext add(long value) { throw new EncodingException("long values are not supported"); }

  @Override
  public final ValueEncoderContext add(byte[] value) { throw new EncodingException("byte[] values are not supported"); }
}
