// Stand-in for a Firebase transport message as the SDK renamed it: one item of a ChannelInfo.
package unnamed;

public final class ChannelItemInfo {
}
