package com.zenmetix.android.util;

import android.text.Editable;

import com.zenmetix.android.view.TextChangeWatcher;

/**
 * Textview change watcher for phone numbers
 */
public class PhoneNumberWatcher extends TextChangeWatcher {

  /**
   * Guard flag; afterTextChanged edits the Editable, which fires this watcher again.
   */
  private boolean mFormatting;

  /**
   * @param phone [\d] phone number intput
   * @return formatted number in the pattern (ddd) ddd-dddd
   */
  public static String getFormattedPhoneNumber(String phone) {
    // Strings of three digits or fewer are returned unformatted, e.g. "555". "5551234" becomes
    // "(555) 123-4", and digits past ten are kept after the last group.
    phone = phone.replaceAll("\\D", "");
    if (phone.length() > 3) {
      StringBuilder value = new StringBuilder(phone.length() + 4);
      StringBuilder sb = new StringBuilder(phone);
      char[] chars = sb.toString().toCharArray();

      if (chars.length > 0) {
        value.append("(");
      }
      for (int i = 0; i < chars.length; i++) {
        if (i == 3) {
          value.append(") ");
        } else if (i == 6) {
          value.append("-");
        }
        value.append(chars[i]);
      }
      phone = value.toString();
    }

    return phone;
  }

  @Override
  public synchronized void afterTextChanged(Editable editable) {
    // Changing the editable below calls this method again,
    // so this check avoids the recursive call
    if (mFormatting) {
      return;
    }

    mFormatting = true;
    String input = editable.toString();
    // The text is rebuilt whole, so the cursor ends up after the appended text.
    editable.clear();

    input = getFormattedPhoneNumber(input);

    editable.append(input);

    mFormatting = false;
  }
}
