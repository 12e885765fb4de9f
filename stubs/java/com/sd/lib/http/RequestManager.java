// Stand-in for FHttp's (com.sd.lib.http) RequestManager: the interceptor and cancelling by tag.
package com.sd.lib.http;

import java.util.ArrayList;
import java.util.List;

public class RequestManager {
    private static final RequestManager sInstance = new RequestManager();

    private final List<Request> mRequests = new ArrayList<>();
    private IRequestInterceptor mRequestInterceptor;

    public static RequestManager getInstance() {
        return sInstance;
    }

    public void setRequestInterceptor(IRequestInterceptor interceptor) {
        mRequestInterceptor = interceptor;
    }

    IRequestInterceptor getRequestInterceptor() {
        return mRequestInterceptor;
    }

    synchronized void add(Request request) {
        mRequests.add(request);
    }

    synchronized void remove(Request request) {
        mRequests.remove(request);
    }

    /**
     * Pending requests of this tag deliver no more callbacks.
     */
    public synchronized void cancelTag(String tag) {
        for (Request request : new ArrayList<>(mRequests)) {
            if (tag != null && tag.equals(request.getTag())) {
                request.cancel();
                mRequests.remove(request);
            }
        }
    }
}
