/*
 * Stand-in for the obfuscator's runtime class com.guard.runtime.PairCursor (proprietary, not served by a
 * registry): a loop position and the pair of characters at it, kept in an object by its generated code.
 */
package com.guard.runtime;

public final class PairCursor {

    public int index;
    public char first;
    public char second;
}
