/* Stand-in for Firebase components (not served here): a component names what it provides, what it needs, and how it is made. */
package com.google.firebase.components;

public final class Dependency {
    final Class<?> type;

    private Dependency(Class<?> type) {
        this.type = type;
    }

    /** A required dependency on the given type. */
    public static Dependency required(Class<?> type) {
        return new Dependency(type);
    }
}
