package com.zenmetix.android.sdk.util;

/**
 * Utility functions for exceptions.
 */
public class ExceptionHelper {

    /**
     * Returns a string of message, file name, line number, and method of exception.
     */
    public static String writeExceptionTraceElement(Exception e) {
        // The last element is the outermost frame of the trace, not the frame where the exception
        // was thrown.
        StackTraceElement[] elements = e.getStackTrace();
        String exceptionString = e.getMessage()
                + " " + elements[elements.length - 1].getFileName()
                + " " + elements[elements.length - 1].getLineNumber()
                + " " + elements[elements.length - 1].getMethodName();

        return exceptionString;
    }
}
