/*
 * Login choice screen offering sign-up, email login, Google, Facebook and continuing without an
 * account. The sign-up, email, Google, Facebook and continue-without handlers check canLogin() and
 * network availability, then start LoginStartTask. Google and Facebook set loginType and launch
 * their SDK sign-in, whose results come back through onActivityResult and fill userName and
 * userEmail. LoginTask then posts those three fields off the main thread, and on a status of "S"
 * it saves the login in PreferenceStore and starts PostLoginSyncTask. permissionsGranted, set by
 * the storage permission answer, gates the sign-up, email and continue-without paths but not the
 * Google or Facebook ones.
 */
package com.garnofen.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.garnofen.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.kinda.alert.KAlertDialog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.HttpRequest;
import unnamed.HttpResponse;
import unnamed.LoginStartTask;
import unnamed.NetworkUtils;
import unnamed.PostLoginSyncTask;
import unnamed.PreferenceStore;
import unnamed.QuestionStore;
import unnamed.QuickTenFetchTask;
import unnamed.SingleClickListener;

public class ChoiceActivity extends BaseActivity {

    /**
     * onActivityResult compares against this request code to send the Google sign-in result to
     * handleGoogleSignIn.
     */
    private static final int RC_SIGN_IN = 1212;
    String userName;
    Button signUpButton;
    Button emailLoginButton;
    LoginButton facebookLoginButton;
    String userEmail;
    /**
     * Sent to the server and stored after a successful login. The Email, Google and Facebook paths
     * set it before sign-in starts, and it stays empty if none of them ran.
     */
    String loginType = "";
    /**
     * Facebook read permissions. Email is needed because handleGraphResponse reads the email field
     * and skips the login without it.
     */
    List<String> readPermissions = Arrays.asList("public_profile", "email");
    @BindView(R.id.googleLoginBtn)
    Button googleLoginBtn;
    @BindView(R.id.googleLoginLayout)
    FrameLayout googleLoginLayout;
    @BindView(R.id.fbLoginLayout)
    FrameLayout fbLoginLayout;
    @BindView(R.id.appVersion)
    TextView mAppVersion;
    /**
     * Starts true so the buttons act before the permission answer arrives.
     * onRequestPermissionsResult sets it for request 222. When it is false, sign-up, email and
     * continue-without still start LoginStartTask but open no screen.
     */
    private boolean permissionsGranted = true;
    private TextView continueWithoutText;

    private CallbackManager callbackManager;
    /**
     * Used here only to call flushData after a Facebook or Google sign-in is cancelled or fails.
     */
    private QuestionStore signInHelper;
    private Intent intent;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.setContentView(R.layout.activity_choice);
        ButterKnife.bind(this);
        context = this;
        this.signInHelper = new QuestionStore(context);
        // The Facebook login result comes back through onActivityResult, which passes it to this
        // manager so the callback registered below can run.
        this.callbackManager = CallbackManager.Factory.create();

        // Requests the email so handleGoogleSignIn can read it from the account.
        // googleSignInClient is an inherited field.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(context, gso);
        // Asks for both storage permissions under request code 222. onRequestPermissionsResult
        // reads the answers in this same order, write first and then read.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 222);

