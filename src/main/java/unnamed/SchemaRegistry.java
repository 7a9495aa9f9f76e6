package unnamed;

/** Holds the default schema provider and, when the full runtime is present, its extension schema. */
public final class SchemaRegistry {

  public static final SchemaProvider defaultSchema = new com.google.android.gms.internal.ads.e1();
  public static final SchemaProvider extensionSchema;

  // Loaded reflectively; stays null when the full runtime is not available.
  static {
    SchemaProvider schema = null;
    try {
      schema = (SchemaProvider) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
    } catch (Exception e) {
    }
    extensionSchema = schema;
  }

  public static SchemaProvider getDefaultSchema() {
    return defaultSchema;
  }

  /**
   * Use when the extension schema is mandatory; throws IllegalStateException if reflective loading
   * failed.
   */
  public static SchemaProvider requireExtensionSchema() {
    if (extensionSchema == null) {
      throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }
    return extensionSchema;
  }
}
