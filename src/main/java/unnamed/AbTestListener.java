/*
 * Receives an A/B test outcome: group name and enabled flag.
 */
package unnamed;

public interface AbTestListener {
     void OnAbSuccess(String testGroup, boolean enabled);
}
