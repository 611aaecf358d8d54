/*
 * Downloads the question data for every table named in the table_names resource array and stores
 * it through QuestionStore. One GET fetches a JSON object keyed by table name. Each listed table's
 * array is read, each record becomes a bean, its image is saved if it has one, and the row is
 * inserted into that table. On success the task records isAllDataExist and shows a premium dialog.
 * On any failure it shows an error dialog whose Yes button starts a new download.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.kinda.alert.KAlertDialog;
import com.garnofen.bean.QuickTenBean;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * This task downloads the questions of every table
 */
public class TableDataDownloadTask extends AsyncTask<Void, Void, Boolean> {
    private QuestionStore database;
    private ApiUrls urls;
    /**
     * Loaded from R.array.table_names. Each name is both a key in the response and the target
     * table for insertTableQuestion.
     */
    private ArrayList<String> tableNames;
    private Context context;
    private KAlertDialog progressDialog;

    /*
     * Constructor
     */
    public TableDataDownloadTask(Context context) {
        this.context = context;
        urls = new ApiUrls();
        this.database = new QuestionStore(context);
        progressDialog = new KAlertDialog(context, KAlertDialog.PROGRESS_TYPE);
        String[] array = context.getResources().getStringArray(R.array.table_names);
		tableNames = new ArrayList<>(Arrays.asList(array));
	}

	/**
	 * Set at the start of doInBackground and read in onPostExecute for the elapsed-time log.
	 */
	private long startTime;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.setTitleText("Downloading questions");
        progressDialog.setContentText("Please wait...");
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        // The dialog cannot be dismissed by the user; only onPostExecute closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try
        {
            startTime = System.currentTimeMillis();
            HttpRequest request = new HttpRequest(urls.getTableDataUrl());
            HttpResponse response = request.execute(HttpRequest.HttpMethod.GET);

            if (response.getStatusCode() == 200) {
                String body = response.getBody();
                JSONObject jsonObject = new JSONObject(body);

                // Tables are processed in resource-array order, so rows for earlier tables are
                // already stored when a later one fails.
                for (int i = 0, len = tableNames.size(); i < len; i++) {

                    // A listed name that is missing from the response makes getJSONArray throw,
                    // which sends the whole task down the failure path.
                    JSONArray array = jsonObject.getJSONArray(tableNames.get(i));
                    for (int j = 0, size = array.length(); j < size; j++) {

                        JSONObject obj = array.getJSONObject(j);
                        QuickTenBean bean = new QuickTenBean();

                        // optString turns missing fields into empty strings, not null.
                        bean.setID(obj.optString("ID"));
                        bean.setQuestion(obj.optString("Question"));
                        bean.setAnswer(obj.optString("Answer"));

                        bean.setOption1(obj.optString("Option1"));
                        bean.setOption2(obj.optString("Option2"));
                        bean.setOption3(obj.optString("Option3"));

                        bean.setExplanation(obj.optString("Explanation"));
                        bean.setUsed(obj.optString("Used"));
                        bean.setImageName(obj.optString("ImageName"));
                        bean.setReference(obj.optString("Reference"));
                        bean.setParagraph(obj.optString("Paragraph"));
                        bean.setReference_link(obj.optString("Reference_link"));
                        bean.setReference_type(obj.optString("Reference_type"));
                        bean.setUrl_ImageName(obj.optString("url_ImageName"));

                        // The image is fetched before the row is inserted, so a failed download
                        // leaves that record unstored and ends the task.
                        if (!TextUtils.isEmpty(bean.getUrl_ImageName())) {
                            URL url = new URL(bean.getUrl_ImageName());
                            URLConnection connection = url.openConnection();
                            InputStream is = connection.getInputStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            is.close();

                            if (!ImageStorage.imageExists(context, bean.getImageName())) {
                                ImageStorage.saveImage(context, bitmap, bean.getImageName());
                            }
                        }
                        // Inserts the row into the current table, with null as the first argument.
                        database.insertTableQuestion(null, tableNames.get(i), bean);
                    }
                }
            } else {
                // A non-200 status is a failure and leads to the retry dialog.
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean response) {
        super.onPostExecute(response);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // isAllDataExist is set only after a 200 answer whose listed tables were all processed
        // without an exception.
        if (response) {
            // Persisted only when every listed table was processed without an exception.
            PreferenceStore.getInstance(context).putBoolean("isAllDataExist", true);
            showPremiumDialog(context);
        } else {
            new KAlertDialog(context, KAlertDialog.ERROR_TYPE)
                    .setContentText("Something went wrong..\nThis app may not work properly if the data is not downloaded successfully.\nWould you like to try again?")
                    .setConfirmText("Yes")
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismissWithAnimation();
                        // A new task instance is created because an AsyncTask can be executed only
                        // once.
                        new TableDataDownloadTask(context).execute();
                    })
                    .setCancelText("No")
                    .setCancelClickListener(KAlertDialog::dismissWithAnimation)
                    .show();
        }
        // Logged on both success and failure, measured from the start of doInBackground.
        long elapsedMillis = System.currentTimeMillis() - startTime;
        AppUtils.logError("GetTableData", "Done");
        AppUtils.logError("GetTableData elapsed", elapsedMillis + " Milliseconds");
    }

    /**
     * Shown only after a successful download. Confirming it turns on extraQuestionInfo through
     * enablePremium.
     */
    private void showPremiumDialog(Context context) {
        new KAlertDialog(context, KAlertDialog.SUCCESS_TYPE)
                .setContentText("Congratulations you have successfully upgraded to the Premium Version, You can access the Premium questions from the Side drawer > Exam Builder Section")
                .setConfirmText("Ok")
                .setConfirmClickListener(TableDataDownloadTask::enablePremium)
                .show();
    }

    /**
     * Static so it can be passed as a method reference in the confirm-listener slot, which
     * receives the dialog. It stores the flag and then closes the dialog.
     */
    private static void enablePremium(KAlertDialog sDialog) {
        AppSettings.getInstance().setExtraQuestionInfo(true);
        sDialog.dismissWithAnimation();
    }
}
