/*
 * Forwards a click to the colour given at construction by calling its onColorSearchItemSelected;
 * the clicked view, which may be null, is not used.
 */
package listeners

import android.view.View
import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorColorUIModel

/** A tap on a colour of the paint colour search: the colour's own selection callback. */
class PaintConfiguratorColorClickListener(private val color: PaintConfiguratorColorUIModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        color.onColorSearchItemSelected()
    }
}
