/*
 * Contract for ad results exposing a numeric code and an error message.
 */
package unnamed;

public interface AdResultCode {
    @Override
    String toString();

    int getCode();

    String getErrorMessage();

}
