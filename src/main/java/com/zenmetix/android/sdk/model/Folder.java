package com.zenmetix.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.util.GsonManager;

/**
 * A Folder entity. Saved Items are stored in a Folder.
 * 
 */
public class Folder implements Parcelable {

    /**
     * Parcelled as one Gson JSON string, read back by FolderCreator.
     */
    public static final Parcelable.Creator<Folder> CREATOR = new FolderCreator();
    /**
     * Holds "true" when this is the default folder; Gson may set it to null.
     */
    private String defaultFolder = "";
    private String binEntityId = "";
    private String name = "";
    private Note note = new Note();
    private String type = "";
    private String id = "";

    public Folder() {
    }

    /**
     * Getter for BinEntityId.
     * 
     * @return The encoded folder id.
     */
    public String getBinEntityId() {
        return binEntityId;
    }

    /**
     * Getter for Name.
     * 
     * @return The name of the folder.
     */
    public String getName() {
        return name;
    }

    /**
     * Getter for Note.
     * 
     * @return The note for the folder.
     */
    public Note getNote() {
        return note;
    }

    /**
     * Getter for Type.
     * 
     * @return The type of the folder.
     */
    public String getType() {
        return type;
    }

    /**
     * Getter for Id.
     * 
     * @return The folder id.
     */
    public String getId() {
        return id;
    }

    /**
     * Getter for Default.
     * 
     * @return If this is the default folder.
     */
    public boolean isDefault() {
        // Need to check null in comparison of equals.
        return defaultFolder != null && defaultFolder.equals(Boolean.TRUE.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // FolderCreator must read back exactly this one string.
        out.writeString(GsonManager.getInstance().toJson(this));
    }

    @Override
    public String toString() {
        
        // For example, a default folder named "Tools" shows as "Tools (Default for Saved Items)".
        if (isDefault()) {
            return getName() + " (Default for Saved Items)";
        } else {
            return getName();
        }
        
    }

}
