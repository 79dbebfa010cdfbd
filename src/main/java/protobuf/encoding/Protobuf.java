package protobuf.encoding;

/** Annotates a field to be encoded as a protocol message field. */
public @interface Protobuf {}
