package app.adapters;

import android.content.Context;

import com.bellevan.app.models.Vehicle;

import java.util.List;

/**
 * Spinner adapter for vehicles: model, name and number, as the request screen labels them.
 */
public class VehicleSpinnerAdapter extends NameSpinnerAdapter<Vehicle> {

  public VehicleSpinnerAdapter(Context context, List<Vehicle> items) {
    super(context, items);
  }

  @Override
  protected String label(Vehicle item) {
    return item.getModal() + " " + item.getName() + " " + item.getNumber();
  }

  @Override
  public long getItemId(int position) {
    return getItem(position).getId();
  }
}
