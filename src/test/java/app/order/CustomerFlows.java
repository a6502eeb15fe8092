package app.order;

import static com.bellevan.app.activities.Driving.runUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.milenow.aurel.R;

import org.robolectric.RuntimeEnvironment;

import app.location.AppPrefs;

/** What the customers tests do as the driver: log in, open screens the way the app does, wait. */
final class CustomerFlows {
    private CustomerFlows() {
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs the seed driver in (with the PIN step) and shows the dashboard. */
    static MainActivity dashboard() {
        Intent shell = Driving.logIn();
        // the driver is on duty (else the dashboard asks first)
        new AppPrefs(RuntimeEnvironment.getApplication()).saveDriverStatus(RuntimeEnvironment.getApplication(), true);
        return Driving.dashboard(shell);
    }

    /** The fragment the activity shows, once it is of this type. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(Activity main, Class<T> type) {
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        runUntil(() -> type.isInstance(fm.findFragmentById(R.id.main_container)) && fm.findFragmentById(R.id.main_container).getView() != null);
        return (T) fm.findFragmentById(R.id.main_container);
    }
}
