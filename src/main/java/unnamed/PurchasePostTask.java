package unnamed;

import android.os.AsyncTask;

import java.util.HashMap;

/**
 * Posts the purchase details. The response is ignored, and failures are only printed.
 */
public class PurchasePostTask extends AsyncTask<PurchaseInfo, Void, Void> {
	private ApiUrls urls;

	public PurchasePostTask() {
		this.urls = new ApiUrls();
	}

	@Override
	protected Void doInBackground(PurchaseInfo... params) {
		// execute must be given at least one PurchaseInfo, and only the first one is sent. With
		// none, this line throws before the try.
		PurchaseInfo info = params[0];

		try {
			HttpRequest request = new HttpRequest(urls.getPurchaseUrl());
			request.setEncoded(false);
			HashMap<String, String> params2 = new HashMap<>();
			params2.put("mAppName", info.getAppName());
			params2.put("mAppPrice", info.getAppPrice());
			params2.put("mPurchaseDate", info.getPurchaseDate());
			params2.put("mProductPurchased", info.getProductPurchased());
			params2.put("mProductId", info.getProductId());
			params2.put("mSourceOfDownload", info.getSourceOfDownload());
			request.setParams(params2);
			request.execute(HttpRequest.HttpMethod.POST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
