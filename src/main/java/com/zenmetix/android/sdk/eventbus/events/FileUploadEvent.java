package com.zenmetix.android.sdk.eventbus.events;

public class FileUploadEvent extends ServiceEvent<Void> {
    /**
     * This is a public mutable field with no range checks.
     */
    public int progress;

    /**
     * Name of the file being uploaded.
     */
    public String fileName;

    public FileUploadEvent(String fileName) {
        // With a null id, matches() is true only for null.
        super(null);
        this.fileName = fileName;
    }
}
