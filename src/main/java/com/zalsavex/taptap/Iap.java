/*
 * Connects TapTap in-app purchases to the native side. Product queries, purchase launches and
 * unfinished-purchase checks go to the TapTap IAP client, and its listener callbacks report
 * results as JSON through NativeManager.doNativeCallback under names that begin with Iap. load()
 * must run first, because it creates the client on the UI thread and the query and buy paths
 * dereference it. Product details are cached in preparedProducts, and buy() works only for
 * products in that cache. The isInBillingFlow flag keeps the resume-time check for unfinished
 * purchases from reporting anything while a billing flow is open.
 */
package com.zalsavex.taptap;

import android.app.Activity;

import com.zalsavex.Logger;
import com.zalsavex.NativeComponent;
import com.zalsavex.NativeManager;
import com.zalsavex.Utils;
import com.taptap.payment.iap.api.BillingFlowParams;
import com.taptap.payment.iap.api.ProductDetailsResponseListener;
import com.taptap.payment.iap.api.PurchaseUpdatedListener;
import com.taptap.payment.iap.api.PurchasesResponseListener;
import com.taptap.payment.iap.api.QueryProductDetailsParams;
import com.taptap.payment.iap.api.TapTapIAP;
import com.taptap.payment.iap.api.bean.ProductDetails;
import com.taptap.payment.iap.api.bean.Purchase;
import com.taptap.payment.protocol.bean.TapPaymentResponseCode;
import com.taptap.payment.protocol.bean.TapPaymentResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Iap implements NativeComponent, PurchasesResponseListener, ProductDetailsResponseListener, PurchaseUpdatedListener {

	public static final String COMPONENT_NAME = "Iap";

	/**
	 * Volatile because a UI-thread task writes it while canMakePayments() and
	 * onApplicationResume() read it from whichever thread calls them. It stays null until that
	 * task has run.
	 */
	private volatile TapTapIAP iap;

	/**
	 * True while a product details query is outstanding, so prepareProductData() does not start a
	 * second one.
	 */
	private boolean isInPrepareProducts;

	/**
	 * Maps product id to details from the successful query. It is null until then, and
	 * prepareProductData() does nothing once it is set.
	 */
	private Hashtable<String, ProductDetails> preparedProducts;

	/**
	 * Set just before a billing flow launches. It is cleared when the launch result is not OK or
	 * when onPurchaseUpdated() reports the outcome.
	 */
	private boolean isInBillingFlow;

	/**
	 * Holds the last list from the unfinished-purchase query. Only its first entry is reported.
	 */
	private List<Purchase> pendingPurchases;

	@Override
	public void load() {
		NativeManager.runOnUiThread(() -> {
			Utils.initTapTapSdk(false);
			this.iap = TapTapIAP.newBuilder().build();
		});
	}

	@Override
	public void onApplicationResume() {
		if (this.iap != null) {
			// Skipped during a billing flow, because that purchase's result comes through
			// onPurchaseUpdated().
			if (!this.isInBillingFlow) {
				Logger.debug("call queryUnfinishedPurchaseAsync.");
				this.iap.queryUnfinishedPurchaseAsync(this);
			} else {
				Logger.debug("skip queryUnfinishedPurchaseAsync because isInBillingFlow.");
			}
		} else {
			Logger.debug("skip queryUnfinishedPurchaseAsync because iap is not initialized(iap is null).");
		}
	}

	private static String purchaseStateToString(int state) {
		String ret;

		switch (state) {
		case 0:
			ret = "UNSPECIFIED_STATE";
			break;
		case 1:
			ret = "PURCHASED";
			break;
		case 2:
			ret = "PENDING";
			break;
		default:
			ret = "Unknown";
			break;
		}

		// Appends the raw code, so 1 gives PURCHASED(1) and 7 gives Unknown(7).
		return ret + "(" + state + ")";
	}

	@Override
	public void onQueryPurchasesResponse(TapPaymentResult result, List<Purchase> list) {
		Logger.debug("queryUnfinishedPurchaseAsync result: " + result.toString());

		if (list != null) {
			Logger.debug("queryUnfinishedPurchaseAsync result: list.size is: " + list.size());

			JSONArray dump = new JSONArray();
			for (Purchase purchase : list) {
				JSONObject json = new JSONObject();
				// A failed put leaves this entry partly filled, but it is still added to the dump,
				// which is only logged.
				try {
					json.put("orderId", purchase.getOrderId());
					json.put("purchaseState", purchaseStateToString(purchase.getPurchaseState()));
					json.put("acknowledged", purchase.getAcknowledged());
					json.put("obfuscatedAccountId", purchase.getObfuscatedAccountId());
					json.put("orderToken", purchase.getOrderToken());
					json.put("productId", purchase.getProductId());
					json.put("purchaseTime", purchase.getPurchaseTime());
					json.put("purchaseToken", purchase.getPurchaseToken());
					json.put("quantity", purchase.getQuantity());
				} catch (JSONException e) {
					Logger.error("json error.", e);
				}

				dump.put(json);
			}

			Logger.debug("unfinished purchase dump: " + dump.toString());

			this.pendingPurchases = list;
			// With three unfinished purchases, only list.get(0) produces an Iap.buySuccess, and an
			// empty list reports nothing.
			if (!this.isInBillingFlow && this.pendingPurchases.size() > 0) {
				Logger.debug("notifyBuySuccess from unfinished purchase.");
				this.notifyBuySuccess(this.pendingPurchases.get(0));
			}
		}
	}

	public void finishPendingTransactions() {
		Logger.debug("dummy finishPendingTransactions method called.");
	}

	public void prepareProductData(String products) {
		NativeManager.runOnUiThread(() -> {
			if (this.preparedProducts != null) {
				Logger.debug("preparedProducts already have data. skip this prepareProductData request.");
				return;
			}

			if (this.isInPrepareProducts) {
				Logger.debug("is waiting response of queryProductDetailsAsync. skip this prepareProductData request.");
				return;
			}

			// Ids are split on commas without trimming, so "a, b" queries "a" and " b", and an
			// empty string queries one empty id.
			String[] productIdArray = products.split(",");

			List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
			for (int i = 0; i < productIdArray.length; i++) {
				String productId = productIdArray[i];

				productList.add(
					QueryProductDetailsParams.Product.newBuilder()
							.setProductId(productId)
							.setProductType("inapp")
							.build());
			}

			QueryProductDetailsParams queryProductDetailsParams =
					QueryProductDetailsParams.newBuilder()
							.setProductList(productList)
							.build();

			// Set before the request so a second call that arrives before the response is skipped.
			// onProductDetailsResponse() clears it.
			this.isInPrepareProducts = true;
			this.iap.queryProductDetailsAsync(queryProductDetailsParams, this);
		});
	}

	@Override
	public void onProductDetailsResponse(TapPaymentResult result, List<ProductDetails> productDetailsList, List<String> unavailableProductsId) {
		// Cleared whatever the outcome. After a failed query preparedProducts is still null, so
		// prepareProductData() can try again.
		this.isInPrepareProducts = false;

		if (productDetailsList != null) {
			this.preparedProducts = new Hashtable<>();
			for (ProductDetails details : productDetailsList) {
				this.preparedProducts.put(details.getProductId(), details);
			}

			// Unavailable ids only produce a warning. The success callback lists just the products
			// that came back.
			if (unavailableProductsId != null && unavailableProductsId.size() > 0) {
				Logger.warn("prepareProductData find some unavailable products. ids: " + Utils.joinString(",", unavailableProductsId));
			}

			this.notifyPrepareSuccess(this.preparedProducts);
		} else {
			this.notifyPrepareFail(result.toString());
		}
	}

	private void notifyPrepareSuccess(Hashtable<String, ProductDetails> products) {
		JSONArray productList = new JSONArray();

		// Hashtable key order is unspecified, so the products array need not follow the requested
		// order.
		for (String productId : products.keySet()) {
			ProductDetails details = products.get(productId);

			JSONObject product = new JSONObject();
			try {
				product.put("id", productId);

				// The price stays an empty string when the product has no one-time purchase offer.
				String formattedPrice = "";

				ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = details.getOneTimePurchaseOfferDetails();
				if (oneTimePurchaseOfferDetails != null) {
					formattedPrice = oneTimePurchaseOfferDetails.getFormatterPrice();
				}

				product.put("price", formattedPrice);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			productList.put(product);
		}

		JSONObject data = new JSONObject();
		String dataString = null;
		try {
			data.put("products", productList);
			dataString = data.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// dataString is null if building the JSON failed, and the callback is still made.
		NativeManager.doNativeCallback("Iap.prepareSuccess", dataString);
	}

	private void notifyPrepareFail(String error) {
		JSONObject data = new JSONObject();
		String dataString = null;
		try {
			data.put("error", error);
			dataString = data.toString();
		} catch (JSONException e) {
			Logger.error("json error.", e);
		}
		NativeManager.doNativeCallback("Iap.prepareFail", dataString);
	}

	public boolean canMakePayments() {
		return this.iap != null;
	}

	public void buy(String productId, int cartId, int productType) {
		NativeManager.runOnUiThread(() -> {
			// If a product is missing from the cache, or there is no cache yet, the call fails at
			// once with "product not prepared".
			ProductDetails productDetails = this.preparedProducts != null ? this.preparedProducts.get(productId) : null;
			if (productDetails == null) {
				Logger.debug("can not buy when product is not prepared. productId: " + productId);
				this.notifyBuyFail("product not prepared");
				return;
			}

			BillingFlowParams.ProductDetailsParams productDetailsParams =
					BillingFlowParams.ProductDetailsParams.newBuilder()
							.setProductDetails(productDetails)
							.build();

			BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
					.setProductDetailsParams(productDetailsParams)
					.setObfuscatedAccountId(Integer.toString(cartId))
					.build();

			// Raised before the launch so that a resume during the purchase UI skips the
			// unfinished-purchase query. It is reset below when the launch result is not OK.
			this.isInBillingFlow = true;
			TapPaymentResult result = this.iap.launchBillingFlow((Activity) NativeManager.getContext(), billingFlowParams, this);
			if (result.getResponseCode() != TapPaymentResponseCode.OK) {
				Logger.debug("launchBillingFlow failed. result: " + result);
				this.notifyBuyFail("launchBillingFlow failed");
				this.isInBillingFlow = false;
			}

		});
	}

	private void notifyBuySuccess(Purchase purchase) {
		JSONObject data = new JSONObject();
		String dataString = null;
		try {
			data.put("id", purchase.getProductId());
			data.put("orderId", purchase.getOrderId());
			data.put("vipCardId", purchase.getObfuscatedAccountId());
			dataString = data.toString();
		} catch (JSONException e) {
			Logger.error("json error.", e);
		}

		NativeManager.doNativeCallback("Iap.buySuccess", dataString);
	}

	private void notifyBuyFail(String error) {
		JSONObject data = new JSONObject();
		String dataString = null;
		try {
			data.put("error", error);
			dataString = data.toString();
		} catch (JSONException e) {
			Logger.error("json error.", e);
		}

		NativeManager.doNativeCallback("Iap.buyFail", dataString);
	}

	@Override
	public void onPurchaseUpdated(TapPaymentResult result, Purchase purchase) {
		TapPaymentResponseCode responseCode = result.getResponseCode();

		if (responseCode == TapPaymentResponseCode.OK) {
			if (purchase != null) {
				this.notifyBuySuccess(purchase);
			} else {
				Logger.debug("TapPaymentResponseCode is OK, but purchase is null.");
				this.notifyBuyFail("purchase is null");
			}
		} else if (responseCode == TapPaymentResponseCode.USER_CANCELED) {
			this.notifyBuyFail("user cancel");
		} else {
			Logger.debug("TapPaymentResponseCode is not OK, error: " + result.toString());
			this.notifyBuyFail("payment failed: " + result.toString());
		}

		// Cleared after every outcome, so the next resume queries unfinished purchases again.
		this.isInBillingFlow = false;
	}

	@Override
	public void onApplicationPause() {
		
	}

	@Override
	public void unload() {

	}
}
