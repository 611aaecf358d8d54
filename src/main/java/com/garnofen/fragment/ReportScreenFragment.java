/*
 * Shows a report form for a quiz question: the user picks a reason from a fixed list, may type
 * comments, and submits. ButterKnife binds the fields in onCreateView. onViewCreated fills the
 * shared ReportPresenter with the subject, the user's email and the chosen reason. Submit adds the
 * trimmed comments, serializes the presenter and hands the string to SubmitReportTask. That task
 * shows a progress dialog, posts on a background thread, then shows a thanks dialog or a retry
 * dialog on the UI thread. Call setPresenter and setSource before the view is created and closed,
 * because both are dereferenced without null checks.
 */
package com.garnofen.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kinda.alert.KAlertDialog;
import com.garnofen.R;
import com.garnofen.activity.PlayQuiz;
import com.garnofen.activity.RealTimeSimulator;

import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.HttpRequest;
import unnamed.HttpResponse;
import unnamed.ReportPresenter;

public class ReportScreenFragment extends BaseFragment {


    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.reason)
    Spinner mReasonSpinner;

    @BindView(R.id.user_comments)
    EditText mUserComments;

    @BindView(R.id.submit)
    Button mSubmit;

    @BindView(R.id.close)
    ImageView close;

    private ReportPresenter presenter;

    /**
     * Index 0 is a placeholder prompt, not a reason: the selection listener never stores it, and
     * submit refuses while it is selected. Each entry's index is also its spinner position, so a
     * new reason only needs to be appended here.
     */
    private String [] reasons = {"Select Reason","Image missing","Cannot understand question","Incorrect Answer","All options are incorrect", "Grammar / Spelling issue","Incorrect Explanation","Need explanation"};

    /**
     * Host label compared case-insensitively against "PlayQuiz" and "RealTimeSimulator" to pick
     * which activity to notify on close; any other value makes every close path do nothing.
     */
    private String source;
    public static String TAG = ReportScreenFragment.class.getSimpleName();


    public void setPresenter(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.report_screen, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Non-cancelable, so the fragment is left through paths that call the host's
        // onReportClosed before dismissing.
        setCancelable(false);
        // Subject and email are written into the presenter each time the view is created; submit
        // later serializes this same presenter.
        presenter.setSubject(getActivity().getResources().getString(R.string.quiz_report_line_text));
        presenter.setEmail(AppSettings.getInstance().getUserEmail());
        mReasonSpinner = v.findViewById(R.id.reason);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, reasons);
        mReasonSpinner.setAdapter(spinnerArrayAdapter);
        // Starts on the placeholder, so the presenter holds no reason until the user picks one.
        mReasonSpinner.setSelection(0);

        mReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is skipped; for example, choosing position 3 stores "Incorrect
                // Answer". Going back to 0 leaves the earlier reason in the presenter, but submit
                // still checks the spinner position rather than the presenter.
                if(i != 0){
                    presenter.setReason(reasons[i]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    @OnClick(R.id.close)
    public void onCloseClicked(){
        // The host is cast to the activity type named by source, so source must match the real
        // host; with an unmatched source nothing is notified or dismissed.
        if(source.equalsIgnoreCase("PlayQuiz")){
            ((PlayQuiz)getActivity()).onReportClosed();
            dismiss();
        } else if(source.equalsIgnoreCase("RealTimeSimulator")){
            ((RealTimeSimulator) getActivity()).onReportClosed();
            dismiss();
        }
    }

    @OnClick(R.id.submit)
    public void onMSubmitClicked() {
       // Comments are stored before the reason check, so they stay in the presenter even when the
       // toast blocks submission.
       presenter.setComments(mUserComments.getText().toString().trim());
        if(mReasonSpinner.getSelectedItemPosition()==0){
            Toast.makeText(getActivity(), "Please select a report reason", Toast.LENGTH_SHORT).show();
        } else {

            // The presenter is serialized here on the UI thread; the task receives only the
            // resulting string, wrapped in a one-element array.
            String requestData = ReportPresenter.toRequestData(presenter).toString();
            SubmitReportTask task = new SubmitReportTask();
            task.execute(new String[]{requestData});
        }
    }

    /* *************************** inner classes ****************************** */
    class SubmitReportTask extends AsyncTask<String[], String[], Boolean>{


        /**
         * Filled by submitReport on the background thread; status and message are read from the
         * JSON reply.
         */
        private String status;
        private String message;
        private HttpResponse response;
        /**
         * Progress dialog created in onPreExecute and dismissed in showResult.
         */
        private KAlertDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new KAlertDialog(getActivity(), KAlertDialog.PROGRESS_TYPE);
            dialog.setContentText("Reporting...");
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected Boolean doInBackground(String[]... strings) {
            // execute received a single String[], and its elements are forwarded as the varargs of
            // submitReport.
            String[] requestData = strings[0];
            return submitReport(requestData);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            showResult(result);
        }


        /**
         * Builds the request from the first string and POSTs it. Success needs HTTP 200 plus a
         * JSON "status" of "S": {"status":"S"} gives true, while {"status":"F"} or a missing
         * status (optString yields "") gives false. Any other HTTP code also gives false. Network
         * or parse exceptions are logged and return false, so the caller only ever sees a boolean.
         */
        protected Boolean submitReport(String... requestData) {
            String httpURL = requestData[0];

            try {
                response = HttpRequest
                        .create(httpURL)
                        .execute(HttpRequest.HttpMethod.POST);

                if (response.getStatusCode() == 200) {
                    String bodyString = response.getBody();
                    JSONObject jsonResponse = new JSONObject(bodyString);
                    status = jsonResponse.optString("status");
                    message = jsonResponse.optString("message");
                    return (status != null && status.equals("S"));
                }
            } catch (Exception e) {
                AppUtils.logException(
                        TAG,
                        "SubmitReportTask > Exception " + e.getMessage(),
                        e);
                return false;
            }

            return false;
        }


        /**
         * Runs from onPostExecute on the UI thread. It dismisses the progress dialog, then either
         * thanks the user or offers a retry; the button pressed decides whether the fragment
         * closes or a new task starts.
         */
        protected void showResult(Boolean result) {
            super.onPostExecute(result);

            if (dialog.isShowing()) dialog.dismiss();
            if (result) {
               KAlertDialog  pDialog = new KAlertDialog(getActivity(), KAlertDialog.SUCCESS_TYPE);
                pDialog.setContentText("Thanks for reporting.");
                pDialog.setConfirmText("Ok");
                pDialog.setConfirmClickListener(this::onThanksConfirmed);
                pDialog.show();
            } else {
                KAlertDialog  pDialog = new KAlertDialog(getActivity(), KAlertDialog.ERROR_TYPE);
                pDialog.setContentText("Something went wrong.\nWould you like to try again?");
                pDialog.setCancelText("No");
                pDialog.setCancelClickListener(this::onRetryCancelled);
                pDialog.setConfirmText("Yes");
                pDialog.setConfirmClickListener(this::onRetryConfirmed);
                pDialog.show();
            }
        }

        /**
         * Closing after success mirrors onCloseClicked: notify the matching host, then dismiss the
         * fragment.
         */
        private void onThanksConfirmed(KAlertDialog dialog) {
            dialog.dismissWithAnimation();
            if(source.equalsIgnoreCase("PlayQuiz")){
                ((PlayQuiz)getActivity()).onReportClosed();
                dismiss();
            } else if(source.equalsIgnoreCase("RealTimeSimulator")){
                ((RealTimeSimulator) getActivity()).onReportClosed();
                dismiss();
            }
        }

        /**
         * Declining a retry closes the report exactly as the close button does.
         */
        private void onRetryCancelled(KAlertDialog dialog) {
            dialog.dismissWithAnimation();
            if(source.equalsIgnoreCase("PlayQuiz")){
                ((PlayQuiz)getActivity()).onReportClosed();
                dismiss();
            } else if(source.equalsIgnoreCase("RealTimeSimulator")){
                ((RealTimeSimulator) getActivity()).onReportClosed();
                dismiss();
            }
        }

        /**
         * Each retry needs a fresh task because an AsyncTask instance can execute only once; the
         * presenter is serialized again so the request reflects its current state.
         */
        private void onRetryConfirmed(KAlertDialog dialog) {
            dialog.dismissWithAnimation();
            SubmitReportTask task = new SubmitReportTask();
            task.execute(new String[]{ReportPresenter.toRequestData(presenter).toString()});
        }
    }

}
