/*
 * HTTP methods a request can use; GET is the default.
 */
package app.sdk.core.net;

public enum RequestMethod {
    GET, POST
}
