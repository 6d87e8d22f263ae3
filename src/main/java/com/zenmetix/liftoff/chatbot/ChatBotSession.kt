/*
 * Keeps the state of one chat conversation and the operations that change it. Events for the chat
 * window go through updateComponentState, which moves them to the main thread and queues them
 * while the window has not taken the current one. The window reads componentState and calls
 * resetComponentType to take the next event. Sending records a request's id in the sending set and
 * shows it as the user's bubble. History loading and attachment uploads run on the IO dispatcher
 * and report back on the main thread.
 */
package com.zenmetix.liftoff.chatbot

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.zenmetix.liftoff.chatbot.model.ui.OtpVerificationState
import com.zenmetix.liftoff.chatbot.network.RetrofitService
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormListModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.payload.response.ChatBotUIModel
import com.zenmetix.liftoff.chatbot.payload.response.ConversationTranscript
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * State of one chat conversation shared by the data source and the chat window: the last event for
 * the window ([componentState]), the input and OTP states, and the message and attachment ids in
 * each delivery state.
 */
class ChatBotSession {

    /** What the chat window shows next; each branch that handles it calls [resetComponentType]. */
    sealed class ComponentType {
        data class History(val chatHistoryPayload: List<ChatBotUIModel>) : ComponentType()
        data class Receiver(val chatBotUIModels: List<ChatBotUIModel>) : ComponentType()
        data class Sender(val chatMessageSendRequest: ChatMessageSendRequest) : ComponentType()
        data class WebView(val url: String) : ComponentType()
        object BackPress : ComponentType()
        data class Loading(val showLoading: Boolean) : ComponentType()
        data class ReadSenderMessage(val messageId: Long, val timestamp: Long = System.currentTimeMillis()) : ComponentType()
        data class UpdateComponentVisibility(val messageId: Long) : ComponentType()
        object Uninitialized : ComponentType()
    }

    /**
     * Starts Uninitialized, meaning the window has nothing to handle, so any event may replace it
     * at once.
     */
    val componentState: MutableState<ComponentType> = mutableStateOf(ComponentType.Uninitialized)
    val isChatActive = mutableStateOf(false)
    val isChatInputDisabled = mutableStateOf(false)
    val isFullScreen = mutableStateOf(false)
    val inputEnabled = mutableStateOf(false)
    val otpVerificationState: MutableState<OtpVerificationState> = mutableStateOf(OtpVerificationState.Uninitialized)

    val readIds = mutableSetOf<Long>()
    val pendingReadIds = mutableSetOf<Long>()
    val unreadIds = mutableSetOf<Long>()
    val sentMessages = mutableListOf<ChatMessageSendRequest>()
    val failedMessageIds = mutableSetOf<Long>()
    val resentMessageIds = mutableSetOf<Long>()
    val sendingMessageIds = mutableSetOf<Long>()
    val retryMessageIds = mutableSetOf<Long>()
    val errorMessageIds = mutableSetOf<Long>()
    val deliveredMessageIds = mutableSetOf<Long>()

    /** The files picked from the options menu; each one added waits in [pendingAttachments] until the bottom bar uploads it. */
    val attachments: MutableList<Uri> = object : ArrayList<Uri>() {
        // Only add is overridden, so files put in with addAll or by index do not reach
        // pendingAttachments.
        override fun add(element: Uri) = super.add(element).also { pendingAttachments.add(element) }
    }
    /**
     * A Compose state list, so the bottom bar recomposes when a file is added or removed.
     */
    val pendingAttachments = mutableStateListOf<Uri>()
    val attachmentComponentIds = mutableMapOf<Uri, Long>()
    val fileMessageIds = mutableMapOf<Uri, Long>()
    val failedFileUris = mutableSetOf<Uri>()
    val resentFileUris = mutableSetOf<Uri>()
    val sendingFileUris = mutableSetOf<Uri>()
    val retryFileUris = mutableSetOf<Uri>()
    val errorAttachments = mutableSetOf<Uri>()
    val deliveredAttachments = mutableSetOf<Uri>()

    /**
     * Every variant stays "control" until something assigns it.
     */
    var abTestVariant: String = "control"
    var uiVariant: String = "control"
    var chatVariant: String = "control"
    var avatarVariant: String = "control"
    var experienceVariant: String = "control"
    var sessionType: String = "bot"

    /** Sends a request the way the chat window's input does; the manager hands it the data source. */
    var messageSender: (ChatMessageSendRequest) -> Unit = {}

    /** Events that came while the window had not yet taken the one before (it resets each it takes). */
    private val waitingEvents = ArrayDeque<ComponentType>()

