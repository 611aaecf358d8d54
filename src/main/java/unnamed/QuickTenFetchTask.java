/*
 * Downloads the quick-ten question set in the background and stores each record through
 * QuestionStore.insertQuickTen. When a record has an image URL, the image is also fetched and
 * saved under its ImageName. Any exception stops the loop and returns false. A non-200 status
 * skips parsing and still returns true. onPostExecute ignores the result: it logs the elapsed time
 * and always calls onQuickTenSaved.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.garnofen.bean.QuickTenBean;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuickTenFetchTask extends AsyncTask<Void, Void, Boolean> {
	private ApiUrls urls;
	private QuestionStore database;
	private long startTime;
	private Context context;

	/*
	 * Constructor
	 */
	public QuickTenFetchTask(Context context) {
		urls = new ApiUrls();
		this.database = new QuestionStore(context);
		this.context = context;
	}

	@Override
	protected Boolean doInBackground(Void... params) {

		try {
			// Set on the background thread and read in onPostExecute to log how long the run took.
			startTime = System.currentTimeMillis();
			HttpRequest request = new HttpRequest(urls.getQuickTenUrl());
			HttpResponse response = request.execute(HttpRequest.HttpMethod.GET);

			if (response.getStatusCode() == 200) {
				String body = response.getBody();
				// The body must be a JSON object holding a "tbl_quickten" array. Otherwise
				// getJSONArray throws and the task returns false.
				JSONObject jsonObject = new JSONObject(body);

				JSONArray quickTenArray = jsonObject.getJSONArray("tbl_quickten");
				for (int i = 0, len = quickTenArray.length(); i < len; i++) {
					JSONObject obj = quickTenArray.getJSONObject(i);
					QuickTenBean bean = new QuickTenBean();

					// optString returns an empty string for missing keys, so bean fields are empty
					// rather than null.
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
					bean.setReviewed(obj.optString("reviewed"));
					bean.setUrl_ImageName(obj.optString("url_ImageName"));
					// The row is inserted before its image is fetched. A failed download therefore
					// keeps this row but skips every record after it.
					database.insertQuickTen(bean);

					if (!TextUtils.isEmpty(bean.getUrl_ImageName())) {
						URL url = new URL(bean.getUrl_ImageName());
						URLConnection connection = url.openConnection();
						InputStream inputStream = connection.getInputStream();
						Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
						inputStream.close();

						// The image is always downloaded, but an existing file with that name is
						// left as it is.
						if (!ImageStorage.imageExists(context, bean.getImageName())) {
							ImageStorage.saveImage(context, bitmap, bean.getImageName());
						}
					}
				}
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
		AppUtils.logError("GetQuickTen", "Done");
		long elapsedMillis = System.currentTimeMillis() - startTime;
		// Called whether or not the download succeeded.
		database.onQuickTenSaved(context);
		AppUtils.logError("GetQuickTen elapsed", elapsedMillis + " Milliseconds");
	}
}
