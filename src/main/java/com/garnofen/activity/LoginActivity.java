/*
 * Validates the email form, then logs in on a background thread. On success, it records the
 * session in PreferenceStore and hands over to PostLoginSyncTask. onCreate wires the login button,
 * the reset link and the sign-up link. EmailLoginTask makes its HTTP call in doInBackground and
 * touches the UI only in onPreExecute and onPostExecute. Opening the screen while online also
 * starts QuickTenFetchTask.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import com.garnofen.R;
import com.kinda.alert.KAlertDialog;

import org.json.JSONObject;

import java.net.HttpURLConnection;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.HttpRequest;
import unnamed.HttpResponse;
import unnamed.NetworkUtils;
import unnamed.PostLoginSyncTask;
import unnamed.PreferenceStore;
import unnamed.QuickTenFetchTask;

/**
 * Login with email and password. On success the user is stored as logged in, their results are
 * brought from the server and the home screen opens.
 */
public class LoginActivity extends BaseActivity {
    private EditText emailInput, passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        showToolbar("Login");
        context = this;
        emailInput = findViewById(R.id.emailInput);
        passwordInput = findViewById(R.id.passwordInput);
        // The rounded background is built in code from the email_login colour rather than taken
        // from the layout.
        findViewById(R.id.loginButton).setBackground(AppUtils.solidRoundedDrawable(this, getResources().getColor(R.color.email_login)));
        if (NetworkUtils.isNetworkAvailable(this)) {
            new QuickTenFetchTask(this).execute();
        }
        findViewById(R.id.loginButton).setOnClickListener(v -> submitLogin());
        findViewById(R.id.forgotPassword).setOnClickListener(v -> startActivity(new Intent(this, ResetPassword.class)));
        // Going to sign-up finishes this screen, so pressing back from registration does not
        // return to login.
        findViewById(R.id.signUpLink).setOnClickListener(v -> {
            startActivity(new Intent(this, RegistrationActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }

    /**
     * The same checks as sign-up, in order, stopping at the first failure.
     */
    private void submitLogin() {
        String title = getString(R.string.app_name);
        if (emailInput.getText().toString().trim().isEmpty()) {
            NetworkUtils.showMessageDialog(this, title, "Please Enter Email", "OK");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
            NetworkUtils.showMessageDialog(this, title, "Please Enter Valid Email", "OK");
        } else if (passwordInput.getText().toString().trim().isEmpty()) {
            NetworkUtils.showMessageDialog(this, title, "Please Enter Password", "OK");
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            // The untrimmed text is sent; trimming the password only serves the empty check above.
            new EmailLoginTask().execute(emailInput.getText().toString(), passwordInput.getText().toString());
        } else {
            // When offline, no request is made, and AppUtils shows the error alert on the UI
            // thread.
            AppUtils.showAlertOnUiThread(this, "Internet Not Available", "Please enable internet to proceed further", this, KAlertDialog.ERROR_TYPE);
        }
    }

    /**
     * Logs in with params[0] as email and params[1] as password.
     */
    class EmailLoginTask extends AsyncTask<String, Void, Boolean> {
        KAlertDialog progressDialog;
        /**
         * These are written in doInBackground and read in onPostExecute, which AsyncTask runs
         * afterwards. message and name stay null unless a 200 body was parsed.
         */
        String email, message, name;

        @Override
        protected void onPreExecute() {
            progressDialog = new KAlertDialog(context, KAlertDialog.PROGRESS_TYPE);
            progressDialog.setTitleText("Please wait...");
            // Not cancelable, so the user cannot dismiss the wait while the request runs.
            progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            email = params[0];
            try {
                // Posted with Email as the login type and empty strings as the first and last
                // arguments.
                HttpResponse response = HttpRequest.createLoginRequest("", email, params[1], "Email", "").execute(HttpRequest.HttpMethod.POST);
                // A non-200 status, an exception, or any status other than S yields false.
                if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    JSONObject json = new JSONObject(response.getBody());
                    message = json.optString("message");
                    name = json.optString("name");
                    // optString returns an empty string for a missing key, so a body without a
                    // status counts as a failure instead of throwing.
                    return json.optString("status").equals("S");
                }
            } catch (Exception e) {
                AppUtils.logException("LoginActivity", "Exception " + e.getMessage(), e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            progressDialog.dismissWithAnimation();
            if (result) {
                PreferenceStore preferences = PreferenceStore.getInstance(context);
                // Setting logged-in also clears continue-without, so HomeScreen's check now passes
                // on the login flag alone.
                preferences.putBoolean("isUserLoggedIn", true);
                preferences.putBoolean("isUserContinueWithout", false);
                preferences.putString("userEmail", email);
                preferences.putString("userName", name);
                preferences.putBoolean("isAllDataExist", false);
                preferences.putString("userLoginType", "Email");
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                // No navigation happens here. The rest of the login flow runs through
                // PostLoginSyncTask, which receives both the context and this activity.
                new PostLoginSyncTask(context, LoginActivity.this).execute();
            } else {
                NetworkUtils.showMessageDialog(context, getString(R.string.app_name), message, "Ok");
            }
        }
    }
}
