package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Facebook Login's button (a sign-in service, not rebuilt here). A click asks the
 * host for a login; the host delivers the result to the activity, whose CallbackManager passes it
 * to the registered callback.
 */
public class LoginButton extends Button {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    private List<String> readPermissions = new ArrayList<>();

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions = permissions;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(callback);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        Intent login = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(readPermissions));
        ((Activity) context).startActivityForResult(login, CallbackManager.REQUEST_CODE);
        return handled;
    }
}
