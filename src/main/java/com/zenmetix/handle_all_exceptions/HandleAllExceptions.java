package com.zenmetix.handle_all_exceptions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose public methods must never throw to their callers: its generated subclass
 * {@code <Class>$$HandleAllExceptions} wraps each of them and hands any exception to the class's
 * handleException. The subclass is looked up by that name at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HandleAllExceptions {
}
