/*
 * Drives the sign-in screens under Robolectric and checks each way into the app: email sign-up
 * confirmed by a mailed one-time code, email login, guest entry, Google and Facebook sign-in from
 * results fed back to the choice screen, password reset, and form and offline checks. Each test
 * starts at a screen, taps buttons by label or id, and checks the dialog texts, the next screen
 * and what was saved in PreferenceStore and QuestionStore.
 */
package com.garnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garnofen.activity.ChoiceActivity;
import com.garnofen.activity.HomeScreen;
import com.garnofen.activity.LoginActivity;
import com.garnofen.activity.RegistrationActivity;
import com.garnofen.activity.ResetPassword;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceStore;
import unnamed.QuestionStore;

public class SignInTest extends AppTestCase {

    /**
     * Launches the launcher screen and returns the ChoiceActivity it leads to, the starting point
     * most tests share.
     */
    private ChoiceActivity openChoice() {
        launch(HomeScreen.class);
        return follow(ChoiceActivity.class);
    }

    @Test
    public void launcherOpensChoiceWithVersionAndAsksForStorage() {
        HomeScreen home = launch(HomeScreen.class);
        // The launcher screen is expected to close itself as it hands over to the choice screen.
        assertTrue(home.isFinishing());
        ChoiceActivity choice = follow(ChoiceActivity.class);
        assertTrue(texts(choice.getWindow().getDecorView()).contains("Version 1.0"));
        // The choice screen must have asked for a permission with request code 222, the storage
        // request named in this test.
        assertEquals(222, shadowOf(choice).getLastRequestedPermission().requestCode);
    }

    @Test
    public void signUpWithTheMailedCode() {
        tap(openChoice(), "Sign up");
        RegistrationActivity registration = follow(RegistrationActivity.class);
        type(registration, R.id.nameInput, "Rita");
        type(registration, R.id.emailInput, "rita@example.com");
        type(registration, R.id.passwordInput, "secret");
        tap(registration, "Sign up");
        // The code dialog names the address the code was mailed to.
        assertTrue(texts(dialog()).contains("Enter the code sent to rita@example.com"));
        ((android.widget.EditText) dialog().findViewById(R.id.otpEdit)).setText("wrong");
        tap(dialog(), "Verify");
        assertTrue(texts(dialog()).contains("Invalid OTP"));
        // After a wrong code and Ok on the "Invalid OTP" message, the code dialog stays open and
        // its resend button must be usable.
        tap(dialog(), "Ok");
        assertTrue(dialog().findViewById(R.id.resendButton).isEnabled());
        ((android.widget.EditText) dialog().findViewById(R.id.otpEdit)).setText(server.codeFor("rita@example.com"));
        tap(dialog(), "Verify");
        follow(HomeScreen.class);
        PreferenceStore preferences = PreferenceStore.getInstance(app);
        // A correct code leads to the home screen and stores both the login flag and the name
        // typed at sign-up.
        assertTrue(preferences.getBoolean("isUserLoggedIn", false));
        assertEquals("Rita", preferences.getString("userName", ""));
    }

    @Test
    public void aClosingChoiceScreenStartsNoSignUp() {
        ChoiceActivity choice = openChoice();
        choice.finish();
        // Drops the activity starts recorded so far, so the null check below sees only what the
        // tap after finish() started.
        shadowOf(app).clearNextStartedActivities();
        tap(choice, "Sign up");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginWithEmailAndPassword() throws Exception {
        // Creates the account (email, name, password) that the login below must match.
        register("lena@example.com", "Lena", "pass1");
        tap(openChoice(), "Login with email");
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.emailInput, "lena@example.com");
        type(login, R.id.passwordInput, "wrong");
        tap(login, R.id.loginButton);
        // A wrong password shows this dialog and leaves the login screen open, so the same screen
        // is retried with the right password.
        assertTrue(texts(dialog()).contains("Invalid email or password"));
        type(login, R.id.passwordInput, "pass1");
        tap(login, R.id.loginButton);
        follow(HomeScreen.class);
        // A successful login closes the login screen as it opens home.
        assertTrue(login.isFinishing());
        assertEquals("Lena", PreferenceStore.getInstance(app).getString("userName", ""));
    }

