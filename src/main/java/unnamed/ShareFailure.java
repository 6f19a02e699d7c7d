/*
 * Declares a MraidBridge subtype that adds no members.
 */
package unnamed;

public class ShareFailure extends MraidBridge {
}
