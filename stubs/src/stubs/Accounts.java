// Part of the API stand-in (see ApiStandIn), which replaces the app's web API here.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import static stubs.ApiStandIn.*;

/**
 * Accounts and sessions (login, logout, registration and activation, password reset by a code sent
 * to the mobile number), the customer's profile (validated under a token, then saved) and the area
 * tree. Codes live on the user's row until used.
 */
final class Accounts {

    static void register() {
        route(GET + "login/customer|reticulation-owner|reticulation-user", r -> login(r, r.path.substring(r.path.lastIndexOf('/') + 1)));
        routePrefix(PROFILE + "login/", r -> login(r, r.rest));
        route(GET + "area_to_area", Accounts::areas);
        route(PROFILE + "area_to_area", Accounts::areas);
        route(C + "CustomerProfile/register/customer", Accounts::register);
        route(C + "CustomerProfile/activate", Accounts::activate);
        route(C + "CustomerProfile/logout", Accounts::logout);
        route(C + "CustomerProfile/requertChangePassword", Accounts::requestPasswordCode);
        route(C + "CustomerProfile/checkPasswordCode", Accounts::checkPasswordCode);
        route(C + "CustomerProfile/updatePassword", Accounts::updatePassword);
        route(PROFILE + "user_data/customer/", Accounts::profile);
        route(PROFILE + "validate_user_update_data/customer", Accounts::validateProfile);
        route(PROFILE + "save_user_update_data/customer", Accounts::saveProfile);
    }

    /** Logs in by username, mobile number or e-mail, for an account of one of the types. */
    private static Object login(Request request, String types) {
        String name = request.field("username");
        String password = request.field("password");
        JsonObject user = null;
        for (String field : new String[]{"username", "mobile_number", "email"}) {
            JsonObject match = empty(name) ? null : find("users", field, name);
            if (user == null && match != null) {
                user = match;
            }
        }
        JsonObject status = new JsonObject();
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        boolean known = user != null && text(user, "password").equals(password)
                && ("|" + types + "|").contains("|" + text(user, "type") + "|");
        if (!known || !text(user, "active").equals("1")) {
            status.addProperty("code", known ? 1403 : 1401);
            status.addProperty("text", known ? "Your account is not activated yet" : "Invalid username or password");
            reply.addProperty("type", "");
            reply.add("userdata", new JsonObject());
            reply.add("area", areaInfo(""));
            return reply;
        }
        status.addProperty("code", 1200);
        status.addProperty("text", "Login successful");
        reply.addProperty("type", text(user, "type"));
        reply.addProperty("usr_id", text(user, "user_id"));
        reply.addProperty("login_session_key", newSession(user));
        reply.add("userdata", userdata(user));
        reply.add("area", areaInfo(text(user, "area_id")));
        JsonObject retUser = find("reticulation", "user_id", text(user, "user_id"));
        if (retUser != null) {
            reply.add("reticulation", Reticulation.retUser(retUser));
        }
        return reply;
    }

