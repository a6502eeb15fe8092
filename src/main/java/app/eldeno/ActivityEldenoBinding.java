/*
 * Inflates the activity_eldeno layout, or wraps a root view that is already inflated, and finds
 * each required child view by id once. The views are kept as typed final fields, so callers never
 * need to look them up again. Control runs from inflate(LayoutInflater) to the three-argument
 * inflate, then to bind, then to the private constructor; callers can also call bind directly on
 * an existing root. bind checks the views in a fixed order and stops at the first one it cannot
 * find, throwing an exception that names that resource. If every view is found, bind casts the
 * root to ScrollView and builds the instance, which holds no mutable state.
 */
package app.eldeno;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.milenow.aurel.R;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Holds one typed reference per required view of the activity_eldeno layout, plus the ScrollView
 * root. Every field is final and assigned once by the private constructor, and bind() passes only
 * non-null views, so none of these fields is ever null on a constructed instance. Adding a field
 * means adding it to the constructor, to the lookup sequence in bind() and to the argument list at
 * the end of bind(), in matching positions.
 */
public final class ActivityEldenoBinding {
    /**
     * Bound from R.id.amount, the first lookup in bind, so if this view is absent the error names
     * it even when later views are also absent.
     */
    public final TextInputEditText amount;
    /**
     * The apm checkbox fields that follow are each read from their own apm_* id; their order here
     * only has to match the constructor, not the order in the layout.
     */
    public final MaterialCheckBox apmFawry;
    public final MaterialCheckBox apmGooglePay;
    public final MaterialCheckBox apmKnet;
    public final MaterialCheckBox apmKnetDebit;
    public final MaterialCheckBox apmMada;
    public final MaterialCheckBox apmMeezaQr;
    public final MaterialCheckBox apmOmannet;
    /**
     * This is a Button, not a MaterialCheckBox, although it shares the apm prefix; bind looks it
     * up as R.id.apm_pay with the Button type.
     */
    public final Button apmPay;
    public final MaterialCheckBox apmRupay;
    public final MaterialCheckBox apmSadad;
    public final MaterialCheckBox apmStcPay;
    public final MaterialCheckBox apmUnionpay;
    public final MaterialCheckBox apmValu;
    public final TextInputEditText billingEmail;
    public final TextInputEditText billingName;
    public final TextInputEditText billingPhone;
    public final TextInputEditText cartDesc;
    public final TextInputEditText cartId;
    public final TextInputEditText city;
    public final TextInputEditText cityBilling;
    public final TextInputEditText clientKey;
    /**
     * Each of these two checkboxes is bound separately, so both must exist in the layout even if
     * the screen only ever shows one of them.
     */
    public final MaterialCheckBox completeBillingInfo;
    /**
     * The id behind this field is complete__shipping_info, with two underscores, so the field name
     * does not follow the id exactly; renaming either one means updating the lookup in bind by
     * hand.
     */
    public final MaterialCheckBox completeShippingInfo;
    public final TextInputEditText country;
    public final TextInputEditText countryBilling;
    /**
     * MaterialSpinner comes from the fr.ganfra.materialspinner library, not from the Android
     * framework; bind looks it up the same generic way as the framework widgets.
     */
    public final MaterialSpinner currency;
    public final MaterialCheckBox forceShippingValidation;
    /**
     * The inputLayout* fields are the TextInputLayout wrappers, each found by its own
     * input_layout_* id and kept apart from the TextInputEditText fields. For example,
     * inputLayoutAmount and amount come from two separate lookups, and both must be present.
     */
    public final TextInputLayout inputLayoutAmount;
    public final TextInputLayout inputLayoutBillingEmail;
    public final TextInputLayout inputLayoutBillingName;
    public final TextInputLayout inputLayoutBillingPhone;
    public final TextInputLayout inputLayoutCartDesc;
    public final TextInputLayout inputLayoutCity;
    public final TextInputLayout inputLayoutCityBilling;
    public final TextInputLayout inputLayoutClientSecret;
    public final TextInputLayout inputLayoutCountry;
    public final TextInputLayout inputLayoutCountryBilling;
    public final TextInputLayout inputLayoutMerchantCountry;
    public final TextInputLayout inputLayoutMid;
    public final TextInputLayout inputLayoutPostalCode;
    public final TextInputLayout inputLayoutPostalCodeBilling;
    public final TextInputLayout inputLayoutSecret;
    public final TextInputLayout inputLayoutShippingEmail;
    public final TextInputLayout inputLayoutShippingName;
    public final TextInputLayout inputLayoutShippingPhone;
    public final TextInputLayout inputLayoutState;
    public final TextInputLayout inputLayoutStateBilling;
    public final TextInputLayout inputLayoutStreet;
    public final TextInputLayout inputLayoutStreetBilling;
    public final MaterialSpinner language;
    /**
     * Found as a descendant of the root through R.id.layout_parent, so it is a separate view from
     * the ScrollView held in rootView.
     */
    public final LinearLayout layoutParent;
    public final TextInputEditText merchantCountry;
    public final TextInputEditText mid;
    public final Button pay;
    public final TextInputEditText postalCode;
    public final TextInputEditText postalCodeBilling;
    public final TextInputEditText productName;
    public final MaterialSpinner regions;
    public final Button samPay;
    /**
     * A plain TextView found through R.id.screen_density; bind only finds it and does not set any
     * text.
     */
    public final TextView screenDensity;
    public final TextInputEditText serverKey;
    public final TextInputEditText shippingEmail;
    public final TextInputEditText shippingName;
    public final TextInputEditText shippingPhone;
    public final MaterialCheckBox showMerchantLogo;
    public final TextInputEditText state;
    public final TextInputEditText stateBilling;
    public final TextInputEditText street;
    public final TextInputEditText streetBilling;
    public final MaterialSpinner tokeniseType;
    public final MaterialCheckBox tokenization;
    public final TextInputEditText transactionTitle;
    public final TextView version;
    /**
     * Private, with getRoot as its only public access; bind fills it by casting its View argument,
     * so it always holds the exact root object that bind received.
     */
    private final ScrollView rootView;

