/*
 * Stand-in for the obfuscator's runtime class com.guard.runtime.IndexCursor (proprietary, not served by a
 * registry): the loop position its generated code keeps in an object.
 */
package com.guard.runtime;

public final class IndexCursor {

    public int index;
}
