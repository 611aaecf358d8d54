/*
 * Keeps an ImageView's drawable and tint in step. loadAttributes reads the image source and tint
 * from the layout attributes, and setImageResourceWithTint swaps the drawable and then reapplies
 * the tint. applySupportImageTint chooses the tint to apply, in this order: the tint set on the
 * view itself, when isTintRequired allows it; then the tint stored through the setSupportImageTint
 * methods; then fallbackTint. Each TintInfo holder is created lazily on first use.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.widget.ImageViewCompat;

/**
 * Helper class used to keep {@link ImageView} functionality consistent across each implementation.
 */
public class ImageViewHelper {

    /**
     * The view this helper manages. It is fixed at construction and read by every method.
     */
    private final ImageView imageView;

    /**
     * Tint list and mode set through setSupportImageTintList and setSupportImageTintMode. It stays
     * null until one of them is called.
     */
    private TintInfo tintList;
    /**
     * Last-resort tint in applySupportImageTint. While it is non-null it also makes isTintRequired
     * true on API levels above Lollipop.
     */
    private TintInfo fallbackTint;

    // Reused holder for the tint read from the view itself
    private TintInfo autoTint;

    public ImageViewHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Attributes are resolved against defStyleAttr with no default style resource (the 0
     * argument).
     */
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(imageView.getContext(),
                attrs,
                R.styleable.AppCompatImageView,
                defStyleAttr,
                0);
        try {
            // First we'll check if the View has a Drawable set
            Drawable drawable = imageView.getDrawable();
            // A drawable already on the view takes precedence, and srcCompat is read only when
            // there is none.
            if (drawable == null) {
                // If not, we'll check if the app:srcCompat attribute has been set
                int srcCompatId = attributes.getResourceId(R.styleable.AppCompatImageView_srcCompat, -1);
                // A resource id of -1 means the srcCompat attribute was absent.
                if (srcCompatId != -1) {
                    // Now we'll try and inflate it from resources
                    drawable = AppCompatResources.getDrawable(
                            imageView.getContext(), srcCompatId);
                    // The drawable is set on the view only when inflation succeeds, so a failed
                    // lookup leaves the view empty.
                    if (drawable != null) {
                        // If we've successfully retrieved a drawable, set it on the view
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            // Runs on either path, whether the drawable was already on the view or inflated from
            // srcCompat.
            if (drawable != null) {
                DrawableUtils.fixDrawable(drawable);
            }
            if (attributes.hasValue(R.styleable.AppCompatImageView_tint)) {
                ImageViewCompat.setImageTintList(imageView,
                        attributes.getColorStateList(R.styleable.AppCompatImageView_tint));
            }
            if (attributes.hasValue(R.styleable.AppCompatImageView_tintMode)) {
                // A missing tint mode value comes back as -1 and goes to parseTintMode with a null
                // fallback.
                ImageViewCompat.setImageTintMode(imageView,
                        DrawableUtils.parseTintMode(attributes.getInt(R.styleable.AppCompatImageView_tintMode, -1), null));
            }
        } finally {
            // Recycling sits in finally so the typed array is released even if drawable inflation
            // throws.
            attributes.recycle();
        }
    }

    /**
     * Also manages setting the tint.
     */
    public void setImageResourceWithTint(int resId) {
        // Resource id 0 clears the image instead of looking up a drawable.
        if (resId != 0) {
            Drawable d = AppCompatResources.getDrawable(imageView.getContext(), resId);
            if (d != null) {
                DrawableUtils.fixDrawable(d);
            }
            imageView.setImageDrawable(d);
        } else {
            imageView.setImageDrawable(null);
        }
        // The tint is reapplied after every image change because the new drawable carries no tint
        // from the old one.
        applySupportImageTint();
    }

    public boolean hasNoRipple() {
        Drawable background = imageView.getBackground();
        // Returns true on every device below Lollipop, whatever the background is. From Lollipop
        // on, it returns true only when the background is not a RippleDrawable.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !(background instanceof RippleDrawable);
    }

    public void setSupportImageTintList(ColorStateList tintList) {
        if (this.tintList == null) {
            this.tintList = new TintInfo();
        }
        // Setting a null list still sets mHasTintList to true.
        this.tintList.mTintList = tintList;
        this.tintList.mHasTintList = true;
        // Applies the new list right away to the current drawable.
        applySupportImageTint();
    }

    public ColorStateList getSupportImageTintList() {
        return tintList != null ? tintList.mTintList : null;
    }

    public void setSupportImageTintMode(PorterDuff.Mode tintMode) {
        if (tintList == null) {
            tintList = new TintInfo();
        }
        // Shares the tintList holder with setSupportImageTintList, so a list and a mode can both
        // be active at once.
        tintList.mTintMode = tintMode;
        tintList.mHasTintMode = true;
        applySupportImageTint();
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        // Returns null both when nothing was set and when null was set explicitly.
        return tintList != null ? tintList.mTintMode : null;
    }

    public void applySupportImageTint() {
        Drawable imageDrawable = imageView.getDrawable();
        if (imageDrawable != null) {
            DrawableUtils.fixDrawable(imageDrawable);
        }
        if (imageDrawable != null) {
            // Returns early only when the view's own tint was applied. If isTintRequired is true
            // but the view has no tint, the stored tint is used instead.
            if (isTintRequired() && applyAutoTint(imageDrawable)) {
                return;
            } else if (tintList != null) {
                // The stored tint wins over fallbackTint whenever both are present.
                AppCompatDrawableManager.tintDrawable(imageDrawable, tintList, imageView.getDrawableState());
            } else if (fallbackTint != null) {
                AppCompatDrawableManager.tintDrawable(imageDrawable, fallbackTint, imageView.getDrawableState());
            }
        }
    }

    private boolean isTintRequired() {
        int sdk = Build.VERSION.SDK_INT;
        // The result depends on the API level. On Lollipop (21) it is always true. Above 21 it is
        // true only when fallbackTint is set. Below 21 it is false, so the view's own tint is
        // never tried there.
        return sdk > Build.VERSION_CODES.LOLLIPOP ? (fallbackTint != null)
                : sdk == Build.VERSION_CODES.LOLLIPOP;
    }

    private boolean applyAutoTint(Drawable drawable) {
        if (autoTint == null) {
            autoTint = new TintInfo();
        }
        final TintInfo tint = autoTint;
        // The holder is reused, so clear() drops the flags left from the previous call before new
        // values are read.
        tint.clear();

        final ColorStateList tintList = ImageViewCompat.getImageTintList(imageView);
        if (tintList != null) {
            tint.mHasTintList = true;
            tint.mTintList = tintList;
        }

        final PorterDuff.Mode tintMode = ImageViewCompat.getImageTintMode(imageView);
        if (tintMode != null) {
            tint.mHasTintMode = true;
            tint.mTintMode = tintMode;
        }

        // Returns true when the view has a tint list or a tint mode, even if it has only one of
        // them. For example, a view with only a tint mode still gets tinted here and returns true.
        if (tint.mHasTintList || tint.mHasTintMode) {
            AppCompatDrawableManager.tintDrawable(drawable, tint, imageView.getDrawableState());
            return true;
        }
        return false;
    }
}
