package com.bytedance.android.pipopay.impl.model;

import com.bytedance.android.pipopay.api.ProductDetails;
import com.bytedance.android.pipopay.api.SkuDetails2;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the store's product details into what the app is given; a null list gives an empty one.
 */
public final class ProductConverter {

    private ProductConverter() {
    }

    public static List<ProductDetails> toProductDetails(List<PaySkuDetails> detailsList) {
        List<ProductDetails> result = new ArrayList<>();
        if (detailsList != null) {
            for (PaySkuDetails details : detailsList) {
                result.add(new ProductDetails().setProductId(details.getProductId()).setType(details.getType())
                        .setPrice(details.getPrice()).setPriceCurrencyCode(details.getPriceCurrencyCode())
                        .setOriginalPrice(details.getDisplayOriginalPrice()).setTitle(details.getTitle())
                        .setDescription(details.getDescription()).setPriceAmountMicros(details.getPriceAmountMicros())
                        .setOriginalPriceAmountMicros(details.getOriginalPriceMicros()));
            }
        }
        return result;
    }

    public static List<SkuDetails2> toSubscriptionDetails(List<PaySkuDetails> detailsList) {
        List<SkuDetails2> result = new ArrayList<>();
        if (detailsList != null) {
            for (PaySkuDetails details : detailsList) {
                result.add(new SkuDetails2(details.getOriginalJson()));
            }
        }
        return result;
    }
}
