/* Stand-in for the Smaato SDK (an ad network), not served here: only the members this SDK calls. */
package com.smaato.sdk.core;

public interface Task {
    interface Listener<R, E> {
        void onSuccess(Task task, R result);

        void onFailure(Task task, E error);
    }
}
