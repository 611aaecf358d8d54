/*
 * Signs a user up by email in two server steps. submitRegistration checks the form and runs
 * SendOtpTask with type "1", and a successful send opens the OTP dialog. That dialog's verify
 * button runs RegisterTask with the entered code, and success records the login in PreferenceStore
 * and opens HomeScreen. ResendTimer keeps the dialog's resend button disabled for 70 seconds after
 * each send, and a resend runs SendOtpTask with type "2". Leaving by the toolbar arrow or the back
 * key flushes the QuestionStore, while leaving through openLogin does not.
 */
package com.garnofen.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnofen.R;
import com.kinda.alert.KAlertDialog;

import org.json.JSONObject;

import java.net.HttpURLConnection;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.HttpRequest;
import unnamed.HttpResponse;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;
import unnamed.QuestionStore;
import unnamed.QuickTenFetchTask;

public class RegistrationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    EditText nameInput, emailInput, passwordInput;

    Button signUpButton;

    TextView loginLink;

    private QuestionStore dataStore;

    /**
     * Kept as a field so RegisterTask can dismiss it on success; it stays null until a first OTP
     * send has succeeded.
     */
    private AlertDialog otpDialog;

    InputMethodManager inputMethodManager;

    /**
     * Replaced with a new instance on every OTP send or resend; verify cancels the current one,
     * and a failed registration calls its onFinish to re-enable resend.
     */
    ResendTimer resendTimer;

    //******************************************************************************************
    // region Lifecycle
    //******************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // Must run before setSupportActionBar, because toolbar is only injected here.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> {
            navigateBack(v);
        });

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Sign Up");

        context = this;

        nameInput = findViewById(R.id.nameInput);
        emailInput = findViewById(R.id.emailInput);
        passwordInput = findViewById(R.id.passwordInput);

        signUpButton = findViewById(R.id.registerButton);

        signUpButton.setBackground(AppUtils.outlinedRoundedDrawable(this));

        loginLink = findViewById(R.id.loginLink);

        dataStore = new QuestionStore(this);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // The QuickTenFetchTask only starts when a network is available; offline the screen opens
        // without it.
        if (NetworkUtils.isNetworkAvailable(context)) {
            new QuickTenFetchTask(context).execute();
        }

        signUpButton.setOnClickListener(v -> submitRegistration(v));

        loginLink.setOnClickListener(v -> openLogin(v));
    }

    //endregion

    private void navigateBack(View v) {
        // Discard the currently saved data
        dataStore.flushData();
        finish();
    }

    /**
     * Checks name, email, email format, password and then network, in that order, and stops at the
     * first failure with a dialog. The format test runs on the untrimmed text, so an address with
     * a leading or trailing space ends in "Please Enter Valid Email".
     */
    private void submitRegistration(View v) {
        if (nameInput.getText().toString().trim().equals("")) {
            NetworkUtils.showMessageDialog(RegistrationActivity.this, getResources().getString(
                    R.string.app_name), "Please Enter Name", "OK");
        } else if (emailInput.getText().toString().trim().equals("")) {
            NetworkUtils.showMessageDialog(RegistrationActivity.this, getResources().getString(
                    R.string.app_name), "Please Enter Email", "OK");
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(
                emailInput.getText().toString()).matches()) {
            NetworkUtils.showMessageDialog(RegistrationActivity.this, getResources().getString(
                    R.string.app_name), "Please Enter Valid Email", "OK");
        } else if (passwordInput.getText().toString().trim().equals("")) {
            NetworkUtils.showMessageDialog(RegistrationActivity.this, getResources().getString(
                    R.string.app_name), "Please Enter Password", "OK");
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            // Type "1" marks a first send, which is what makes onPostExecute open the OTP dialog.
            new SendOtpTask().execute(emailInput.getText().toString(), "1");
        } else {
            AppUtils.showAlertOnUiThread(this, "Internet Not Available",
                    "Please enable internet to proceed further",
                    RegistrationActivity.this, KAlertDialog.ERROR_TYPE);
        }
    }

    /**
     * Posts the OTP request for the address in params[0], running off the main thread, and keeps
     * params[1], the send type, for onPostExecute. email and otpType are written in doInBackground
     * and read back after it completes.
     */
    public class SendOtpTask extends AsyncTask<String, Void, Boolean> {
        HttpResponse response;
        KAlertDialog progressDialog;
        String status, message, email = "", otpType = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new KAlertDialog(context, KAlertDialog.PROGRESS_TYPE);
            progressDialog.setContentText("Please wait...");
            progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            // The non-cancelable progress dialog blocks the screen until onPostExecute dismisses
            // it, whatever the outcome.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                email = params[0];
                otpType = params[1];

                response = HttpRequest.otpRequest(email).execute(HttpRequest.HttpMethod.POST);

                // Any other status code, or an exception from the request or the JSON parsing,
                // falls through to false without setting message.
                if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    String result = response.getBody();

                    AppUtils.logError("RegistrationActivity", "GetOtp >> response >> " + result);

                    JSONObject obj = new JSONObject(result);

                    // optString returns an empty string for a missing key, so the empty check
                    // below also covers a reply with no message field.
                    status = obj.optString("status");
                    message = obj.optString("message");

                    if (message == null || message.length() == 0) {
                        message = "Unable to send OTP, please try again after some time..";
                    }

                    // Example: {"status":"S"} gives true and the default message;
                    // {"status":"F","message":"x"} gives false, and "x" is shown in the failure
                    // dialog.
                    return status != null && status.equals("S");
                }
            } catch (final Exception e) {
                AppUtils.logException("RegistrationActivity", "Exception " + e.getMessage(), e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            progressDialog.dismissWithAnimation();

            if (result) {
                // Only the first request ("1") opens the OTP dialog; resends ("2") reuse it
                if (otpType != null && otpType.equalsIgnoreCase("1")) {
                    showOtpDialog(email);
                }
            } else {
                NetworkUtils.showMessageDialog(context, getResources().getString(R.string.app_name), message, "OK");
            }
        }
    }

    private void openLogin(View view) {
        startActivity(new Intent(RegistrationActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * Builds the OTP dialog from otp_dialog with the resend button disabled and shows the address
     * the code went to. It then starts a fresh ResendTimer on that button and wires resend and
     * verify, using the context that onCreate set to this activity.
     */
    private void showOtpDialog(String email) {
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.otp_dialog, null);

        if (inputMethodManager != null) {
            // Forces the soft keyboard up so the code can be typed straight away.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        TextView emailText = view.findViewById(R.id.otpEmailText);
        emailText.setText(getString(R.string.otp_sent_to, email));

        EditText otpEdit = view.findViewById(R.id.otpEdit);
        Button verifyButton = view.findViewById(R.id.verifyButton);

        final Button resendButton = view.findViewById(R.id.resendButton);
        resendButton.setEnabled(false);

        builder.setView(view);

        otpDialog = builder.create();

        resendTimer = new ResendTimer(resendButton);
        resendTimer.start();
        resendButton.setOnClickListener(v -> onResendClicked(otpEdit, resendButton, v));

        verifyButton.setOnClickListener(v -> onVerifyOtpClicked(otpEdit, v));
        otpDialog.show();
    }

    /**
     * Offline, the click only hides the keyboard and leaves the button enabled. Online, it
     * disables the button, restarts the 70-second countdown and sends type "2", which does not
     * open a second dialog.
     */
    private void onResendClicked(EditText otpEdit, Button resendButton, View v) {
        // First hide the keyboard
        inputMethodManager.hideSoftInputFromWindow(otpEdit.getWindowToken(), 0);

        if (NetworkUtils.isNetworkAvailable(context)) {
            resendButton.setEnabled(false);

            resendTimer = new ResendTimer(resendButton);
            resendTimer.start();

            // The address is read again from the form's email field, not from the dialog text.
            new SendOtpTask().execute(emailInput.getText().toString(), "2");
        }
    }

    /**
     * An empty or blank code only shows a toast. With a network, the countdown is cancelled before
     * RegisterTask gets the untrimmed code. The keyboard is hidden on every path.
     */
    private void onVerifyOtpClicked(EditText otpEdit, View v) {
        if (TextUtils.isEmpty(otpEdit.getText().toString().trim())) {
            Toast.makeText(context, "Please enter otp", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isNetworkAvailable(context)) {
            if (resendTimer != null) {
                resendTimer.cancel();
            }

            new RegisterTask().execute(otpEdit.getText().toString());
        } else {
            Toast.makeText(context, "Please enable your internet connection", Toast.LENGTH_SHORT).show();
        }

        inputMethodManager.hideSoftInputFromWindow(otpEdit.getWindowToken(), 0);
    }

    /**
     * Drives the resend button through a 70-second countdown in 1-second ticks; onFinish
     * re-enables the button, restores the active colour and puts back the resend label.
     */
    final class ResendTimer extends CountDownTimer {
        Button button;

        ResendTimer(Button button) {
            super(70000, 1000);
            this.button = button;
        }

        @Override
        public void onFinish() {
            AppUtils.logError("RegistrationActivity", "onFinish");
            button.setEnabled(true);
            button.setTextColor(getResources().getColor(R.color.resend_active));
            button.setText(getString(R.string.resend_otp));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: at 65000 ms left diffInSecs is 65 and the label reads "Please Wait"; at
            // 59000 ms it reads "Resend ( 59 )". The first seconds of each countdown therefore
            // show no number.
            long diffInSecs = millisUntilFinished / 1000;

            button.setTextColor(getResources().getColor(R.color.resend_wait));
            if (diffInSecs < 60) {
                button.setText("Resend ( " + formatCountdown(millisUntilFinished) + " )");
            } else {
                button.setText("Please Wait");
            }
        }
    }

    /**
     * Its only caller passes under 60 seconds, so minute is 0 and the result is the bare second
     * count; for example, 42000 ms gives "42".
     */
    private String formatCountdown(long millis) {
        long seconds = millis / 1000;
        long minute = seconds / 60;

        String format;

        if (minute == 0) {
            format = seconds + "";
        } else {
            format = minute + ":" + seconds;
        }

        return format;
    }

    /**
     * Posts the form's name, email and password with login type "Email" and the OTP from
     * params[0]; the result is true only for HTTP 200 with status "S".
     */
    public class RegisterTask extends AsyncTask<String, Void, Boolean> {
        KAlertDialog progressDialog;
        HttpResponse response;
        String status, message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new KAlertDialog(context, KAlertDialog.PROGRESS_TYPE);
            progressDialog.setContentText("Please wait...");
            progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                response = HttpRequest.registrationRequest(nameInput.getText().toString(),
                        emailInput.getText().toString(),
                        passwordInput.getText().toString(),
                        "Email", params[0]).execute(HttpRequest.HttpMethod.POST);

                if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    String result = response.getBody();

                    AppUtils.logError("RegistrationActivity", "Registration >> response >> " + result);

                    JSONObject obj = new JSONObject(result);

                    status = obj.optString("status");
                    message = obj.optString("message");

                    return status != null && status.equals("S");
                }
            } catch (final Exception e) {
                AppUtils.logException("RegistrationActivity", "Exception " + e.getMessage(), e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            progressDialog.dismissWithAnimation();

            if (result) {
                if (otpDialog != null) {
                    otpDialog.dismiss();
                }

                // Marks the user as logged in with login type "Email", saves the form's email and
                // name, and resets isAllDataExist to false, each through its own PreferenceStore
                // call.
                PreferenceStore.getInstance(context).putBoolean("isUserLoggedIn", true);
                PreferenceStore.getInstance(context).putBoolean("isUserContinueWithout", false);
                PreferenceStore.getInstance(context).putString("userEmail", emailInput.getText().toString());
                PreferenceStore.getInstance(context).putString("userName", nameInput.getText().toString());
                PreferenceStore.getInstance(context).putBoolean("isAllDataExist", false);
                PreferenceStore.getInstance(context).putString("userLoginType", "Email");

                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                // CLEAR_TOP plus finish keeps the back key from returning to this screen after
                // registration.
                final Intent mainIntent = new Intent(RegistrationActivity.this, HomeScreen.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finish();
            } else {
                if (resendTimer != null) {
                    // Verify cancelled the countdown, so resend is enabled here instead.
                    resendTimer.onFinish();
                }
                // On failure the OTP dialog stays open, so the user can correct the code or resend
                // it.
                NetworkUtils.showMessageDialog(RegistrationActivity.this, getResources().getString(
                        R.string.app_name), message, "Ok");
            }
        }

    }

    /**
     * The back key flushes the QuestionStore just as the toolbar arrow does, after the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dataStore.flushData();
        AppUtils.logError("onBackPressed", "Data Flushed Reg");
    }

}
