package com.bytedance.android.pipopay.impl.model;

import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.bytedance.android.pipopay.impl.util.PipoLog;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides the details of an item available for purchase, backed by its original JSON.
 */
public class PaySkuDetails {

  /**
   * Equality and hashing use this raw string, not the parsed object, so two SKUs with the same
   * fields in a different key order are not equal.
   */
  private final String originalJson;
  /**
   * Stays null when parsing fails, and every getter below then throws NullPointerException instead
   * of returning a default.
   */
  private JSONObject json;

  /**
   * Creates SkuDetails object using the JSON information.
   *
   * @param skuDetailsJsonString JSON string that contains SKU details
   */
  public PaySkuDetails(String skuDetailsJsonString) {
    MethodCollector.i(24789);
    originalJson = skuDetailsJsonString;
    try {
      // A null argument also lands here as a failure to build the object, leaving json null.
      json = new JSONObject(originalJson);
    } catch (JSONException e) {
      PipoLog.e("{PritaRex}", "PaySkuDetails: mOriginalJson parse json error:" + originalJson);
    }
    MethodCollector.o(24789);
  }

  public PaySkuDetails(SkuDetails sku) {
    // The constructor chain parses whatever string sku.fa() returns; nothing more is done with sku
    // afterwards.
    this(sku.getOriginalJson());
    MethodCollector.i(24790);
    MethodCollector.o(24790);
  }

  /**
   * Returns the product ID for this SKU.
   *
   * @return product ID
   */
  public String getProductId() {
    MethodCollector.i(24791);
    // optString gives "" when the key is missing, so callers cannot tell an absent ID from an
    // empty one.
    String productId = json.optString("productId");
    MethodCollector.o(24791);
    return productId;
  }

  @Override
  public boolean equals(Object obj) {
    MethodCollector.i(24801);
    if (this == obj) {
      MethodCollector.o(24801);
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      MethodCollector.o(24801);
      return false;
    }

    PaySkuDetails that = (PaySkuDetails) obj;

    // TextUtils.equals treats two null strings as equal, which keeps equals consistent for a null
    // source string.
    boolean equals = TextUtils.equals(originalJson, that.originalJson);
    MethodCollector.o(24801);
    return equals;
  }

  public String getOriginalJson() {
    return originalJson;
  }

  /**
   * Returns the description of this SKU.
   *
   * @return sku description
   */
  public String getDescription() {
    MethodCollector.i(24799);
    String description = json.optString("description");
    MethodCollector.o(24799);
    return description;
  }

  /**
   * Returns the title of this SKU.
   *
   * @return sku title
   */
  public String getTitle() {
    MethodCollector.i(24798);
    String title = json.optString("title");
    MethodCollector.o(24798);
    return title;
  }

  /**
   * Gets the product type.
   *
   * @return product type
   */
  public String getType() {
    MethodCollector.i(24792);
    String type = json.optString("type");
    MethodCollector.o(24792);
    return type;
  }

  @Override
  public int hashCode() {
    MethodCollector.i(24802);
    // Throws NullPointerException when the object was built from a null string, even though equals
    // accepts that case.
    int hashCode = originalJson.hashCode();
    MethodCollector.o(24802);
    return hashCode;
  }

  /**
   * Returns the original price of this SKU, falling back to the current price when no original
   * price is present.
   *
   * @return original price in micro-units (one-millionth of a standard currency unit)
   */
  public long getOriginalPriceMicros() {
    MethodCollector.i(24797);
    // has() decides the fallback, so a key present with value 0 returns 0 rather than the current
    // price.
    if (json.has("original_price_micros")) {
      long originalPriceMicros = json.optLong("original_price_micros");
      MethodCollector.o(24797);
      return originalPriceMicros;
    } else {
      long priceAmountMicros = getPriceAmountMicros();
      MethodCollector.o(24797);
      return priceAmountMicros;
    }
  }

  /**
   * Returns the formatted current price of this SKU.
   *
   * @return formatted string showing the current price
   */
  public String getPrice() {
    MethodCollector.i(24793);
    String price = json.optString("price");
    MethodCollector.o(24793);
    return price;
  }

  /**
   * Returns the price of this SKU in micro-units.
   *
   * @return the price in micro-units, where 1,000,000 micro-units equal one unit of the currency
   */
  public long getPriceAmountMicros() {
    MethodCollector.i(24794);
    // optLong gives 0 when the key is missing or not numeric; for example 4990000 micros is 4.99
    // in the currency.
    long priceAmountMicros = json.optLong("price_amount_micros");
    MethodCollector.o(24794);
    return priceAmountMicros;
  }

  /** @return the price currency code */
  public String getPriceCurrencyCode() {
    MethodCollector.i(24795);
    String priceCurrencyCode = json.optString("price_currency_code");
    MethodCollector.o(24795);
    return priceCurrencyCode;
  }

  /**
   * Gets the original sku price, falling back to the current price when no original price is
   * present.
   *
   * @return formatted string showing the original price
   */
  public String getDisplayOriginalPrice() {
    MethodCollector.i(24796);
    // Uses the same presence rule as getOriginalPriceMicros, so a present but empty
    // "original_price" returns "".
    if (json.has("original_price")) {
      String originalPrice = json.optString("original_price");
      MethodCollector.o(24796);
      return originalPrice;
    } else {
      String price = getPrice();
      MethodCollector.o(24796);
      return price;
    }
  }

  @Override
  public String toString() {
    MethodCollector.i(24800);
    String text = "SkuDetails: " + originalJson;
    MethodCollector.o(24800);
    return text;
  }
}
