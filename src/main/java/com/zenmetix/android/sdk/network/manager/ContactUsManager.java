package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;
import android.os.Build;

import com.zenmetix.android.sdk.eventbus.events.contactus.ContactUsEvent;
import com.zenmetix.android.sdk.model.ContactHow;
import com.zenmetix.android.sdk.model.ContactWhen;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.network.util.SimpleServiceOperation;
import com.zenmetix.android.sdk.util.DeviceManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds and sends the customer care form; the free-text comment carries device and app details
 * ahead of the user's text.
 */
public final class ContactUsManager
{
  private static final String COMMENT_HEADER = "****** Mobile - Android App ******";
  private static final String DEFAULT_APPLICATION_VERSION = "0";
  private static final String DEFAULT_FAQ_ID = "8";

  private ContactUsManager()
  {
  }

  private static String getBooleanText(boolean value)
  {
    return value ? "yes" : "no";
  }

  private static String getDeviceDescription()
  {
    return String.format("%s (%s, %s)", new Object[] { Build.MODEL, Build.BRAND, Build.DEVICE });
  }

  /**
   * The result spans five lines, for example header, then "Device Type: model (brand, device)",
   * then OS, app version and user comments.
   */
  public static String formatComment(String header, String applicationVersion, String userComments)
  {
    return String.format("%s\nDevice Type: %s\nAndroid OS Version: %s\nApplication Version: %s\nUser Comments: %s", new Object[] { header, getDeviceDescription(), Build.VERSION.RELEASE, applicationVersion, userComments });
  }

  public static void sendContactMessage(Object publishEventId, String firstName, String lastName, String email, String emailVerify, String phoneNumber, String alternatePhoneNumber, boolean shouldContact, ContactHow contactHow, ContactWhen contactWhen, String userComments)
  {
    Uri uri = ServiceLocator.getInstance().getUri("customerCareFormUrl", "v1_0", HttpMethod.POST);
    ContactUsEvent event = new ContactUsEvent(publishEventId);
    String applicationVersion = DeviceManager.getApplicationVersion();
    // A blank app version is reported as "0".
    String comment = formatComment("****** Mobile - Android App ******", StringUtils.isBlank(applicationVersion) ? "0" : applicationVersion, userComments);
    // Throws if no current store is set; the postal code is sent as zipCode.
    String postalCode = StoreManager.getInstance().getCurrentStore().getPostalCode();
    Map parameters = new HashMap();
    parameters.put("faqId", "8");
    parameters.put("firstName", firstName);
    parameters.put("lastName", lastName);
    parameters.put("email", email);
    parameters.put("emailVerify", emailVerify);
    parameters.put("phoneNum", phoneNumber);
    // The secondary phone number is only sent when not blank, while the other contact fields are
    // always sent even if null.
    if (StringUtils.isNotBlank(alternatePhoneNumber))
      parameters.put("phoneNum2", alternatePhoneNumber);
    parameters.put("zipCode", postalCode);
    parameters.put("comments", comment);
    parameters.put("shouldContact", getBooleanText(shouldContact));
    if (contactHow != null)
      parameters.put("contactHow", contactHow.getServiceValue());
    if (contactWhen != null)
      parameters.put("contactWhen", contactWhen.getServiceValue());
    NetworkManager.enqueue(new SimpleServiceOperation(uri, HttpMethod.POST, Void.class, event, parameters));
  }
}
