/*
 * Lists printer devices in a plain list widget, showing each device's printer name and port
 * address. A row is inflated on first use and reused afterwards, but its text views are looked up
 * again on each call instead of being cached. A null device list counts as empty.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caysn.autoreplyprint.caprint.CAPrinterDevice;
import com.milenow.aurel.R;

import java.util.List;

public class PrinterDeviceAdapter extends BaseAdapter {

    private Context context;
    private List<CAPrinterDevice> devices;

    public PrinterDeviceAdapter(Context context, List<CAPrinterDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list widget asks for no positions.
        return this.devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        return this.devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so an id follows the position rather than the
        // device if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = convertView;
        if (listItem == null) {
            // Inflated with the adapter's context and no parent.
            listItem = LayoutInflater.from(this.context).inflate(R.layout.printer_device_list_item, null);
        }
        if (listItem != null) {
            TextView tv_Name = listItem.findViewById(R.id.tvPrinterDeviceName);
            TextView tv_Address = listItem.findViewById(R.id.tvPrinterDeviceAddress);
            String printer_name = devices.get(position).printer_name;
            String port_address = devices.get(position).port_address;
            // Null fields are shown as empty text, so a recycled view keeps nothing from its previous device.
            if (printer_name != null) {
                tv_Name.setText(printer_name);
            } else {
                tv_Name.setText("");
            }
            if (port_address != null) {
                tv_Address.setText(port_address);
            } else {
                tv_Address.setText("");
            }
        }
        return listItem;
    }

}
