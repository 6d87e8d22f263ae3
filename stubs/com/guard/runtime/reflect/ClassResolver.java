/*
 * Stand-in for the obfuscator's runtime class com.guard.runtime.reflect.ClassResolver (proprietary, not
 * served by a registry). The real one resolves a class reference by its index in the obfuscator's encrypted
 * class table, and caches the methods found through it. That table is hidden data the tree does not hold,
 * and hidden strings stay hidden here, so no reference resolves: resolve() reports the class as not present.
 */
package com.guard.runtime.reflect;

import java.util.HashMap;

public final class ClassResolver {

    /** Methods the generated code has looked up, by its own keys. */
    public static final HashMap<Object, Object> methodCache = new HashMap<>();

    private ClassResolver() {
    }

    public static Object resolve(int index, int length, char key) {
        throw new TypeNotPresentException("obfuscated class #" + index, null);
    }
}
