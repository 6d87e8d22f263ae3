package com.torreria.content.feeds;

import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * A queued sync step; doRun does the work and the result is reported to the listener through a
 * Handler.
 */
abstract class PIMapsDataController$SyncOperation implements Runnable {
    private volatile PIMapsDataController$DataControllerListener mListener;
    private volatile Handler mHandler;

    public void setListener(PIMapsDataController$DataControllerListener listener, Looper looper) {
        // The Handler is built from the looper, so a null looper is rejected here, before the
        // operation is queued.
        if (looper == null) {
            throw new IllegalArgumentException("looper cannot be"
                + " null; perhaps you meant to use Looper.getMainLooper?");
        }
        mListener = listener;
        mHandler = new Handler(looper);
    }

    public PIMapsDataController$DataControllerListener getListener() {
        return mListener;
    }

    @Override
    public final void run() {
        // The success path runs only if doRun returns normally; an exception thrown by
        // onUpdateSuccess is caught below and reported as an error.
        try {
            doRun();
            handleUpdateSuccess();
        } catch (IOException e) {
            handleUpdateError(e);
        } catch (SQLiteException e) {
            handleUpdateError(e);
        } catch (RuntimeException e) {
            handleUpdateError(e);
        }
    }

    /**
     * Called on the executor thread; an IOException, SQLiteException or other RuntimeException
     * thrown from here becomes an error callback.
     */
    protected abstract void doRun() throws IOException;

    private void handleUpdateSuccess() {
        onUpdateSuccess();
        final PIMapsDataController$DataControllerListener listener = getListener();
        if (listener != null) {
            // The listener is captured first, so a listener replaced later does not change the
            // pending callback.
            mHandler.post(new Runnable() {
                @Override public void run() {
                    listener.onUpdateSuccess();
                }
            });
        }
    }

    private void handleUpdateError(final Throwable e) {
        onUpdateError(e);
        final PIMapsDataController$DataControllerListener listener = getListener();
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override public void run() {
                    listener.onUpdateError(e);
                }
            });
        }
    }

    /**
     * Called on the background thread after the feed download was successful but before the
     * {@link PIMapsDataController$DataControllerListener} is notified of the update.
     */
    protected void onUpdateSuccess() {
        // do nothing
    }

    /**
     * Called on the background thread after the feed download failed but before the {@link
     * PIMapsDataController$DataControllerListener} is notified of the error.
     *
     * @param e the error
     */
    protected void onUpdateError(Throwable e) {
        // do nothing
    }

    /**
     * Throws the occurring error on the main UI thread.
     *
     * @param e the error
     */
    private void rethrowError(final RuntimeException e) {
        // Wraps the error and throws it on the main thread, where the app's uncaught exception
        // handling sees it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                throw new RuntimeException(e);
            }
        });
    }
}
