/*
 * Finds nearby Bluetooth devices for native code. StartScan stores a native callback pointer and
 * its private data, then starts classic discovery. The broadcast receiver forwards the name and
 * address of each classic or dual-mode device it finds to NZNative.OnBluetoothDeviceScan.
 * initBroadcast must be called before a scan so that results reach the receiver, and
 * uninitBroadcast removes the receiver again. StartScan and StopScan block the calling thread
 * while they poll the adapter state.
 */
package com.lvrenyang.nzio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.util.Log;

import java.util.List;

public class NZBtDeviceEnumerator
{
	private static final String TAG = "NZBtDeviceEnumerator";
	/**
	 * Opaque values from StartScan that are handed back unchanged with each result. A function_ptr
	 * of 0 means found devices are only logged.
	 */
	private long function_ptr = 0;
	private long private_data = 0;
	private IntentFilter intentFilter = new IntentFilter();

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action))
			{
				BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (bluetoothDevice != null)
				{
					String name = bluetoothDevice.getName();
					String address = bluetoothDevice.getAddress();
					// On API 18 and above, devices whose type is neither classic nor dual-mode are
					// logged and dropped, so LE-only devices and devices of unknown type are
					// skipped.
					if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
					{
						int type = bluetoothDevice.getType();
						if(type != BluetoothDevice.DEVICE_TYPE_CLASSIC && type != BluetoothDevice.DEVICE_TYPE_DUAL)
						{
							Log.i(TAG, "onBtScan Ignored " + type + " " + name + " " + address);
							return;
						}
					}
					Log.i(TAG, "onBtScan " + name + " " + address);
					if(function_ptr != 0)
					{
						// Concatenating with an empty string turns a null name or address into the
						// text "null", so native code always receives non-null strings.
						NZNative.OnBluetoothDeviceScan(function_ptr, private_data, name + "", address + "");
					}
				}
			}
			else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action))
			{
				Log.i(TAG, "BluetoothAdapter.ACTION_DISCOVERY_STARTED");
			}
			else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action))
			{
				Log.i(TAG, "BluetoothAdapter.ACTION_DISCOVERY_FINISHED");
			}
		}
	};

	/*检查权限*/
	private void checkPermission(Context context)
	{
		// Reads the last known location from the GPS provider if it is enabled, otherwise from the
		// network provider, and discards the result. A SecurityException or any other Throwable is
		// only printed.
		try
		{
			LocationManager locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			List<String> providers = locationManager.getProviders(true);
			if (providers.contains(LocationManager.GPS_PROVIDER))
				locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			else if (providers.contains(LocationManager.NETWORK_PROVIDER))
				locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		catch(SecurityException e)
		{
			e.printStackTrace();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	public boolean IsScanning()
	{
		BluetoothAdapter btAdapter_local = BluetoothAdapter.getDefaultAdapter();
		if(btAdapter_local != null)
			return btAdapter_local.isDiscovering();
		return false;
	}

	/**
	 * Stores the callback values first, so results from a discovery that is already running also
	 * go to the new callback.
	 */
	public boolean StartScan(long function_ptr, long private_data)
	{
		this.function_ptr = function_ptr;
		this.private_data = private_data;
		BluetoothAdapter btAdapter_local = BluetoothAdapter.getDefaultAdapter();
		if (btAdapter_local != null)
		{
			if(!btAdapter_local.isEnabled())
			{
				// If the adapter is off, it is switched on, and the method polls every 10 ms for
				// up to 10 seconds until it reports enabled.
				if(btAdapter_local.enable())
				{
					long start = System.currentTimeMillis();
					while(System.currentTimeMillis() - start < 10000 && !btAdapter_local.isEnabled())
						try
						{
							Thread.sleep(10);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
				}
			}
			if(btAdapter_local.isEnabled())
			{
				boolean ret = btAdapter_local.startDiscovery();
				if(ret)
				{
					long start = System.currentTimeMillis();
					// After a successful startDiscovery, the method waits up to 2 seconds for
					// discovery to begin and stops early if the adapter turns off. The value
					// returned is startDiscovery's own result, even when this wait times out.
					while(System.currentTimeMillis() - start < 2000 && !btAdapter_local.isDiscovering() && btAdapter_local.isEnabled())
						try
						{
							Thread.sleep(10);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
				}
				return ret;
			}
			return false;
		}
		return false;
	}

	public void StopScan()
	{
		BluetoothAdapter btAdapter_local = BluetoothAdapter.getDefaultAdapter();
		if (btAdapter_local != null)
		{
			if(btAdapter_local.isEnabled())
			{
				// Cancels discovery and waits up to 2 seconds for it to stop. If the adapter is
				// off, nothing is done.
				btAdapter_local.cancelDiscovery();
				long start = System.currentTimeMillis();
				while(System.currentTimeMillis() - start < 2000 && btAdapter_local.isDiscovering())
					try
					{
						Thread.sleep(10);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
			}
		}
	}

	public void initBroadcast(Context context)
	{
		if (!intentFilter.hasAction(BluetoothDevice.ACTION_FOUND))
			intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
		if (!intentFilter.hasAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED))
			intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		if (!intentFilter.hasAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
			intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

		// The filter checks skip actions that are already present, so repeated calls do not
		// duplicate them. Each registration needs a matching uninitBroadcast, because
		// unregistering a receiver that is not registered throws IllegalArgumentException.
		context.registerReceiver(broadcastReceiver, intentFilter);
		checkPermission(context);
	}

	public void uninitBroadcast(Context context)
	{
		context.unregisterReceiver(broadcastReceiver);
	}
}
