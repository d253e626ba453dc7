// Stands in for xUtils' HttpHandler (xUtils is not served): runs one request over HttpURLConnection on a
// background thread and reports to its RequestCallBack on the main thread; it can be cancelled.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class HttpHandler<T> implements Runnable {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private final Handler main = new Handler(Looper.getMainLooper());
    private final RequestCallBack<T> callBack;
    private volatile boolean cancelled;
    private volatile boolean finished;
    private volatile HttpURLConnection connection;

    protected HttpHandler(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    /** Does the request on this thread and returns its result; throws for a failed status. */
    protected abstract ResponseInfo<T> execute() throws IOException, HttpException;

    /** Starts the request in the background and returns this handle. */
    public final HttpHandler<T> start() {
        main.post(new Runnable() {
            public void run() {
                if (!cancelled && callBack != null) {
                    callBack.onStart();
                }
            }
        });
        EXECUTOR.execute(this);
        return this;
    }

    @Override
    public final void run() {
        try {
            final ResponseInfo<T> info = execute();
            deliver(new Runnable() {
                public void run() {
                    callBack.onSuccess(info);
                }
            });
        } catch (final HttpException e) {
            failed(e);
        } catch (final IOException e) {
            failed(new HttpException(e));
        }
    }

    private void failed(final HttpException e) {
        deliver(new Runnable() {
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }

    private void deliver(final Runnable call) {
        main.post(new Runnable() {
            public void run() {
                finished = true;
                if (!cancelled && callBack != null) {
                    call.run();
                }
            }
        });
    }

    protected final HttpURLConnection open(HttpURLConnection connection) {
        this.connection = connection;
        return connection;
    }

    /** Copies in to out, reporting the bytes moved so far against total; stops when cancelled. */
    protected final long copy(InputStream in, OutputStream out, final long total, long done, final boolean uploading)
            throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while (!cancelled && (n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            done += n;
            final long current = done;
            main.post(new Runnable() {
                public void run() {
                    if (!cancelled && callBack != null) {
                        callBack.onLoading(total, current, uploading);
                    }
                }
            });
        }
        if (cancelled) {
            throw new IOException("cancelled");
        }
        return done;
    }

    public void cancel() {
        if (cancelled || finished) {
            return;
        }
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
        main.post(new Runnable() {
            public void run() {
                if (callBack != null) {
                    callBack.onCancelled();
                }
            }
        });
    }

    /** True once the request has succeeded, failed or been cancelled. */
    public boolean isFinished() {
        return finished || cancelled;
    }
}