    /**
     * Only Uninitialized, ReadSenderMessage and UpdateComponentVisibility are overwritten
     * directly, so those two event kinds can be replaced before the window handles them. For
     * example, while a Receiver is showing, a ReadSenderMessage arrives and is queued; when the
     * window resets, it becomes the current state.
     */
    fun updateComponentState(componentType: ComponentType) {
        // The socket and IO threads hand their events to the main thread, where the window reads
        // and resets them; a write from another thread during a composition would conflict with it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Looper.myLooper() is null on threads without a looper, which also counts as off the
            // main thread. The call runs again on the main thread and then takes the branch below.
            Handler(Looper.getMainLooper()).post { updateComponentState(componentType) }
            return
        }
        // An answer and its delivery receipt arrive together: the receipt waits for the answer.
        when (componentState.value) {
            is ComponentType.Uninitialized, is ComponentType.ReadSenderMessage, is ComponentType.UpdateComponentVisibility ->
                componentState.value = componentType
            else -> waitingEvents.addLast(componentType)
        }
    }

    fun resetComponentType() {
        // Takes the oldest waiting event, so events come out in arrival order. With none waiting,
        // the state returns to Uninitialized.
        componentState.value = waitingEvents.removeFirstOrNull() ?: ComponentType.Uninitialized
    }

    fun updateOtpState(state: OtpVerificationState) {
        otpVerificationState.value = state
    }

    /** Records a request that has gone out and shows it as the user's bubble. */
    fun addMessage(request: ChatMessageSendRequest) {
        // Tracking comes first, so the id is already in the sending set when the window receives
        // the Sender event.
        trackSentRequest(request)
        updateComponentState(ComponentType.Sender(request))
    }

    /** Records a request that has gone out, until the server acknowledges its id. */
    fun trackSentRequest(request: ChatMessageSendRequest) {
        sentMessages.add(request)
        sendingMessageIds.add(request.messageId)
    }

    /** Sends [text] as the user's message and shows it. */
    fun sendMessage(text: String) {
        // The request's first argument is the current time in milliseconds. The request goes to
        // messageSender before it is recorded and shown; with the default sender it is only shown.
        val request = ChatMessageSendRequest(System.currentTimeMillis(), text)
        messageSender(request)
        addMessage(request)
    }

    fun openLink(link: String) = openUrl(link)

    /** Opens [url] in the chat's web view. */
    fun openUrl(url: String) {
        updateComponentState(ComponentType.WebView(url))
    }

    /** Loads the conversation so far and hands it to the chat window as [ComponentType.History]. */
    fun postHistory() {
        // Runs off the main thread, and updateComponentState moves the result back. Any failure,
        // or a null response, leaves the window without a History event.
        CoroutineScope(Dispatchers.IO).launch {
            val history = runCatching {
                RetrofitService.lucaService.fetchAppsConversation(ChatUtils.sessionParams.chatToken.lucaSessionId)
            }.getOrNull() ?: return@launch
            // Turns are flattened in transcript order, each turn giving its request and then its
            // replies.
            updateComponentState(ComponentType.History(history.converastionTranscript.flatMap(::historyModels)))
        }
    }

    /** The user's request of one earlier turn, then the replies to it. */
    private fun historyModels(turn: ConversationTranscript): List<ChatBotUIModel> {
        // An empty or missing request text gives no sender bubble for that turn.
        val sent = turn.requestMessage?.takeIf { it.isNotEmpty() }?.let {
            historyModel(turn.header.messageId, null, null, it, "SENDER")
        }
        // Reply ids follow the turn's header id: with header id 500, the request keeps 500 and
        // three replies get 501, 502 and 503. A reply with neither message nor text shows an empty
        // string, and html defaults to false.
        val replies = turn.response.orEmpty().mapIndexed { index, reply ->
            historyModel(
                turn.header.messageId + index + 1, reply.component, reply.chatComponent?.let { ChatFormListModel(it) },
                reply.message ?: reply.text ?: "", reply.messageType, reply.html ?: false
            )
        }
        return listOfNotNull(sent) + replies
    }

    /**
     * Builds the model for one history line; the fixed arguments are the same for every history
     * item.
     */
    private fun historyModel(
        id: Long, component: com.zenmetix.componenthub.Component?, form: ChatFormListModel?,
        message: String, type: String, isHtml: Boolean = false,
    ) = ChatBotUIModel(
        id, component, form, 0, message, type, false, isHtml, null, false, null, false, true, null, false, false
    )

    /**
     * Uploads the file at [uri] to the chat service; its id moves from sending to delivered, or to
     * failed when the upload does not go through.
     */
    fun uploadAttachment(context: Context, uri: Uri) {
        // Marked as sending on the calling thread before the upload starts.
        sendingFileUris.add(uri)
        CoroutineScope(Dispatchers.IO).launch {
            val delivered = runCatching {
                val resolver = context.contentResolver
                // A stream that cannot be opened throws inside runCatching, so the file counts as
                // failed.
                val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
                // The resolver's type is used first, then a guess from the file extension. With
                // neither, the part goes out with no media type.
                val type = resolver.getType(uri)
                    ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
                // Without a last path segment, the file is named "attachment".
                val name = uri.lastPathSegment ?: "attachment"
                val part = MultipartBody.Part.createFormData("file", name, bytes.toRequestBody(type?.toMediaTypeOrNull()))
                val params = ChatUtils.sessionParams
                // Counts as delivered only on a successful HTTP status. A null call, or any
                // exception, gives false.
                RetrofitService.lucaService.uploadAttachment(
                    part, "east", params.chatToken.authToken, params.chatToken.lucaSessionId
                )?.execute()?.isSuccessful == true
            }.getOrDefault(false)
            // The window reads these sets on the main thread, so they are changed there too.
            Handler(Looper.getMainLooper()).post {
                // Sending always ends here. A success clears earlier failure marks; a failure
                // marks the file in both failure sets. The retry and resent sets are left as they
                // are.
                sendingFileUris.remove(uri)
                if (delivered) {
                    failedFileUris.remove(uri)
                    errorAttachments.remove(uri)
                    deliveredAttachments.add(uri)
                } else {
                    failedFileUris.add(uri)
                    errorAttachments.add(uri)
                }
            }
        }
    }

    companion object {
        val imageMimeTypes = listOf("image/jpeg", "image/png", "image/jpg")
        /**
         * Both image lists are the same list object, so they always hold the same types.
         */
        val allowedImageTypes = imageMimeTypes
        val allowedAppTypes = listOf("application/pdf")
    }
}
