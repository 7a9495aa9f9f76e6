// Stand-in for protobuf's ExtensionSchema as the ads SDK renamed it.
package unnamed;

public interface SchemaProvider {
}
