package com.zenmetix.android.sdk.util;

/**
 * Utility functions for exceptions.
 */
public class ExceptionHelper {

    /**
     * Returns a string of message, file name, line number, and method of exception.
     */
    public static String writeExceptionTraceElement(Exception e) {
        StackTraceElement[] elements = e.getStackTrace();
        String exceptionString = e.getMessage()
                + " " + elements[0].getFileName()
                + " " + elements[0].getLineNumber()
                + " " + elements[0].getMethodName();

        return exceptionString;
    }
}
