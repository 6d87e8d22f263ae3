/*
 * Stand-in for androidx.percentlayout (PercentLayoutHelper), which is not served here: the share of
 * its parent's width a child takes.
 */
package androidx.percentlayout.widget;

public class PercentLayoutHelper {

    /** A child's width as a fraction of its parent's (negative: the child's own width applies). */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
    }
}
