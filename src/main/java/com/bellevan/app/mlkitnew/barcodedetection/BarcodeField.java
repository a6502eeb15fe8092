package com.bellevan.app.mlkitnew.barcodedetection;

import app.product.ProductInfo;

/** One row of the barcode result sheet: the barcode read and what the lookup found for it. */
public class BarcodeField {
    public final String label;
    public final String value;
    public final String name;
    public final String imageUrl;
    public final ProductInfo productInfo;

    public BarcodeField(String label, String value, String name, String imageUrl, ProductInfo productInfo) {
        this.label = label;
        this.value = value;
        this.name = name;
        this.imageUrl = imageUrl;
        this.productInfo = productInfo;
    }
}
