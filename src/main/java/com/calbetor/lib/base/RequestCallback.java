/*
 * Receives a NetWorkHelper request's body on success, or an error code and message on failure.
 */
package com.calbetor.lib.base;

public interface RequestCallback {
    void onRequestSuccess(String result);
    void onRequestFailed(int errorCode, String errorMsg);
}
