package com.zenmetix.android.controller.ar

import android.content.Context
import com.unity3d.player.UnityPlayer

/**
 * UnityPlayer whose kill() does nothing, so the player is never destroyed,
 * and whose quit() ends the whole app process.
 */

class ARUnityPlayer(context: Context) : UnityPlayer(context) {

    /**
     * Intentionally does nothing so the player is kept alive.
     */

    override fun kill() {
    }

    /**
     * Kills the app process, then quits the player.
     */

    override fun quit() {
        // The process ends here, so super.quit() after it is not expected to run.
        android.os.Process.killProcess(android.os.Process.myPid()
        )
        super.quit()
    }

}
