package com.zenmetix.liftoff.chatbot.composables

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.zenmetix.liftoff.chatbot.ChatBotSession
import com.zenmetix.liftoff.chatbot.ui.theme.cornerRadius
import com.zenmetix.liftoff.chatbot.ui.theme.endPadding
import com.zenmetix.liftoff.chatbot.ui.theme.startPadding
import com.zenmetix.liftoff.chatbot.util.FileUtils

/**
 * Renders the attachment preview: image types are shown as a clipped bitmap, and all other types
 * as a file card with name and size. The state parameter is never read.
 */
internal class CreateAttachmentComponentContent(
    private val session: ChatBotSession,
    private val attachmentUri: Uri
) : @Composable (MutableState<Boolean>) -> Unit {
    @Composable
    override fun invoke(state: MutableState<Boolean>) {
        val context = LocalContext.current
        // getType may return null for an unknown URI; null is not in the image list, so it falls
        // to the file-card branch.
        val mimeType = context.contentResolver.getType(attachmentUri)
        if (mimeType in ChatBotSession.imageMimeTypes) {
            // The bitmap is decoded again on every recomposition because the result is not
            // remembered.
            val bitmap = FileUtils.decodeBitmapFromUri(context = context, uri = attachmentUri)
            // If decoding returns null, nothing is drawn; the code does not fall back to the file
            // card.
            bitmap?.let {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = startPadding, end = endPadding),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .clip(shape = RoundedCornerShape(cornerRadius))
                    )
                }
            }
        } else {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // If no file path resolves, the centered Box stays empty.
                val file = FileUtils.getFilePath(context = context, uri = attachmentUri)
                file?.let {
                    FilePreviewCardTemplate(
                        modifier = Modifier.align(Alignment.Center),
                        name = file.name,
                        size = FileUtils.formatFileSizeMb(file)
                    )
                }
            }
        }
    }
}
