package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubs.ApiStandIn.*;

/** Accounts and sessions, and the area tree. */
final class Accounts {

    static void register() {
        route(GET + "login/customer|reticulation-owner|reticulation-user", r -> login(r, r.path.substring(r.path.lastIndexOf('/') + 1)));
        routePrefix(PROFILE + "login/", r -> login(r, r.rest));
        route(GET + "area_to_area", Accounts::areas);
        route(PROFILE + "area_to_area", Accounts::areas);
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
        if (user == null || !text(user, "password").equals(password)
                || !("|" + types + "|").contains("|" + text(user, "type") + "|")) {
            status.addProperty("code", 1401);
            status.addProperty("text", "Invalid username or password");
            reply.addProperty("type", "");
            reply.add("userdata", new JsonObject());
            reply.add("area", areaInfo(""));
            return reply;
        }
        if (!text(user, "active").equals("1")) {
            status.addProperty("code", 1403);
            status.addProperty("text", "Your account is not activated yet");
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
}
