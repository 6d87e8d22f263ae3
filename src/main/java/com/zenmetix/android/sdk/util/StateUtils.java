/*
 * Copies annotated fields of an object into a Bundle and back by reflection, one JSON string per
 * field. Both walks start at the object's runtime class and climb the superclasses, stopping after
 * the class marked InstanceStateRoot. Keys include the declaring class, so same-named fields in a
 * class and its parent do not collide.
 */
package com.zenmetix.android.sdk.util;

import android.os.Bundle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/**
 * Saves and restores an object's {@link InstanceState} fields into a Bundle, as JSON under the key
 * "declaringClass.field". The walk goes up the class hierarchy and stops after the class marked
 * {@link InstanceStateRoot}.
 */
public final class StateUtils {

    private static final String TAG = StateUtils.class.getSimpleName();

    /** A field kept across an instance-state save and restore. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface InstanceState {
    }

    /** The topmost class whose fields are looked at. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface InstanceStateRoot {
    }

    private StateUtils() {
    }

    public static void saveInstanceState(Object object, Bundle bundle) {
        for (Class<?> type = object.getClass(); type != null; type = rootOrSuper(type)) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(InstanceState.class)) {
                    try {
                        field.setAccessible(true);
                        Object value = field.get(object);
                        // Passing the field's generic type lets Gson write lists and maps with
                        // their element types. A null value is stored as the JSON text null.
                        bundle.putString(key(field), GsonManager.getInstance().toJson(value, field.getGenericType()));
                    } catch (IllegalAccessException e) {
                        Log.e(TAG, e);
                    }
                }
            }
        }
    }

    public static void restoreInstanceState(Object object, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (Class<?> type = object.getClass(); type != null; type = rootOrSuper(type)) {
            for (Field field : type.getDeclaredFields()) {
                // Fields with no saved key keep their current values, so a Bundle saved before a
                // field was added leaves that field untouched.
                if (field.isAnnotationPresent(InstanceState.class) && bundle.containsKey(key(field))) {
                    try {
                        field.setAccessible(true);
                        field.set(object, GsonManager.getInstance().fromJson(bundle.getString(key(field)), field.getGenericType()));
                    } catch (IllegalAccessException e) {
                        Log.e(TAG, e);
                    }
                }
            }
        }
    }

    private static Class<?> rootOrSuper(Class<?> type) {
        // Returns null after the root class so the loop ends there. A hierarchy with no root
        // climbs all the way to Object, whose superclass is null.
        return type.isAnnotationPresent(InstanceStateRoot.class) ? null : type.getSuperclass();
    }

    private static String key(Field field) {
        return field.getDeclaringClass().getName() + "." + field.getName();
    }
}
