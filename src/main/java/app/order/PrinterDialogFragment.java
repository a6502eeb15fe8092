/*
 * A dialog that searches for label printers, lists them and connects to the one the user taps
 * through a static connector shared by every instance. The connector therefore keeps its
 * connection after the dialog closes. Connection-state callbacks switch the dialog between a
 * search panel, a connecting panel and a connected panel. The print button sends up to three
 * bitmaps held in static fields, one after another. The constructor clears those fields, so the
 * static setters must be called after creating the dialog.
 */
package app.order;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caysn.autoreplyprint.caprint.CAPrinterConnector;
import com.caysn.autoreplyprint.caprint.CAPrinterDevice;
import com.caysn.autoreplyprint.caprint.CAPrinterDiscover;
import com.milenow.aurel.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.PrinterDeviceAdapter;
import app.printer.PermissionHelper;

public class PrinterDialogFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Static, so the printer connection is shared across dialog instances and outlives each one.
     */
    public static CAPrinterConnector printerConnector = new CAPrinterConnector();
    private ProgressBar searchProgress;
    private LinearLayout searchLayout;
    private ListView deviceList;
    private PrinterDeviceAdapter deviceAdapter;
    private CAPrinterDiscover printerDiscover;
    private List<CAPrinterDevice> devices = new ArrayList<>();
    private LinearLayout connectingLayout, connectedLayout;
    private TextView connectingNameText, connectingAddressText, connectedNameText, connectedAddressText,addPrinterText;
    private Button disconnectButton, printButton, selfTestButton, calibrateButton, statusButton, resolutionButton, batteryButton, serialQueryButton, serialSetButton;
    /**
     * Static, so the setters can fill them before the dialog is shown. Each creation of a new
     * instance resets them to null.
     */
    private static Bitmap calibrationBitmap = null,selfTestBitmap = null,sampleBitmap = null;

    /**
     * Clears all three bitmaps, so any setter called before construction is lost.
     */
    public PrinterDialogFragment() {
        calibrationBitmap = null;
        selfTestBitmap = null;
        sampleBitmap = null;
    }

    public static void setSampleBitmap(Bitmap bitmap) {
        sampleBitmap = bitmap;
    }

    public static void setCalibrationBitmap(Bitmap bitmap){
        calibrationBitmap = bitmap;
    }

    /**
     * A null bitmap is ignored and the current value is kept.
     */
    public static void setSelfTestBitmap(Bitmap bitmap){
        if (bitmap != null) {
            selfTestBitmap = bitmap;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_printer_latest, container, false);
          // Any failure during setup is only logged, and the view is still returned in whatever
          // state setup reached.
          try {
              configureWindow();
              bindViews(view);
              startDiscovery();
          }catch (Exception e){
             e.printStackTrace();
          }


        return view;
    }

    /**
     * Removes the title bar, makes the window background transparent, stretches the dialog to full
     * width and requests that the soft keyboard be shown. Failures, such as having no dialog
     * window, are only logged.
     */
    private void configureWindow(){
        try{
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            getDialog().getWindow().setAttributes(wmlp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void bindViews(View view){
        try {
            searchProgress = view.findViewById(R.id.progressBarSearchStatus);
            // Tints the spinner's indeterminate drawable with a fixed blue using multiply
            // blending.
            searchProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#27A1CC"), PorterDuff.Mode.MULTIPLY);
            searchLayout = view.findViewById(R.id.layoutSearchPrinter);
            searchProgress = view.findViewById(R.id.progressBarSearchStatus);
            deviceList = view.findViewById(R.id.listViewPrinterDevice);
            // The adapter wraps the devices list itself, so discovery updates show after
            // notifyDataSetChanged.
            deviceAdapter = new PrinterDeviceAdapter(getActivity(), devices);
            deviceList.setAdapter(deviceAdapter);
            deviceList.setOnItemClickListener(this);
            // startDiscovery uses this object, so bindViews must run first. If bindViews fails
            // before this line, the field stays null.
            printerDiscover = new CAPrinterDiscover();
            connectingLayout = view.findViewById(R.id.layoutConnectingPrinter);
            connectingNameText = view.findViewById(R.id.tvConnectingPrinterDeviceName);
            connectingAddressText = view.findViewById(R.id.tvConnectingPrinterDeviceAddress);
            connectedLayout = view.findViewById(R.id.layoutConnectedPrinter);
            connectedNameText = view.findViewById(R.id.tvConnectedPrinterDeviceName);
            connectedAddressText = view.findViewById(R.id.tvConnectedPrinterDeviceAddress);
            disconnectButton = view.findViewById(R.id.btnDisconnect);
            printButton = view.findViewById(R.id.btnPrint);
            selfTestButton = view.findViewById(R.id.btnPrintSelfTestPage);
            calibrateButton = view.findViewById(R.id.btnCalibrateLabelPaper);
            statusButton = view.findViewById(R.id.btnGetPrinterStatus);
            resolutionButton = view.findViewById(R.id.btnGetPrinterResolution);
            batteryButton = view.findViewById(R.id.btnQueryPrinterBatteryLevel);
            serialQueryButton = view.findViewById(R.id.btnQueryPrinterSerialNumber);
            serialSetButton = view.findViewById(R.id.btnSetPrinterSerialNumber);

            disconnectButton.setOnClickListener(this);
            printButton.setOnClickListener(this);
            selfTestButton.setOnClickListener(this);
            calibrateButton.setOnClickListener(this);
            statusButton.setOnClickListener(this);
            resolutionButton.setOnClickListener(this);
            batteryButton.setOnClickListener(this);
            serialQueryButton.setOnClickListener(this);
            serialSetButton.setOnClickListener(this);
            addPrinterText = view.findViewById(R.id.tv_add_printer);
            addPrinterText.setOnClickListener(this);
        }catch (Exception e){
           e.printStackTrace();
        }
    }

    private void printSample() {
        printSampleLabel();
    }

    // prints the sample, calibration and self-test bitmaps one after another
    private void printSampleLabel() {
        // Each print starts only from the previous step's onPrinted and stops where the next
        // bitmap is null. A null calibration bitmap therefore also skips the self-test.
        PermissionHelper.printBitmap(sampleBitmap, getActivity(),printerConnector,new PermissionHelper.PermissionCallback() {
            @Override
            public void onPrinted() {
                if (calibrationBitmap != null) {
                    printCalibration();
                }
            }

        });
    }

    /**
     * The second step of the chain. It continues to the self-test only if a self-test bitmap is
     * set.
     */
    private void printCalibration() {
        PermissionHelper.printBitmap(calibrationBitmap, getActivity(), printerConnector, new PermissionHelper.PermissionCallback () {
            @Override
            public void onPrinted() {
                if (selfTestBitmap != null) {
                    printSelfTest();
                }
            }
        });
    }

    /**
     * The last step of the chain, so nothing follows once it has printed.
     */
    private void printSelfTest() {
        PermissionHelper.printBitmap(selfTestBitmap, getActivity(), printerConnector, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPrinted() {
            }
        });
    }



    /**
     * The connecting state is checked before the connected state. Exactly one of the three layouts
     * ends up visible.
     */
    private void refreshConnectionStatus() {
        if (printerConnector.isCurrentConnectingPrinter()) {
            connectingLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            connectedLayout.setVisibility(View.GONE);
            connectingNameText.setText(printerConnector.getCurrentPrinterDevice().printer_name);
            connectingAddressText.setText(printerConnector.getCurrentPrinterDevice().port_address);
        } else if (printerConnector.isCurrentConnectedPrinter()) {
            connectedLayout.setVisibility(View.VISIBLE);
            connectingLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            connectedNameText.setText(printerConnector.getCurrentPrinterDevice().printer_name);
            connectedAddressText.setText(printerConnector.getCurrentPrinterDevice().port_address);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
            connectingLayout.setVisibility(View.GONE);
            connectedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The connector may call this off the UI thread, so the refresh is posted to the activity. It
     * is skipped once the dialog is detached.
     */
    private CAPrinterConnector.ConnectionStatusChangedInterface connectionListener = new CAPrinterConnector.ConnectionStatusChangedInterface() {
        @Override
        public void onConnectionStatusChanged() {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshConnectionStatus();
                }
            });
        }
    };

    /**
     * Returns early while a search is running, so the list is not cleared and the listeners are
     * not replaced mid-search.
     */
    private void startDiscovery() {
        if (printerDiscover.isDiscovering()) {
            return;
        }

        printerDiscover.setOnPrinterDiscoveredListener(new CAPrinterDiscover.OnPrinterDiscoveredListener() {
            @Override
            public void onPrinterDiscovered(final CAPrinterDevice printer) {
                if (printer == null) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Printers are identified by port type and address. A repeat sighting
                            // replaces the stored entry in place instead of adding a duplicate.
                            int existingPrinterIndex = CAPrinterDevice.indexOfPrinterByPort(devices, printer.port_type, printer.port_address);
                            if (existingPrinterIndex == -1) {
                                devices.add(printer);
                            } else {
                                devices.set(existingPrinterIndex, printer);
                            }
                            deviceAdapter.notifyDataSetChanged();
                            // Stops the spinner's indeterminate animation once the first printer
                            // appears.
                            searchProgress.setIndeterminate(false);
                        }
                    });
                }
            }
        });

        printerDiscover.setOnPrinterDiscoverThreadListener(new CAPrinterDiscover.OnPrinterDiscoverThreadListener() {
            @Override
            public void onPrinterDiscoverThreadStarted() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            searchProgress.setVisibility(View.VISIBLE);
                            searchProgress.setIndeterminate(true);
                        }
                    });
                }
            }

            @Override
            public void onPrinterDiscoverThreadFinished() {
                try {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                searchProgress.setVisibility(View.GONE);
                                searchProgress.setIndeterminate(false);
                            }
                        });
                    }
                }catch (Exception e){
                    e.getLocalizedMessage();
                }

            }
        });
        // Clears the list before starting, so it only shows printers found in this search.
        devices.clear();
        deviceAdapter.notifyDataSetChanged();
        printerDiscover.startDiscover();
    }

    private void stopDiscovery() {
        printerDiscover.stopDiscover();
    }


    @Override
    public void onClick(View view) {
        // Disconnecting only asks the connector. The layout change arrives later through
        // connectionListener.
        if (view == disconnectButton) {
            printerConnector.disconnectPrinter();
        } else if (view == addPrinterText) {
            // The add-printer text just closes the dialog.
            this.dismiss();
        } else if (view == printButton) {
            printSample();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        stopDiscovery();
        CAPrinterDevice printer = devices.get(i);
        printerConnector.connectPrinterAsync(printer);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // printerDiscover is null when bindViews failed before creating it.
        if (printerDiscover != null) {
            stopDiscovery();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        printerConnector.registerConnectionStatusChangedEvent(connectionListener);
    }

    @Override
    public void onPause() {
        printerConnector.unregisterConnectionStatusChangedEvent(connectionListener);
        super.onPause();
    }
}
