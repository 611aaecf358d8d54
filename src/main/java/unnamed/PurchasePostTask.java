/*
 * Sends one purchase record to the purchase URL as a POST request on a background thread. The six
 * PurchaseInfo fields become form parameters, and the server response is discarded. Any exception
 * is printed and swallowed, so the caller gets no result.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.HashMap;

public class PurchasePostTask extends AsyncTask<PurchaseInfo, Void, Void> {
	private ApiUrls urls;

	public PurchasePostTask() {
		this.urls = new ApiUrls();
	}

	@Override
	protected Void doInBackground(PurchaseInfo... params) {
		// Only the first argument is read, and it is read before the try, so execute() must be
		// called with at least one PurchaseInfo.
		PurchaseInfo info = params[0];

		try {
			HttpRequest request = new HttpRequest(urls.getPurchaseUrl());
			request.setEncoded(false);
			HashMap<String, String> purchaseFields = new HashMap<>();
			purchaseFields.put("mAppName", info.getAppName());
			purchaseFields.put("mAppPrice", info.getAppPrice());
			purchaseFields.put("mPurchaseDate", info.getPurchaseDate());
			purchaseFields.put("mProductPurchased", info.getProductPurchased());
			purchaseFields.put("mProductId", info.getProductId());
			purchaseFields.put("mSourceOfDownload", info.getSourceOfDownload());
			request.setParams(purchaseFields);
			request.execute(HttpRequest.HttpMethod.POST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
