/*
 * Adds AppCompat background tinting and tinted compound drawables to a multi-entry auto-complete
 * field. The constructor wraps the context with TintContextWrapper, applies any popupBackground
 * from the style to the drop-down, then creates the two helpers that hold background-tint and
 * text-appearance state. The overridden setters and drawableStateChanged forward to these helpers,
 * and the input connection is wrapped by EditorInputConnection.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintContextWrapper;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.TintableBackgroundView;

/**
 * A {@link MultiAutoCompleteTextView} with a themed drop-down background and
 * support for tinting its background.
 */
public class TintedAutoCompleteTextView extends MultiAutoCompleteTextView implements TintableBackgroundView {
    /**
     * Holds just one attribute, so index 0 in the typed array below refers to popupBackground.
     */
    private static final int[] popupAttrs = new int[]{
            android.R.attr.popupBackground
    };

    private final BackgroundTintHelper backgroundHelper;
    private final TextAppearanceHelper textHelper;

    public TintedAutoCompleteTextView(Context context, AttributeSet attrs) {
        // Uses the AppCompat auto-complete style attribute as the default style when inflated from
        // XML.
        this(context, attrs, androidx.appcompat.R.attr.autoCompleteTextViewStyle);
    }

    public TintedAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(TintContextWrapper.wrap(context), attrs, defStyleAttr);

        TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs,
                popupAttrs, defStyleAttr, 0);
        // The drop-down background is only replaced when the style or XML gives popupBackground;
        // otherwise the platform default remains.
        if (a.hasValue(0)) {
            setDropDownBackgroundDrawable(a.getDrawable(0));
        }
        // Hands the typed array back after reading; it must not be used after this.
        a.recycle();

        // The helpers are assigned only after super returns, so methods the superclass constructor
        // calls, such as the background setters, see them as null, hence the null checks below.
        backgroundHelper = new BackgroundTintHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);

        textHelper = new TextAppearanceHelper(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
        textHelper.applyCompoundDrawablesTints();
    }

    @Override
    public void setDropDownBackgroundResource(int id) {
        // Resolves the id through AppCompatResources rather than the platform resource lookup
        // before applying it.
        setDropDownBackgroundDrawable(AppCompatResources.getDrawable(getContext(), id));
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);

        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundResource(resId);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);

        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundDrawable(background);
        }
    }

    @Override
    public void setSupportBackgroundTintList(ColorStateList tint) {
        if (backgroundHelper != null) {
            backgroundHelper.setSupportBackgroundTintList(tint);
        }
    }

    @Override
    public ColorStateList getSupportBackgroundTintList() {
        return backgroundHelper != null ? backgroundHelper.getSupportBackgroundTintList() : null;
    }

    @Override
    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (backgroundHelper != null) {
            backgroundHelper.setSupportBackgroundTintMode(tintMode);
        }
    }

    @Override
    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return backgroundHelper != null ? backgroundHelper.getSupportBackgroundTintMode() : null;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (backgroundHelper != null) {
            backgroundHelper.applySupportBackgroundTint();
        }
        if (textHelper != null) {
            textHelper.applyCompoundDrawablesTints();
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);

        if (textHelper != null) {
            textHelper.onSetTextAppearance(context, resId);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return EditorInputConnection.wrap(super.onCreateInputConnection(outAttrs), outAttrs, this);
    }
}
