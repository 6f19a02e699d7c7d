/*
 * Reports an outcome as a success flag together with an error code and message.
 */
package com.calnevia.android;

public interface ResultCallback {
   void onResult(boolean success, int errorCode, String errorMsg);

}
