/*
 * Shows a dialog that scans for nearby Bluetooth devices, lists each one as a button, and prints a
 * ticket on the device the user picks. onCreate loads the company used for text colors.
 * onCreateView styles the window, binds Pos to the BTPrinting link and registers the discovery
 * receiver, and onViewCreated then starts the scan. A tap queues a ConnectTask on the executor,
 * and the printer reports the outcome through the IOCallBack methods, which switch the buttons
 * back on or queue a PrintTask. The label, device id, logo and stamp are static fields that
 * PrintTask reads when it runs, and the constructor clears them, so the setters must be called
 * after the dialog is constructed.
 */
package app.order;

import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lvrenyang.io.BTPrinting;
import com.lvrenyang.io.IOCallBack;
import com.lvrenyang.io.Pos;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;

import app.data.DatabaseManager;
import app.printing.TicketPrinter;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The printer calls OnOpen, OnClose and OnOpenFailed on this dialog only after initViews has
 * passed it to SetCallBack.
 */
public class PrinterSelectDialog2 extends DialogFragment implements IOCallBack {

    /**
     * Stays null until registerDiscoveryReceiver runs, and unregisterDiscoveryReceiver checks for
     * that null before unregistering.
     */
    private BroadcastReceiver receiver = null;
    private IntentFilter filter = null;
    private LinearLayout deviceList;
    private ProgressBar progressBar;

    private Typeface regularFont;
    private Typeface boldFont;

    private Company company;
    private DatabaseManager companyStore;

    /**
     * These static fields hold the print inputs for every instance; PrintTask reads them when the
     * connection opens, not when they are set.
     */
    private static String label = "";
    private static String deviceId = "";
    private static Bitmap stamp;
    private static Bitmap logo;
    /**
     * Runs the connect, print and close tasks so that blocking printer I/O stays off the UI
     * thread.
     */
    private ExecutorService executor = Executors
            .newScheduledThreadPool(30);
    /**
     * Pos builds the ticket output and sends it through printer once initViews has linked them
     * with pos.Set.
     */
    private Pos pos = new Pos();
    private BTPrinting printer = new BTPrinting();

    /**
     * Clears the shared statics, so any value set through a setter before a new instance is built
     * is lost.
     */
    public PrinterSelectDialog2() {
        label = "";
        deviceId = "";
        stamp = null;
        logo = null;
    }

