package app.callback;

/** Told which barcode the user chose from the scan results. */
public interface BarcodeCallback {
    void onBarcodeResult(String barcode);
}
