// Stand-in for FHttp's (com.sd.lib.http) Request: runs the HTTP call with HttpURLConnection on a worker
// thread, onSuccessBackground there too, then onSuccess or onError and onFinish on the main Looper.
package com.sd.lib.http;

import android.os.Handler;
import android.os.Looper;

import com.sd.lib.http.callback.RequestCallback;
import com.sd.lib.http.utils.ParamsManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class Request implements IRequest {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "http-request");
        thread.setDaemon(true);
        return thread;
    });

    private final ParamsManager mParams = new ParamsManager();
    private final ParamsManager mHeaders = new ParamsManager();
    private String mBaseUrl;
    private String mTag;
    private volatile boolean mCancelled;

    @Override
    public ParamsManager getParams() {
        return mParams;
    }

    @Override
    public ParamsManager getHeaders() {
        return mHeaders;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    @Override
    public void setBaseUrl(String url) {
        mBaseUrl = url;
    }

    public String getTag() {
        return mTag;
    }

    @Override
    public void setTag(String tag) {
        mTag = tag;
    }

    void cancel() {
        mCancelled = true;
    }

    /**
     * Opens the connection and sends the params (GET: in the URL, POST: as the body).
     */
    protected abstract HttpURLConnection connect() throws IOException;

    @Override
    public void execute(final RequestCallback callback) {
        final IRequestInterceptor interceptor = RequestManager.getInstance().getRequestInterceptor();
        if (interceptor != null) interceptor.beforeExecute(this);
        final Handler handler = new Handler(Looper.getMainLooper());
        RequestManager.getInstance().add(this);
        callback.onStart();
        EXECUTOR.execute(() -> {
            Exception error = null;
            try {
                callback.setResponseBody(doRequest());
                if (!mCancelled) callback.onSuccessBackground();
            } catch (Exception e) {
                error = e;
            }
            final Exception finalError = error;
            handler.post(() -> {
                RequestManager.getInstance().remove(this);
                if (mCancelled) return;
                if (finalError == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(finalError);
                }
                callback.onFinish();
            });
        });
    }

    private String doRequest() throws IOException {
        HttpURLConnection conn = connect();
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) throw new IOException("HTTP " + code + " " + mBaseUrl);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Opens url (the system proxy properties apply) with the headers set.
     */
    protected HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        for (Map.Entry<String, Object> entry : mHeaders.getData().entrySet()) {
            if (entry.getValue() != null) conn.setRequestProperty(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return conn;
    }

    /**
     * The params as k1=v1&k2=v2, URL-encoded.
     */
    protected String formParams() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : mParams.getData().entrySet()) {
            if (entry.getValue() == null) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return sb.toString();
    }
}
