package app.adapters;

import android.content.Context;

import com.bellevan.app.models.EmiratesStatesProvinces;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter over the emirates, states or provinces a customer can be in. The item id is the
 * entry's id, which the register form stores on the customer; a null list shows nothing.
 */
public class EmiratesAdapter extends NameSpinnerAdapter<EmiratesStatesProvinces> {

    public EmiratesAdapter(Context context, List<EmiratesStatesProvinces> provinces) {
        super(context, provinces != null ? provinces : new ArrayList<>());
    }

    @Override
    protected String label(EmiratesStatesProvinces province) {
        return province.getName();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
