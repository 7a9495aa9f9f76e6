// Stand-in for a Firebase transport message as the SDK renamed it: the payload of a ProtoMessage.
package unnamed;

public final class Payload {
}
