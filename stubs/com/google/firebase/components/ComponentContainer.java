/* Stand-in for Firebase components (not served here): a component names what it provides, what it needs, and how it is made. */
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
