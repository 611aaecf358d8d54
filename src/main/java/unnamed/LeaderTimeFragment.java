/*
 * Shows the time leaderboard with the same two-list logic as LeaderScoreFragment, but from the
 * time endpoint and started from onResume, so the request and its progress dialog repeat each time
 * the fragment resumes. onViewCreated binds the views and helpers that onResume and LeaderTimeTask
 * rely on; the task fetches JSON in the background and showResults fills the lists on the UI
 * thread. Failures either offer a login prompt that can wipe local progress or show an error and
 * return to HomeScreen, with the dialog handlers written inline.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kinda.alert.KAlertDialog;
import com.garnofen.activity.ChoiceActivity;
import com.garnofen.activity.HomeScreen;
import com.garnofen.bean.LeaderBoardBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaderTimeFragment extends BasePageFragment {

    RecyclerView topRecycler, userRankRecycler;
    LinearLayoutManager topLayoutManager, userLayoutManager;

    Context context;
    ArrayList<LeaderBoardBean> topScores, userRankScores;
    LeaderBoardAdapter topAdapter, userRankAdapter;
    View topCard, userRankCard;
    ApiUrls urlBuilder;
    QuestionStore database;
    private boolean dataLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leader_time, container, false);

        // initViews has an empty body; view lookups happen in onViewCreated instead.
        initViews(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Has to run before onResume, which reads context for the network check and the task's
        // dialogs; the fragment lifecycle calls onViewCreated first.
        context = getActivity();

        topRecycler = view.findViewById(R.id.top_rv);
        userRankRecycler = view.findViewById(R.id.user_rv);
        topCard = view.findViewById(R.id.top_card);
        userRankCard = view.findViewById(R.id.top_user_card);
        urlBuilder = new ApiUrls();
        database = new QuestionStore(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only forwards to the base class; loading here is driven by onResume rather than
        // visibility.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from another screen refetches and rebuilds both
        // lists.
        if (NetworkUtils.isNetworkAvailable(context))
            new LeaderTimeTask().execute();
        else {
            new KAlertDialog(context, KAlertDialog.ERROR_TYPE)
                    .setContentText("Internet connection not available.")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(dialog -> goHome(dialog))
                    .show();
        }
    }

    /**
     * Ok on the offline dialog closes it and brings HomeScreen forward with CLEAR_TOP, removing
     * activities above it.
     */
    private void goHome(KAlertDialog dialog) {
        dialog.dismissWithAnimation();
        startActivity(new Intent(context, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private void initViews(View view) {
    }

    /**
     * status and errorMessage are set in doInBackground and consumed in showResults on the UI
     * thread; response keeps the last HTTP reply.
     */
    class LeaderTimeTask extends AsyncTask<Void, Void, Boolean> {
        HttpResponse response;

        String status;
        String errorMessage;
        private KAlertDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Non-cancelable progress dialog, so the user waits for the request; showResults
            // closes it.
            progressDialog = new KAlertDialog(context, KAlertDialog.PROGRESS_TYPE);
            progressDialog.setTitleText("Please wait fetching data...");
            progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        protected Boolean doInBackground(Void... params) {
            LeaderBoardBean bean = new LeaderBoardBean();
            try {
                HttpRequest request = new HttpRequest(urlBuilder.getTimeLeaderboardUrl());
                response = request.execute(HttpRequest.HttpMethod.GET);

                // Only a 200 reply is read as a leaderboard; optString returns "" for absent keys,
                // so errorMessage is non-null here.
                if (response.getStatusCode() == 200) { // success
                    String responseString = response.getBody();
                    JSONObject json = new JSONObject(responseString);
                    status = json.optString("status");
                    errorMessage = json.optString("errorMessage");

                    JSONArray top10Array = json.optJSONArray("top_10");
                    topScores = bean.parseLeaderBoardData(top10Array);

                    // The user's own rank is read only when exactly ten top entries arrived; fewer
                    // leaves userRankScores unset.
                    if (topScores.size() == 10) {
                        JSONArray userRankArray = json.optJSONArray("user_rank");
                        userRankScores = bean.parseLeaderBoardData(userRankArray);
                    }
                    // Any top entry counts as success; an empty list falls through to the error
                    // path with the errorMessage read above.
                    return topScores.size() > 0;

                } else { // failed
                    String responseString = response.getBody();
                    // A failed reply is read as JSON only if its text contains "errorMessage";
                    // otherwise errorMessage stays null.
                    if(responseString != null && responseString.contains("errorMessage")) {
                        JSONObject json = new JSONObject(responseString);
                        status = json.optString("status");
                        errorMessage = json.optString("errorMessage");
                    }
                    return false; // failed
                }
            } catch (Exception e) {
                // Every failure in the request or parsing becomes false after logging, so the UI
                // handles it like a server error.
                AppUtils.logException("LeaderTimeFragment", "GetTimeLeader Exception > " + e.getMessage(), e);
                return false;
            }
        }

        protected void onPostExecute(Boolean result) {
            showResults(result);
        }

        /**
         * Closes the progress dialog, then either fills both lists or picks a failure dialog from
         * errorMessage.
         */
        protected void showResults(Boolean result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing() && progressDialog != null) {
                progressDialog.dismiss();
            }

            if(result) {
                topLayoutManager = new LinearLayoutManager(context);
                topLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                userLayoutManager = new LinearLayoutManager(context);
                userLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                topCard.setVisibility(View.VISIBLE);
                topAdapter = new LeaderBoardAdapter(topScores, context);
                topRecycler.setLayoutManager(topLayoutManager);
                topRecycler.setAdapter(topAdapter);

                // Repeats the exactly-ten test so the user card and its adapter appear only when
                // userRankScores was filled.
                if(topScores.size() == 10) {
                    userRankCard.setVisibility(View.VISIBLE);
                    userRankAdapter = new LeaderBoardAdapter(userRankScores, context);
                    userRankRecycler.setLayoutManager(userLayoutManager);
                    userRankRecycler.setAdapter(userRankAdapter);
                } else {
                    userRankCard.setVisibility(View.GONE);
                }
            } else {
                // "Login" is matched case-sensitively; any other message, or null, goes to the
                // plain error dialog.
                if (errorMessage != null && errorMessage.contains("Login")) {
                    showLoginPrompt(errorMessage);
                } else {
                    showError(errorMessage);
                }
            }
        }
    }

    /**
     * Ok finishes the host activity, then opens HomeScreen flagged NO_HISTORY so it drops from the
     * back stack once left.
     */
    public void showError(String msg) {
        new KAlertDialog(context, KAlertDialog.ERROR_TYPE)
                .setTitleText(getResources().getString(R.string.app_name))
                .setContentText(msg)
                .setConfirmText("Ok")
                .setConfirmClickListener(new KAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(KAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        getActivity().finish();
                        context.startActivity(new Intent(context, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
                    }
                })
                .show();
    }

    /**
     * Yes opens a second confirmation before anything is erased; No closes the prompt and returns
     * to HomeScreen with stored data kept.
     */
    public void showLoginPrompt(String msg) {
        new KAlertDialog(context, KAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.app_name))
                .setContentText(msg + "\nDo you want to login now?")
                .setConfirmText("Yes")
                .setConfirmClickListener(new KAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(KAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();

                        new KAlertDialog(context, KAlertDialog.WARNING_TYPE)
                                .setTitleText(getResources().getString(R.string.app_name))
                                .setContentText("Your all progress will be cleared.")
                                .setConfirmText("Confirm")
                                .setConfirmClickListener(new KAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(KAlertDialog sweetAlertDialog) {
                                        // Confirm wipes state: the three login-related flags are
                                        // reset and the question store is emptied so the next
                                        // start sees no signed-in user and no data.
                                        sweetAlertDialog.dismissWithAnimation();

                                        PreferenceStore.getInstance(context).putBoolean("isUserContinueWithout", false);
                                        PreferenceStore.getInstance(context).putBoolean("isUserLoggedIn", false);
                                        PreferenceStore.getInstance(context).putBoolean("isAllDataExist", false);

                                        if (database != null)
                                            database.clearAll();

                                        // ChoiceActivity starts before the host activity finishes;
                                        // Cancel below only closes the dialog and keeps the user
                                        // here.
                                        context.startActivity(new Intent(context, ChoiceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
                                        getActivity().finish();
                                    }
                                })
                                .setCancelText("Cancel")
                                .setCancelClickListener(new KAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(KAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                    }
                })
                .setCancelText("No")
                .setCancelClickListener(new KAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(KAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // CLEAR_TOP removes activities above an existing HomeScreen in the task.
                        startActivity(new Intent(context, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                })
                .show();
    }

}
