/*
 * Binds to the POS device service and, once the connection arrives, obtains printer and magnetic
 * card reader interfaces from it. Printing runs as a chain of asynchronous callbacks:
 * printWithLogo prints the static logo if one is set, then the text. When the text finishes, the
 * optional bitmap is printed, and the chain ends with the thank-you footer from ReceiptUtil. The
 * static logoBitmap and connected fields are shared by all instances. printer stays null until the
 * service connects, so printing can only start after that.
 */
package app.receipt2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.topwise.cloudpos.aidl.AidlDeviceService;
import com.topwise.cloudpos.aidl.magcard.AidlMagCard;
import com.topwise.cloudpos.aidl.printer.AidlPrinter;
import com.topwise.cloudpos.aidl.printer.AidlPrinterListener;
import com.topwise.cloudpos.aidl.printer.PrintItemObj;

import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class BitmapHolder {
    /**
     * Used as the binding context and to show toasts, including on the UI thread from printer
     * callbacks.
     */
    private Activity activity;
    //topwise
    public AidlPrinter printer = null;
    public AidlMagCard magCardReader = null;

    /**
     * Only read in the text shown by printText's RemoteException toast.
     */
    private String statusText = "";
    /**
     * Set to true when the printer interface is obtained; it is static so other code can check it
     * without an instance.
     */
    public static boolean connected;
    /**
     * When non-null, printWithLogo prints this image ahead of the receipt text; clearLogo resets
     * it for every instance, because it is static.
     */
    public static Bitmap logoBitmap;

    public BitmapHolder(Activity activity) {
        this.activity = activity;
        // Binding is asynchronous, so printer and magCardReader are still null when the
        // constructor returns.
        bindService();
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // With a null binder, nothing is connected and both device fields keep their previous
            // values.
            if (service == null) return;
            AidlDeviceService aidlDeviceService = AidlDeviceService.Stub.asInterface(service);
            connectServices(aidlDeviceService);
        }
    };


    /**
     * Turns an implicit intent into an explicit one by asking the package manager which services
     * match. It returns null unless exactly one service matches, so zero or several candidates
     * both make binding fail. The copy keeps the original action and adds the resolved package and
     * class as its component.
     */
    public static Intent resolveServiceIntent(Context context, Intent intent) {
        List<ResolveInfo> resolveInfos = context
                .getPackageManager().queryIntentServices(intent, 0);
        if (resolveInfos == null || resolveInfos.size() != 1) {
            return null;
        }
        ResolveInfo resolveInfo = resolveInfos.get(0);
        String packageName = resolveInfo.serviceInfo.packageName;
        String className = resolveInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        Intent explicitIntent = new Intent(intent);
        explicitIntent.setComponent(component);

        return explicitIntent;
    }

    /**
     * Prints the bitmap at its own width and height, then the footer. The footer is printed after
     * success, after an error callback, and after a RemoteException, so it follows the bitmap
     * whichever way the job ends.
     */
    private void printBitmap(Bitmap value) {
        try {
            printer.printBmp(25, value.getWidth(),value.getHeight(), value, new AidlPrinterListener.Stub() {
                @Override
                public void onPrintFinish() throws RemoteException {
                    printText(ReceiptUtil.thankYouFooter(),true,null);
                }

                @Override
                public void onError(int errorCode) throws RemoteException {
                    printText(ReceiptUtil.thankYouFooter(),true,null);
                }
            });
        } catch (RemoteException e) {
            printText(ReceiptUtil.thankYouFooter(),true,null);
            e.printStackTrace();
        }
    }

    /**
     * clear marks the final segment of the chain. When clear is false, the finish callback
     * continues with the bitmap if one was given, otherwise with the footer. The footer itself is
     * printed with clear true, which stops the chain there.
     */
    private void printText(String text,boolean clear, Bitmap bitmap) {
        try {
            // The gray level is set again before every text job, including the footer.
            printer.setPrinterGray(3);

            // Double-brace initialisation creates an anonymous ArrayList subclass that holds the
            // single text item.
            printer.printText(new ArrayList<PrintItemObj>() {
                {
                    add(new PrintItemObj(text));
                }
            },new AidlPrinterListener.Stub() {
                @Override
                public void onPrintFinish() throws RemoteException {
                    // 最后一段文本打印完成后不再继续
                    if (!clear) {
                        if (bitmap != null) {
                            printBitmap(bitmap);
                        } else {
                            printText(ReceiptUtil.thankYouFooter(),true,null);
                        }
                    }
                }


                @Override
                public void onError(int errorCode) throws RemoteException {
                    // The Toast is posted through runOnUiThread because listener callbacks arrive
                    // on a binder thread, not the main thread.
                    activity.runOnUiThread(() -> Toast.makeText(activity, "onError" + errorCode, Toast.LENGTH_LONG).show());
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            Toast.makeText(activity, "printText " + statusText, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stretches any bitmap to exactly 250x100, ignoring its aspect ratio. For example, a 500x400
     * source gets scale factors 0.5 and 0.25. The float casts avoid integer division, which would
     * turn 250/500 into 0.
     */
    public static Bitmap scaleBitmap(Bitmap sourceBitmap) {
        int width = 250;
        int height = 100;

        int originalWidth = sourceBitmap.getWidth();
        int originalHeight = sourceBitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale((float) width / originalWidth, (float) height / originalHeight);

        Bitmap scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, originalWidth, originalHeight, matrix, true);
        return scaledBitmap;
    }


    public void bindService() {
       try {
            Intent intent = new Intent();
            intent.setAction("topwise_cloudpos_device_service");
            Intent explicitIntent = null;
            // resolveServiceIntent runs twice: the first result is only tested for null, and the
            // second result is copied.
            if (resolveServiceIntent(activity, intent) != null) {
                explicitIntent = new Intent(resolveServiceIntent(activity, intent));
            }
            boolean bind;
            if (explicitIntent != null) {
                bind = activity.bindService(explicitIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
                bind = false;
            }
            // Logs whether bindService reported success, or failure when no unique service
            // matched.
            String ret = bind ? "服务绑定成功" : "服务绑定失败";
            Log.d("POSConnection", ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The printer and the card reader are fetched in separate try blocks, so a RemoteException on
     * one does not stop the other. connected is set only when fetching the printer does not throw.
     */
    public void connectServices(AidlDeviceService aidlDeviceService) {
        try {
            IBinder iPrinterService = aidlDeviceService.getPrinter();
            printer = AidlPrinter.Stub.asInterface(iPrinterService);
            connected = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        try {
            IBinder iMagCardReader = aidlDeviceService.getMagCardReader();
            magCardReader = AidlMagCard.Stub.asInterface(iMagCardReader);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for printing a receipt. Without a logo, it goes straight to the text. With a
     * logo, the logo prints first, and the text follows with clear false on finish, on error or on
     * a RemoteException, so the bitmap and footer steps still run.
     */
    public void printWithLogo(String value, Bitmap bitmap) {
        try {
            if(logoBitmap == null){
                printText(value,false,bitmap);
                return;
            }
            printer.setPrinterGray(3);
            printer.printBmp(0, logoBitmap.getWidth(),logoBitmap.getHeight(), logoBitmap, new AidlPrinterListener.Stub() {
                @Override
                public void onPrintFinish() throws RemoteException {
                    printText(value,false,bitmap);
                }

                @Override
                public void onError(int errorCode) throws RemoteException {
                    printText(value,false,bitmap);
                }
            });
        } catch (RemoteException e) {
            printText(value,false,bitmap);
            e.printStackTrace();
        }
    }

    /**
     * Clears the static logo, which affects every BitmapHolder.
     */
    public void clearLogo(){
        logoBitmap = null;
    }
}
