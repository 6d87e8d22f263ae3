/*
 * Stand-in for the Unity player (com.unity3d.player.UnityPlayer of an exported Unity project, with
 * ARCore inside it), an engine that is not available here: an empty view that takes the lifecycle
 * calls and the messages sent to the Unity scene, so the AR screens run without drawing anything.
 */
package com.unity3d.player;

import android.content.Context;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    /** A message to a method of a scene object; there is no scene here. */
    public static void UnitySendMessage(String gameObject, String method, String argument) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void lowMemory() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /**
     * This stub always returns false, where Unity's player hands the event on to the engine.
     */
    public boolean injectEvent(InputEvent event) {
        return false;
    }

    public void destroy() {
    }

    public void kill() {
    }

    public void quit() {
    }
}
