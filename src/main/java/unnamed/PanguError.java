/*
 * AdResultCode that holds an error code and message; the getters return the fields, and toString
 * prints both under the label PanguErrorImpl.
 */
package unnamed;

public class PanguError implements AdResultCode {
    public int errorCode;
    public String errorMessage;
    public PanguError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public int getCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // The message is wrapped in single quotes, so an empty message stays visible.
        return "PanguErrorImpl{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMessage + '\'' +
                '}';
    }
}
