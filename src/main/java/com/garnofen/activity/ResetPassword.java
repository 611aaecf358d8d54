/*
 * Asks the server to reset the password for an entered email. requestReset checks that the email
 * is non-empty and well formed and that a network is up, then runs ResetPasswordTask, which posts
 * the address off the main thread. On status "S", a dialog shows the server's message, and its Ok
 * button opens LoginActivity and closes this screen. Any other outcome shows the message in a
 * plain dialog.
 */
package com.garnofen.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public class ResetPassword extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    EditText emailInput;

    Button resetButton;

    TextView messageText;

    //******************************************************************************************
    // region Lifecycle
    //******************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> {
            finishScreen(v);
        });

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Reset Password");

        context = this;

        emailInput = findViewById(R.id.emailInput);
        resetButton = findViewById(R.id.resetButton);
        messageText = findViewById(R.id.resetMessage);

        // The reset message string takes the app name as its format argument.
        messageText.setText(getResources().getString(
                R.string.reset_password_message, getResources().getString(R.string.app_name)));

        resetButton.setBackground(AppUtils.solidRoundedDrawable(this, context.getResources().getColor(R.color.reset_button)));

        resetButton.setOnClickListener(v -> requestReset(v));
    }

    private void finishScreen(View view) {
        finish();
    }

    /**
     * The empty check trims, but the format check and the request use the raw text, so surrounding
     * spaces lead to the invalid-email dialog.
     */
    private void requestReset(View view) {
        if (emailInput.getText().toString().trim().equals("")) {
            NetworkUtils.showMessageDialog(ResetPassword.this, getResources().getString(
                    R.string.app_name), "Please Enter Email", "OK");
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(
                emailInput.getText().toString()).matches()) {
            NetworkUtils.showMessageDialog(ResetPassword.this, getResources().getString(
                    R.string.app_name), "Please Enter Valid Email", "OK");
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            new ResetPasswordTask().execute();
        } else {
            AppUtils.showAlertOnUiThread(this, "Internet Not Available",
                    "Please enable internet to proceed further.",
                    ResetPassword.this, KAlertDialog.ERROR_TYPE);
        }
    }

    //endregion

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    /**
     * Shows no progress dialog while the request runs. It returns true only for HTTP 200 with
     * status "S", and a non-200 reply or an exception returns false without setting message.
     */
    class ResetPasswordTask extends AsyncTask<Void, Void, Boolean> {
        HttpResponse response;
        String status, message;

        private ResetPasswordTask() {}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                response = HttpRequest.resetPasswordRequest(emailInput.getText().toString()).execute(HttpRequest.HttpMethod.POST);

                if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    String result = response.getBody();
                    JSONObject obj = new JSONObject(result);

                    status = obj.optString("status");
                    message = obj.optString("message");

                    // Example: {"status":"S","message":"Mail sent"} gives true, and "Mail sent"
                    // appears in the confirmation dialog.
                    return (status != null && status.equals("S"));
                }
            } catch (final Exception e) {
                AppUtils.logException("ResetPassword", "Exception " + e.getMessage(), e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The confirmation dialog is built on context, which onCreate set to this activity, so
            // it belongs to this screen's window.
            if (result) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                alertDialogBuilder.setTitle(getResources().getString(R.string.app_name))
                        .setMessage(message)
                        .setPositiveButton("Ok", this::returnToLogin).show();
            } else {
                NetworkUtils.showMessageDialog(ResetPassword.this, getResources().getString(R.string.app_name), message, "Ok");
            }
        }

        /**
         * CLEAR_TOP removes the activities above LoginActivity when it is already in the stack,
         * and finish keeps back from returning to this screen.
         */
        private void returnToLogin(DialogInterface dialog, int which) {
            Intent i = new Intent(ResetPassword.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }
}
