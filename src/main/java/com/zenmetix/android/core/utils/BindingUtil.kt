/*
 * Static helpers the data-bound layouts call to set visibility, opacity, backgrounds, link
 * handling, HTML text and images. @JvmStatic makes each one a plain static method for the
 * generated binding code.
 */
package com.zenmetix.android.core.utils

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.text.HtmlCompat

/** The binding adapters the data-bound layouts call from their bindings. */
object BindingUtil {

    /** Shows the view when [visible], else takes it out of the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden view gives up its space in the layout.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A card whose status is not shown as active ([visibility] other than VISIBLE) is drawn faded. */
    @JvmStatic
    fun setStatusVisibility(visibility: Int, view: View) {
        // INVISIBLE and GONE both give half opacity; for example, visibility 8 (GONE) draws the
        // view at 0.5.
        view.alpha = if (visibility == View.VISIBLE) 1f else 0.5f
    }

    /** Lets the text's links be followed. */
    @JvmStatic
    fun setupTextView(view: TextView) {
        // Without a LinkMovementMethod, the links that setFormattedText produces look like links
        // but do nothing when tapped.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /** The view's background drawable. */
    @JvmStatic
    fun setBackgroundRes(view: View, @DrawableRes res: Int) {
        view.setBackgroundResource(res)
    }

    /**
     * Sets the background exactly as setBackgroundRes does, under a second name.
     */
    @JvmStatic
    fun setButtonBackground(view: View, @DrawableRes res: Int) = setBackgroundRes(view, res)

    /** Shows the text with its HTML formatting (bold, links). */
    @JvmStatic
    fun setFormattedText(view: TextView, text: String?) {
        // Null shows as empty text rather than "null". Legacy mode separates block elements with
        // blank lines.
        view.text = HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /** A product's picture: its placeholder, as the stand-in server serves no pictures. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, @DrawableRes placeholderRes: Int?) {
        // The placeholder is always set, and the platform gallery icon stands in when none is
        // given.
        view.setImageResource(placeholderRes ?: android.R.drawable.ic_menu_gallery)
        // Screen readers announce the URL as the image's content description.
        view.contentDescription = url
    }
}
