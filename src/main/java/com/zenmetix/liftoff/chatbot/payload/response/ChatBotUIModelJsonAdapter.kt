package com.zenmetix.liftoff.chatbot.payload.response

import com.zenmetix.componenthub.Component
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormButtonModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormListModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Maps ChatBotUIModel to and from a JSON object, one key per constructor property. Keys must match
 * the property names exactly.
 */
public class ChatBotUIModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatBotUIModel>() {
  /**
   * The index of each name here is the branch number in fromJson, so reordering, inserting or
   * removing a name shifts every later branch and its mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messageId", "component",
      "chatComponent", "delay", "message", "messageType", "lastMessage", "isHTML", "secureFormsUrl",
      "agentTyping", "agentName", "chatEnded", "readReceipt", "chatInputDisable", "secureFormAck",
      "position", "passCodeType", "identifier", "email", "phone", "errorMessage", "surveyTitle",
      "surveyTabTitle", "surveyLabel", "surveyButtonDisposition", "surveySubLabel",
      "surveyFormInput", "surveyButton", "surveyType")

  /**
   * Shared by messageId and delay. The name passed here only labels error messages. It does not
   * limit which property the adapter reads.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "messageId")

  private val nullableComponentAdapter: JsonAdapter<Component?> =
      moshi.adapter(Component::class.java, emptySet(), "component")

  private val nullableChatFormListModelAdapter: JsonAdapter<ChatFormListModel?> =
      moshi.adapter(ChatFormListModel::class.java, emptySet(), "chatComponent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * One instance serves every non-null Boolean property. A null from it is turned into an error by
   * the caller.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "lastMessage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "secureFormsUrl")

  /**
   * Boxed Boolean, so chatInputDisable can hold null. This is also why its slot in the reflective
   * constructor signature uses javaObjectType instead of the primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "chatInputDisable")

  private val nullableListOfNullableSurveyFormInputAdapter: JsonAdapter<List<SurveyFormInput>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SurveyFormInput::class.java), emptySet(), "surveyFormInput")

  private val nullableListOfNullableChatFormButtonModelAdapter:
      JsonAdapter<List<ChatFormButtonModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ChatFormButtonModel::class.java), emptySet(), "surveyButton")

  /**
   * Filled on the first parse that lacks a defaulted property. It stays null if every payload has
   * all of them.
   */
  @Volatile
  private var constructorRef: Constructor<ChatBotUIModel>? = null

