package com.torreria.lang;

public interface Copyable<T> {

    /**
     * Overwrites this object's state from other.
     */
    public void copy(T other);
}
