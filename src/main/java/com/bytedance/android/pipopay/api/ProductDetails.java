/*
 * Holds one product's store listing as a mutable value object filled through chained setters that
 * return this. Prices exist twice, as display strings (price, originalPrice) and as long micro
 * amounts, and each pair is set independently with no check between them. Only productId has a
 * getter; the other fields are read solely by toString.
 */
package com.bytedance.android.pipopay.api;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ProductDetails {
    private String productId;
    private String type;
    private String price;
    /**
     * Defaults to 0 when setPriceAmountMicros is not called, and toString then prints 0, not null.
     */
    private long priceAmountMicros;
    private String priceCurrencyCode;
    private String originalPrice;
    private long originalPriceAmountMicros;
    private String title;
    private String description;

    public ProductDetails setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public ProductDetails setType(String type) {
        this.type = type;
        return this;
    }

    public ProductDetails setPrice(String price) {
        this.price = price;
        return this;
    }

    public ProductDetails setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
        return this;
    }

    public ProductDetails setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
        return this;
    }

    public ProductDetails setTitle(String title) {
        this.title = title;
        return this;
    }

    public ProductDetails setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        // Prints every field, quoting strings, so an unset string shows as 'null' and an unset
        // amount as 0.
        MethodCollector.i(56988);
        String s = "{" +
                "productId='" + productId + '\'' +
                ", type='" + type + '\'' +
                ", price='" + price + '\'' +
                ", priceAmountMicros=" + priceAmountMicros +
                ", priceCurrencyCode='" + priceCurrencyCode + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", originalPriceAmountMicros=" + originalPriceAmountMicros +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                '}';
        MethodCollector.o(56988);
        return s;
    }

    /**
     * Unlike the String setters, the two micro setters take longs and are declared after toString,
     * but they chain the same way.
     */
    public ProductDetails setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
        return this;
    }

    public ProductDetails setOriginalPriceAmountMicros(long originalPriceAmountMicros) {
        this.originalPriceAmountMicros = originalPriceAmountMicros;
        return this;
    }
}
