// Stand-in for FHttp's (com.sd.lib.http) RequestCallback: the callback a request delivers to.
package com.sd.lib.http.callback;

public abstract class RequestCallback {
    private volatile String mResponseBody;

    /**
     * Set by the request on the worker thread before onSuccessBackground.
     */
    public final void setResponseBody(String body) {
        mResponseBody = body;
    }

    public final String getResponseBody() {
        return mResponseBody;
    }

    /** Main thread, when the request is executed. */
    public void onStart() {
    }

    /** Worker thread, after a 2xx response. */
    public void onSuccessBackground() throws Exception {
    }

    /** Main thread. */
    public abstract void onSuccess();

    /** Main thread: network error, non-2xx status or an exception from onSuccessBackground. */
    public void onError(Exception e) {
    }

    /** Main thread, after onSuccess or onError. */
    public void onFinish() {
    }
}
