package com.zenmetix.android.sdk.model;

import java.util.List;

public class PlayLists {

    /**
     * Stays null until set; check hasPlayLists() before calling getPlayLists() directly.
     */
    private List<PlayList> PlayLists = null;
    private String timestamp = "";

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<PlayList> getPlayLists() {
        return PlayLists;
    }

    public void setPlayLists(List<PlayList> playLists) {
        PlayLists = playLists;
    }

    public boolean hasPlayLists() {
        return PlayLists != null && !PlayLists.isEmpty();
    }

    /**
     * Returns null for a null or empty list; otherwise an index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public PlayList getPlayListByIndex(int indx) {
        return hasPlayLists() ? PlayLists.get(indx) : null;
    }

    public int getNumberOfPlayListItems() {
        return hasPlayLists() ? PlayLists.size() : 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PlayLists{");
        sb.append("playLists=").append(PlayLists);
        sb.append('}');
        return sb.toString();
    }
}
