package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import quizserver.QuizServer;
import unnamed.AppSettings;
import unnamed.HttpRequest;
import unnamed.QuickTenFetchTask;
import unnamed.PreferenceStore;

/**
 * Runs the app under Robolectric against the server stand-in, started once on a free port. Tasks
 * run their background part at once, and their result when the main looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static QuizServer server;
    protected Application app;

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            server = new QuizServer(0, Paths.get("stubs/server/data"));
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        PreferenceStore.getInstance(app).putString("BASE_URL", server.getBaseUrl());
    }

    @After
    public void forgetSingletons() throws Exception {
        for (Class<?> singleton : new Class<?>[]{AppSettings.class, PreferenceStore.class}) {
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that was started last, checking that it is the expected one. */
    protected <T extends Activity> T follow(Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Signs the user in as the login screens would. */
    protected void signIn(String email, String name) {
        PreferenceStore preferences = PreferenceStore.getInstance(app);
        preferences.putBoolean("isUserLoggedIn", true);
        preferences.putString("userEmail", email);
        preferences.putString("userName", name);
    }

    protected void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static JSONObject call(HttpRequest request) throws Exception {
        return new JSONObject(request.execute(HttpRequest.HttpMethod.POST).getBody());
    }

    /** Registers the user on the server with the code it mailed. */
    protected static void register(String email, String name, String password) throws Exception {
        call(HttpRequest.otpRequest(email));
        assertEquals("S", call(HttpRequest.registrationRequest(name, email, password, "Email", server.codeFor(email))).getString("status"));
    }

    /** Fetches the quick ten from the server into the store. */
    protected void fetchQuickTen() {
        new QuickTenFetchTask(app).execute();
        idle();
    }

    /** The dialog shown last that is still showing. */
    protected static View dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
        }
        throw new AssertionError("no dialog is showing");
    }

    /** The texts that are shown under the root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return texts;
        if (root instanceof TextView && !(root instanceof EditText)) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Taps the shown view with that text, or the row or card holding it that takes the tap, and
     * lets what it started finish.
     */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text + " in " + texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
