/*
 * Inflates calendar_fragment and binds its ScrollView root to twenty-two child views: vehicle
 * count and list controls, an empty hint and add button, a details group with vehicle name, number
 * and days texts, eight CheckBoxes, an oil amount input, month navigation buttons around a date
 * label, and two CalendarView widgets from the com.othershe.calendarview library. bind looks up
 * each child in turn and constructs the binding only when all twenty-two exist; otherwise it
 * throws naming the first missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.othershe.calendarview.weiget.CalendarView;

import strings.StringDecoder;

public final class CalendarFragmentBinding implements ViewBinding {
  /**
   * The root is a ScrollView; bind casts the inflated root to ScrollView and fails with a
   * ClassCastException if the layout root changes type.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView vehicleCountText;

  @NonNull
  public final Button vehicleListButton;

  /**
   * emptyHint and detailsGroup are both bound on every inflation; this class does not choose which
   * one is shown.
   */
  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final Button addRecordButton;

  /**
   * detailsGroup is held as a LinearLayout; vehicleName, vehicleNumber and daysText are found by
   * id from the root, so bind does not depend on whether they sit inside this group.
   */
  @NonNull
  public final LinearLayout detailsGroup;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final TextView vehicleNumber;

  @NonNull
  public final TextView daysText;

  /**
   * The eight CheckBoxes from washCheckBox to otherCheckBox are independent fields; nothing here
   * links them into a group, so any combination may be checked.
   */
  @NonNull
  public final CheckBox washCheckBox;

  @NonNull
  public final CheckBox tireCheckBox;

  @NonNull
  public final CheckBox oilChangeCheckBox;

  @NonNull
  public final CheckBox oilFilterCheckBox;

  @NonNull
  public final CheckBox airFilterCheckBox;

  @NonNull
  public final CheckBox airConditionerCheckBox;

  @NonNull
  public final CheckBox repairCheckBox;

  @NonNull
  public final CheckBox otherCheckBox;

  /**
   * oilAmountInput is an EditText; reading and parsing its text is left to callers, and this class
   * applies no input type to it.
   */
  @NonNull
  public final EditText oilAmountInput;

  @NonNull
  public final Button prevMonthButton;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final Button nextMonthButton;

  /**
   * Both calendars share the CalendarView type from com.othershe.calendarview.weiget and are told
   * apart only by their ids, first_calendar and second_calendar.
   */
  @NonNull
  public final CalendarView firstCalendar;

  @NonNull
  public final CalendarView secondCalendar;

  /**
   * The constructor stores each reference without checks; bind is the path that guarantees every
   * argument is non-null, so direct callers must supply all twenty-three views themselves.
   */
  public CalendarFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView vehicleCountText, @NonNull Button vehicleListButton, @NonNull TextView emptyHint, @NonNull Button addRecordButton, @NonNull LinearLayout detailsGroup, @NonNull TextView vehicleName, @NonNull TextView vehicleNumber, @NonNull TextView daysText, @NonNull CheckBox washCheckBox, @NonNull CheckBox tireCheckBox, @NonNull CheckBox oilChangeCheckBox, @NonNull CheckBox oilFilterCheckBox, @NonNull CheckBox airFilterCheckBox, @NonNull CheckBox airConditionerCheckBox, @NonNull CheckBox repairCheckBox, @NonNull CheckBox otherCheckBox, @NonNull EditText oilAmountInput, @NonNull Button prevMonthButton, @NonNull TextView dateLabel, @NonNull Button nextMonthButton, @NonNull CalendarView firstCalendar, @NonNull CalendarView secondCalendar) {
    this.rootView = rootView;
    this.vehicleCountText = vehicleCountText;
    this.vehicleListButton = vehicleListButton;
    this.emptyHint = emptyHint;
    this.addRecordButton = addRecordButton;
    this.detailsGroup = detailsGroup;
    this.vehicleName = vehicleName;
    this.vehicleNumber = vehicleNumber;
    this.daysText = daysText;
    this.washCheckBox = washCheckBox;
    this.tireCheckBox = tireCheckBox;
    this.oilChangeCheckBox = oilChangeCheckBox;
    this.oilFilterCheckBox = oilFilterCheckBox;
    this.airFilterCheckBox = airFilterCheckBox;
    this.airConditionerCheckBox = airConditionerCheckBox;
    this.repairCheckBox = repairCheckBox;
    this.otherCheckBox = otherCheckBox;
    this.oilAmountInput = oilAmountInput;
    this.prevMonthButton = prevMonthButton;
    this.dateLabel = dateLabel;
    this.nextMonthButton = nextMonthButton;
    this.firstCalendar = firstCalendar;
    this.secondCalendar = secondCalendar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument overload: inflates with no parent, so no layout params come from a container
    // and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the ScrollView root; a true attachToParent with a
    // null parent makes the addView below throw a NullPointerException.
    View root = inflater.inflate(neo.android.ctscroge.tjb.R.layout.calendar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFragmentBinding bind(@NonNull View rootView) {
    int id;
    // All twenty-two lookups share one labelled block and one id variable; each sets id before
    // searching, so a break at any step leaves id naming exactly the child that was absent.
    missingId: {
      id = neo.android.ctscroge.tjb.R.id.vehicle_count_text;
      TextView vehicleCountText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCountText == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.vehicle_list_button;
      Button vehicleListButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleListButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.empty_hint;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.add_record_button;
      Button addRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (addRecordButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.details_group;
      LinearLayout detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.vehicle_name;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.vehicle_number;
      TextView vehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumber == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.days_text;
      TextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      // The CheckBox lookups run wash, tire, oil change, oil filter, air filter, air conditioner,
      // repair, other; if both tire_check_box and repair_check_box were missing, only
      // tire_check_box would be reported.
      id = neo.android.ctscroge.tjb.R.id.wash_check_box;
      CheckBox washCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (washCheckBox == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.tire_check_box;
      CheckBox tireCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tireCheckBox == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.oil_change_check_box;
      CheckBox oilChangeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (oilChangeCheckBox == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.oil_filter_check_box;
      CheckBox oilFilterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (oilFilterCheckBox == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.air_filter_check_box;
      CheckBox airFilterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (airFilterCheckBox == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.air_conditioner_check_box;
      CheckBox airConditionerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (airConditionerCheckBox == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.repair_check_box;
      CheckBox repairCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (repairCheckBox == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.other_check_box;
      CheckBox otherCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (otherCheckBox == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.oil_amount_input;
      EditText oilAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (oilAmountInput == null) {
        break missingId;
      }

      // The month navigation views are checked as prev button, date label, next button, in the
      // same order they are declared as fields.
      id = neo.android.ctscroge.tjb.R.id.prev_month_button;
      Button prevMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (prevMonthButton == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.next_month_button;
      Button nextMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthButton == null) {
        break missingId;
      }

      // findChildViewById is generic, so a first_calendar of some other view type fails with a
      // ClassCastException at this assignment instead of taking the missing-id path.
      id = neo.android.ctscroge.tjb.R.id.first_calendar;
      CalendarView firstCalendar = ViewBindings.findChildViewById(rootView, id);
      if (firstCalendar == null) {
        break missingId;
      }

      id = neo.android.ctscroge.tjb.R.id.second_calendar;
      CalendarView secondCalendar = ViewBindings.findChildViewById(rootView, id);
      if (secondCalendar == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null, so every field of the new
      // binding is set.
      return new CalendarFragmentBinding((ScrollView) rootView, vehicleCountText, vehicleListButton, emptyHint, addRecordButton, detailsGroup, vehicleName, vehicleNumber, daysText, washCheckBox, tireCheckBox, oilChangeCheckBox, oilFilterCheckBox, airFilterCheckBox, airConditionerCheckBox, repairCheckBox, otherCheckBox, oilAmountInput, prevMonthButton, dateLabel, nextMonthButton, firstCalendar, secondCalendar);
    }
    // getResourceName resolves the stored id against the root's resources to build a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
