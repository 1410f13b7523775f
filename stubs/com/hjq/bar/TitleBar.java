// Stand-in for TitleBar (com.hjq.bar), not served on Maven Central.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A bar with a left (back) view, a centred title and a right view, all TextViews. The XML
 * attributes app:title, app:leftTitle, app:rightTitle, app:leftIcon, app:rightIcon and
 * app:titleColor are read when the app's resources declare them. A tap on the left view calls the
 * OnTitleBarListener's onLeftClick and the uf51's ᤀ; on the title onTitleClick; on the right view
 * onRightClick.
 */
public class TitleBar extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;
    private uf51 leftListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = dp(12);
        setMinimumHeight(dp(48));

        // The default left content is a text glyph, not the back-arrow drawable the library shows.
        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(pad, 0, pad, 0);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftView.setTextColor(Color.BLACK);
        leftView.setText("\u2039");
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        titleLp.leftMargin = dp(56);
        titleLp.rightMargin = dp(56);
        addView(titleView, titleLp);

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(pad, 0, pad, 0);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightView.setTextColor(Color.BLACK);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        // Only these six attributes are read, and only through ids found by name at runtime, so an
        // app that does not declare them gets none of them; the library declares its own styleable
        // and reads many more.
        if (attrs != null) {
            CharSequence title = readText(attrs, "title");
            if (title != null) {
                titleView.setText(title);
            }
            CharSequence left = readText(attrs, "leftTitle");
            if (left != null) {
                leftView.setText(left);
            }
            CharSequence right = readText(attrs, "rightTitle");
            if (right != null) {
                rightView.setText(right);
            }
            Drawable leftIcon = readDrawable(attrs, "leftIcon");
            if (leftIcon != null) {
                setLeftIcon(leftIcon);
            }
            Drawable rightIcon = readDrawable(attrs, "rightIcon");
            if (rightIcon != null) {
                rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
            }
            int titleColor = readColor(attrs, "titleColor");
            if (titleColor != 0) {
                titleView.setTextColor(titleColor);
            }
        }

        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick(this);
            }
            if (leftListener != null) {
                leftListener.ᤀ(this);
            }
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleClick(this);
            }
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick(this);
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setLeftTitle(CharSequence text) {
        leftView.setText(text);
    }

    public CharSequence getLeftTitle() {
        return leftView.getText();
    }

    public void setRightTitle(CharSequence text) {
        rightView.setText(text);
    }

    public CharSequence getRightTitle() {
        return rightView.getText();
    }

    /**
     * This stub also clears the left text, so a left title set earlier disappears, while the
     * library's setLeftIcon only sets the drawable beside the text.
     */
    public TitleBar setLeftIcon(Drawable drawable) {
        leftView.setText("");
        leftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public TitleBar setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    /** Sets the left-view (back) tap listener. */
    public TitleBar फ़(uf51 listener) {
        this.leftListener = listener;
        return this;
    }

    private int attrId(String name) {
        return getResources().getIdentifier(name, "attr", getContext().getPackageName());
    }

    private CharSequence readText(AttributeSet attrs, String name) {
        int id = attrId(name);
        if (id != 0) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[] {id});
            try {
                if (a.hasValue(0)) {
                    return a.getText(0);
                }
            } finally {
                a.recycle();
            }
        }
        return attrs.getAttributeValue(APP_NS, name);
    }

    private Drawable readDrawable(AttributeSet attrs, String name) {
        int id = attrId(name);
        if (id == 0) {
            return null;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[] {id});
        try {
            return a.hasValue(0) ? a.getDrawable(0) : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            a.recycle();
        }
    }

    private int readColor(AttributeSet attrs, String name) {
        int id = attrId(name);
        if (id == 0) {
            return 0;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[] {id});
        try {
            return a.hasValue(0) ? a.getColor(0, 0) : 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            a.recycle();
        }
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
