package app.shape;

/** Decides for which view states ShapeDrawableWrapper paints its shape: the checked ones. */
final class StateMatcher {
    /**
     * True as soon as any entry is state_checked; an empty array gives false.
     */
    static boolean matches(int[] state) {
        for (int s : state) {
            if (s == android.R.attr.state_checked) {
                return true;
            }
        }
        return false;
    }
}
