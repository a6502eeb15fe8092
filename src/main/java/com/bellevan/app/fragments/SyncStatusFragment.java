/*
 * Shows the status of each sync module and controls manual syncing. The boolean preference
 * sync_manual drives both the switch and the visibility of the sync-now button, and tapping the
 * row around the switch changes all three together. Sync now starts SyncDataService only when
 * NetworkState reports a connection.
 */
package com.bellevan.app.fragments;

import app.printing.BaseLocationFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import app.adapters.SyncStatusAdapter;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ViewStyler;
import com.bellevan.app.services.SyncDataService;

public class SyncStatusFragment extends BaseLocationFragment {

    RelativeLayout manualToggleView;
    Switch manualSyncToggle;
    RecyclerView syncList;
    Button syncNowButton;
    TextView manualLabel;
    TextView titleText;
    CardView syncButtonCard;

    /**
     * The arguments are an empty bundle, so getArguments is non-null even though nothing is
     * stored.
     */
    public static SyncStatusFragment newInstance(){
        SyncStatusFragment syncStatusFragment = new SyncStatusFragment();
        Bundle args = new Bundle();
        syncStatusFragment.setArguments(args);
        return syncStatusFragment;
    }

    /**
     * Applies shared styling to the two labels and the button card; called once, after all views
     * are bound.
     */
    private void refreshViews(){
        ViewStyler.styleText(manualLabel);
        ViewStyler.styleText(titleText);
        ViewStyler.styleCard(syncButtonCard);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sync_status;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_sync_status));
        syncList = rootView.findViewById(R.id.sync_list);
        syncList.setAdapter(new SyncStatusAdapter(getSettingsData(), getActivity()));

        manualToggleView = rootView.findViewById(R.id.manualSyncToggleView);
        manualSyncToggle = rootView.findViewById(R.id.manualSyncToggle);
        syncNowButton = rootView.findViewById(R.id.syncNowButton);
        manualLabel = rootView.findViewById(R.id.tvManual);
        titleText = rootView.findViewById(R.id.tvTitle);
        syncButtonCard = rootView.findViewById(R.id.cvSyncNowButton);

        // Both lines read the same preference, so the button and the switch start out consistent.
        syncNowButton.setVisibility(PreferenceStore.getBoolean("sync_manual")?View.VISIBLE:View.GONE);
        manualSyncToggle.setChecked(PreferenceStore.getBoolean("sync_manual"));

        // The click is handled on the surrounding row: the switch is set in code, then the
        // preference is saved and the button is shown or hidden to match. Example: unchecked
        // becomes checked, sync_manual becomes true, and the button becomes visible.
        manualToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(manualSyncToggle.isChecked()){
                    manualSyncToggle.setChecked(false);
                    PreferenceStore.putBoolean("sync_manual", false);
                    syncNowButton.setVisibility(View.GONE);
                }else{
                    manualSyncToggle.setChecked(true);
                    PreferenceStore.putBoolean("sync_manual", true);
                    syncNowButton.setVisibility(View.VISIBLE);
                }
            }
        });

        syncNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, only a toast is shown; otherwise the service is started with the
                // application instance as its context.
                if(NetworkState.getInstance().isConnected()) {
                    getActivity().startService(new Intent(BaseApplication.getInstance(), SyncDataService.class));
                } else {
                    Toast.makeText(getActivity(), "Please turn on Internet for sync.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        refreshViews();
    }
}
