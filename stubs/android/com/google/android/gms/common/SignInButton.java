package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Google's sign-in button view (a sign-in service, not rebuilt here).
 */
public class SignInButton extends FrameLayout {
    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
