package com.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for an upgrade banner view that no registry serves: a clickable strip reading
 * "Upgrade to Premium".
 */
public class UpgradeBannerView extends TextView {

    public UpgradeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Upgrade to Premium");
        setGravity(Gravity.CENTER);
        setPadding(24, 24, 24, 24);
        setBackgroundColor(Color.rgb(255, 143, 0));
        setTextColor(Color.BLACK);
        setClickable(true);
    }
}
