package com.zenmetix.android.util;

import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;

/**
 * Allows appending strings with out having to check length.
 */
public class SimpleSpannableStringBuilder extends SpannableStringBuilder {

  /**
   * Appends the text and applies the given spans to it.
   *
   * @param text  - text to append
   * @param spans - spans to apply
   */
  public void append(String text, CharacterStyle... spans) {
    // The span range is worked out before appending, e.g. length 5 plus "abc" spans 5 to 8;
    // exclusive flags keep later appends out of the span.
    int len = length();
    int slen = len + text.length();
    append(text);

    for (CharacterStyle span : spans) {
      setSpan(span, len, slen, SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }
}