    @Test
    public void continueWithoutSigningUpFetchesTheQuickTen() {
        tap(openChoice(), "Continue without signing up");
        tap(dialog(), "Yes");
        follow(HomeScreen.class);
        assertTrue(PreferenceStore.getInstance(app).getBoolean("isUserContinueWithout", false));
        // The guest route fetches the quick questions: 12 stand unanswered in QuestionStore after
        // Yes.
        assertEquals(12, new QuestionStore(app).getQuickRemainingCount());
    }

    @Test
    public void googleSignInAndItsCancellation() {
        ChoiceActivity choice = openChoice();
        tap(choice, "Login with Google");
        ShadowActivity.IntentForResult signIn = shadowOf(choice).getNextStartedActivityForResult();
        // A result without name and email extras counts as a failed sign-in: a toast says so and
        // no quick questions are fetched, leaving 0.
        shadowOf(choice).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        idle();
        assertEquals("SignIn Failed ...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new QuestionStore(app).getQuickRemainingCount());

        // The same choice screen is tried again; this time the result carries name and email, so
        // sign-in succeeds and the login type is stored as Google.
        tap(choice, "Login with Google");
        signIn = shadowOf(choice).getNextStartedActivityForResult();
        shadowOf(choice).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("name", "Gail").putExtra("email", "gail@example.com"));
        idle();
        follow(HomeScreen.class);
        assertEquals("Google", PreferenceStore.getInstance(app).getString("userLoginType", ""));
    }

    @Test
    public void facebookSignIn() {
        ChoiceActivity choice = openChoice();
        tap(choice, "Login with Facebook");
        ShadowActivity.IntentForResult login = shadowOf(choice).getNextStartedActivityForResult();
        // First and last name are joined with a space for the stored name, so "Fay" and "Smith"
        // become "Fay Smith".
        shadowOf(choice).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("first_name", "Fay")
                .putExtra("last_name", "Smith").putExtra("email", "fay@example.com"));
        idle();
        follow(HomeScreen.class);
        assertEquals("Fay Smith", PreferenceStore.getInstance(app).getString("userName", ""));
        assertEquals("Facebook", PreferenceStore.getInstance(app).getString("userLoginType", ""));
    }

    @Test
    public void resetPasswordReturnsToLogin() throws Exception {
        register("rob@example.com", "Rob", "pw");
        // The reset screen opens from the login screen's "Forgot password?" link.
        tap(launch(LoginActivity.class), "Forgot password?");
        ResetPassword reset = follow(ResetPassword.class);
        type(reset, R.id.emailInput, "nobody@example.com");
        tap(reset, "Reset password");
        // An address with no account is refused in a dialog and the reset screen stays open for
        // another try.
        assertTrue(texts(dialog()).contains("Email not registered"));
        type(reset, R.id.emailInput, "rob@example.com");
        tap(reset, "Reset password");
        assertTrue(texts(dialog()).contains("A link to reset your password has been sent to rob@example.com"));
        // Ok on the confirmation leads back to login and closes the reset screen.
        tap(dialog(), "Ok");
        follow(LoginActivity.class);
        assertTrue(reset.isFinishing());
    }

    @Test
    public void registrationBackDropsTheFetchedQuestions() {
        RegistrationActivity registration = launch(RegistrationActivity.class);
        // Opening the registration screen on its own already fetches the 12 quick questions.
        assertEquals(12, new QuestionStore(app).getQuickRemainingCount());
        registration.onBackPressed();
        // Back from registration removes the fetched questions again, leaving 0.
        assertEquals(0, new QuestionStore(app).getQuickRemainingCount());
    }

    @Test
    public void formChecksAndOfflineMessages() {
        RegistrationActivity registration = launch(RegistrationActivity.class);
        tap(registration, "Sign up");
        // The name is checked first, so an empty form only reports the missing name.
        assertTrue(texts(dialog()).contains("Please Enter Name"));
        type(registration, R.id.nameInput, "Rita");
        type(registration, R.id.emailInput, "not an email");
        tap(registration, "Sign up");
        // With a name present the email format is checked next.
        assertTrue(texts(dialog()).contains("Please Enter Valid Email"));
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.emailInput, "lena@example.com");
        tap(login, R.id.loginButton);
        // Login with an email but no password reports the missing password.
        assertTrue(texts(dialog()).contains("Please Enter Password"));

        offline();
        tap(openChoice(), "Sign up");
        // The texts found are passed as the failure message, so a mismatch prints what the dialog
        // held.
        assertTrue(texts(dialog()).toString(), texts(dialog()).contains("Please enable internet connection to login."));
    }
}
