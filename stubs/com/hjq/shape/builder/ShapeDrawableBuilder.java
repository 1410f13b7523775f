// Stand-in for ShapeView (com.hjq.shape), not served on Maven Central.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Builds a GradientDrawable background for one view: solid colour or gradient, corner radius,
 * stroke. intoBackground() puts it on the view. The view's XML attributes app:shape_solidColor,
 * app:shape_radius, app:shape_strokeColor and app:shape_strokeWidth are read when the app's
 * resources declare them; if any is given the background is applied at once.
 */
public class ShapeDrawableBuilder implements unnamed.ShapeBuilder {
    private final View view;
    private int shape = GradientDrawable.RECTANGLE;
    private Integer solidColor;
    private int[] gradientColors;
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
    private float radius;
    private float[] radii;
    private int strokeColor;
    private int strokeWidth;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        if (attrs == null) {
            return;
        }
        boolean any = false;
        // Only these four attributes are read; gradient, pressed-state and other ShapeView
        // attributes in XML are ignored here, where the library reads them.
        TypedArray a = obtain(attrs, "shape_solidColor");
        if (a != null) {
            solidColor = a.getColor(0, 0);
            a.recycle();
            any = true;
        }
        a = obtain(attrs, "shape_radius");
        if (a != null) {
            radius = a.getDimension(0, 0);
            a.recycle();
            any = true;
        }
        a = obtain(attrs, "shape_strokeColor");
        if (a != null) {
            strokeColor = a.getColor(0, 0);
            a.recycle();
            any = true;
        }
        a = obtain(attrs, "shape_strokeWidth");
        if (a != null) {
            strokeWidth = a.getDimensionPixelSize(0, 0);
            a.recycle();
            any = true;
        }
        if (any) {
            intoBackground();
        }
    }

    private TypedArray obtain(AttributeSet attrs, String name) {
        int id = view.getResources().getIdentifier(name, "attr", view.getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[] {id});
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }

    public ShapeDrawableBuilder setShape(int shape) {
        this.shape = shape;
        return this;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        this.solidColor = color;
        this.gradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setGradientColors(int... colors) {
        this.gradientColors = colors;
        return this;
    }

    /** The two-colour gradient (start, end) under the name the app's ShapeBuilder callers use. */
    @Override
    public ShapeDrawableBuilder setGradientColors(int startColor, int endColor) {
        this.gradientColors = new int[] {startColor, endColor};
        return this;
    }

    public ShapeDrawableBuilder setGradientOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        this.radius = radius;
        this.radii = null;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float topLeft, float topRight, float bottomRight,
            float bottomLeft) {
        this.radii = new float[] {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight,
                bottomLeft, bottomLeft};
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }

    /**
     * A single GradientDrawable is built with no state colours, unlike the library, which can
     * build a state-dependent background.
     */
    public GradientDrawable buildBackgroundDrawable() {
        GradientDrawable d = new GradientDrawable();
        d.setShape(shape);
        if (gradientColors != null && gradientColors.length >= 2) {
            d.setOrientation(orientation);
            d.setColors(gradientColors);
        } else if (gradientColors != null && gradientColors.length == 1) {
            d.setColor(gradientColors[0]);
        } else if (solidColor != null) {
            d.setColor(solidColor);
        }
        if (radii != null) {
            d.setCornerRadii(radii);
        } else {
            d.setCornerRadius(radius);
        }
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, strokeColor);
        }
        return d;
    }

    /** Sets the built drawable as the view's background. */
    public void intoBackground() {
        view.setBackground(buildBackgroundDrawable());
    }

    /** intoBackground under the name the app's ShapeBuilder callers use. */
    @Override
    public void applyBackground() {
        intoBackground();
    }
}