        SignInButton googleSignInButton = findViewById(R.id.googleSignInButton);
        this.facebookLoginButton = findViewById(R.id.facebookLoginButton);
        this.facebookLoginButton.setReadPermissions(this.readPermissions);
        // Fills the version label from the installed package's versionName. If the lookup fails,
        // the label keeps whatever the layout gave it.
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String version = pInfo.versionName;
            this.mAppVersion.setText(this.getResources().getString(R.string.app_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.signUpButton = findViewById(R.id.signUpButton);
        this.emailLoginButton = findViewById(R.id.emailLoginButton);
        this.continueWithoutText = this.findViewById(R.id.continueWithout);
        this.emailLoginButton.setBackground(AppUtils.solidRoundedDrawable(this, this.getResources().getColor(R.color.email_login)));
        this.signUpButton.setBackground(AppUtils.outlinedRoundedDrawable(this));
        this.fbLoginLayout.setBackground(AppUtils.solidRoundedDrawable(this, this.getResources().getColor(R.color.facebook)));
        this.googleLoginLayout.setBackground(AppUtils.solidRoundedDrawable(this, this.getResources().getColor(R.color.incorrect)));
        this.signUpButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (canLogin()) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // LoginStartTask starts before the permission check, so it runs even when
                        // no screen opens afterwards.
                        new LoginStartTask(context).execute();
                        if (permissionsGranted) {
                            // With FLAG_ACTIVITY_CLEAR_TOP, an existing instance of the target in
                            // the task is brought forward and the activities above it are closed.
                            // This path leaves loginType unchanged.
                            intent = new Intent(ChoiceActivity.this, RegistrationActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else {
                        NetworkUtils.showMessageDialog(context, "No Internet Connection", "Please enable internet connection to login.", "Ok");
                    }
                } else {
                    showContinueWithoutDialog(ChoiceActivity.this);
                }
            }
        });
        this.emailLoginButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (canLogin()) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        new LoginStartTask(context).execute();
                        if (permissionsGranted) {
                            // Set before LoginActivity opens so the value stored after login reads
                            // "Email".
                            loginType = "Email";
                            intent = new Intent(ChoiceActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else {
                        NetworkUtils.showMessageDialog(context, "No Internet Connection", "Please enable internet connection to login.", "Ok");
                    }
                } else {
                    showContinueWithoutDialog(ChoiceActivity.this);
                }
            }
        });
        this.continueWithoutText.setOnClickListener(view -> onContinueWithoutClicked(view));
        // On success, a Graph "me" request runs asynchronously with the access token. Its callback
        // fills userName and userEmail and starts LoginTask. Cancel and error only log and call
        // flushData.
        this.facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, graphResponse) -> {
                    handleGraphResponse(object, graphResponse);
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id, first_name, last_name, email, gender, picture.type(large)");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // getString throws when first_name, last_name or email is missing, and a null object
            // fails the same way. Either case is caught and logged, and LoginTask never starts.
            // For example, a profile without an email yields no login.
            private void handleGraphResponse(JSONObject object, GraphResponse graphResponse) {
                AppUtils.logError("ChoiceActivity", "GraphRequest Response: " + graphResponse.toString());
                AppUtils.logError("ChoiceActivity", "GraphRequest object Response: " + object);
                try {
                    userName = object.getString("first_name") + " " + object.getString("last_name");
                    userEmail = object.getString("email");
                    new LoginTask().execute();
                } catch (Exception ex) {
                    AppUtils.logException("ChoiceActivity", "Exception: " + ex.getMessage(), ex);
                }
            }

            @Override
            public void onCancel() {
                AppUtils.logError("ChoiceActivity", "onCancel >> ");
                signInHelper.flushData();
            }

            @Override
            public void onError(FacebookException e) {
                AppUtils.logException("ChoiceActivity", "onError >> Facebook Error----->>>" + e.getMessage(), e);
                signInHelper.flushData();
            }
        });
        // Custom Facebook button. loginWithFacebook runs the checks and then clicks the SDK
        // LoginButton, so the callback registered above handles the result.
        Button fbLoginButton = findViewById(R.id.fbLoginButton);
        fbLoginButton.setOnClickListener(view -> onFacebookClicked(view));
    }

    private void onContinueWithoutClicked(View view) {
        showContinueWithoutDialog(context);
    }

    private void onFacebookClicked(View view) {
        loginWithFacebook();
    }

    /**
     * Shows the confirmation only while canLogin() is true and otherwise does nothing. "Yes" runs
     * continueWithoutSignIn with the passed context, and "No" only dismisses the dialog.
     */
    public void showContinueWithoutDialog(final Context context) {
        if (this.canLogin()) {
            new KAlertDialog(this, KAlertDialog.WARNING_TYPE).setTitleText("Are you sure?")
                    .setContentText("Instead of Continue without signing-up, we recommend you to sign-up and login as continue without signing-up will not save your progress for future use.\nDo you still want to continue?")
                    .setConfirmText("Yes").setConfirmClickListener(sweetAlertDialog -> continueWithoutSignIn(context, sweetAlertDialog))
                    .setCancelText("No")
                    .setCancelClickListener(KAlertDialog::dismissWithAnimation).show();
        }
    }

    /**
     * The first time, when isUserContinueWithout is still false, it sets the flag and starts
     * QuickTenFetchTask before opening HomeScreen. Later runs go straight to HomeScreen, and both
     * cases finish this activity. Without storage permission nothing opens, and without network
     * only a message dialog appears.
     */
    private void continueWithoutSignIn(Context context, final KAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        if (NetworkUtils.isNetworkAvailable(context)) {
            new LoginStartTask(context).execute();
            if (this.permissionsGranted) {
                if (!PreferenceStore.getInstance(context).getBoolean("isUserContinueWithout", false)) {
                    PreferenceStore.getInstance(context).putBoolean("isUserContinueWithout", true);
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        new QuickTenFetchTask(context).execute();
                    }
                    intent = new Intent(this, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(this, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            NetworkUtils.showMessageDialog(context, "No Internet Connection", "Please enable internet connection to login.", "Ok");
        }
    }

    /**
     * Starts LoginStartTask and QuickTenFetchTask before the account picker and does not look at
     * permissionsGranted. The picker's result returns through onActivityResult under RC_SIGN_IN.
     */
    private void loginWithGoogle() {
        if (this.canLogin()) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                new LoginStartTask(context).execute();
                new QuickTenFetchTask(context).execute();
                loginType = "Google";
                Intent signInIntent = googleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
            } else {
                NetworkUtils.showMessageDialog(context, "No Internet Connection", "Please enable internet connection to login.", "Ok");
            }
        } else {
            this.showContinueWithoutDialog(this);
        }
    }

    /**
     * Same sequence as the Google path. performClick on the SDK button starts the Facebook login,
     * and its result reaches the callback registered in onCreate.
     */
    private void loginWithFacebook() {
        if (this.canLogin()) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                new LoginStartTask(context).execute();
                new QuickTenFetchTask(context).execute();
                loginType = "Facebook";
                this.facebookLoginButton.performClick();
            } else {
                NetworkUtils.showMessageDialog(context, "No Internet Connection", "Please enable internet connection to login.", "Ok");
            }
        } else {
            showContinueWithoutDialog(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook manager first, because Facebook's login also returns
        // here. Only results with request code RC_SIGN_IN go to the Google handler.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignIn(task);
        }
    }

    private void handleGoogleSignIn(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in fails or is cancelled. In that case a
            // toast shows, flushData runs, and LoginTask is not started.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            userName = account.getDisplayName();
            userEmail = account.getEmail();
            new LoginTask().execute();
        } catch (ApiException e) {
            AppUtils.logException("ChoiceActivity", "signInResult:failed code=" + e.getStatusCode(), e);
            Toast.makeText(context, "SignIn Failed ...", Toast.LENGTH_SHORT).show();
            signInHelper.flushData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reads two results, matching the two permissions requested in onCreate in the same order,
        // so index 0 is write and index 1 is read.
        if (requestCode == 222 && grantResults.length > 0) {
            boolean write = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean read = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            // Denying either permission clears the flag, and a later answer granting both sets it
            // back.
            if (!write || !read) {
                permissionsGranted = false;
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "All Permission Granted", Toast.LENGTH_SHORT).show();
                permissionsGranted = true;
            }
        }
    }

    /**
     * Wired to the Google button by the generated binding class, which calls this through a
     * debouncing listener.
     */
    @OnClick({R.id.googleLoginBtn})
    public void onViewClicked() { loginWithGoogle(); }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity, so going back from here leaves the app's screens.
        finishAffinity();
        finish();
    }

    // ------------------------Login Asynctask-----------------------------

    public class LoginTask extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Filled from the server reply only on HTTP 200. After a failed request or another status
         * code it stays null, and that null is what the failure dialog receives.
         */
        String message;
        HttpResponse response;
        KAlertDialog progressDialog;
        String status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, is shown on the UI thread before the request, and is
            // dismissed by onPostExecute on both outcomes.
            this.progressDialog = new KAlertDialog(context, KAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            progressDialog.setTitleText("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Reads userName, userEmail and loginType from the activity on the background
                // thread. They were set by the Google or Facebook result just before execute().
                HttpRequest request = HttpRequest.createLoginRequest(userName, userEmail, "", loginType, "");
                response = request.execute(HttpRequest.HttpMethod.POST);
                // Success needs HTTP 200 and a JSON status of exactly "S". Any other code, a body
                // that is not JSON, or an exception returns false.
                if (response.getStatusCode() == 200) {
                    JSONObject jsonObject = new JSONObject(response.getBody());
                    status = jsonObject.optString("status");
                    message = jsonObject.optString("message");
                    return status != null && status.equals("S");
                }
            } catch (Exception ex) {
                AppUtils.logException("ChoiceActivity", "Exception " + ex.getMessage(), ex);
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                // Marks the user logged in, clears isUserContinueWithout, stores the name, email
                // and login type, and resets isAllDataExist to false, all before PostLoginSyncTask
                // starts.
                PreferenceStore.getInstance(context).putBoolean("isUserLoggedIn", true);
                PreferenceStore.getInstance(context).putBoolean("isUserContinueWithout", false);
                PreferenceStore.getInstance(context).putString("userEmail", userEmail);
                PreferenceStore.getInstance(context).putString("userName", userName);
                PreferenceStore.getInstance(context).putBoolean("isAllDataExist", false);
                PreferenceStore.getInstance(context).putString("userLoginType", loginType);

                progressDialog.dismissWithAnimation();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                // If the network dropped during the request, the login is still saved but no sync
                // starts and the screen stays open.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    new PostLoginSyncTask(context, ChoiceActivity.this).execute();
                }
            } else {
                progressDialog.dismissWithAnimation();
                NetworkUtils.showMessageDialog(ChoiceActivity.this, getResources().getString(R.string.app_name), message, "Ok");
            }
        }
    }
}
