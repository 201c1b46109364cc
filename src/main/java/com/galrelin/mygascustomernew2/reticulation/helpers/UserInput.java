/*
 * Binds the sign-up form's views from an activity and moves their contents and server errors
 * between the screen and a request map. Views are bound in two groups: set_user_basic_inputs
 * covers name, email, contact number and passwords, and set_reticulation_owner_inputs covers area,
 * address, owner and cylinder fields. get_reticulation_owner_input_hash_map reads from both
 * groups, so both setups should have run on the current activity before it is called. The two
 * error methods copy messages from a user Errors object into the bound error views.
 */
package com.galrelin.mygascustomernew2.reticulation.helpers;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.reticulation.models.user.Errors;

import java.util.HashMap;

public class UserInput extends DataInput
{
    /**
     * All views are static, so they are shared by every caller of this class until the next setup
     * call replaces them.
     */
    private static EditText first_name;
    private static EditText last_name;
    private static EditText email;
    private static EditText password;
    private static EditText confirmation_password;
    private static EditText contact_number;

    /**
     * Not bound to a view: callers assign the selected area's id here, and the request map sends
     * it as area-id, or as the empty default when nothing was set.
     */
    public static String area_id = "";

    private static TextView first_name_error;
    private static TextView last_name_error;
    private static TextView email_error;
    private static TextView password_error;
    private static TextView confirmation_password_error;
    private static TextView contact_number_error;
    private static TextView area_id_error;

    private static EditText address;
    private static EditText owner_name;
    private static EditText owner_nid;
    private static EditText number_of_users;

    private static EditText num_of_cylinders;
    private static EditText num_of_levels;
    private static EditText active_cylinders;
    private static EditText reserved_cylinders;

    private static TextView address_error;
    private static TextView owner_name_error;
    private static TextView owner_nid_error;
    private static TextView number_of_users_error;
    private static TextView num_of_cylinders_error;
    private static TextView num_of_levels_error;
    private static TextView active_cylinders_error;
    private static TextView reserved_cylinders_error;

    /**
     * A null activity leaves every earlier binding in place; otherwise all twelve basic fields,
     * six inputs and their six error views, are rebound.
     */
    public static void set_user_basic_inputs(Activity activity)
    {
        if (activity != null)
        {
            // Basic User Inputs
            first_name = activity.findViewById(R.id.first_name);
            first_name_error = activity.findViewById(R.id.first_name_error);

            last_name = activity.findViewById(R.id.last_name);
            last_name_error = activity.findViewById(R.id.last_name_error);

            email = activity.findViewById(R.id.email);
            email_error = activity.findViewById(R.id.email_error);

            contact_number = activity.findViewById(R.id.contant_number);
            contact_number_error = activity.findViewById(R.id.customer_username_error);

            password = activity.findViewById(R.id.password);
            password_error = activity.findViewById(R.id.password_error);

            confirmation_password = activity.findViewById(R.id.confirmation_password);
            confirmation_password_error = activity.findViewById(R.id.confirmation_password_error);
        }
    }

    public static void set_reticulation_owner_inputs(Activity activity)
    {
        if (activity != null)
        {
            // The area has only an error view here; its value comes from the static area_id field
            // instead.
            area_id_error = activity.findViewById(R.id.area_error);

            address = activity.findViewById(R.id.address);
            address_error = activity.findViewById(R.id.address_error);

            owner_name = activity.findViewById(R.id.owner_name);
            owner_name_error = activity.findViewById(R.id.owner_name_error);

            owner_nid = activity.findViewById(R.id.owner_nid);
            owner_nid_error = activity.findViewById(R.id.owner_nid_error);

            number_of_users = activity.findViewById(R.id.number_of_users);
            number_of_users_error = activity.findViewById(R.id.number_of_users_error);

            num_of_cylinders = activity.findViewById(R.id.num_of_cylinders);
            num_of_cylinders_error = activity.findViewById(R.id.num_of_cylinders_error);

            num_of_levels = activity.findViewById(R.id.num_of_levels);
            num_of_levels_error = activity.findViewById(R.id.num_of_levels_error);

            active_cylinders = activity.findViewById(R.id.active_cylinders);
            active_cylinders_error = activity.findViewById(R.id.active_cylinders_error);

            reserved_cylinders = activity.findViewById(R.id.reserved_cylinders);
            reserved_cylinders_error = activity.findViewById(R.id.reserved_cylinders_error);
        }
    }

    /**
     * Takes values from views bound by both setup methods and writes them into the inherited
     * userInputs map, then returns that same map rather than a copy.
     */
    public static HashMap<String, String> get_reticulation_owner_input_hash_map()
    {
        userInputs.put("firstname", getEditableText(first_name));
        userInputs.put("lastname", getEditableText(last_name));
        userInputs.put("email", getEditableText(email));
        userInputs.put("password", getEditableText(password));
        userInputs.put("cpassword", getEditableText(confirmation_password));
        userInputs.put("address", getEditableText(address));
        userInputs.put("mobile", getEditableText(contact_number));
        userInputs.put("area-id", area_id);
        // device_id is a fixed literal here, whereas MeterReadingInput reads the Android ID.
        userInputs.put("device_id", "123456789");

        userInputs.put("owner-name", getEditableText(owner_name));
        userInputs.put("number-of-users", getEditableText(number_of_users));

        userInputs.put("number-of-levels", getEditableText(num_of_levels));

        userInputs.put("active-cylinders", getEditableText(active_cylinders));
        userInputs.put("reserved-cylinders", getEditableText(reserved_cylinders));
        // The owner's national id field is sent under the nid-number key, which matches
        // getNid_number in the error model.
        userInputs.put("nid-number", getEditableText(owner_nid));

        return userInputs;
    }

    /**
     * Covers every key in the request map except mobile and device_id, and sends the area message
     * to the area error view.
     */
    public static void set_ret_owner_errors(Errors errors)
    {
        showErrorText(first_name_error, errors.getFirstname());
        showErrorText(last_name_error, errors.getLastname());
        showErrorText(email_error, errors.getEmail());
        showErrorText(password_error, errors.getPassword());
        showErrorText(confirmation_password_error, errors.getCpassword());
        showErrorText(address_error, errors.getAddress());
        showErrorText(owner_name_error, errors.getOwner_name());
        showErrorText(owner_nid_error, errors.getNid_number());
        showErrorText(number_of_users_error, errors.getNumber_of_users());
        showErrorText(num_of_levels_error, errors.getNumber_of_levels());
        showErrorText(active_cylinders_error, errors.getActive_cylinders());
        showErrorText(reserved_cylinders_error, errors.getReserved_cylinders());
        showErrorText(area_id_error, errors.getArea_id());
    }

    /**
     * Shows only the six basic messages. address_error is bound by set_reticulation_owner_inputs,
     * not set_user_basic_inputs, so the address message has a view only after that setup has run.
     */
    public static void set_ret_user_errors(Errors errors)
    {
        showErrorText(first_name_error, errors.getFirstname());
        showErrorText(last_name_error, errors.getLastname());
        showErrorText(email_error, errors.getEmail());
        showErrorText(password_error, errors.getPassword());
        showErrorText(confirmation_password_error, errors.getCpassword());
        showErrorText(address_error, errors.getAddress());
    }
}
