/*
 * Binds the fragment_more layout, a NestedScrollView holding fourteen module cards, each exposed
 * as its own ItemModuleCardBinding rather than a raw view, so callers reach a card's inner views
 * directly. inflate creates the detached tree and optionally attaches it. bind then walks the
 * cards in a fixed order, finding each by id and at once wrapping it in a nested binding. If any
 * card is absent the walk stops and a NullPointerException names that card's id; otherwise all
 * fourteen nested bindings go into the private constructor.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Nested binding for the card with id card_activities; the remaining card fields follow the same
   * pattern, one per card id.
   */
  @NonNull
  public final ItemModuleCardBinding cardActivities;

  @NonNull
  public final ItemModuleCardBinding cardAnalytics;

  @NonNull
  public final ItemModuleCardBinding cardBreeding;

  @NonNull
  public final ItemModuleCardBinding cardCalendar;

  @NonNull
  public final ItemModuleCardBinding cardContacts;

  @NonNull
  public final ItemModuleCardBinding cardFeed;

  @NonNull
  public final ItemModuleCardBinding cardHealth;

  @NonNull
  public final ItemModuleCardBinding cardLocations;

  @NonNull
  public final ItemModuleCardBinding cardNotifications;

  @NonNull
  public final ItemModuleCardBinding cardPerformance;

  @NonNull
  public final ItemModuleCardBinding cardReports;

  @NonNull
  public final ItemModuleCardBinding cardRfid;

  @NonNull
  public final ItemModuleCardBinding cardSettings;

  @NonNull
  public final ItemModuleCardBinding cardUsers;

  /**
   * Private so that every instance comes from bind with all fourteen nested bindings already
   * built.
   */
  private FragmentMoreBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemModuleCardBinding cardActivities, @NonNull ItemModuleCardBinding cardAnalytics,
      @NonNull ItemModuleCardBinding cardBreeding, @NonNull ItemModuleCardBinding cardCalendar,
      @NonNull ItemModuleCardBinding cardContacts, @NonNull ItemModuleCardBinding cardFeed,
      @NonNull ItemModuleCardBinding cardHealth, @NonNull ItemModuleCardBinding cardLocations,
      @NonNull ItemModuleCardBinding cardNotifications,
      @NonNull ItemModuleCardBinding cardPerformance, @NonNull ItemModuleCardBinding cardReports,
      @NonNull ItemModuleCardBinding cardRfid, @NonNull ItemModuleCardBinding cardSettings,
      @NonNull ItemModuleCardBinding cardUsers) {
    this.rootView = rootView;
    this.cardActivities = cardActivities;
    this.cardAnalytics = cardAnalytics;
    this.cardBreeding = cardBreeding;
    this.cardCalendar = cardCalendar;
    this.cardContacts = cardContacts;
    this.cardFeed = cardFeed;
    this.cardHealth = cardHealth;
    this.cardLocations = cardLocations;
    this.cardNotifications = cardNotifications;
    this.cardPerformance = cardPerformance;
    this.cardReports = cardReports;
    this.cardRfid = cardRfid;
    this.cardSettings = cardSettings;
    this.cardUsers = cardUsers;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Typed as NestedScrollView, narrower than the View that ViewBinding requires, so callers can
    // use scroll methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attachment is left to the next step so the root can
    // be bound either way, and attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any break skips the return and falls to the exception below, with id still
    // set to the card that was not found.
    missingId: {
      id = R.id.card_activities;
      // Looked up as a plain View because only the nested binding built from it is kept.
      View cardActivities = ViewBindings.findChildViewById(rootView, id);
      if (cardActivities == null) {
        break missingId;
      }
      // Each card's nested binding is built right after its lookup succeeds and before the next
      // card is searched, so the nested bind for card_activities runs even if card_analytics turns
      // out to be missing.
      ItemModuleCardBinding binding_cardActivities = ItemModuleCardBinding.bind(cardActivities);

      id = R.id.card_analytics;
      View cardAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (cardAnalytics == null) {
        break missingId;
      }
      ItemModuleCardBinding binding_cardAnalytics = ItemModuleCardBinding.bind(cardAnalytics);

      id = R.id.card_breeding;
      View cardBreeding = ViewBindings.findChildViewById(rootView, id);
      if (cardBreeding == null) {
        break missingId;
      }
      ItemModuleCardBinding binding_cardBreeding = ItemModuleCardBinding.bind(cardBreeding);

      id = R.id.card_calendar;
      View cardCalendar = ViewBindings.findChildViewById(rootView, id);
      if (cardCalendar == null) {
        break missingId;
      }
      ItemModuleCardBinding binding_cardCalendar = ItemModuleCardBinding.bind(cardCalendar);

      id = R.id.card_contacts;
      View cardContacts = ViewBindings.findChildViewById(rootView, id);
      if (cardContacts == null) {
        break missingId;
      }
      ItemModuleCardBinding binding_cardContacts = ItemModuleCardBinding.bind(cardContacts);

      id = R.id.card_feed;
      View cardFeed = ViewBindings.findChildViewById(rootView, id);
      if (cardFeed == null) {
        break missingId;
      }
      ItemModuleCardBinding binding_cardFeed = ItemModuleCardBinding.bind(cardFeed);

      id = R.id.card_health;
      View cardHealth = ViewBindings.findChildViewById(rootView, id);
      if (cardHealth == null) {
        break missingId;
      }
      ItemModuleCardBinding binding_cardHealth = ItemModuleCardBinding.bind(cardHealth);

      id = R.id.card_locations;
      View cardLocations = ViewBindings.findChildViewById(rootView, id);
      if (cardLocations == null) {
        break missingId;
      }
      ItemModuleCardBinding binding_cardLocations = ItemModuleCardBinding.bind(cardLocations);

      id = R.id.card_notifications;
      View cardNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cardNotifications == null) {
        break missingId;
      }
      ItemModuleCardBinding binding_cardNotifications = ItemModuleCardBinding.bind(cardNotifications);

      id = R.id.card_performance;
      View cardPerformance = ViewBindings.findChildViewById(rootView, id);
      if (cardPerformance == null) {
        break missingId;
      }
      ItemModuleCardBinding binding_cardPerformance = ItemModuleCardBinding.bind(cardPerformance);

      id = R.id.card_reports;
      View cardReports = ViewBindings.findChildViewById(rootView, id);
      if (cardReports == null) {
        break missingId;
      }
      ItemModuleCardBinding binding_cardReports = ItemModuleCardBinding.bind(cardReports);

      id = R.id.card_rfid;
      View cardRfid = ViewBindings.findChildViewById(rootView, id);
      if (cardRfid == null) {
        break missingId;
      }
      ItemModuleCardBinding binding_cardRfid = ItemModuleCardBinding.bind(cardRfid);

      id = R.id.card_settings;
      View cardSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardSettings == null) {
        break missingId;
      }
      ItemModuleCardBinding binding_cardSettings = ItemModuleCardBinding.bind(cardSettings);

      // Last card in the walk; if, say, every card but card_users exists, thirteen nested bindings
      // are built and then discarded when this lookup breaks.
      id = R.id.card_users;
      View cardUsers = ViewBindings.findChildViewById(rootView, id);
      if (cardUsers == null) {
        break missingId;
      }
      ItemModuleCardBinding binding_cardUsers = ItemModuleCardBinding.bind(cardUsers);

      // Reached only after all fourteen lookups succeed; the cast assumes the layout root is a
      // NestedScrollView and throws ClassCastException otherwise.
      return new FragmentMoreBinding((NestedScrollView) rootView, binding_cardActivities,
          binding_cardAnalytics, binding_cardBreeding, binding_cardCalendar, binding_cardContacts,
          binding_cardFeed, binding_cardHealth, binding_cardLocations, binding_cardNotifications,
          binding_cardPerformance, binding_cardReports, binding_cardRfid, binding_cardSettings,
          binding_cardUsers);
    }
    // getResourceName converts the saved numeric id into its package-qualified resource name, so
    // the message shows which card is missing rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
