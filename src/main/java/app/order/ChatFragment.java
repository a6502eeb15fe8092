/*
 * Keeps each conversation as a JSON list of strings in PreferenceStore, under a key made from its
 * room. The list is loaded into messages when the view is built, and every message is redrawn
 * after each change. Sending appends to the list, saves the whole list, then asks the server
 * through checkChatNotification; a toast appears only if that fails. Back navigation runs through
 * onNavigateBack, which calls the static listener only for order rooms.
 */
package app.order;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milenow.aurel.R;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultCallback;
import app.listeners.ActionCallback;
import app.listeners.ItemClickListener;
import app.printing.BaseLocationFragment;
import app.receipt.PreferenceStore;

/**
 * The in-app chat. Opened from the menu it is the driver's own conversation with the office;
 * opened from an order (newInstance with the order's tracking number or id) it is that order's
 * conversation, and leaving it tells the caller, as the message screen does. The messages of a
 * conversation are kept on the device; each one sent asks the server to notify the office.
 */
public class ChatFragment extends BaseLocationFragment implements View.OnClickListener, ItemClickListener {

    /**
     * The conversation of the menu's chat, which belongs to no order.
     */
    static final String DRIVER_ROOM = "driver";

    /**
     * Static like ChatFragment2's: the latest newInstance call sets it.
     */
    private static ActionCallback chatListener;
    private String room = DRIVER_ROOM;
    private final List<String> messages = new ArrayList<>();
    private LinearLayout messageList;
    private EditText messageInput;
    private CardView sendCard;

    /**
     * Passing null here also clears the shared listener.
     */
    public static ChatFragment newInstance() {
        return newInstance(DRIVER_ROOM, null);
    }

    /**
     * A null orderKey leaves the room argument null, so onCreate keeps the driver room.
     */
    public static ChatFragment newInstance(String orderKey, ActionCallback callback) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString("room", orderKey);
        chatListener = callback;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The menu's chat is stored under "chat_room_driver", and an order's chat under "chat_room_"
     * followed by its key.
     */
    static String roomKey(String room) {
        return "chat_room_" + room;
    }

    private void loadMessages() {
        // Cleared first so that loading again does not duplicate the messages already held.
        messages.clear();
        String stored = PreferenceStore.getString(roomKey(room), "");
        // A missing or empty entry leaves the conversation empty.
        if (stored != null && stored.length() > 0) {
            List<String> saved = new Gson().fromJson(stored, new TypeToken<List<String>>() {
            }.getType());
            messages.addAll(saved);
        }
    }

    private void showMessages() {
        // Every message view is rebuilt from the list, in stored order.
        messageList.removeAllViews();
        for (String message : messages) {
            TextView view = new TextView(getActivity());
            view.setText(message);
            view.setPadding(16, 8, 16, 8);
            messageList.addView(view);
        }
    }

    private void sendMessage() {
        String text = messageInput.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(getActivity(), "Please enter message before send.", Toast.LENGTH_LONG).show();
            return;
        }
        messages.add(text);
        // The list is saved before the server call, so the message stays on the device even when
        // the notification fails.
        PreferenceStore.putString(roomKey(room), new Gson().toJson(messages));
        messageInput.setText("");
        showMessages();
        getRestClient().checkChatNotification(new ResultCallback<Object>() {
            @Override
            public void onResult(Object result, boolean success, String message) {
                // The answer can arrive after the fragment has left its activity, and no toast is
                // shown then.
                if (!success && getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.chat_send_failed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chat_room;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without a room argument, the fragment stays in the driver room.
        if (getArguments() != null && getArguments().getString("room") != null) {
            room = getArguments().getString("room");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties the menu, so the chat screen shows none of the items already in it.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Registers this fragment as the back-press handler; onNavigateBack clears it again when
        // leaving.
        getMainActivity().setBackPressHandler(this);
        getActivity().setTitle(getString(R.string.chat_title));
        messageList = view.findViewById(R.id.ll_chat_messages);
        messageInput = view.findViewById(R.id.ed_chat_message);
        sendCard = view.findViewById(R.id.cvChatSend);
        sendCard.setOnClickListener(this);
        loadMessages();
        showMessages();
    }

    @Override
    public void onClick(View view) {
        if (view == sendCard) {
            sendMessage();
        }
    }

    @Override
    public void onNavigateBack() {
        // The menu's chat, or a missing listener, notifies no one.
        if (!DRIVER_ROOM.equals(room) && chatListener != null) {
            chatListener.onActionCompleted();
        }
        if (getActivity() != null) {
            getMainActivity().setBackPressHandler(null);
            getActivity().onBackPressed();
        }
    }
}
