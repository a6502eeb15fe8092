/*
 * Shows the sync log entries for one module type and lets the user clear them. newInstance stores
 * the type as its string form, and initViews turns that string back into a SyncModuleType through
 * find, then uses it for the title, the log query and clearing.
 */
package com.bellevan.app.fragments;

import app.printing.BaseLocationFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import app.adapters.SyncLogAdapter;
import com.bellevan.app.models.SyncLogger;
import com.bellevan.app.models.enums.SyncModuleType;

import java.util.List;

public class SyncLogViewFragment extends BaseLocationFragment {

    private SyncModuleType moduleType;
    private List<SyncLogger> logs;
    private RecyclerView logList;
    private TextView descriptionView;
    private Button clearButton;

    public static SyncLogViewFragment newInstance(SyncModuleType type){
        SyncLogViewFragment syncLogFragment = new SyncLogViewFragment();
        Bundle args = new Bundle();
        args.putString("type", type.toString());
        syncLogFragment.setArguments(args);
        return syncLogFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sync_log_view;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        getActivity().setTitle(getArguments().getString("type")+" "+getString(R.string.title_sync_log));
        // The stored string must be one that SyncModuleType.find can match, since the type is
        // rebuilt only from it.
        moduleType = SyncModuleType.find(getArguments().getString("type"),SyncModuleType.values());
        logs = getSettingsData().getLogsByModule(moduleType);
        logList = rootView.findViewById(R.id.sync_log_list);
        descriptionView = rootView.findViewById(R.id.descriptionText);
        clearButton = rootView.findViewById(R.id.btnClearLog);
        logList.setAdapter(new SyncLogAdapter(logs, getSettingsData(), getActivity()));

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears this module's logs in settings data and then leaves the screen instead of
                // refreshing the list.
                getSettingsData().clearLogs(moduleType);
                getActivity().onBackPressed();
            }
        });

        // With no logs, the list and the clear button are hidden and the description is shown
        // instead.
        if(logs.size() == 0){
            logList.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            descriptionView.setVisibility(View.VISIBLE);
        }
    }
}
