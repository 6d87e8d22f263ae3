package com.zenmetix.android.aux_wallet.composable

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont

private fun markdownToStyledAnnotatedString(fontSize: TextUnit, text: String): AnnotatedString {
  val annotatedString = buildAnnotatedString {
    var currentMatchEnd = 0
    MarkdownTextStyle.getMarkdownTextRegex().findAll(text).forEach { match ->
      val firstMatchStart = match.range.first
      // Text between style matches is appended without a style. The first slice is from 0 to the
      // first match.
      append(text.substring(currentMatchEnd, firstMatchStart))
      currentMatchEnd = match.range.last + 1

      // apply attributes
      var matchWithTags = match.value
      var spanStyle = SpanStyle()
      // Nested tags such as "__<sup>x</sup>__" match several styles, and each one adds its own
      // attributes to spanStyle.
      val tagsToRemove = MarkdownTextStyle
        .values()
        .mapNotNull { style ->
          if (style.regex.findAll(matchWithTags).any()) style
          else null
        }
      val matchRegex = Regex(tagsToRemove.joinToString("|", transform = MatchRegexTransform))
      tagsToRemove.forEach {
        spanStyle = it.spanStyleAction(spanStyle, fontSize)
        // Strips one layer of tags on each pass by keeping the last non-empty group. For
        // "__<sup>x</sup>__" the first pass gives "<sup>x</sup>" and the second gives "x".
        val insideMatch = matchRegex
          .findAll(matchWithTags)
          .firstOrNull()
          ?.groups
          ?.mapNotNull { it?.value }
          ?.lastOrNull { value -> value.isNotEmpty() }
        if (insideMatch != null) {
          matchWithTags = insideMatch
        }
      }
      withStyle(spanStyle) {
        append(matchWithTags)
      }
    }
    // Text after the last style match is appended without a style.
    append(text.substring(currentMatchEnd))
  }

  return annotatedString
}

fun String.markdownToAnnotatedString(fontSize: TextUnit, textStyle: SpanStyle): AnnotatedString {
  val annotatedString = buildAnnotatedString {
    var currentEnd = 0
    "\\[.*?]\\([^\\\\)]*+\\)".toRegex().findAll(this@markdownToAnnotatedString).forEach { markdownAnchor ->
      // style non link text
      withStyle(textStyle) {
        // Plain text before a link still gets bold, superscript and subscript parsing, and the
        // caller's textStyle is applied over it.
        append(markdownToStyledAnnotatedString(fontSize, substring(currentEnd, markdownAnchor.range.first)))
      }

      // parse link
      val markdownAnchorString = markdownAnchor.value
      val linkText = """\[[^]]*+]""".toRegex().find(markdownAnchorString)?.value
        ?.trimMarkdownDelimiters()
        .orEmpty()
      val linkUrl = """\([^\\)]*+\)""".toRegex().find(markdownAnchorString)?.value
        ?.trimMarkdownDelimiters()
        .orEmpty()
      val markdownLink = FirebaseMarkdownLink(text = linkText, link = linkUrl)

      // add link
      pushStringAnnotation(markdownLink.text.orEmpty(), markdownLink.link.orEmpty())
      // style link
      withStyle(SpanStyle(color = BPColor.Constant.ControlMajor)) {
        append(markdownLink.text.orEmpty())
      }
      pop()
      currentEnd = markdownAnchor.range.last + 1
    }

    // Only text after the last link is handled here. A string with no links at all comes through
    // this branch in full.
    if (currentEnd < this@markdownToAnnotatedString.length) {
      // style remaining non link string
      withStyle(textStyle) {
        append(
          markdownToStyledAnnotatedString(
            fontSize,
            substring(currentEnd, this@markdownToAnnotatedString.length)
          )
        )
      }
    }
  }

  return annotatedString
}

fun String.markdownToOneLineAnnotatedString(fontSize: TextUnit = BPFont.OneLine.textStyle.fontSize): AnnotatedString {
  return markdownToAnnotatedString(fontSize, SpanStyle())
}

private fun String.trimMarkdownDelimiters() = try {
  // Drops the surrounding brackets or parentheses. Input shorter than 2 characters throws and
  // yields "".
  substring(1, length - 1)
} catch (e: Throwable) {
  ""
}