    /**
     * The parameter order must match the argument list at the end of bind, position by position.
     * Many parameters share a type, such as several dozen TextInputEditText, so swapping two of
     * the same type still compiles but wires the wrong view to a field.
     */
    private ActivityEldenoBinding(ScrollView rootView, TextInputEditText amount, MaterialCheckBox apmFawry, MaterialCheckBox apmGooglePay, MaterialCheckBox apmKnet, MaterialCheckBox apmKnetDebit, MaterialCheckBox apmMada, MaterialCheckBox apmMeezaQr, MaterialCheckBox apmOmannet, Button apmPay, MaterialCheckBox apmRupay, MaterialCheckBox apmSadad, MaterialCheckBox apmStcPay, MaterialCheckBox apmUnionpay, MaterialCheckBox apmValu, TextInputEditText billingEmail, TextInputEditText billingName, TextInputEditText billingPhone, TextInputEditText cartDesc, TextInputEditText cartId, TextInputEditText city, TextInputEditText cityBilling, TextInputEditText clientKey, MaterialCheckBox completeBillingInfo, MaterialCheckBox completeShippingInfo, TextInputEditText country, TextInputEditText countryBilling, MaterialSpinner currency, MaterialCheckBox forceShippingValidation, TextInputLayout inputLayoutAmount, TextInputLayout inputLayoutBillingEmail, TextInputLayout inputLayoutBillingName, TextInputLayout inputLayoutBillingPhone, TextInputLayout inputLayoutCartDesc, TextInputLayout inputLayoutCity, TextInputLayout inputLayoutCityBilling, TextInputLayout inputLayoutClientSecret, TextInputLayout inputLayoutCountry, TextInputLayout inputLayoutCountryBilling, TextInputLayout inputLayoutMerchantCountry, TextInputLayout inputLayoutMid, TextInputLayout inputLayoutPostalCode, TextInputLayout inputLayoutPostalCodeBilling, TextInputLayout inputLayoutSecret, TextInputLayout inputLayoutShippingEmail, TextInputLayout inputLayoutShippingName, TextInputLayout inputLayoutShippingPhone, TextInputLayout inputLayoutState, TextInputLayout inputLayoutStateBilling, TextInputLayout inputLayoutStreet, TextInputLayout inputLayoutStreetBilling, MaterialSpinner language, LinearLayout layoutParent, TextInputEditText merchantCountry, TextInputEditText mid, Button pay, TextInputEditText postalCode, TextInputEditText postalCodeBilling, TextInputEditText productName, MaterialSpinner regions, Button samPay, TextView screenDensity, TextInputEditText serverKey, TextInputEditText shippingEmail, TextInputEditText shippingName, TextInputEditText shippingPhone, MaterialCheckBox showMerchantLogo, TextInputEditText state, TextInputEditText stateBilling, TextInputEditText street, TextInputEditText streetBilling, MaterialSpinner tokeniseType, MaterialCheckBox tokenization, TextInputEditText transactionTitle, TextView version) {
        // The assignments do no null checks because bind only gets this far once every lookup has
        // returned a non-null view.
        this.rootView = rootView;
        this.amount = amount;
        this.apmFawry = apmFawry;
        this.apmGooglePay = apmGooglePay;
        this.apmKnet = apmKnet;
        this.apmKnetDebit = apmKnetDebit;
        this.apmMada = apmMada;
        this.apmMeezaQr = apmMeezaQr;
        this.apmOmannet = apmOmannet;
        this.apmPay = apmPay;
        this.apmRupay = apmRupay;
        this.apmSadad = apmSadad;
        this.apmStcPay = apmStcPay;
        this.apmUnionpay = apmUnionpay;
        this.apmValu = apmValu;
        this.billingEmail = billingEmail;
        this.billingName = billingName;
        this.billingPhone = billingPhone;
        this.cartDesc = cartDesc;
        this.cartId = cartId;
        this.city = city;
        this.cityBilling = cityBilling;
        this.clientKey = clientKey;
        this.completeBillingInfo = completeBillingInfo;
        this.completeShippingInfo = completeShippingInfo;
        this.country = country;
        this.countryBilling = countryBilling;
        this.currency = currency;
        this.forceShippingValidation = forceShippingValidation;
        this.inputLayoutAmount = inputLayoutAmount;
        this.inputLayoutBillingEmail = inputLayoutBillingEmail;
        this.inputLayoutBillingName = inputLayoutBillingName;
        this.inputLayoutBillingPhone = inputLayoutBillingPhone;
        this.inputLayoutCartDesc = inputLayoutCartDesc;
        this.inputLayoutCity = inputLayoutCity;
        this.inputLayoutCityBilling = inputLayoutCityBilling;
        this.inputLayoutClientSecret = inputLayoutClientSecret;
        this.inputLayoutCountry = inputLayoutCountry;
        this.inputLayoutCountryBilling = inputLayoutCountryBilling;
        this.inputLayoutMerchantCountry = inputLayoutMerchantCountry;
        this.inputLayoutMid = inputLayoutMid;
        this.inputLayoutPostalCode = inputLayoutPostalCode;
        this.inputLayoutPostalCodeBilling = inputLayoutPostalCodeBilling;
        this.inputLayoutSecret = inputLayoutSecret;
        this.inputLayoutShippingEmail = inputLayoutShippingEmail;
        this.inputLayoutShippingName = inputLayoutShippingName;
        this.inputLayoutShippingPhone = inputLayoutShippingPhone;
        this.inputLayoutState = inputLayoutState;
        this.inputLayoutStateBilling = inputLayoutStateBilling;
        this.inputLayoutStreet = inputLayoutStreet;
        this.inputLayoutStreetBilling = inputLayoutStreetBilling;
        this.language = language;
        this.layoutParent = layoutParent;
        this.merchantCountry = merchantCountry;
        this.mid = mid;
        this.pay = pay;
        this.postalCode = postalCode;
        this.postalCodeBilling = postalCodeBilling;
        this.productName = productName;
        this.regions = regions;
        this.samPay = samPay;
        this.screenDensity = screenDensity;
        this.serverKey = serverKey;
        this.shippingEmail = shippingEmail;
        this.shippingName = shippingName;
        this.shippingPhone = shippingPhone;
        this.showMerchantLogo = showMerchantLogo;
        this.state = state;
        this.stateBilling = stateBilling;
        this.street = street;
        this.streetBilling = streetBilling;
        this.tokeniseType = tokeniseType;
        this.tokenization = tokenization;
        this.transactionTitle = transactionTitle;
        this.version = version;
    }

