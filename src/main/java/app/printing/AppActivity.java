package app.printing;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.milenow.aurel.R;

import app.data.DatabaseManager;
import app.data.RestClient;

/**
 * Base activity of the app's screens. onCreate sets the subclass layout, creates the local store
 * and the REST client that the screens and their fragments share, then lets the subclass bind its
 * views. Fragments are shown in the container R.id.main_container of the layout.
 */
public abstract class AppActivity extends AppCompatActivity {

    public DatabaseManager databaseManager;
    public RestClient restClient;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        databaseManager = new DatabaseManager();
        restClient = new RestClient(this, databaseManager);
        initViews(savedInstanceState);
    }

    /**
     * Replaces the fragment shown in the container. With addToBackStack, Back returns to the one
     * shown before.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack, boolean animate) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.replace(R.id.main_container, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    public void showProgress(String message, boolean cancellable) {
        hideProgress();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancellable);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
