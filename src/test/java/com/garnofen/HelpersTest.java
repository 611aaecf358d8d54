/*
 * Checks two tint helpers under Robolectric: an ImageView tinted through ImageViewHelper, and a
 * TintedAutoCompleteTextView built from an attribute set. Each test asserts the colour filter that
 * ends up on the drawable, so any change in the default tint mode shows up here first.
 */
package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.ImageViewHelper;
import unnamed.TintedAutoCompleteTextView;

public class HelpersTest extends AppTestCase {

    @Test
    public void anImageViewIsTintedThroughItsHelper() {
        ImageView image = new ImageView(app);
        ImageViewHelper helper = new ImageViewHelper(image);
        // With only a tint list given, the expected filter uses SRC_IN; changing the mode
        // afterwards must rebuild the filter on the same drawable with MULTIPLY.
        helper.setImageResourceWithTint(R.drawable.thumb);
        helper.setSupportImageTintList(ColorStateList.valueOf(Color.RED));
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), image.getDrawable().getColorFilter());
        helper.setSupportImageTintMode(PorterDuff.Mode.MULTIPLY);
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY), image.getDrawable().getColorFilter());
    }

    @Test
    public void theAutoCompleteViewTakesItsTintAndDropDownBackground() {
        // #ff00ff00 is opaque green, equal to Color.GREEN, so both the tint list's default colour
        // and the background's filter are checked against green; the background and popup
        // attributes give the view drawables to tint and to show.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(androidx.appcompat.R.attr.backgroundTint, "#ff00ff00")
                .addAttribute(android.R.attr.popupBackground, "@drawable/thumb")
                .addAttribute(android.R.attr.background, "@drawable/ten")
                .build();
        TintedAutoCompleteTextView view = new TintedAutoCompleteTextView(Robolectric.buildActivity(android.app.Activity.class).setup().get(), attrs);
        assertEquals(Color.GREEN, view.getSupportBackgroundTintList().getDefaultColor());
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN), view.getBackground().getColorFilter());
        assertNotNull(view.getDropDownBackground());
    }
}
