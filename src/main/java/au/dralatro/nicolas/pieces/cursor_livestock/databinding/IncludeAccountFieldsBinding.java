/*
 * Gives typed access to the eleven input views of the include_account_fields layout and to the
 * eleven TextInputLayout views named after them. Unlike the other bindings here, it has no root
 * view of its own: inflate adds the layout's views directly into the parent and then binds the
 * parent, so getRoot returns that container. bind checks all inputs first, then all layouts, and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class IncludeAccountFieldsBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so bind accepts any container that holds the expected IDs,
   * whatever its class.
   */
  @NonNull
  private final View rootView;

  /**
   * One of two inputs typed as AutoCompleteTextView, the other being inputPhoneDial; the remaining
   * nine inputs are TextInputEditText.
   */
  @NonNull
  public final AutoCompleteTextView inputCountry;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputFirstName;

  @NonNull
  public final TextInputEditText inputFunction;

  @NonNull
  public final TextInputEditText inputLastName;

  @NonNull
  public final TextInputEditText inputPhone;

  @NonNull
  public final AutoCompleteTextView inputPhoneDial;

  @NonNull
  public final TextInputEditText inputPostCode;

  @NonNull
  public final TextInputEditText inputRegion;

  @NonNull
  public final TextInputEditText inputStreet;

  @NonNull
  public final TextInputEditText inputSuburb;

  /**
   * The eleven layout fields match the eleven input fields by name, and bind requires every one of
   * the 22 views to be present.
   */
  @NonNull
  public final TextInputLayout layoutCountry;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutFirstName;

  @NonNull
  public final TextInputLayout layoutFunction;

  @NonNull
  public final TextInputLayout layoutLastName;

  @NonNull
  public final TextInputLayout layoutPhone;

  @NonNull
  public final TextInputLayout layoutPhoneDial;

  @NonNull
  public final TextInputLayout layoutPostCode;

  @NonNull
  public final TextInputLayout layoutRegion;

  @NonNull
  public final TextInputLayout layoutStreet;

  @NonNull
  public final TextInputLayout layoutSuburb;

  /**
   * Private so instances come only from bind, where all 22 views were found non-null.
   */
  private IncludeAccountFieldsBinding(@NonNull View rootView,
      @NonNull AutoCompleteTextView inputCountry, @NonNull TextInputEditText inputEmail,
      @NonNull TextInputEditText inputFirstName, @NonNull TextInputEditText inputFunction,
      @NonNull TextInputEditText inputLastName, @NonNull TextInputEditText inputPhone,
      @NonNull AutoCompleteTextView inputPhoneDial, @NonNull TextInputEditText inputPostCode,
      @NonNull TextInputEditText inputRegion, @NonNull TextInputEditText inputStreet,
      @NonNull TextInputEditText inputSuburb, @NonNull TextInputLayout layoutCountry,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutFirstName,
      @NonNull TextInputLayout layoutFunction, @NonNull TextInputLayout layoutLastName,
      @NonNull TextInputLayout layoutPhone, @NonNull TextInputLayout layoutPhoneDial,
      @NonNull TextInputLayout layoutPostCode, @NonNull TextInputLayout layoutRegion,
      @NonNull TextInputLayout layoutStreet, @NonNull TextInputLayout layoutSuburb) {
    this.rootView = rootView;
    this.inputCountry = inputCountry;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputFunction = inputFunction;
    this.inputLastName = inputLastName;
    this.inputPhone = inputPhone;
    this.inputPhoneDial = inputPhoneDial;
    this.inputPostCode = inputPostCode;
    this.inputRegion = inputRegion;
    this.inputStreet = inputStreet;
    this.inputSuburb = inputSuburb;
    this.layoutCountry = layoutCountry;
    this.layoutEmail = layoutEmail;
    this.layoutFirstName = layoutFirstName;
    this.layoutFunction = layoutFunction;
    this.layoutLastName = layoutLastName;
    this.layoutPhone = layoutPhone;
    this.layoutPhoneDial = layoutPhoneDial;
    this.layoutPostCode = layoutPostCode;
    this.layoutRegion = layoutRegion;
    this.layoutStreet = layoutStreet;
    this.layoutSuburb = layoutSuburb;
  }

  /**
   * Returns the container the views were found under, not a view from the layout itself; after
   * inflate this is the parent that was passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent or with an attach flag: the layout is always inflated
   * into an existing container.
   */
  @NonNull
  public static IncludeAccountFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite the NonNull annotation, since annotations are not enforced at run
    // time; the message names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views are added
    // inside parent rather than returned as a separate tree.
    inflater.inflate(R.layout.include_account_fields, parent);
    // Lookups start from parent, so they search everything already under it, not only the views
    // just added; if parent already holds a view with one of these IDs, that view may be the one
    // bound.
    return bind(parent);
  }

  @NonNull
  public static IncludeAccountFieldsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Inputs are checked before layouts in a fixed order, so when several views are absent the
    // error names the earliest in that order; with both inputEmail and layoutCountry absent, the
    // message names inputEmail.
    missingId: {
      id = R.id.inputCountry;
      AutoCompleteTextView inputCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputFirstName;
      TextInputEditText inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.inputFunction;
      TextInputEditText inputFunction = ViewBindings.findChildViewById(rootView, id);
      if (inputFunction == null) {
        break missingId;
      }

      id = R.id.inputLastName;
      TextInputEditText inputLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      TextInputEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.inputPhoneDial;
      AutoCompleteTextView inputPhoneDial = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneDial == null) {
        break missingId;
      }

      id = R.id.inputPostCode;
      TextInputEditText inputPostCode = ViewBindings.findChildViewById(rootView, id);
      if (inputPostCode == null) {
        break missingId;
      }

      id = R.id.inputRegion;
      TextInputEditText inputRegion = ViewBindings.findChildViewById(rootView, id);
      if (inputRegion == null) {
        break missingId;
      }

      id = R.id.inputStreet;
      TextInputEditText inputStreet = ViewBindings.findChildViewById(rootView, id);
      if (inputStreet == null) {
        break missingId;
      }

      id = R.id.inputSuburb;
      TextInputEditText inputSuburb = ViewBindings.findChildViewById(rootView, id);
      if (inputSuburb == null) {
        break missingId;
      }

      // From here the layouts are checked; reaching this point means all eleven inputs were found.
      id = R.id.layoutCountry;
      TextInputLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutFirstName;
      TextInputLayout layoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstName == null) {
        break missingId;
      }

      id = R.id.layoutFunction;
      TextInputLayout layoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunction == null) {
        break missingId;
      }

      id = R.id.layoutLastName;
      TextInputLayout layoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastName == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      TextInputLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutPhoneDial;
      TextInputLayout layoutPhoneDial = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneDial == null) {
        break missingId;
      }

      id = R.id.layoutPostCode;
      TextInputLayout layoutPostCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostCode == null) {
        break missingId;
      }

      id = R.id.layoutRegion;
      TextInputLayout layoutRegion = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegion == null) {
        break missingId;
      }

      id = R.id.layoutStreet;
      TextInputLayout layoutStreet = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreet == null) {
        break missingId;
      }

      id = R.id.layoutSuburb;
      TextInputLayout layoutSuburb = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuburb == null) {
        break missingId;
      }

      // rootView is passed through uncast, so the binding's root is whatever view bind was given.
      return new IncludeAccountFieldsBinding(rootView, inputCountry, inputEmail, inputFirstName,
          inputFunction, inputLastName, inputPhone, inputPhoneDial, inputPostCode, inputRegion,
          inputStreet, inputSuburb, layoutCountry, layoutEmail, layoutFirstName, layoutFunction,
          layoutLastName, layoutPhone, layoutPhoneDial, layoutPostCode, layoutRegion, layoutStreet,
          layoutSuburb);
    }
    // id still holds the ID whose lookup returned null; getResourceName turns it into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