    static String getLabel() {
        return label;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static void setLogo(Bitmap logoImage) {
        logo = logoImage;
    }

    public static void setLabel(String text) {
        label = text;
    }

    /**
     * A null argument is ignored and the earlier stamp is kept; only the constructor clears it.
     */
    public static void setStamp(Bitmap imageStamp) {
        if(imageStamp != null) {
            stamp = imageStamp;
        }
    }

    /**
     * Only the first stored company is used; with no store or no companies, company stays null and
     * applyPrimaryColor leaves the default colors.
     */
    private void loadCompany() {
        if (companyStore != null) {
            List<Company> companies = companyStore.getCompanies();
            if (companies != null && companies.size() > 0) {
                company = companies.get(0);
            }
        }
    }

    /**
     * Register the discovery receiver
     */
    private void registerDiscoveryReceiver() {
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only ACTION_FOUND carries this extra; for the discovery start and finish actions
                // the value is not used.
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    if (null == device)
                        return;

                    final String address = device.getAddress();
                    // A missing name, or a name equal to the address, is shown as "BT" so the
                    // button does not repeat the address.
                    String name = device.getName();
                    if (null == name)
                        name = "BT";
                    else if (name.equals(address))
                        name = "BT";

                    Button button = new Button(context);

                    // The first service found in this fixed order is ORed with the device class
                    // for display; a class of 0x0680 with none of these services gives "(000680)".
                    int type = 0;
                    BluetoothClass bluetoothClass = device.getBluetoothClass();
                    if (bluetoothClass.hasService(BluetoothClass.Service.AUDIO)) {
                        type = BluetoothClass.Service.AUDIO;
                    } else if (bluetoothClass.hasService(BluetoothClass.Service.CAPTURE)) {
                        type = BluetoothClass.Service.CAPTURE;
                    } else if (bluetoothClass.hasService(BluetoothClass.Service.INFORMATION)) {
                        type = BluetoothClass.Service.INFORMATION;
                    } else if (bluetoothClass.hasService(BluetoothClass.Service.LIMITED_DISCOVERABILITY)) {
                        type = BluetoothClass.Service.LIMITED_DISCOVERABILITY;
                    } else if (bluetoothClass.hasService(BluetoothClass.Service.NETWORKING)) {
                        type = BluetoothClass.Service.NETWORKING;
                    } else if (bluetoothClass.hasService(BluetoothClass.Service.OBJECT_TRANSFER)) {
                        type = BluetoothClass.Service.OBJECT_TRANSFER;
                    } else if (bluetoothClass.hasService(BluetoothClass.Service.POSITIONING)) {
                        type = BluetoothClass.Service.POSITIONING;
                    } else if (bluetoothClass.hasService(BluetoothClass.Service.RENDER)) {
                        type = BluetoothClass.Service.RENDER;
                    } else if (bluetoothClass.hasService(BluetoothClass.Service.TELEPHONY)) {
                        type = BluetoothClass.Service.TELEPHONY;
                    } else {
                        type = 0;
                    }

                    // The label reads "name: address(XXXXXX)", with the class padded to six
                    // uppercase hex digits.
                    button.setText(name + ": " + address + "(" + String.format(
                            "%06X", bluetoothClass.getDeviceClass() | type)
                            + ")");

                    button.setTypeface(regularFont);
                    applyPrimaryColor(button);

                    // Discovery can report the same device more than once, so a button whose exact
                    // text already exists is dropped; a changed name or class for the same address
                    // would still be added.
                    boolean bExsit = false;
                    for (int i = 0; i < deviceList.getChildCount(); i++) {
                        Button btnTemp = (Button) deviceList.getChildAt(i);
                        if (btnTemp.getText().equals(button.getText())) {
                            bExsit = true;
                            break;
                        }
                    }

                    if (bExsit) {
                        return;
                    }

                    button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                    // Every button is disabled so that a second connect cannot start while one is
                    // pending; OnClose or OnOpenFailed turns them back on.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getActivity(), "Connecting...", Toast.LENGTH_SHORT).show();

                            deviceList.setEnabled(false);
                            for (int i = 0; i < deviceList.getChildCount(); i++) {
                                Button btnDevice = (Button) deviceList.getChildAt(i);
                                btnDevice.setTypeface(regularFont);
                                btnDevice.setEnabled(false);
                            }
                            executor.submit(new ConnectTask(printer, address, getActivity()));

                        }
                    });
                    // Changes the alpha of the button's background drawable only, so the text
                    // keeps its full opacity.
                    button.getBackground().setAlpha(100);
                    deviceList.addView(button);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                    // The bar spins only between the start and finish broadcasts of discovery.
                    progressBar.setIndeterminate(true);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    progressBar.setIndeterminate(false);
                }
            }
        };

        filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        // The receiver is registered on the activity, so onDestroy must unregister it there.
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Setup the device dialog window
     */
    private void configureWindow() {
        try {
            // Window.requestFeature only works before the dialog's content is set, so it runs
            // first, inside onCreateView; any failure is printed and the default window is kept.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmlp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            getDialog().getWindow().setAttributes(wmlp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyStore = new DatabaseManager();
        loadCompany();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.select_printer, container, false);

        // The fonts are loaded before initViews because the title, the labels and every later
        // device button use them.
        regularFont = Typeface.createFromAsset(getResources().getAssets(), "Poppins-Regular.ttf");
        boldFont = Typeface.createFromAsset(getResources().getAssets(), "Poppins-Bold.ttf");

        // Errors from styling or binding are only printed, and the inflated view is returned in
        // any case.
        try {
            configureWindow();
            initViews(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The close task is queued before shutdown; shutdown still runs tasks already submitted,
        // so the printer is closed after any pending connect or print task.
        unregisterDiscoveryReceiver();
        executor.submit(new ClosePrinterTask(printer));
        executor.shutdown();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Discovery starts only after onCreateView has assigned deviceList and registered the
        // receiver, both of which it relies on.
        startDiscovery();
    }

    /**
     * Initialize device discovery
     */
    private void startDiscovery() {
        // Without a Bluetooth adapter there is nothing to scan, so the dialog closes.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        if (null == adapter) {
            dismiss();
            return;
        }

        // If enable() cannot start switching the adapter on, the dialog closes; otherwise the loop
        // blocks the calling thread until the adapter reports it is enabled.
        if (!adapter.isEnabled()) {
            if (!adapter.enable()) {
                dismiss();
                return;
            } else {
                // Wait until the adapter has been switched on
                while (!adapter.isEnabled()) {
                }
            }
        }

        // Any running scan is cancelled and the old buttons are cleared, so the list shows only
        // devices from this fresh scan.
        adapter.cancelDiscovery();

        deviceList.removeAllViews();

        adapter.startDiscovery();
    }

    /**
     * Initialize the views within the device dialog
     *
     * @param v Base view
     */
    private void initViews(View v) {
        try {
            progressBar = (ProgressBar) v.findViewById(R.id.progressBarSearchStatus);
            deviceList = (LinearLayout) v.findViewById(R.id.linearlayoutdevices);


            // MULTIPLY blends the fixed color into the spinner drawable instead of replacing it.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#27A1CC"), PorterDuff.Mode.MULTIPLY);
            // Both links must be in place before any ConnectTask runs, or the print path and the
            // callbacks would have nothing to reach.
            pos.Set(printer);
            printer.SetCallBack(this);

            TextView tvTitle = v.findViewById(com.milenow.aurel.R.id.add);
            tvTitle.setTypeface(boldFont);
            applyPrimaryColor(tvTitle);

            TextView tvSearchingLoading = v.findViewById(R.id.pt_info_code);
            tvSearchingLoading.setTypeface(regularFont);
            applyPrimaryColor(tvSearchingLoading);

            // Registered only after progressBar and deviceList are assigned, because onReceive
            // uses both.
            registerDiscoveryReceiver();


            // This view is styled like the title, and tapping it only closes the dialog.
            TextView addCategoryButton = v.findViewById(R.id.tv_add_printer);
            addCategoryButton.setTypeface(boldFont);
            applyPrimaryColor(addCategoryButton);
            v.findViewById(R.id.tv_add_printer).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            try {
                                dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Color.parseColor throws on a string it cannot parse; an empty string is skipped so the
     * default color stays.
     */
    private void applyPrimaryColor(TextView view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Shutdown the receiver
     */
    private void unregisterDiscoveryReceiver() {
        try {
            if (receiver != null) {
                getActivity().unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The printer calls back from its own thread, so changes to the views are posted to the UI
     * thread; the buttons are enabled again after the connection closes.
     */
    @Override
    public void OnClose() {
        getActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        deviceList.setEnabled(true);
                        for (int i = 0; i < deviceList.getChildCount(); i++) {
                            Button btnDevice = (Button) deviceList.getChildAt(i);
                            btnDevice.setTypeface(regularFont);
                            btnDevice.setEnabled(true);
                            applyPrimaryColor(btnDevice);
                        }
                    }
                });
    }

    /**
     * The buttons stay disabled while connected, and the print job is queued on the executor, not
     * run on the UI thread.
     */
    @Override
    public void OnOpen() {
        getActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        deviceList.setEnabled(false);
                        for (int i = 0; i < deviceList.getChildCount(); i++) {
                            Button btnDevice = (Button) deviceList.getChildAt(i);
                            btnDevice.setTypeface(regularFont);
                            btnDevice.setEnabled(false);
                            applyPrimaryColor(btnDevice);
                        }
                        executor.submit(new PrintTask(pos));
                        Toast.makeText(getActivity(), "Connected", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Turns the buttons back on so the user can pick the same device or another one after the
     * failure.
     */
    @Override
    public void OnOpenFailed() {
        getActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        deviceList.setEnabled(true);
                        for (int i = 0; i < deviceList.getChildCount(); i++) {
                            Button btnDevice = (Button) deviceList.getChildAt(i);
                            btnDevice.setTypeface(regularFont);
                            btnDevice.setEnabled(true);
                            applyPrimaryColor(btnDevice);
                        }
                        Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * BTPrinting.Open runs here on an executor thread; its result arrives through OnOpen or
     * OnOpenFailed, not as a return value.
     */
    public class ConnectTask implements Runnable {
        BTPrinting printer = null;
        String address = null;
        Context ctx = null;

        public ConnectTask(BTPrinting printer, String address, Context ctx) {
            this.printer = printer;
            this.address = address;
            this.ctx = ctx;
        }

        @Override
        public void run() {
            printer.Open(address, ctx);
        }

    }

    /**
     * Queued from onDestroy so the link is closed on the executor and not on the UI thread.
     */
    public class ClosePrinterTask implements Runnable {
        BTPrinting printer = null;

        public ClosePrinterTask(BTPrinting printer) {
            this.printer = printer;
        }

        @Override
        public void run() {
            printer.Close();
        }
    }

    /**
     * Submitted from OnOpen, so it runs only after the connection has opened.
     */
    public class PrintTask implements Runnable {
        Pos pos = null;

        public PrintTask(Pos pos) {
            this.pos = pos;
        }

        @Override
        public void run() {
            // The static logo, label, device id and stamp are read at this moment, so values set
            // after construction and before the connection opens are the ones printed.
            TicketPrinter.printTicket(getActivity().getApplicationContext(), pos, 384, false, false, true, 1, 3, 1, false, logo, getLabel(), deviceId, stamp);

            pos.GetIO().IsOpened();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

}
