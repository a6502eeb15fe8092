/*
 * Runs a camera preview whose frames go to a barcode frame processor that reports into a
 * ScanViewModel. The activity watches the model's barcode value and returns the first non-null
 * one. The camera starts in onResume, stops in onPause, and its source is released in onDestroy.
 */
package com.bellevan.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bellevan.app.mlkitnew.camera.CameraSource;
import com.bellevan.app.mlkitnew.camera.CameraSourcePreview;
import com.bellevan.app.mlkitnew.camera.GraphicOverlay;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.milenow.aurel.R;

import java.io.IOException;

import app.barcode.BarcodeFrameProcessor;
import app.workflow.ScanViewModel;

/**
 * Full-screen camera barcode scanner. The first code read is returned to the caller with
 * RESULT_OK and the extra "scanned_data"; closing it returns RESULT_CANCELED.
 */
public class BarCodeScannerActivity extends AppCompatActivity {
    private CameraSourcePreview preview;
    private CameraSource cameraSource;
    private ScanViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner);
        preview = findViewById(R.id.camera_preview);
        GraphicOverlay overlay = findViewById(R.id.camera_preview_graphic_overlay);
        cameraSource = new CameraSource(overlay);
        // The model is scoped to this activity, so a configuration change keeps the same instance.
        viewModel = ViewModelProviders.of(this).get(ScanViewModel.class);
        // The processor writes into the same model that is observed below.
        cameraSource.setFrameProcessor(new BarcodeFrameProcessor(overlay, viewModel));
        viewModel.barcodeLiveData.observe(this, new Observer<FirebaseVisionBarcode>() {
            @Override
            public void onChanged(FirebaseVisionBarcode barcode) {
                // A null value is ignored, so only a real read ends the scan.
                if (barcode != null) {
                    Intent data = new Intent();
                    data.putExtra("scanned_data", barcode.getRawValue());
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The flag is set before the preview starts and is cleared again if starting it fails.
            viewModel.startCamera();
            preview.start(cameraSource);
        } catch (IOException e) {
            viewModel.stopCamera();
            Toast.makeText(this, "Could not open the camera.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing frees the camera, and onResume starts it again on the same source.
        viewModel.stopCamera();
        preview.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The source is released only here because it is reused across every pause and resume.
        cameraSource.release();
    }
}
