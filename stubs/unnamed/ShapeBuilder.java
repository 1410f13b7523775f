// Stand-in for ShapeView (com.hjq.shape), not served on Maven Central: its drawable builder under
// the name the app's callers use (ShapeTextView.getShapeDrawableBuilder() gives one).
package unnamed;

/** A view's shape background: a two-colour gradient, put on the view by applyBackground(). */
public interface ShapeBuilder {
    ShapeBuilder setGradientColors(int startColor, int endColor);

    void applyBackground();
}
