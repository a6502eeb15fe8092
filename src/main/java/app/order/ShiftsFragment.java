/*
 * Shows a driver's shifts for one day, the penalties attached to those shifts, cash-on-delivery
 * limits and an on/off duty switch, and sends shift change requests to the server. On create it
 * reads preferences, language labels and the first company; the view setup then fills the duty
 * card, calendar and limits, and every start fetches all shifts again. The full fetched list is
 * kept in memory and filtered into a shared day list and penalty list, which are handed to fresh
 * adapters for today or for a calendar day the user picks. Row actions from the shift adapter
 * either send an opt-in at once or open a bottom sheet that collects a date and time, or a break's
 * start and end, before sending.
 */
package app.order;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Penalties;
import com.bellevan.app.models.Shifts;
import com.bellevan.app.models.ShiftsAndPenalties;
import com.shrikanthravi.collapsiblecalendarview.data.Day;
import com.shrikanthravi.collapsiblecalendarview.widget.CollapsibleCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.adapters.PenaltiesAdapter;
import app.adapters.ShiftsAdapter;
import app.callback.ResultCallback;
import app.listeners.ItemClickListener;
import app.location.AppPrefs;
import app.tracking.OrderNotifier;
import app.printing.BaseLocationFragment;
import app.receipt.ReceiptUtil;

/**
 * Acts as the click listener for the duty card, the item click listener and the shift row action
 * listener, so all user actions on this screen come back through this one object.
 */
