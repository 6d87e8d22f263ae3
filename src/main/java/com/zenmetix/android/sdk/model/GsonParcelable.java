/*
 * Gives models a Parcelable implementation that writes the whole object as a single Gson JSON
 * string and reads it back through a per-class CREATOR. A subclass only needs to declare CREATOR =
 * creator(ItsClass.class). writeToParcel and createFromParcel must stay symmetric: one string
 * written, one string read. The object that comes back is a new instance built by Gson, not the
 * one that was written.
 */
package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * Base of the models that are parcelled as their Gson JSON (as HomeProfile and Folder are).
 */
public abstract class GsonParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Gson serialises the object's runtime class. The CREATOR that reads it must therefore be
        // the one declared on that same class, or subclass-only fields are dropped.
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    /** The CREATOR of a model class: reads back the JSON written by writeToParcel. */
    public static <T> Parcelable.Creator<T> creator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                // The JSON is turned back into the class given to creator. Nested fields come back
                // as their declared types.
                return GsonManager.getInstance().fromJson(in.readString(), type);
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                // A generic T[] can't be created with new, so the array is built by reflection
                // from the class object.
                return (T[]) java.lang.reflect.Array.newInstance(type, size);
            }
        };
    }
}
