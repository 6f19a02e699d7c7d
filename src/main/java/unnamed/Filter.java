/*
 * Declares a yes-or-no test applied to an EventBuilder.
 */
package unnamed;

public interface Filter {
    boolean accept(EventBuilder eventBuilder);
}
