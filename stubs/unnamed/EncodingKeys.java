// Stand-in for Firebase encoders' generated encoder config as the SDK renamed it: CONFIG names the message classes the encoder may write.
package unnamed;

public final class EncodingKeys {
    public static final EncodingKeys CONFIG = new EncodingKeys(ChannelInfo.class, ChannelItemInfo.class, Payload.class);

    final Class<?>[] messageTypes;

    private EncodingKeys(Class<?>... messageTypes) {
        this.messageTypes = messageTypes;
    }
}
