package com.zenmetix.liftoff.chatbot

import android.net.Uri

private class RemoveFileAndRefreshAction(
    private val ui: ChatBotUI,
    private val fileUri: Uri
) : Function0<Unit> {
    override fun invoke() {
        // All of the removal work is delegated to the ui's removeFileUri.
        ChatBotUI.deleteFileUri(fileUri)
    }
}
