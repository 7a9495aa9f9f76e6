package unnamed;

import android.content.Context;

/*
 * Builds components that register a VersionEntry, either from a fixed value
 * or from a value resolved from the application Context.
 */
public class ComponentFactories {

    public interface ValueResolver<T> {
        String convert(T item);
    }

    public static Component<?> createComponent(String className, String valueToRegister) {
        // The value is fixed when the component is created; there are no dependencies.
        return Component.of(VersionEntry.create(className, valueToRegister), VersionEntry.class);
    }

    public static Component<?> createContextComponent(String key, ValueResolver<Context> valueResolver) {
        // Declaring Context as required makes the container provide it before the factory runs.
        return Component.builder(VersionEntry.class)
                .add(Dependency.required(Context.class))
                .factory(container -> buildComponent(key, valueResolver, container))
                .build();
    }

    public static VersionEntry buildComponent(String key, ValueResolver delegate, ComponentContainer container) {
        // The key is fixed; the value is computed from the Context each time the factory runs.
        return VersionEntry.create(key, delegate.convert(container.get(Context.class)));
    }
}
