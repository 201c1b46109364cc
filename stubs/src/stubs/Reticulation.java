package stubs;

import com.google.gson.JsonObject;

import static stubs.ApiStandIn.*;

/** TODO */
final class Reticulation {

    static void register() {
    }

    /** A reticulation record with its user's fields, as the app's RetUser reads it. */
    static JsonObject retUser(JsonObject record) {
        JsonObject retUser = record.deepCopy();
        JsonObject user = find("users", "user_id", text(record, "user_id"));
        for (String field : user.keySet()) {
            if (!retUser.has(field) && !field.equals("password")) {
                retUser.add(field, user.get(field));
            }
        }
        return retUser;
    }
}