  /**
   * Reads one object. Required properties must be present and non-null, or parsing throws.
   * Nullable properties without defaults become null when absent. Defaulted properties take the
   * constructor defaults when absent.
   */
  override fun fromJson(reader: JsonReader): ChatBotUIModel {
    var messageId: Long? = null
    var component: Component? = null
    var chatComponent: ChatFormListModel? = null
    var delay: Long? = null
    var message: String? = null
    var messageType: String? = null
    var lastMessage: Boolean? = null
    var isHTML: Boolean? = null
    var secureFormsUrl: String? = null
    var agentTyping: Boolean? = null
    var agentName: String? = null
    var chatEnded: Boolean? = null
    var readReceipt: Boolean? = null
    var chatInputDisable: Boolean? = null
    var secureFormAck: Boolean? = null
    var position: Boolean? = null
    var passCodeType: String? = null
    var identifier: String? = null
    var email: String? = null
    var phone: String? = null
    var errorMessage: String? = null
    var surveyTitle: String? = null
    var surveyTabTitle: String? = null
    var surveyLabel: String? = null
    var surveyButtonDisposition: String? = null
    var surveySubLabel: String? = null
    var surveyFormInput: List<SurveyFormInput>? = null
    var surveyButton: List<ChatFormButtonModel>? = null
    var surveyType: String? = null
    // Starts with every bit set, meaning every defaulted property is treated as absent until its
    // key is read. Only bits 16 to 28 are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1. Every known key overwrites its variable, so for a duplicate key the
      // last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // The name and value of an unrecognised key are both skipped, so extra fields in the
          // payload are ignored instead of failing the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // messageId
          messageId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId", "messageId", reader)
        }
        1 -> {
          // component
          component = nullableComponentAdapter.fromJson(reader)
        }
        2 -> {
          // chatComponent
          chatComponent = nullableChatFormListModelAdapter.fromJson(reader)
        }
        3 -> {
          // delay
          delay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay", "delay", reader)
        }
        4 -> {
          // message
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        }
        5 -> {
          // messageType
          messageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageType", "messageType",
              reader)
        }
        6 -> {
          // lastMessage
          lastMessage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastMessage", "lastMessage",
              reader)
        }
        7 -> {
          // isHTML
          isHTML = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHTML", "isHTML", reader)
        }
        8 -> {
          // secureFormsUrl
          secureFormsUrl = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          // agentTyping
          agentTyping = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agentTyping", "agentTyping",
              reader)
        }
        10 -> {
          // agentName
          agentName = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          // chatEnded
          chatEnded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatEnded", "chatEnded",
              reader)
        }
        12 -> {
          // readReceipt
          readReceipt = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readReceipt", "readReceipt",
              reader)
        }
        13 -> {
          // chatInputDisable
          chatInputDisable = nullableBooleanAdapter.fromJson(reader)
        }
        14 -> {
          // secureFormAck
          secureFormAck = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secureFormAck",
              "secureFormAck", reader)
        }
        15 -> {
          // position
          position = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
        }
        16 -> {
          // passCodeType
          passCodeType = nullableStringAdapter.fromJson(reader)
          // Clears bit 16 (0xfffeffff) to record that passCodeType was present, even when its
          // value was an explicit null. An explicit null is then passed through instead of being
          // replaced by the default.
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // identifier
          identifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          // email
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          // phone
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          // errorMessage
          errorMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          // surveyTitle
          surveyTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          // surveyTabTitle
          surveyTabTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          // surveyLabel
          surveyLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          // surveyButtonDisposition
          surveyButtonDisposition = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          // surveySubLabel
          surveySubLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          // surveyFormInput
          surveyFormInput = nullableListOfNullableSurveyFormInputAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          // surveyButton
          surveyButton = nullableListOfNullableChatFormButtonModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          // surveyType
          surveyType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
      }
    }
    reader.endObject()
    // Bits 16 to 28 stand for passCodeType through surveyType, and each is cleared when its key is
    // read. The fast path runs only when all thirteen are cleared, since 0xe000ffff keeps just
    // bits 0 to 15 and 29 to 31 set. If only surveyType is absent, bit 28 stays set, the mask is
    // 0xf000ffff, and the reflective branch runs so the constructor's default applies.
    if (mask0 == 0xe000ffff.toInt()) {
      // Result fully assigned, use fast path
      return ChatBotUIModel(
          messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
          component = component,
          chatComponent = chatComponent,
          delay = delay ?: throw Util.missingProperty("delay", "delay", reader),
          message = message ?: throw Util.missingProperty("message", "message", reader),
          messageType = messageType ?: throw Util.missingProperty("messageType", "messageType", reader),
          lastMessage = lastMessage ?: throw Util.missingProperty("lastMessage", "lastMessage", reader),
          isHTML = isHTML ?: throw Util.missingProperty("isHTML", "isHTML", reader),
          secureFormsUrl = secureFormsUrl,
          agentTyping = agentTyping ?: throw Util.missingProperty("agentTyping", "agentTyping", reader),
          agentName = agentName,
          chatEnded = chatEnded ?: throw Util.missingProperty("chatEnded", "chatEnded", reader),
          readReceipt = readReceipt ?: throw Util.missingProperty("readReceipt", "readReceipt", reader),
          chatInputDisable = chatInputDisable,
          secureFormAck = secureFormAck ?: throw Util.missingProperty("secureFormAck", "secureFormAck", reader),
          position = position ?: throw Util.missingProperty("position", "position", reader),
          passCodeType = passCodeType,
          identifier = identifier,
          email = email,
          phone = phone,
          errorMessage = errorMessage,
          surveyTitle = surveyTitle,
          surveyTabTitle = surveyTabTitle,
          surveyLabel = surveyLabel,
          surveyButtonDisposition = surveyButtonDisposition,
          surveySubLabel = surveySubLabel,
          surveyFormInput = surveyFormInput,
          surveyButton = surveyButton,
          surveyType = surveyType
      )
    } else {
      // Reflective variant of the generated constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChatBotUIModel> = this.constructorRef ?: ChatBotUIModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Component::class.java, ChatFormListModel::class.java, Long::class.javaPrimitiveType,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, List::class.java, List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup is cached so later parses skip reflection. @Volatile makes the stored
        // reference visible across threads. Two threads racing here only repeat the same lookup.
        this.constructorRef = it
      }
      // The mask tells the constructor which parameters to fill from their defaults. The trailing
      // null fills the marker parameter that makes this constructor signature distinct.
      return localConstructor.newInstance(
          messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
          component,
          chatComponent,
          delay ?: throw Util.missingProperty("delay", "delay", reader),
          message ?: throw Util.missingProperty("message", "message", reader),
          messageType ?: throw Util.missingProperty("messageType", "messageType", reader),
          lastMessage ?: throw Util.missingProperty("lastMessage", "lastMessage", reader),
          isHTML ?: throw Util.missingProperty("isHTML", "isHTML", reader),
          secureFormsUrl,
          agentTyping ?: throw Util.missingProperty("agentTyping", "agentTyping", reader),
          agentName,
          chatEnded ?: throw Util.missingProperty("chatEnded", "chatEnded", reader),
          readReceipt ?: throw Util.missingProperty("readReceipt", "readReceipt", reader),
          chatInputDisable,
          secureFormAck ?: throw Util.missingProperty("secureFormAck", "secureFormAck", reader),
          position ?: throw Util.missingProperty("position", "position", reader),
          passCodeType,
          identifier,
          email,
          phone,
          errorMessage,
          surveyTitle,
          surveyTabTitle,
          surveyLabel,
          surveyButtonDisposition,
          surveySubLabel,
          surveyFormInput,
          surveyButton,
          surveyType,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property on each call, including null ones. Whether a null value shows up in the
   * output is up to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ChatBotUIModel?) {
    // A null model cannot be written directly. Callers that need null must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in constructor order. That order does not affect reading, because fromJson
    // matches keys by name.
    writer.beginObject()
    writer.name("messageId")
    longAdapter.toJson(writer, value_.messageId)
    writer.name("component")
    nullableComponentAdapter.toJson(writer, value_.component)
    writer.name("chatComponent")
    nullableChatFormListModelAdapter.toJson(writer, value_.chatComponent)
    writer.name("delay")
    longAdapter.toJson(writer, value_.delay)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("messageType")
    stringAdapter.toJson(writer, value_.messageType)
    writer.name("lastMessage")
    booleanAdapter.toJson(writer, value_.lastMessage)
    writer.name("isHTML")
    booleanAdapter.toJson(writer, value_.isHTML)
    writer.name("secureFormsUrl")
    nullableStringAdapter.toJson(writer, value_.secureFormsUrl)
    writer.name("agentTyping")
    booleanAdapter.toJson(writer, value_.agentTyping)
    writer.name("agentName")
    nullableStringAdapter.toJson(writer, value_.agentName)
    writer.name("chatEnded")
    booleanAdapter.toJson(writer, value_.chatEnded)
    writer.name("readReceipt")
    booleanAdapter.toJson(writer, value_.readReceipt)
    writer.name("chatInputDisable")
    nullableBooleanAdapter.toJson(writer, value_.chatInputDisable)
    writer.name("secureFormAck")
    booleanAdapter.toJson(writer, value_.secureFormAck)
    writer.name("position")
    booleanAdapter.toJson(writer, value_.position)
    writer.name("passCodeType")
    nullableStringAdapter.toJson(writer, value_.passCodeType)
    writer.name("identifier")
    nullableStringAdapter.toJson(writer, value_.identifier)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("errorMessage")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.name("surveyTitle")
    nullableStringAdapter.toJson(writer, value_.surveyTitle)
    writer.name("surveyTabTitle")
    nullableStringAdapter.toJson(writer, value_.surveyTabTitle)
    writer.name("surveyLabel")
    nullableStringAdapter.toJson(writer, value_.surveyLabel)
    writer.name("surveyButtonDisposition")
    nullableStringAdapter.toJson(writer, value_.surveyButtonDisposition)
    writer.name("surveySubLabel")
    nullableStringAdapter.toJson(writer, value_.surveySubLabel)
    writer.name("surveyFormInput")
    nullableListOfNullableSurveyFormInputAdapter.toJson(writer, value_.surveyFormInput)
    writer.name("surveyButton")
    nullableListOfNullableChatFormButtonModelAdapter.toJson(writer, value_.surveyButton)
    writer.name("surveyType")
    nullableStringAdapter.toJson(writer, value_.surveyType)
    writer.endObject()
  }

  /**
   * 36 is the exact length of the resulting text, so the builder never grows.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ChatBotUIModel").append(')') }
}