    /**
     * Passes a null parent and false, so the root is not attached and the layout params from its
     * XML tag are not resolved against any parent. The caller has to place getRoot() into the view
     * hierarchy itself.
     */
    public static ActivityEldenoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is only allowed when attachToParent is false; with null and true, the addView
     * call below fails with a NullPointerException after inflation.
     */
    public static ActivityEldenoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false, so LayoutInflater never attaches the root itself. A non-null parent
        // is still used to build the root's layout params, and attaching happens separately just
        // below.
        View root = inflater.inflate(R.layout.activity_eldeno, parent, false);
        if (attachToParent) {
            // The root is added as the parent's last child; bind runs afterwards, so the views it
            // finds are the same whether or not the root was attached.
            parent.addView(root);
        }
        // Any failure inside bind happens after the root may already have been added to the
        // parent, so a missing view can leave an attached root behind with no binding.
        return bind(root);
    }

    /**
     * rootView must be the root of activity_eldeno, which is expected to be a ScrollView. Every
     * lookup goes under rootView, and the generic return type is cast to each local's declared
     * type. A view with the right id but a different class causes a ClassCastException at that
     * assignment, and a root that is not a ScrollView fails at the final cast.
     */
    public static ActivityEldenoBinding bind(View rootView) {
        // Each lookup records its id so the failure below can name the missing view.
        int id;
        // A break from this labeled block skips the return and falls through to the throw below.
        // The block cannot finish any other way, because it ends in a return. The label shares its
        // name with the String declared after the block, which Java allows because labels and
        // variables have separate namespaces.
        missingId:
        {
            // The lookup order decides which id the error reports: only the first missing view in
            // this sequence is named. For example, if both amount and version are absent, the
            // message names amount and version is never looked up.
            id = R.id.amount;
            TextInputEditText amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.apm_fawry;
            MaterialCheckBox apmFawry = ViewBindings.findChildViewById(rootView, id);
            if (apmFawry == null) {
                break missingId;
            }

            id = R.id.apm_google_pay;
            MaterialCheckBox apmGooglePay = ViewBindings.findChildViewById(rootView, id);
            if (apmGooglePay == null) {
                break missingId;
            }

            id = R.id.apm_knet;
            MaterialCheckBox apmKnet = ViewBindings.findChildViewById(rootView, id);
            if (apmKnet == null) {
                break missingId;
            }

            id = R.id.apm_knet_debit;
            MaterialCheckBox apmKnetDebit = ViewBindings.findChildViewById(rootView, id);
            if (apmKnetDebit == null) {
                break missingId;
            }

            id = R.id.apm_mada;
            MaterialCheckBox apmMada = ViewBindings.findChildViewById(rootView, id);
            if (apmMada == null) {
                break missingId;
            }

            id = R.id.apm_meeza_qr;
            MaterialCheckBox apmMeezaQr = ViewBindings.findChildViewById(rootView, id);
            if (apmMeezaQr == null) {
                break missingId;
            }

            id = R.id.apm_omannet;
            MaterialCheckBox apmOmannet = ViewBindings.findChildViewById(rootView, id);
            if (apmOmannet == null) {
                break missingId;
            }

            // Declared as Button here to match the field type; a view with this id from an
            // unrelated class fails with a ClassCastException rather than through the missing-view
            // path.
            id = R.id.apm_pay;
            Button apmPay = ViewBindings.findChildViewById(rootView, id);
            if (apmPay == null) {
                break missingId;
            }

            id = R.id.apm_rupay;
            MaterialCheckBox apmRupay = ViewBindings.findChildViewById(rootView, id);
            if (apmRupay == null) {
                break missingId;
            }

            id = R.id.apm_sadad;
            MaterialCheckBox apmSadad = ViewBindings.findChildViewById(rootView, id);
            if (apmSadad == null) {
                break missingId;
            }

            id = R.id.apm_stcPay;
            MaterialCheckBox apmStcPay = ViewBindings.findChildViewById(rootView, id);
            if (apmStcPay == null) {
                break missingId;
            }

            id = R.id.apm_unionpay;
            MaterialCheckBox apmUnionpay = ViewBindings.findChildViewById(rootView, id);
            if (apmUnionpay == null) {
                break missingId;
            }

            id = R.id.apm_valu;
            MaterialCheckBox apmValu = ViewBindings.findChildViewById(rootView, id);
            if (apmValu == null) {
                break missingId;
            }

            id = R.id.billing_email;
            TextInputEditText billingEmail = ViewBindings.findChildViewById(rootView, id);
            if (billingEmail == null) {
                break missingId;
            }

            id = R.id.billing_name;
            TextInputEditText billingName = ViewBindings.findChildViewById(rootView, id);
            if (billingName == null) {
                break missingId;
            }

            id = R.id.billing_phone;
            TextInputEditText billingPhone = ViewBindings.findChildViewById(rootView, id);
            if (billingPhone == null) {
                break missingId;
            }

            id = R.id.cartDesc;
            TextInputEditText cartDesc = ViewBindings.findChildViewById(rootView, id);
            if (cartDesc == null) {
                break missingId;
            }

            id = R.id.cartId;
            TextInputEditText cartId = ViewBindings.findChildViewById(rootView, id);
            if (cartId == null) {
                break missingId;
            }

            id = R.id.city;
            TextInputEditText city = ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            id = R.id.city_billing;
            TextInputEditText cityBilling = ViewBindings.findChildViewById(rootView, id);
            if (cityBilling == null) {
                break missingId;
            }

            id = R.id.client_key;
            TextInputEditText clientKey = ViewBindings.findChildViewById(rootView, id);
            if (clientKey == null) {
                break missingId;
            }

            id = R.id.complete_billing_info;
            MaterialCheckBox completeBillingInfo = ViewBindings.findChildViewById(rootView, id);
            if (completeBillingInfo == null) {
                break missingId;
            }

            // The id keeps the double underscore from complete__shipping_info, while the local and
            // the field drop it.
            id = R.id.complete__shipping_info;
            MaterialCheckBox completeShippingInfo = ViewBindings.findChildViewById(rootView, id);
            if (completeShippingInfo == null) {
                break missingId;
            }

            id = R.id.country;
            TextInputEditText country = ViewBindings.findChildViewById(rootView, id);
            if (country == null) {
                break missingId;
            }

            id = R.id.country_billing;
            TextInputEditText countryBilling = ViewBindings.findChildViewById(rootView, id);
            if (countryBilling == null) {
                break missingId;
            }

            // The lookup returns a view from the third-party spinner library; only its presence
            // and its class are checked here.
            id = R.id.currency;
            MaterialSpinner currency = ViewBindings.findChildViewById(rootView, id);
            if (currency == null) {
                break missingId;
            }

            id = R.id.force_shipping_validation;
            MaterialCheckBox forceShippingValidation = ViewBindings.findChildViewById(rootView, id);
            if (forceShippingValidation == null) {
                break missingId;
            }

            id = R.id.input_layout_amount;
            TextInputLayout inputLayoutAmount = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutAmount == null) {
                break missingId;
            }

            id = R.id.input_layout_billing_email;
            TextInputLayout inputLayoutBillingEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutBillingEmail == null) {
                break missingId;
            }

            id = R.id.input_layout_billing_name;
            TextInputLayout inputLayoutBillingName = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutBillingName == null) {
                break missingId;
            }

            id = R.id.input_layout_billing_phone;
            TextInputLayout inputLayoutBillingPhone = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutBillingPhone == null) {
                break missingId;
            }

            id = R.id.input_layout_cart_desc;
            TextInputLayout inputLayoutCartDesc = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutCartDesc == null) {
                break missingId;
            }

            id = R.id.input_layout_city;
            TextInputLayout inputLayoutCity = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutCity == null) {
                break missingId;
            }

            id = R.id.input_layout_city_billing;
            TextInputLayout inputLayoutCityBilling = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutCityBilling == null) {
                break missingId;
            }

            id = R.id.input_layout_client_secret;
            TextInputLayout inputLayoutClientSecret = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutClientSecret == null) {
                break missingId;
            }

            id = R.id.input_layout_country;
            TextInputLayout inputLayoutCountry = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutCountry == null) {
                break missingId;
            }

            id = R.id.input_layout_country_billing;
            TextInputLayout inputLayoutCountryBilling = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutCountryBilling == null) {
                break missingId;
            }

            id = R.id.input_layout_merchant_country;
            TextInputLayout inputLayoutMerchantCountry = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutMerchantCountry == null) {
                break missingId;
            }

            id = R.id.input_layout_mid;
            TextInputLayout inputLayoutMid = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutMid == null) {
                break missingId;
            }

            id = R.id.input_layout_postal_code;
            TextInputLayout inputLayoutPostalCode = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutPostalCode == null) {
                break missingId;
            }

            id = R.id.input_layout_postal_code_billing;
            TextInputLayout inputLayoutPostalCodeBilling = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutPostalCodeBilling == null) {
                break missingId;
            }

            id = R.id.input_layout_secret;
            TextInputLayout inputLayoutSecret = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutSecret == null) {
                break missingId;
            }

            id = R.id.input_layout_shipping_email;
            TextInputLayout inputLayoutShippingEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutShippingEmail == null) {
                break missingId;
            }

            id = R.id.input_layout_shipping_name;
            TextInputLayout inputLayoutShippingName = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutShippingName == null) {
                break missingId;
            }

            id = R.id.input_layout_shipping_phone;
            TextInputLayout inputLayoutShippingPhone = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutShippingPhone == null) {
                break missingId;
            }

            id = R.id.input_layout_state;
            TextInputLayout inputLayoutState = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutState == null) {
                break missingId;
            }

            id = R.id.input_layout_state_billing;
            TextInputLayout inputLayoutStateBilling = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutStateBilling == null) {
                break missingId;
            }

            id = R.id.input_layout_street;
            TextInputLayout inputLayoutStreet = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutStreet == null) {
                break missingId;
            }

            id = R.id.input_layout_street_billing;
            TextInputLayout inputLayoutStreetBilling = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutStreetBilling == null) {
                break missingId;
            }

            id = R.id.language;
            MaterialSpinner language = ViewBindings.findChildViewById(rootView, id);
            if (language == null) {
                break missingId;
            }

            // Because the lookup works under rootView, layout_parent has to be a descendant of the
            // root; the root's own id is not what this step finds.
            id = R.id.layout_parent;
            LinearLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
            if (layoutParent == null) {
                break missingId;
            }

            id = R.id.merchant_country;
            TextInputEditText merchantCountry = ViewBindings.findChildViewById(rootView, id);
            if (merchantCountry == null) {
                break missingId;
            }

            id = R.id.mid;
            TextInputEditText mid = ViewBindings.findChildViewById(rootView, id);
            if (mid == null) {
                break missingId;
            }

            id = R.id.pay;
            Button pay = ViewBindings.findChildViewById(rootView, id);
            if (pay == null) {
                break missingId;
            }

            id = R.id.postal_code;
            TextInputEditText postalCode = ViewBindings.findChildViewById(rootView, id);
            if (postalCode == null) {
                break missingId;
            }

            id = R.id.postal_code_billing;
            TextInputEditText postalCodeBilling = ViewBindings.findChildViewById(rootView, id);
            if (postalCodeBilling == null) {
                break missingId;
            }

            id = R.id.productName;
            TextInputEditText productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.regions;
            MaterialSpinner regions = ViewBindings.findChildViewById(rootView, id);
            if (regions == null) {
                break missingId;
            }

            id = R.id.sam_pay;
            Button samPay = ViewBindings.findChildViewById(rootView, id);
            if (samPay == null) {
                break missingId;
            }

            id = R.id.screen_density;
            TextView screenDensity = ViewBindings.findChildViewById(rootView, id);
            if (screenDensity == null) {
                break missingId;
            }

            id = R.id.serverKey;
            TextInputEditText serverKey = ViewBindings.findChildViewById(rootView, id);
            if (serverKey == null) {
                break missingId;
            }

            id = R.id.shipping_email;
            TextInputEditText shippingEmail = ViewBindings.findChildViewById(rootView, id);
            if (shippingEmail == null) {
                break missingId;
            }

            id = R.id.shipping_name;
            TextInputEditText shippingName = ViewBindings.findChildViewById(rootView, id);
            if (shippingName == null) {
                break missingId;
            }

            id = R.id.shipping_phone;
            TextInputEditText shippingPhone = ViewBindings.findChildViewById(rootView, id);
            if (shippingPhone == null) {
                break missingId;
            }

            id = R.id.showMerchantLogo;
            MaterialCheckBox showMerchantLogo = ViewBindings.findChildViewById(rootView, id);
            if (showMerchantLogo == null) {
                break missingId;
            }

            id = R.id.state;
            TextInputEditText state = ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }

            id = R.id.state_billing;
            TextInputEditText stateBilling = ViewBindings.findChildViewById(rootView, id);
            if (stateBilling == null) {
                break missingId;
            }

            id = R.id.street;
            TextInputEditText street = ViewBindings.findChildViewById(rootView, id);
            if (street == null) {
                break missingId;
            }

            id = R.id.street_billing;
            TextInputEditText streetBilling = ViewBindings.findChildViewById(rootView, id);
            if (streetBilling == null) {
                break missingId;
            }

            id = R.id.tokeniseType;
            MaterialSpinner tokeniseType = ViewBindings.findChildViewById(rootView, id);
            if (tokeniseType == null) {
                break missingId;
            }

            id = R.id.tokenization;
            MaterialCheckBox tokenization = ViewBindings.findChildViewById(rootView, id);
            if (tokenization == null) {
                break missingId;
            }

            id = R.id.transactionTitle;
            TextInputEditText transactionTitle = ViewBindings.findChildViewById(rootView, id);
            if (transactionTitle == null) {
                break missingId;
            }

            // This is the last of the 74 lookups; getting past it means every field in the class
            // has a non-null view to receive.
            id = R.id.version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // The cast to ScrollView runs only after every lookup has succeeded, so a wrong root
            // type shows up as a ClassCastException and not as a missing-view error. The arguments
            // follow the constructor's parameter order exactly.
            return new ActivityEldenoBinding((ScrollView) rootView, amount, apmFawry, apmGooglePay,
                    apmKnet, apmKnetDebit, apmMada, apmMeezaQr, apmOmannet, apmPay, apmRupay, apmSadad,
                    apmStcPay, apmUnionpay, apmValu, billingEmail, billingName, billingPhone, cartDesc,
                    cartId, city, cityBilling, clientKey, completeBillingInfo, completeShippingInfo,
                    country, countryBilling, currency, forceShippingValidation, inputLayoutAmount,
                    inputLayoutBillingEmail, inputLayoutBillingName, inputLayoutBillingPhone,
                    inputLayoutCartDesc, inputLayoutCity, inputLayoutCityBilling,
                    inputLayoutClientSecret, inputLayoutCountry, inputLayoutCountryBilling,
                    inputLayoutMerchantCountry, inputLayoutMid, inputLayoutPostalCode,
                    inputLayoutPostalCodeBilling, inputLayoutSecret, inputLayoutShippingEmail,
                    inputLayoutShippingName, inputLayoutShippingPhone, inputLayoutState,
                    inputLayoutStateBilling, inputLayoutStreet, inputLayoutStreetBilling, language,
                    layoutParent, merchantCountry, mid, pay, postalCode, postalCodeBilling, productName,
                    regions, samPay, screenDensity, serverKey, shippingEmail, shippingName,
                    shippingPhone, showMerchantLogo, state, stateBilling, street, streetBilling,
                    tokeniseType, tokenization, transactionTitle, version);
        }
        // getResourceName turns the numeric id left in id by the failed step into a readable name
        // in the form package:id/entry, so the message shows something like id/pay and not an
        // integer. The id comes from R, so it names a resource the app defines.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing was dereferenced, so
        // callers that catch it see a missing view reported as a null failure. The message is a
        // fixed prefix joined to the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same ScrollView object that bind received. After inflate(inflater), this is the
     * view the caller must attach, for example as an activity's content view.
     */
    public ScrollView getRoot() {
        return rootView;
    }
}
