package com.zenmetix.liftoff.chatbot.analytics

/**
 * Sealed, so a `when` over ChatEvent without an else branch must list every subclass below, and
 * adding one breaks such checks until handled.
 */
sealed class ChatEvent {
    /**
     * Only conversationId is required; language falls back to "english" and agent fields stay null
     * unless the caller knows them.
     */
    class ChatAgentLive(
        val conversationId: String,
        val chatLanguage: String = "english",
        val agentId: String? = null,
        val agentSkill: String? = null
    ) : ChatEvent()

    class ChatAcceptedEvent(val conversationId: String) : ChatEvent()
    class ChatParticipationEvent(
        val conversationId: String,
        val sessionType: String = "bot",
        val chatLanguage: String = "english",
        val agentId: String? = null,
        val agentSkill: String? = null
    ) : ChatEvent()

    /**
     * Unlike ChatParticipationEvent, sessionType here is nullable, so a caller may pass null
     * explicitly to clear the default "bot".
     */
    class ChatChangeLanguageEvent(
        val conversationId: String,
        val chatLanguage: String = "english",
        val sessionType: String? = "bot",
        val agentId: String? = null,
        val agentSkill: String? = null
    ) : ChatEvent()

    class ChatEndedEvent(
        val conversationId: String,
        val sessionType: String? = "bot",
        val chatLanguage: String = "english",
        val agentId: String? = null,
        val agentSkill: String? = null
    ) : ChatEvent()

    class ChatSeasonalDealEvent(val seasonalDeal: String) : ChatEvent()
    class ChatSurveySelect(val chatClick: String) : ChatEvent()
    class ChatSurveyStart(val chatClick: String) : ChatEvent()
    class ChatOrderFormStart(
        val formType: String,
        val linkName: String,
        val agentId: String? = null,
        val agentSkill: String? = null,
        val sessionType : String? = "bot"
    ) : ChatEvent()

    class ChatOrderFormLinkClick(
        val chatClick: String,
        val chatLanguage: String = "english",
        val conversationId: String
    ) : ChatEvent()

    /**
     * Carries a free-form name, type and attribute map, so it can report events with no dedicated
     * subclass.
     */
    class ChatDevlyticsEvent(
        val eventName: String,
        val eventType: String,
        val eventAttributes: Map<String, String>
    ) : ChatEvent()

    class ChatOrderFormComplete(
        val formType: String,
        val linkName: String,
        val agentId: String? = null,
        val agentSkill: String? = null,
        val sessionType : String? = "bot"
    ) : ChatEvent()

    class ChatOrderFormFailure(
        val formType: String,
        val linkName: String,
        val agentId: String? = null,
        val agentSkill: String? = null,
        val sessionType : String? = "bot"
    ) : ChatEvent()

    /**
     * Objects carry no data and are singletons, so every publish of one of these is the same
     * instance.
     */
    object ChatMinimizeEvent : ChatEvent()
    object ChatCloseEvent : ChatEvent()
    object ChatExternalClickThroughEvent : ChatEvent()
    object ChatClickThroughToPDPEvent : ChatEvent()
    /**
     * Also serves as the initial value of the helper's LiveData before any real event is
     * published.
     */
    object ChatInactiveEvent : ChatEvent()
    object ChatSurveySubmit : ChatEvent()
    object ChatSurveyOpen : ChatEvent()
    object ChatSurveyClose : ChatEvent()
}
