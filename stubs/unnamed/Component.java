// Stand-in for Firebase's Component as the SDK renamed it: a type, its dependencies and the factory that makes
// its instance from a container once; close() drops that instance (closing it when it is Closeable).
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Component<T> implements Closeable {
    public final Class<T> type;
    public final List<Dependency> dependencies;
    private final Factory<T> factory;
    private T instance;

    private Component(Class<T> type, List<Dependency> dependencies, Factory<T> factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> Component<T> of(T value, Class<T> type) {
        return new Component<>(type, Collections.<Dependency>emptyList(), container -> value);
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type);
    }

    /** The instance, made on the first call once every required dependency is in the container. */
    public synchronized T get(ComponentContainer container) {
        if (instance == null) {
            for (Dependency dependency : dependencies) {
                if (dependency.required && container.get(dependency.type) == null) {
                    throw new IllegalStateException(type.getName() + " needs " + dependency.type.getName());
                }
            }
            instance = factory.create(container);
        }
        return instance;
    }

    @Override
    public synchronized void close() throws IOException {
        T old = instance;
        instance = null;
        if (old instanceof Closeable) {
            ((Closeable) old).close();
        }
    }

    public interface Factory<T> {
        T create(ComponentContainer container);
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final List<Dependency> dependencies = new ArrayList<>();
        private Factory<T> factory;

        Builder(Class<T> type) {
            this.type = type;
        }

        /**
         * Firebase rejects a dependency on the component's own type; this stub accepts it.
         */
        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(Factory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Component<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing factory");
            }
            return new Component<>(type, Collections.unmodifiableList(new ArrayList<>(dependencies)), factory);
        }
    }
}
