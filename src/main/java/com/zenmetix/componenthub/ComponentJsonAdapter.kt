/*
 * Turns server JSON into the sealed Component tree and back. fromJson reads a whole component as
 * plain maps and lists through Moshi. parse then picks a kind by the "type" string and builds that
 * kind's data from the "data" member, calling itself for nested components such as generic and
 * carousel children, tab content and multi-level secondary components. Missing or mistyped members
 * become null or empty lists and do not fail the read; only a component that is not an object, or
 * an unknown type, throws JsonDataException. Writing emits the component's json value as it
 * stands.
 */
package com.zenmetix.componenthub

import androidx.compose.runtime.mutableStateOf
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zenmetix.componenthub.analytics.Analytics
import com.zenmetix.componenthub.component.mulitLevel.responseModel.SecondaryComponentState

/**
 * Reads a [Component] from the server's JSON: an object with "type", "id", "analytics" and a
 * "data" member whose shape follows the type. Moshi finds this adapter through the
 * @JsonClass annotation on [Component]. An unknown type fails the read.
 */
class ComponentJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<Component>() {

    /**
     * A JSON null gives a null component. Anything else is read whole, so a nested component of
     * unknown type fails the entire read.
     */
    override fun fromJson(reader: JsonReader): Component? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        val value = reader.readJsonValue() as? Map<*, *> ?: throw JsonDataException("component is not an object at ${reader.path}")
        return parse(value)
    }

    override fun toJson(writer: JsonWriter, value: Component?) {
        if (value == null) writer.nullValue() else writer.jsonValue(value.json)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun parse(source: Map<*, *>): Component {
            // The cast is unchecked. Keys are strings because Moshi builds JSON objects with
            // string keys, and the values stay untyped and are checked one by one below.
            val json = source as Map<String, Any?>
            val id = json["id"] as? String
            // Analytics entries that are not objects are dropped. A missing or non-list member
            // leaves analytics null rather than empty.
            val analytics = (json["analytics"] as? List<*>)?.mapNotNull { (it as? Map<*, *>)?.let(::analytics) }
            val data = json["data"]
            // A missing or non-string type reaches the else branch as null and throws.
            return when (val type = json["type"] as? String) {
                "generic" -> GenericComponent(id, analytics, json, components(data))
                "carousel" -> CarouselComponent(id, analytics, json, components(data))
                "productCard" -> ProductCardComponent(id, analytics, json, objects(data).map(::productCard))
                "tabBar" -> TabBarComponent(id, analytics, json, objects(data).map {
                    // Each tab keeps its title and its content entries. An entry without a
                    // "component" object becomes a TabContent with a null component, which the
                    // renderer skips.
                    TabData(it.string("title"), objects(it["content"]).map { c -> TabContent(c.obj("component")?.let(::parse)) })
                })
                "multiLevel" -> MultiLevelComponent(id, analytics, json, objects(data).map {
                    // A secondary component sent with the response starts its level as Success, so
                    // it shows without a load. Otherwise the level starts Idle until its chip is
                    // tapped. The state is Compose state, so the renderer redraws when a load
                    // result is written into it.
                    val secondary = it.obj("secondaryComponent")?.let(::parse)
                    MultiLevelData(
                        it.string("title"),
                        it.string("payload"),
                        mutableStateOf(secondary?.let { s -> SecondaryComponentState.Success(s) } ?: SecondaryComponentState.Idle)
                    )
                })
                "button" -> ButtonComponent(id, analytics, json, (data as? Map<*, *>)?.let {
                    ButtonData(it.string("text"), it.string("deeplink"), it.string("payload"))
                })
                "row" -> RowComponent(id, analytics, json, (data as? Map<*, *>)?.let {
                    RowData(it.string("title"), it.string("subtitle"), it.string("deeplink"))
                })
                "adaptiveCard" -> AdaptiveCardComponent(id, analytics, json, (data as? Map<*, *>)?.let {
                    AdaptiveCardData(it.string("text"), it.string("uiDataJson"), it.string("url"))
                })
                "listCard" -> ListCardComponent(id, analytics, json, (data as? Map<*, *>)?.let {
                    ListCardData(it.string("title"), it.string("deeplink"), it.obj("info")?.let { i -> ListCardInfo(i.string("orderNumber")) })
                })
                "text" -> TextComponent(id, analytics, json, (data as? Map<*, *>)?.string("text"))
                else -> throw JsonDataException("unknown component type $type")
            }
        }

        /**
         * Elements of data that are not objects are skipped before parsing.
         */
        private fun components(data: Any?): List<Component> = objects(data).map(::parse)

        /**
         * Gives an empty list when data is missing or is not a list, so the kinds above never
         * receive null lists.
         */
        private fun objects(data: Any?): List<Map<*, *>> = (data as? List<*>)?.filterIsInstance<Map<*, *>>().orEmpty()

        /**
         * Moshi reads every JSON number as a Double, so a whole number is printed without a
         * fraction: 1234.0 becomes "1234", while 12.5 stays "12.5". Other values use toString, and
         * a missing key gives null.
         */
        private fun Map<*, *>.string(key: String): String? = this[key]?.let { if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it.toString() }

        private fun Map<*, *>.obj(key: String): Map<*, *>? = this[key] as? Map<*, *>

        /**
         * Values in analyticsMap are turned to text with plain toString, so a JSON number 3
         * arrives as "3.0".
         */
        private fun analytics(map: Map<*, *>) = Analytics(
            linkUrl = map.string("linkUrl"),
            analyticsMap = map.obj("analyticsMap")?.entries?.associate { it.key.toString() to it.value.toString() },
            gaugeEvent = map.string("gaugeEvent"),
            gaugeAction = map.string("gaugeAction"),
        )

        private fun productCard(map: Map<*, *>): ProductCardData {
            val price = map.obj("price")
            val stepper = map.obj("stepperButtonData")
            // A stepper object without a numeric quantity starts at 0, and a card without
            // "stepperButtonData" gets no stepper. rating and reviewCount accept any JSON number
            // and are null otherwise.
            return ProductCardData(
                omniItemId = map.string("omniItemId"),
                brand = map.string("brand"),
                description = map.string("description"),
                imageUrl = map.string("imageUrl"),
                deeplink = map.string("deeplink"),
                price = price?.let { Price(it.string("amount"), it.string("formattedPrice")) },
                rating = (map["rating"] as? Number)?.toDouble(),
                reviewCount = (map["reviewCount"] as? Number)?.toLong(),
                stepperButtonData = stepper?.let { StepperButtonData(mutableStateOf((it["quantity"] as? Number)?.toInt() ?: 0)) },
            )
        }
    }
}
