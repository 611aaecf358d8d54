package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.garnofen.bean.QuoteOfTheDayBean;

import org.json.JSONObject;

/*
 * This Task is responsible for importing quote of the day from APIs
 */
public class QuoteOfTheDayFetchTask extends AsyncTask<Void, Void, Boolean> {
    private ApiUrls urls;
    private QuoteOfTheDayBean quoteOfTheDay;

    /*
     * Constructor
     */
    public QuoteOfTheDayFetchTask(Context context) {
        urls = new ApiUrls();
        quoteOfTheDay = new QuoteOfTheDayBean();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try
        {
            HttpRequest request = new HttpRequest(urls.getQuoteOfTheDayUrl());
            HttpResponse response = request.execute(HttpRequest.HttpMethod.GET);

            // A non-200 response returns false, so the stored quote is kept.
            if (response.getStatusCode() == 200) {
                String body = response.getBody();
                JSONObject jsonObject = new JSONObject(body);
				// optString gives an empty string instead of throwing when "quotation" is absent.
				quoteOfTheDay.setQuotation(jsonObject.optString("quotation"));
            } else {
                return false;
            }
        } catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return quoteOfTheDay != null;
	}

	@Override
	protected void onPostExecute(Boolean response) {
		super.onPostExecute(response);

		// Only a 200 run without an exception overwrites the stored quote.
		if (response) {
			AppSettings.getInstance().setQuoteOfTheDay(quoteOfTheDay.getQuotation());
		}
		AppUtils.logError("GetQuoteOfTheDay", "Done");
	}
}
