package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ShopPlantItemsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShopPlantItemsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productList")

  /**
   * Element type is non-null, but this adapter does not check that the list holds no nulls.
   */
  private val nullableListOfShopPlantProductItemAdapter: JsonAdapter<List<ShopPlantProductItem>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java, ShopPlantProductItem::class.java), emptySet(),
      "productList")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ShopPlantItemsResponse").append(')') }

  /**
   * No mask is kept because there are no defaults; an absent productList simply stays null.
   */
  public override fun fromJson(reader: JsonReader): ShopPlantItemsResponse {
    var localProductList: List<ShopPlantProductItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null and a missing key both give a null productList.
        0 -> localProductList =
            nullableListOfShopPlantProductItemAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ShopPlantItemsResponse(
      localProductList
    )
  }

  /**
   * Null values are rejected here, while a null productList is written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: ShopPlantItemsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productList")
    nullableListOfShopPlantProductItemAdapter.toJson(writer, value_.productList)
    writer.endObject()
  }
}
