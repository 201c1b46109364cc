// Part of the API stand-in (see ApiStandIn), which replaces the app's web API here.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.ApiStandIn.*;

/**
 * Meter readings: the reticulation records (an owner's, with its settings, and its users'), their
 * monthly readings in 1/1000 units and the bills computed from them, and registration of new owners
 * and users.
 */
final class Reticulation {
    private static final String API = C + "ReticulationApi/";
    private static final Pattern COLUMN = Pattern.compile("(?:\\w+\\.)?`?(\\w+)`?");
    /** The columns of a reading (table meter_readings, alias rmr in the app's order_by). */
    private static final List<String> COLUMNS = Arrays.asList("id", "ret_id", "month", "year", "reading",
            "unit_price", "service_charge", "paid_amount", "created_date");

    static void register() {
        route(C + "CustomerProfile/reticulation_userdata/", Reticulation::details);
        route(C + "CustomerProfile/reticulation_users/users", r -> users(findAll("reticulation", "manager_id", r.field("manager_id"))));
        route(C + "CustomerProfile/reticulation_users/managers", r -> managers());
        route(C + "CustomerProfile/register/reticulation-owner", r -> addUser(r, true));
        route(C + "CustomerProfile/register/reticulation-user", r -> addUser(r, false));
        routePrefix(API + "meter_reading_list/", Reticulation::readings);
        routePrefix(API + "get_last_month_reading/", Reticulation::lastReading);
        route(API + "add_meter_reading", Reticulation::addReading);
        route(C + "ReticulationSettingsApi/change_setting", Reticulation::changeSetting);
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

    private static Object details(Request request) {
        JsonObject record = find("reticulation", "id", request.field("ret_id"));
        return record == null ? new Reply(404, message("No such reticulation user")) : retUser(record);
    }

    private static JsonObject users(List<JsonObject> records) {
        JsonArray list = new JsonArray();
        for (JsonObject record : records) {
            list.add(retUser(record));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("num_of_users", String.valueOf(list.size()));
        reply.add("ret_users", list);
        return reply;
    }

    /** The owners whose accounts are active. */
    private static JsonObject managers() {
        List<JsonObject> owners = new ArrayList<>();
        for (JsonObject record : findAll("reticulation", "user_type", "owner")) {
            if (text(find("users", "user_id", text(record, "user_id")), "active").equals("1")) {
                owners.add(record);
            }
        }
        return users(owners);
    }

    /** The record's readings, sorted by the SQL order_by text (alias rmr) and cut to limit. */
    private static Object readings(Request request) {
        if (find("reticulation", "id", request.rest) == null) {
            return new Reply(404, message("No such reticulation user"));
        }
        List<JsonObject> rows = findAll("meter_readings", "ret_id", request.rest);
        String orderBy = request.field("order_by");
        Comparator<JsonObject> order = Comparator.comparingInt(row -> Integer.parseInt(text(row, "id")));
        if (!empty(orderBy)) {
            order = null;
            // Unlike SQL, which evaluates each ORDER BY term as an expression, this stub drops
            // quoted literals and sorts each term by the known reading columns named in it, taken
            // in turn. A term that names none of those columns, such as a column position like 1,
            // gets a 400 here, where SQL would sort by that selected column.
            for (String term : terms(orderBy.replaceAll("'[^']*'", ""))) {
                List<String> columns = new ArrayList<>();
                Matcher matcher = COLUMN.matcher(term);
                while (matcher.find()) {
                    if (COLUMNS.contains(matcher.group(1))) {
                        columns.add(matcher.group(1));
                    }
                }
                if (columns.isEmpty()) {
                    return new Reply(400, message("Unknown column in order clause: " + term.trim()));
                }
                Comparator<JsonObject> byTerm = (a, b) -> compare(a, b, columns);
                byTerm = term.trim().toUpperCase(Locale.ROOT).endsWith(" DESC") ? byTerm.reversed() : byTerm;
                order = order == null ? byTerm : order.thenComparing(byTerm);
            }
        }
        rows.sort(order);
        String limit = request.field("limit");
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(0, empty(limit) ? rows.size() : Math.min(rows.size(), Integer.parseInt(limit.trim())))) {
            list.add(bill(row));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("num_of_readings", String.valueOf(list.size()));
        reply.add("meter_reading", list);
        return reply;
    }

    /** The terms of an ORDER BY list: split at the commas outside parentheses. */
    private static List<String> terms(String orderBy) {
        List<String> terms = new ArrayList<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < orderBy.length(); i++) {
            char c = orderBy.charAt(i);
            depth += c == '(' ? 1 : c == ')' ? -1 : 0;
            if (c == ',' && depth == 0) {
                terms.add(orderBy.substring(start, i));
                start = i + 1;
            }
        }
        terms.add(orderBy.substring(start));
        return terms;
    }

    /** Compares two rows on the columns in turn: as numbers where both are, else as text. */
    private static int compare(JsonObject a, JsonObject b, List<String> columns) {
        for (String column : columns) {
            String x = text(a, column);
            String y = text(b, column);
            boolean numbers = x.matches("-?[0-9]+(\\.[0-9]+)?") && y.matches("-?[0-9]+(\\.[0-9]+)?");
            int result = numbers ? new BigDecimal(x).compareTo(new BigDecimal(y)) : x.compareTo(y);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /** The latest reading before (year, month) of that record, or null. */
    private static JsonObject previous(String retId, int year, int month) {
        JsonObject previous = null;
        for (JsonObject row : findAll("meter_readings", "ret_id", retId)) {
            int key = key(row);
            if (key < year * 12 + month && (previous == null || key > key(previous))) {
                previous = row;
            }
        }
        return previous;
    }

    private static int key(JsonObject row) {
        return Integer.parseInt(text(row, "year")) * 12 + Integer.parseInt(text(row, "month"));
    }

    /**
     * A reading with its bill: used units = this reading - the previous one (0 for the first),
     * total = used * unit price + service charge, due = total - paid. Units are shown in m^3.
     */
    private static JsonObject bill(JsonObject row) {
        JsonObject previous = previous(text(row, "ret_id"), Integer.parseInt(text(row, "year")), Integer.parseInt(text(row, "month")));
        BigDecimal thousand = new BigDecimal(1000);
        BigDecimal current = new BigDecimal(text(row, "reading")).divide(thousand);
        BigDecimal before = previous == null ? BigDecimal.ZERO : new BigDecimal(text(previous, "reading")).divide(thousand);
        BigDecimal used = current.subtract(before);
        BigDecimal total = used.multiply(new BigDecimal(text(row, "unit_price")))
                .add(new BigDecimal(text(row, "service_charge"))).setScale(2, RoundingMode.HALF_UP);
        JsonObject reading = month(row);
        reading.addProperty("current_meter_reading", plain(current));
        reading.addProperty("previous_meter_reading", plain(before));
        reading.addProperty("previous_month", previous == null ? "" : monthName(text(previous, "month")) + " " + text(previous, "year"));
        reading.addProperty("used_unit", plain(used));
        reading.addProperty("bill_amount", total.toPlainString());
        reading.addProperty("due_amount", total.subtract(new BigDecimal(text(row, "paid_amount"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
        return reading;
    }

    private static String plain(BigDecimal number) {
        return number.signum() == 0 ? "0" : number.stripTrailingZeros().toPlainString();
    }

    /** A reading as the app's Month reads it: the reading itself in 1/1000 units. */
    private static JsonObject month(JsonObject row) {
        JsonObject month = new JsonObject();
        for (String field : new String[]{"id", "month", "year", "created_date", "reading", "unit_price", "service_charge", "paid_amount"}) {
            month.addProperty(field, text(row, field));
        }
        month.addProperty("month_name", monthName(text(row, "month")));
        return month;
    }

    private static String monthName(String month) {
        return new DateFormatSymbols(Locale.ENGLISH).getMonths()[Integer.parseInt(month) - 1];
    }

    /** The record's latest reading, or an empty object when it has none. */
    private static Object lastReading(Request request) {
        JsonObject last = previous(request.rest, 10000, 1);
        return last == null ? new JsonObject() : month(last);
    }

    /** The owner's record of the logged-in user, or null. */
    private static JsonObject owner(Request request) {
        JsonObject user = user(request);
        JsonObject record = user == null ? null : find("reticulation", "user_id", text(user, "user_id"));
        return record != null && text(record, "user_type").equals("owner") ? record : null;
    }

    /** The owner adds a user's reading for a month: reading in whole units plus up to 3 decimals. */
    private static Object addReading(Request request) {
        String[] fields = {"month", "year", "user_id", "meter-reading", "meter-reading-fraction"};
        JsonObject errors = new JsonObject();
        for (String field : fields) {
            errors.addProperty(field, "");
        }
        JsonObject owner = owner(request);
        JsonObject record = find("reticulation", "id", request.field("user_id"));
        if (owner == null || record == null || !text(record, "manager_id").equals(text(owner, "id"))) {
            errors.addProperty("user_id", "Only the user's owner can add a reading");
        }
        String month = request.field("month");
        String year = request.field("year");
        String whole = request.field("meter-reading");
        String fraction = empty(request.field("meter-reading-fraction")) ? "" : request.field("meter-reading-fraction").trim();
        boolean monthOk = month != null && month.matches("[0-9]{1,2}") && Integer.parseInt(month) >= 1 && Integer.parseInt(month) <= 12;
        if (!monthOk) {
            errors.addProperty("month", "Please select a month");
        }
        if (year == null || !year.matches("[0-9]{4}")) {
            errors.addProperty("year", "Please select a year");
        }
        if (empty(whole)) {
            errors.addProperty("meter-reading", "The meter reading is required");
        } else if (!whole.trim().matches("[0-9]{1,9}")) {
            errors.addProperty("meter-reading", "The meter reading must be a whole number");
        }
        if (!fraction.matches("[0-9]{0,3}")) {
            errors.addProperty("meter-reading-fraction", "The fraction must be at most 3 digits");
        }
        boolean valid = true;
        for (String field : fields) {
            valid &= text(errors, field).isEmpty();
        }
        if (valid) {
            long reading = Long.parseLong(whole.trim()) * 1000 + (fraction.isEmpty() ? 0 : Long.parseLong((fraction + "00").substring(0, 3)));
            JsonObject previous = previous(text(record, "id"), Integer.parseInt(year), Integer.parseInt(month));
            for (JsonObject row : findAll("meter_readings", "ret_id", text(record, "id"))) {
                if (text(row, "year").equals(year) && Integer.parseInt(text(row, "month")) == Integer.parseInt(month)) {
                    errors.addProperty("year", "A reading for " + monthName(text(row, "month")) + " " + year + " already exists");
                    errors.addProperty("month", text(errors, "year"));
                    valid = false;
                }
            }
            if (previous != null && reading < Long.parseLong(text(previous, "reading"))) {
                String before = plain(new BigDecimal(text(previous, "reading")).divide(new BigDecimal(1000)));
                errors.addProperty("meter-reading", "The reading is less than the previous one (" + before + ")");
                errors.addProperty("meter-reading-fraction", text(errors, "meter-reading"));
                valid = false;
            }
            if (valid) {
                JsonObject row = new JsonObject();
                row.addProperty("ret_id", text(record, "id"));
                row.addProperty("month", String.valueOf(Integer.parseInt(month)));
                row.addProperty("year", year);
                row.addProperty("reading", String.valueOf(reading));
                row.addProperty("unit_price", text(owner, "price_kg_cm"));
                row.addProperty("service_charge", text(owner, "service_charge"));
                row.addProperty("paid_amount", "0");
                row.addProperty("created_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                insert("meter_readings", row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", valid);
        reply.addProperty("message", valid ? "The reading for " + monthName(month) + " " + year + " is saved" : "");
        reply.add("errors", errors);
        reply.addProperty("debug", "");
        return reply;
    }

    /** The logged-in owner changes the service charge or the price per unit. */
    private static Object changeSetting(Request request) {
        JsonObject owner = owner(request);
        String key = request.field("key");
        String field = "update_service_charge".equals(key) ? "service_charge" : "update_price_kg_cm".equals(key) ? "price_kg_cm" : null;
        String value = request.field("value") == null ? "" : request.field("value").trim();
        boolean valid = owner != null && field != null && value.matches("[0-9]+(\\.[0-9]+)?");
        if (valid) {
            owner.addProperty(field, value);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("num_of_update", valid ? "1" : "0");
        reply.addProperty("success", valid);
        reply.addProperty("updated_value", owner == null || field == null ? "" : text(owner, field));
        return reply;
    }

    /** Registers an owner or a user: the account stays inactive until the service activates it. */
    private static Object addUser(Request request, boolean owner) {
        JsonObject errors = new JsonObject();
        String email = request.field("email");
        String password = request.field("password");
        require(errors, request, "firstname", "The first name is required");
        require(errors, request, "address", "The address is required");
        if (empty(email) || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.addProperty("email", "A valid e-mail address is required");
        } else if (find("users", "email", email.trim()) != null) {
            errors.addProperty("email", "This e-mail address is already registered");
        }
        if (password == null || password.length() < 6) {
            errors.addProperty("password", "The password must have at least 6 characters");
        } else if (!password.equals(request.field("cpassword"))) {
            errors.addProperty("cpassword", "The passwords do not match");
        }
        if (owner) {
            require(errors, request, "owner-name", "The owner name is required");
            JsonObject area = find("areas", "id", request.field("area-id"));
            if (area == null || !text(area, "level").equals("3")) {
                errors.addProperty("area-id", "Please select an area");
            }
            if (request.field("nid-number") == null || !request.field("nid-number").trim().matches("[0-9]{10,17}")) {
                errors.addProperty("nid-number", "The NID number must have 10 to 17 digits");
            }
            for (String field : new String[]{"number-of-users", "number-of-levels", "active-cylinders", "reserved-cylinders"}) {
                String value = request.field(field);
                boolean positive = field.startsWith("number");
                if (value == null || !value.trim().matches("[0-9]{1,6}") || (positive && Integer.parseInt(value.trim()) == 0)) {
                    errors.addProperty(field, positive ? "Enter a number above 0" : "Enter a number");
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", errors.size() == 0);
        reply.addProperty("errors_string", errors.toString());
        reply.addProperty("POST", String.join(",", request.form.keySet()));
        reply.add("errors", errors);
        if (errors.size() == 0) {
            int max = maxId("users", "user_id");
            String first = request.field("firstname").trim();
            String last = request.field("lastname") == null ? "" : request.field("lastname").trim();
            JsonObject user = new JsonObject();
            user.addProperty("user_id", String.valueOf(max + 1));
            user.addProperty("username", email.trim());
            user.addProperty("password", password);
            user.addProperty("email", email.trim());
            user.addProperty("mobile_number", request.field("mobile") == null ? "" : request.field("mobile").trim());
            user.addProperty("firstname", first);
            user.addProperty("lastname", last);
            user.addProperty("display_name", (first + " " + last).trim());
            user.addProperty("role", owner ? "5" : "4");
            user.addProperty("type", owner ? "reticulation-owner" : "reticulation-user");
            user.addProperty("address", request.field("address").trim());
            user.addProperty("area_id", owner ? request.field("area-id") : "");
            user.addProperty("active", "0");
            user.addProperty("hash", "");
            user.addProperty("profile_pic", "");
            table("users").add(user);
            JsonObject record = new JsonObject();
            record.addProperty("user_id", String.valueOf(max + 1));
            record.addProperty("manager_id", owner ? "0" : "");
            record.addProperty("user_type", owner ? "owner" : "user");
            record.addProperty("owner_name", owner ? request.field("owner-name").trim() : text(user, "display_name"));
            if (owner) {
                record.addProperty("nid_number", request.field("nid-number").trim());
                record.addProperty("service_charge", "0");
                record.addProperty("price_kg_cm", "0");
                for (String field : new String[]{"number-of-users", "number-of-levels", "active-cylinders", "reserved-cylinders"}) {
                    record.addProperty(field.replace('-', '_'), request.field(field).trim());
                }
            }
            insert("reticulation", record);
        }
        return reply;
    }

    private static void require(JsonObject errors, Request request, String field, String message) {
        if (empty(request.field(field))) {
            errors.addProperty(field, message);
        }
    }
}
