/*
 * Base for messages that expose a Payload, with one shared static encoder, configured from
 * EncodingKeys.CONFIG, that turns objects into bytes.
 */
package unnamed;

public abstract class ProtoMessage {
    public static final EncoderBuilder encoder = EncoderBuilder.builder().configureWith(EncodingKeys.CONFIG).build();

    public abstract Payload getPayload();

    public static byte[] encode(Object obj) {
        return encoder.encode(obj);
    }
}