public class ShiftsFragment extends BaseLocationFragment
        implements View.OnClickListener, ItemClickListener, ShiftsAdapter.OnShiftActionListener {

    /**
     * First company from the settings data, or null when there is none; every color helper below
     * checks for null before reading it.
     */
    private Company company;
    private CardView availableCard;
    private TextView currentStatusText, availableText, statusLabel;
    /**
     * Preference store created in onCreate; it holds the duty status, the current shift, the COD
     * values and the language settings read here.
     */
    private AppPrefs session;

    private RecyclerView shiftsList;
    private ShiftsAdapter shiftsAdapter;
    /**
     * Every shift from the last successful load; the day views are filtered from it and never
     * change it.
     */
    private ArrayList<Shifts> allShifts = new ArrayList<>();
    /**
     * Holds the shifts of the day being shown, today or a picked calendar day; the same list
     * object is cleared and refilled and passed to each new ShiftsAdapter.
     */
    private ArrayList<Shifts> todayShifts = new ArrayList<>();
    /**
     * Penalties gathered from the shifts in todayShifts, rebuilt on every filter together with
     * that list.
     */
    private ArrayList<Penalties> penalties = new ArrayList<>();
    private RecyclerView penaltiesList;
    private PenaltiesAdapter penaltiesAdapter;

    private LinearLayout shiftsContainer, penaltiesContainer;
    /**
     * Translation rows used by translateLabelFromList; replaced by the list from the settings data
     * in loadLanguageLabels.
     */
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    private long languageId = 0;
    private TextView penaltyLabel, shiftLabel, codLabel;
    private CollapsibleCalendar calendarView;
    private TextView softLimitLabel, hardLimitLabel, balanceLabel;
    /**
     * Preference keys whose string values are shown as the COD soft limit, hard limit and balance.
     */
    private final String COD_SOFT_LIMIT = "cod_soft_limit";
    private final String COD_HARD_LIMIT = "cod_hard_limit";
    private final String COD_BALANCE = "cod_balance";
    private TextView codSoftLimitText, codHardLimitText, codBalanceText;
    // -1: submit directly, 1: pick break start, 2: pick break end, 0: submit break
    private int NEXT_STEP = -1;
    /**
     * The sheet currently built by showExtendSheet; each call replaces it, so dismiss calls only
     * reach the most recent one.
     */
    private BottomSheetDialog extendSheet;
    /**
     * selectedDate is the dd-MM-yyyy day picked in the sheet, and startTime and endTime hold the
     * break times built in its two picking steps.
     */
    private String language = "", selectedDate = "", startTime = "" , endTime = "";
    private Shifts currShift = null;

    /**
     * Builds the fragment with an empty argument bundle; nothing here reads arguments.
     */
    public static ShiftsFragment newInstance() {
        ShiftsFragment fragment = new ShiftsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shifts;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        // Registers this fragment to receive back presses; onNavigateBack removes the registration
        // again before leaving.
        getMainActivity().setBackPressHandler(this);
        getActivity().setTitle("Shifts");
        MainActivity.setMenuLayoutVisible(false);
        // change avaliable duty status
        availableCard = (CardView) view.findViewById(R.id.cvAvailable);
        availableCard.setOnClickListener(this);
        currentStatusText = (TextView) view.findViewById(R.id.tv_current_status);
        availableText = (TextView) view.findViewById(R.id.tv_available);

        //shifts details

        shiftsContainer = (LinearLayout) view.findViewById(R.id.ll_shift);
        penaltiesContainer = (LinearLayout) view.findViewById(R.id.ll_penalties);

        //cod limits
        softLimitLabel = (TextView) view.findViewById(R.id.txt_soft_limit);
        hardLimitLabel = (TextView) view.findViewById(R.id.txt_hard_limit);
        balanceLabel = (TextView) view.findViewById(R.id.txt_balance);
        codLabel = (TextView) view.findViewById(R.id.tv_label_cod);
        shiftLabel = (TextView) view.findViewById(R.id.tv_label_shift);
        statusLabel = (TextView) view.findViewById(R.id.tv_label_status);


        codSoftLimitText = (TextView) view.findViewById(R.id.txt_cod_soft_limit);
        codHardLimitText = (TextView) view.findViewById(R.id.txt_cod_hard_limit);
        codBalanceText = (TextView) view.findViewById(R.id.txt_cod_balance);


        // Both lists use a linear layout with a cache of 20 item views and high quality drawing
        // cache.
        shiftsList = (RecyclerView) view.findViewById(R.id.shifts_list);
        shiftsList.setHasFixedSize(true);
        shiftsList.setItemViewCacheSize(20);
        shiftsList.setDrawingCacheEnabled(true);
        shiftsList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        shiftsList.setLayoutManager(new LinearLayoutManager(getActivity()));


        penaltyLabel = (TextView) view.findViewById(R.id.tv_label_penalty);
        penaltiesList = (RecyclerView) view.findViewById(R.id.penalty_list);
        penaltiesList.setHasFixedSize(true);
        penaltiesList.setItemViewCacheSize(20);
        penaltiesList.setDrawingCacheEnabled(true);
        penaltiesList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        penaltiesList.setLayoutManager(new LinearLayoutManager(getActivity()));


        calendarView = (CollapsibleCalendar) view.findViewById(R.id.calendarView);
        calendarView.setCalendarListener(new CollapsibleCalendar.CalendarListener() {
            @Override
            public void onDataUpdate() {

            }

            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onMonthChange() {

            }

            @Override
            public void onWeekChange(int year) {

            }

            @Override
            public void onClickListener() {

            }

            @Override
            public void onDaySelect() {
                // Builds a dd-MM-yyyy key from the picked day; the library month is zero based, so
                // one is added before padding.
                Day day = calendarView.getSelectedDay();
                String month = String.valueOf(day.getMonth() + 1);
                String year = String.valueOf(day.getYear());
                String date = String.valueOf(day.getDay());
                // Adding the int 0 to the string prepends a zero, so day 5 and month index 2
                // become 05 and 03, matching the two-digit fields of the dd-MM-yyyy format used
                // for shifts.
                if (month != null && month.length() == 1) {
                    month = 0 + month;
                }
                if (date != null && date.length() == 1) {
                    date = 0 + date;
                }

                // This local value shadows the field of the same name, so picking a calendar day
                // does not change the date used by the extend sheet.
                String selectedDate = date+"-"+month+"-"+year;
                filterShiftsByDate(ReceiptUtil.toAsciiDigits(selectedDate));
            }
        });

        // These all read session, labels or company, which onCreate has already filled before the
        // views are set up.
        updateDutyStatus();
        setupCalendarColors(view);
        refreshCalendarMonth(view);
        showCodLimits();
        showCurrentStatus();
    }

    @Override
    public void onClick(View view) {
        // Toggles the stored duty status and redraws the card to match, using the same texts and
        // colors as updateDutyStatus; the shift list is redrawn in both branches.
        if (view == availableCard) {
            if (session.isDriverStatus(getActivity())) {
                session.saveDriverStatus(getActivity(), false);
                currentStatusText.setText(ReceiptUtil.translateLabelFromList("Off Duty", labels));
                currentStatusText.setTextColor(getResources().getColor(R.color.reject));
                statusLabel.setVisibility(View.GONE);
                availableText.setText(ReceiptUtil.translateLabelFromList("ON Duty", labels));
                if (shiftsAdapter != null) {
                    shiftsAdapter.notifyDataSetChanged();
                }
                // An OrderNotifier is built with the last known location only when one exists;
                // with no location nothing is sent for the new status.
                if (lastLocation != null)
                    new OrderNotifier(getActivity(), lastLocation);
            } else {
                session.saveDriverStatus(getActivity(), true);
                currentStatusText.setText(ReceiptUtil.translateLabelFromList("Working", labels));
                currentStatusText.setTextColor(getResources().getColor(R.color.bg_color));
                statusLabel.setVisibility(View.VISIBLE);
                availableText.setText(ReceiptUtil.translateLabelFromList("OFF Duty", labels));
                if (shiftsAdapter != null) {
                    shiftsAdapter.notifyDataSetChanged();
                }
                if (lastLocation != null)
                    new OrderNotifier(getActivity(), lastLocation);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options menu so onCreateOptionsMenu can clear the host's items.
        setHasOptionsMenu(true);
        session = new AppPrefs(getActivity());
        // Labels and company are loaded here, after session is set, because loadLanguageLabels
        // reads the language from session.
        loadLanguageLabels();
        loadCompany();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu leaves this screen with no menu items from the host activity.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels are applied on every resume so the title and headings are set again after
        // returning to the screen.
        applyLabels();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shifts are fetched again on each start, so the lists show current server data whenever
        // the screen becomes visible.
        loadShifts();
    }


    /**
     * Sets the duty texts from the stored status: working shows the status line and offers OFF
     * Duty, otherwise it shows Off Duty in the reject color and offers ON Duty.
     */
    private void updateDutyStatus() {
        if (session.isDriverStatus(getActivity())) {
            currentStatusText.setText(ReceiptUtil.translateLabelFromList("Working", labels));
            currentStatusText.setTextColor(getResources().getColor(R.color.bg_color));
            statusLabel.setVisibility(View.VISIBLE);
            availableText.setText(ReceiptUtil.translateLabelFromList("OFF Duty", labels));
        } else {
            currentStatusText.setText(ReceiptUtil.translateLabelFromList("Off Duty", labels));
            currentStatusText.setTextColor(getResources().getColor(R.color.reject));
            statusLabel.setVisibility(View.GONE);
            availableText.setText(ReceiptUtil.translateLabelFromList("ON Duty", labels));
        }
        // When the company does not allow turning duty off, the card is hidden; nothing in this
        // class shows it again.
        if (company != null && company.getIs_turn_off_duty_allowed() == 0) {
            availableCard.setVisibility(View.GONE);
        }
    }

    /**
     * Each color helper does nothing when company is null or the value is empty; a non-empty value
     * must be a string Color.parseColor accepts, such as #RRGGBB, or it throws.
     */
    private void applyIconColor(ImageView cancel) {
        if (company != null && company.getColorPrimary().length() > 0) {
            cancel.setColorFilter(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyButtonBackground(CardView sendTime) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            sendTime.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    private void applyAccentText(TextView sendTime) {
        if (company != null && company.getColorPrimary().length() > 0) {
            sendTime.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applySecondaryText(TextView title) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            title.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }


    /**
     * Type 1 asks for an extension time, type 2 for an end time, and type 3 walks through picking
     * a break start and end before sending; the type also chooses which request is sent.
     */
    private void showExtendSheet(final Shifts shift, final int type) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        // Today and tomorrow are formatted in dd-MM-yyyy so they can be joined directly with a
        // time into the request string.
        final String todayDate = sdf.format(new Date());
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        final String tomorrowDate = sdf.format(cal.getTime());
        // Inflated without a parent, since the view is placed into the bottom sheet below.
        View view = getActivity().getLayoutInflater().inflate(R.layout.shift_extend_sheet, null);
        final CardView extendTime = (CardView) view.findViewById(R.id.cvShiftExt);
        final TextView sendTime = (TextView) view.findViewById(R.id.send_time);
        final TextView title = (TextView) view.findViewById(R.id.txt_title);
        final TextView todayDateText = (TextView) view.findViewById(R.id.txt_today_one);
        todayDateText.setText(ReceiptUtil.translateLabelFromList("Today", labels));
        final TextView tomorrowDateText = (TextView) view.findViewById(R.id.txt_tomorrow_date);
        tomorrowDateText.setText(ReceiptUtil.translateLabelFromList("Tomorrow", labels));

        if (type == 1) {
            NEXT_STEP = -1;
            title.setText(ReceiptUtil.translateLabelFromList("Extend Shift Till", labels));
            sendTime.setText(ReceiptUtil.translateLabelFromList("Submit Request", labels));
        } else if (type == 2) {
            NEXT_STEP = -1;
            title.setText(ReceiptUtil.translateLabelFromList("End Shift On", labels));
            sendTime.setText(ReceiptUtil.translateLabelFromList("Submit Request", labels));
        } else if (type == 3) {
            // Break mode starts at step 1 and reuses the two date tabs as labels for the start and
            // end times.
            NEXT_STEP = 1;
            title.setText(ReceiptUtil.translateLabelFromList("Select start time", labels));
            sendTime.setText(ReceiptUtil.translateLabelFromList("Select", labels));

            todayDateText.setText(ReceiptUtil.translateLabelFromList("Start Time", labels));
            tomorrowDateText.setText(ReceiptUtil.translateLabelFromList("End Time", labels));
        }
        final LinearLayout todayDateView = (LinearLayout) view.findViewById(R.id.cvTodayDate);
        final LinearLayout tomorrowDateView = (LinearLayout) view.findViewById(R.id.cvTomorrowDate);
        final View todayLine = view.findViewById(R.id.view_today);
        todayLine.setBackgroundColor(getThemeColor());
        // today is shown as selected when the sheet opens
        selectedDate = todayDate;
        final View tomorrowLine = view.findViewById(R.id.view_tomorrow);
        final ImageView cancel = (ImageView) view.findViewById(R.id.image_close);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.date_time_picker);
        timePicker.setIs24HourView(true);
        extendTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int hours;
                int min;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hours = timePicker.getHour();
                    min = timePicker.getMinute();
                } else {
                    hours = timePicker.getCurrentHour();
                    min = timePicker.getCurrentMinute();
                }
                // Hours and minutes are not zero padded, so 9:05 on the selected day gives the
                // selected date followed by 9:5:00.
                String enteredTime = selectedDate + " " + hours + ":" + min + ":" + "00";
                // Step 1 stores the start time and moves on to step 2, switching the highlighted
                // underline from the first tab to the second.
                if (NEXT_STEP == 1) {
                    NEXT_STEP = 2;
                    // Break times always use today's date, whichever date tab was tapped.
                    startTime = todayDate + " " + hours + ":" + min + ":" + "00";
                    title.setText(ReceiptUtil.translateLabelFromList("Select end time", labels));
                    todayDateText.setText(startTime);
                    tomorrowLine.setBackgroundColor(getThemeColor());
                    todayLine.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_color_gray));

                } else if (NEXT_STEP == 2) {
                    NEXT_STEP = 0;
                    endTime = todayDate + " " + hours + ":" + min + ":" + "00";
                    tomorrowDateText.setText(endTime);
                    sendTime.setText(ReceiptUtil.translateLabelFromList("Submit Request", labels));
                } else if (NEXT_STEP == 0) {
                    startTime = ReceiptUtil.toAsciiDigits(startTime);
                    endTime = ReceiptUtil.toAsciiDigits(endTime);
                    sendShiftRequest(shift.getId(), "", "break", startTime, endTime);
                    if (extendSheet != null && extendSheet.isShowing()) {
                        extendSheet.dismiss();
                    }
                } else {
                    if (extendSheet != null && extendSheet.isShowing()) {
                        extendSheet.dismiss();
                    }
                    enteredTime = ReceiptUtil.toAsciiDigits(enteredTime);
                    requestShiftChange(shift.getId(), enteredTime, type);
                }
            }
        });
        // The tab handlers only set selectedDate and swap which underline uses the theme color.
        todayDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedDate = todayDate;
                tomorrowLine.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_color_gray));
                todayLine.setBackgroundColor(getThemeColor());
            }
        });
        tomorrowDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedDate = tomorrowDate;
                tomorrowLine.setBackgroundColor(getThemeColor());
                todayLine.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_color_gray));
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (extendSheet != null && extendSheet.isShowing()) {
                    extendSheet.dismiss();
                }
            }
        });

        applyIconColor(cancel);
        applySecondaryText(title);
        applySecondaryText(todayDateText);
        applySecondaryText(tomorrowDateText);
        applyAccentText(sendTime);
        applyButtonBackground(extendTime);

        extendSheet = new BottomSheetDialog(getActivity(), R.style.DialogStyle);
        // The sheet cannot be cancelled by back or an outside tap, so only the close icon or a
        // final submit dismisses it.
        extendSheet.setCancelable(false);
        extendSheet.setContentView(view);

        extendSheet.show();
    }

    /**
     * Returns the company primary color when one is set, otherwise a fixed purple default.
     */
    private int getThemeColor() {
        int color = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() > 0) {
            color = Color.parseColor(company.getColorPrimary());
        }
        return color;
    }

    /**
     * Only the first company is used; with a null or empty list company stays null.
     */
    private void loadCompany() {
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    /**
     * On success the stored list is replaced and today's view rebuilt; on failure allShifts and
     * the lists on screen stay as they were.
     */
    private void loadShifts() {
        getRestClient().getDriverShifts(new ResultCallback<ShiftsAndPenalties>() {
            @Override
            public void onResult(ShiftsAndPenalties result, boolean success, String error) {
                if (success) {
                    if (allShifts != null) {
                        allShifts.clear();
                    }
                    allShifts.addAll(result.getShifts());
                    showTodayShifts();
                }
            }
        });
    }

    /**
     * Keeps shifts whose start falls on the current day, with their penalties, then shows each
     * section only when it has rows.
     */
    private void showTodayShifts() {
        // When there are no shifts at all, only a toast is shown and the visible lists are left as
        // they were.
        if (allShifts.size() > 0) {
            if (todayShifts != null) {
                todayShifts.clear();
            }
            if (penalties != null) {
                penalties.clear();
            }
            for (int i = 0; i < allShifts.size(); i++) {
                Shifts shift = allShifts.get(i);
                // Start day and current day are both formatted as dd-MM-yyyy, so the match is by
                // calendar day in the default time zone.
                String shiftDate = new SimpleDateFormat("dd-MM-yyyy").format(shift.getStartTime().getDate());
                String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                if (shiftDate.equals(today)) {
                    todayShifts.add(shift);
                    if (shift.getPenalties() != null && shift.getPenalties().size() > 0) {
                        penalties.addAll(shift.getPenalties());
                    }
                }
            }
            // A new adapter is built over the refilled list on each call rather than notifying the
            // old one.
            if (todayShifts.size() > 0) {
                shiftsContainer.setVisibility(View.VISIBLE);
                //setup recycle view adapter
                shiftsAdapter = new ShiftsAdapter(getActivity(), todayShifts, company, this);
                shiftsList.setAdapter(shiftsAdapter);
            } else {
                shiftsContainer.setVisibility(View.GONE);
            }

            // The activity check guards this path, which also runs from the network callback in
            // loadShifts, where the fragment may no longer be attached.
            if (getActivity() != null && penalties.size() > 0) {
                penaltiesContainer.setVisibility(View.VISIBLE);
                penaltiesAdapter = new PenaltiesAdapter(getActivity(), penalties, company);
                penaltiesList.setAdapter(penaltiesAdapter);
            } else {
                penaltiesContainer.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("No shift found.", labels), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Reads the current shift saved in preferences and shows its translated status after a
     * translated prefix; with no shift or status the label keeps its text.
     */
    private void showCurrentStatus() {
        currShift = session.getCurrentShift();
        if (currShift != null && currShift.getStatus() != null) {
            statusLabel.setText(ReceiptUtil.translateLabelFromList("Current Status:", labels) + " " + ReceiptUtil.translateLabelFromList(currShift.getStatus(), labels));
        }
    }

    /**
     * Same filtering as showTodayShifts but against the picked day's key; both sides go through
     * toAsciiDigits so digits from any locale compare equal.
     */
    private void filterShiftsByDate(String date) {
        if (allShifts.size() > 0) {
            if (todayShifts != null) {
                todayShifts.clear();
            }
            if (penalties != null) {
                penalties.clear();
            }
            for (int i = 0; i < allShifts.size(); i++) {
                Shifts shift = allShifts.get(i);
                String shiftDate = new SimpleDateFormat("dd-MM-yyyy").format(shift.getStartTime().getDate());
                shiftDate = ReceiptUtil.toAsciiDigits(shiftDate);
                if (shiftDate.equals(date)) {
                    todayShifts.add(shift);
                    if (shift.getPenalties() != null && shift.getPenalties().size() > 0) {
                        penalties.addAll(shift.getPenalties());
                    }
                }
            }
            if (todayShifts.size() > 0) {
                shiftsContainer.setVisibility(View.VISIBLE);
                //setup recycle view adapter
                shiftsAdapter = new ShiftsAdapter(getActivity(), todayShifts, company, this);
                shiftsList.setAdapter(shiftsAdapter);
            } else {
                shiftsContainer.setVisibility(View.GONE);
            }

            if (penalties.size() > 0) {
                penaltiesContainer.setVisibility(View.VISIBLE);
                penaltiesAdapter = new PenaltiesAdapter(getActivity(), penalties, company);
                penaltiesList.setAdapter(penaltiesAdapter);
            } else {
                penaltiesContainer.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("No shift found.", labels), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Uses the theme color for the calendar and the button color for the duty card.
     */
    private void setupCalendarColors(View view) {
        calendarView.setPrimaryColor(getThemeColor());
        calendarView.setSelectedItemTextColor(getThemeColor());
        applyButtonBackground(availableCard);
    }

    private void refreshCalendarMonth(View view) {
        Calendar calendar = Calendar.getInstance(); // This returns a Calendar for the default time zone and locale.
        calendar.add(Calendar.MONTH, -1);

        Calendar selectedMonth = Calendar.getInstance(); // This returns a Calendar for the default time zone and locale.
        selectedMonth.add(Calendar.MONTH, 1);

    }

    /**
     * Type 4 sends an opt-in request at once with no times; every other type opens the sheet,
     * where the type decides the titles and the request.
     */
    @Override
    public void onShiftAction(Shifts shift, int type) {
        if (type == 4) {
            sendShiftRequest(shift.getId(), "", "opt_in", "", "");
        } else {
            showExtendSheet(shift, type);
        }
    }

    /**
     * Shared sender for the break and opt-in requests; the flag names the request kind and unused
     * time fields are passed as empty strings.
     */
    private void sendShiftRequest(long shiftId, String extTime, String flag, String startTime, String endTime) {
        showProgressIfIdle(getString(R.string.submitting_request), false);
        getRestClient().extendShift(shiftId, extTime, flag, startTime, endTime, new ResultCallback<Object>() {
            @Override
            public void onResult(Object result, boolean success, String error) {
                // Progress is dismissed on every outcome, so it never stays up after a failed
                // call; a failure is reported with a toast.
                dismissProgress();
                showRequestError(success, error);
            }
        });
    }

    // The server's own message, when it sends one, is shown by RestClient's error dialog; the
    // raw error body is not shown here.
    private void showRequestError(boolean success, String error) {
        if (!success && getActivity() != null) {
            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Request failed", labels), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Type 1 goes to extendShift with an empty flag; any other type, including 2, goes to
     * cancelShift with the picked time.
     */
    private void requestShiftChange(long shiftId, String extTime, final int type) {
        showProgressIfIdle(getString(R.string.submitting_request), false);
        if (type == 1) {
            getRestClient().extendShift(shiftId, extTime, "", "", "", new ResultCallback<Object>() {
                @Override
                public void onResult(Object result, boolean success, String error) {
                    dismissProgress();
                    showRequestError(success, error);
                }
            });
        } else {
            getRestClient().cancelShift(shiftId, extTime, new ResultCallback<Object>() {
                @Override
                public void onResult(Object result, boolean success, String error) {
                    dismissProgress();
                    showRequestError(success, error);
                }
            });
        }
    }

    /**
     * Shows the stored COD values exactly as saved, with no formatting.
     */
    private void showCodLimits() {
        codSoftLimitText.setText(session.getStringPref(getActivity(), COD_SOFT_LIMIT));
        codHardLimitText.setText(session.getStringPref(getActivity(), COD_HARD_LIMIT));
        codBalanceText.setText(session.getStringPref(getActivity(), COD_BALANCE));
    }

    /**
     * Reads the target language id and app language from preferences and loads the label set for
     * the id 223 screen group.
     */
    private void loadLanguageLabels() {
        languageId = session.getTargetLanguage(getActivity());
        language = session.getAppLanguage(getActivity());
        if (labels != null) {
            labels.clear();
        }
        if (getSettingsData() != null) {
            // English, or a target language of 0 or -1, uses the fixed id 2 instead of languageId. The
            // list is replaced, not filled, so the clear above only empties the old list.
            if (!language.equalsIgnoreCase("English") && (languageId != 0 && languageId != -1)) {
                labels = getSettingsData().getLanguageLabels("223", languageId);
            } else {
                labels = getSettingsData().getLanguageLabels("223", 2);
            }

        }
    }

    /**
     * With labels loaded, the title and headings are translated; with none, only the title is set,
     * as bold HTML.
     */
    private void applyLabels() {
        if (labels != null && labels.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList("Shifts", labels));
            softLimitLabel.setText(ReceiptUtil.translateLabelFromList("Soft Limit", labels));
            hardLimitLabel.setText(ReceiptUtil.translateLabelFromList("Hard Limit", labels));
            balanceLabel.setText(ReceiptUtil.translateLabelFromList("Balance", labels));
            codLabel.setText(ReceiptUtil.translateLabelFromList("COD Limits Details", labels));
            shiftLabel.setText(ReceiptUtil.translateLabelFromList("Shift Details", labels));
            penaltyLabel.setText(ReceiptUtil.translateLabelFromList("Penalty Details", labels));
        } else {
            // Html.fromHtml renders the b tag as bold in the title.
            getActivity().setTitle(Html.fromHtml("<medium><b>Shifts</b></medium>"));
        }
    }

    /**
     * Clears the back handler set in initViews before passing the back press to the activity, and
     * does nothing once the fragment is detached.
     */
    @Override
    public void onNavigateBack() {
        if (getActivity() != null) {
            getMainActivity().setBackPressHandler(null);
            getActivity().onBackPressed();
        }
    }
}