    /** The user's public fields, as the app's Userdata reads them. */
    static JsonObject userdata(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"user_id", "email", "mobile_number", "display_name", "username", "role", "hash", "profile_pic", "area_id"}) {
            data.addProperty(field, text(user, field));
        }
        return data;
    }

    /** The division, district, thana and area ids above (and of) an area. */
    static JsonObject areaInfo(String areaId) {
        String[] names = {"division_id", "district_id", "thana_id", "area_id"};
        JsonObject info = new JsonObject();
        for (String name : names) {
            info.addProperty(name, "");
        }
        JsonObject area = find("areas", "id", areaId);
        while (area != null) {
            info.addProperty(names[Integer.parseInt(text(area, "level"))], text(area, "id"));
            area = find("areas", "id", text(area, "parent_id"));
        }
        return info;
    }

    /** The areas of a level under a parent (0 for the divisions); active_only "1" leaves out inactive ones. */
    private static Object areas(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject area : findAll("areas", "parent_id", request.field("parent_id"))) {
            boolean levelMatches = empty(request.field("level")) || text(area, "level").equals(request.field("level"));
            boolean shown = !"1".equals(request.field("active_only")) || text(area, "active").equals("1");
            if (levelMatches && shown) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "parent_id", "name", "level", "delivery_charge"}) {
                    item.addProperty(field, text(area, field));
                }
                list.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("area_list", list);
        return reply;
    }

    /**
     * A new customer, inactive until activated with the code sent to the mobile number. The form
     * with the token alone confirms that registration instead.
     */
    private static Object register(Request request) {
        if (request.field("firstname") == null && request.field("token") != null) {
            JsonObject user = empty(request.field("token")) ? null : find("users", "token", request.field("token"));
            JsonObject reply = message(user == null ? "No registration has this token"
                    : "Registration of " + text(user, "mobile_number") + " received; activate it with the code sent there");
            reply.addProperty("success", user != null);
            return reply;
        }
        JsonObject errors = errors("firstname", "lastname", "email", "password", "cpassword", "address", "mobile", "area-id", "device_id");
        checkCustomer(request, errors, "lastname", null);
        checkPassword(errors, "password", request.field("password"), "cpassword", request.field("cpassword"));
        require(errors, "device_id", request.field("device_id"), "Device Id");
        JsonObject reply = new JsonObject();
        reply.add("errors", errors);
        reply.addProperty("status", 0);
        reply.addProperty("success", false);
        if (hasErrors(errors)) {
            return reply;
        }
        int userId = maxId("users", "user_id") + 1;
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(userId));
        user.addProperty("username", "");
        user.addProperty("password", request.field("password"));
        customerFields(request, "lastname", user);
        user.addProperty("role", "2");
        user.addProperty("type", "customer");
        user.addProperty("active", "0");
        user.addProperty("activation_code", newCode());
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        table("users").add(user);
        send(text(user, "mobile_number"), "Your activation code is " + text(user, "activation_code"));
        reply.addProperty("status", 1);
        reply.addProperty("success", true);
        reply.addProperty("user_id", userId);
        reply.addProperty("mobile_number", text(user, "mobile_number"));
        reply.addProperty("token", text(user, "token"));
        return reply;
    }

    /** Activates the account with its code and logs it in. */
    private static Object activate(Request request) {
        JsonObject user = find("users", "user_id", String.valueOf(request.field("user_id")));
        String code = request.field("varification_key");
        boolean valid = user != null && !empty(code) && code.equals(text(user, "activation_code"));
        JsonObject reply = message(valid ? "Your account is activated" : "The verification code is not valid");
        reply.addProperty("success", valid);
        reply.add("userdata", valid ? userdata(user) : new JsonObject());
        reply.addProperty("login_session_key", "");
        if (valid) {
            user.addProperty("active", "1");
            user.remove("activation_code");
            reply.addProperty("login_session_key", newSession(user));
        }
        return reply;
    }

    private static Object logout(Request request) {
        if (user(request) == null) {
            return new Reply(401, message("Not logged in"));
        }
        sessions.remove(request.field("login_session_key"));
        JsonObject reply = new JsonObject();
        reply.addProperty("cart_deleted", false);
        return reply;
    }

    /** Sends a password reset code to the account's mobile number. */
    private static Object requestPasswordCode(Request request) {
        String mobile = request.field("mobile_number");
        JsonObject user = empty(mobile) ? null : find("users", "mobile_number", mobile);
        JsonObject errors = errors("mobile_number");
        require(errors, "mobile_number", mobile, "Mobile Number");
        if (!empty(mobile) && user == null) {
            errors.addProperty("mobile_number", "No account has this mobile number.");
        }
        if (user != null) {
            user.addProperty("reset_code", newCode());
            send(mobile, "Your password reset code is " + text(user, "reset_code"));
        }
        JsonObject reply = message(user != null ? "A code was sent to " + mobile : "");
        reply.addProperty("success", user != null);
        reply.add("errors", errors);
        return reply;
    }

    private static Object checkPasswordCode(Request request) {
        String error = codeError(request.field("code"));
        JsonObject reply = message(error.isEmpty() ? "The code is valid" : error);
        reply.addProperty("success", error.isEmpty());
        return reply;
    }

    /** Sets the new password of the account the reset code was sent for; the code is then used up. */
    private static Object updatePassword(Request request) {
        JsonObject errors = errors("code", "password", "repeat-password");
        errors.addProperty("code", codeError(request.field("code")));
        String password = request.field("password");
        checkPassword(errors, "password", password, "repeat-password", request.field("repeat-password"));
        boolean valid = !hasErrors(errors);
        JsonObject reply = message(valid ? "Your password has been changed" : "");
        reply.addProperty("success", valid);
        reply.add("errors", errors);
        if (valid) {
            JsonObject user = find("users", "reset_code", request.field("code"));
            user.addProperty("password", password);
            user.remove("reset_code");
        }
        return reply;
    }

    private static String codeError(String code) {
        if (empty(code)) {
            return "The Code field is required.";
        }
        return find("users", "reset_code", code) == null ? "The code is not valid." : "";
    }

    /** The logged-in customer's profile, with the names of the area and the levels above it. */
    private static Object profile(Request request) {
        JsonObject user = user(request);
        if (user == null) {
            return new Reply(401, message("Not logged in"));
        }
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"display_name", "firstname", "lastname", "mobile_number", "email", "address", "area_id"}) {
            profile.addProperty(field, text(user, field));
        }
        String[] levels = {"division", "district", "thana", "area"};
        JsonObject area = new JsonObject();
        for (JsonObject node = find("areas", "id", text(user, "area_id")); node != null; node = find("areas", "id", text(node, "parent_id"))) {
            JsonObject level = new JsonObject();
            level.addProperty("id", text(node, "id"));
            level.addProperty("name", text(node, "name"));
            area.add(levels[Integer.parseInt(text(node, "level"))], level);
        }
        profile.add("area", area);
        return profile;
    }

    /** Checks the new profile values and keeps them under a token until they are saved. */
    private static Object validateProfile(Request request) {
        JsonObject user = user(request);
        JsonObject errors = errors("login_session_key", "device_id", "firstname", "last_name", "address", "mobile", "email", "area-id");
        if (user == null) {
            errors.addProperty("login_session_key", "Please log in again.");
        }
        require(errors, "device_id", request.field("device_id"), "Device Id");
        checkCustomer(request, errors, "last_name", user);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", "");
        reply.addProperty("status", 0);
        reply.add("errors", errors);
        if (!hasErrors(errors)) {
            JsonObject update = new JsonObject();
            customerFields(request, "last_name", update);
            update.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            user.add("profile_update", update);
            reply.addProperty("token", text(update, "token"));
            reply.addProperty("status", 1);
        }
        return reply;
    }

    /** Applies the values validated under the token. */
    private static Object saveProfile(Request request) {
        JsonObject user = user(request);
        JsonObject update = user == null || !user.has("profile_update") ? null : user.getAsJsonObject("profile_update");
        boolean valid = update != null && text(update, "token").equals(request.field("token"));
        if (valid) {
            update.remove("token");
            for (Map.Entry<String, JsonElement> field : update.entrySet()) {
                user.add(field.getKey(), field.getValue());
            }
            user.remove("profile_update");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", valid);
        return reply;
    }

    /** The customer's own fields, required and well formed; mobile number and e-mail not another's. */
    private static void checkCustomer(Request request, JsonObject errors, String lastName, JsonObject self) {
        require(errors, "firstname", request.field("firstname"), "First Name");
        require(errors, lastName, request.field(lastName), "Last Name");
        require(errors, "address", request.field("address"), "Address");
        String email = request.field("email");
        require(errors, "email", email, "Email");
        JsonObject owner = empty(email) ? null : find("users", "email", email.trim());
        if (!empty(email) && !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.addProperty("email", "The Email field must contain a valid email address.");
        } else if (owner != null && owner != self) {
            errors.addProperty("email", "The Email is already registered.");
        }
        String mobile = request.field("mobile");
        require(errors, "mobile", mobile, "Mobile");
        owner = empty(mobile) ? null : find("users", "mobile_number", mobile.trim());
        if (!empty(mobile) && !mobile.trim().matches("01\\d{9}")) {
            errors.addProperty("mobile", "The Mobile must be 11 digits starting with 01.");
        } else if (owner != null && owner != self) {
            errors.addProperty("mobile", "The Mobile is already registered.");
        }
        JsonObject area = find("areas", "id", String.valueOf(request.field("area-id")));
        if (area == null || !text(area, "level").equals("3")) {
            errors.addProperty("area-id", "Please select an area.");
        }
    }

    /** Copies the checked customer fields of the form into a user row (or a pending update of one). */
    private static void customerFields(Request request, String lastName, JsonObject row) {
        row.addProperty("firstname", request.field("firstname").trim());
        row.addProperty("lastname", request.field(lastName).trim());
        row.addProperty("display_name", text(row, "firstname") + " " + text(row, "lastname"));
        row.addProperty("email", request.field("email").trim());
        row.addProperty("mobile_number", request.field("mobile").trim());
        row.addProperty("address", request.field("address").trim());
        row.addProperty("area_id", request.field("area-id"));
    }

    private static void checkPassword(JsonObject errors, String key, String password, String repeatKey, String repeat) {
        require(errors, key, password, "Password");
        if (!empty(password) && password.length() < 6) {
            errors.addProperty(key, "The Password must be at least 6 characters long.");
        }
        require(errors, repeatKey, repeat, "Password Confirmation");
        if (!empty(repeat) && !repeat.equals(password)) {
            errors.addProperty(repeatKey, "The Password Confirmation does not match the Password.");
        }
    }

    private static void require(JsonObject errors, String key, String value, String label) {
        if (empty(value)) {
            errors.addProperty(key, "The " + label + " field is required.");
        }
    }

    /** Field errors keyed by the posted field names, each "" (no error) to begin with. */
    private static JsonObject errors(String... keys) {
        JsonObject errors = new JsonObject();
        for (String key : keys) {
            errors.addProperty(key, "");
        }
        return errors;
    }

    private static boolean hasErrors(JsonObject errors) {
        for (Map.Entry<String, JsonElement> error : errors.entrySet()) {
            if (!error.getValue().getAsString().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
