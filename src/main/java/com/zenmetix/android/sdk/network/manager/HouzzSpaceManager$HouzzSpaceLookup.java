package com.zenmetix.android.sdk.network.manager;

import com.google.gson.annotations.SerializedName;
import com.zenmetix.android.sdk.model.houzz.HouzzSpace;

/**
 * Gson model of the lookup response; only Item is read, and its JSON name matches the field name.
 */
class HouzzSpaceManager$HouzzSpaceLookup
{

  @SerializedName("Ack")
  String ack;
  HouzzSpace Item;

  @SerializedName("Timestamp")
  String timestamp;

  @SerializedName("Version")
  String version;

  private HouzzSpaceManager$HouzzSpaceLookup()
  {
  }
}
