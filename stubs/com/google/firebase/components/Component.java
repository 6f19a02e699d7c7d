/* Stand-in for Firebase components (not served here): a component names what it provides, what it needs, and how it is made. */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

public final class Component<T> {
    private final Class<T> type;
    private final List<Dependency> dependencies;
    private final ComponentFactory<T> factory;

    private Component(Class<T> type, List<Dependency> dependencies, ComponentFactory<T> factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    /** A component that provides the given instance. */
    public static <T> Component<T> of(T instance, Class<T> type) {
        return new Component<>(type, new ArrayList<>(), container -> instance);
    }

    /** A builder of a component that provides the given type. */
    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type);
    }

    /** Makes the value, failing when the container lacks a dependency. */
    public T create(ComponentContainer container) {
        for (Dependency dependency : dependencies) {
            if (container.get(dependency.type) == null) {
                throw new IllegalStateException("Missing dependency " + dependency.type.getName());
            }
        }
        return factory.create(container);
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final List<Dependency> dependencies = new ArrayList<>();
        private ComponentFactory<T> factory;

        private Builder(Class<T> type) {
            this.type = type;
        }

        public Builder<T> add(Dependency dependency) {
            // This accepts any dependency, even one on the type this component provides, which the
            // library's builder refuses.
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Component<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing factory");
            }
            return new Component<>(type, dependencies, factory);
        }
    }
}
