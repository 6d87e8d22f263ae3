package com.torreria.content.feeds;

/**
 * Callbacks run on the looper passed to setListener, after the operation's own background hook.
 */
public interface PIMapsDataController$DataControllerListener {
    /**
     * Called if an update failed.
     *
     * @param e the error
     */
    public void onUpdateError(Throwable e);

    /**
     * Called if an update succeeded.
     */
    public void onUpdateSuccess();
}
