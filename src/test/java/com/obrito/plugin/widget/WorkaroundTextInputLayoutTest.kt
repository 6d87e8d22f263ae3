/*
 * Robolectric test that hosts a WorkaroundTextInputLayout with a hinted TextInputEditText in an
 * activity, then measures, lays out and draws it at 400 px wide. Afterwards the child's hint must
 * appear as the layout's hint, hintApplied must be set, and the error and helper text views must
 * have a top padding of 4.
 */
package com.obrito.plugin.widget

import android.app.Activity
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkaroundTextInputLayoutTest {
    @Test fun hintMovesOntoLayoutAfterLayoutAndErrorIsPadded() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before the layout is built from this activity.
        activity.setTheme(com.zenmetix.android.R.style.AppTheme)
        val layout = WorkaroundTextInputLayout(activity)
        val edit = TextInputEditText(layout.context).apply { hint = "Zip code" }
        layout.addView(edit)
        activity.setContentView(layout)
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        layout.layout(0, 0, 400, layout.measuredHeight)
        layout.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 200, android.graphics.Bitmap.Config.ARGB_8888)))

        assertEquals("Zip code", layout.hint.toString())
        assertTrue(layout.hintApplied)
        assertEquals(4, layout.errorTextView.paddingTop)
        assertEquals(4, layout.helperTextView.paddingTop)
    }
}
