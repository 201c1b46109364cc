// Part of the API stand-in (see ApiStandIn), which replaces the app's web API here.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubs.ApiStandIn.*;

/**
 * Franchise: the dealers that grant the customer franchise (table franchises), their stocks at
 * franchise prices, and franchise orders: the cart lines bought from such a dealer (their
 * franchise_dealer_id).
 */
final class Franchise {

    static void register() {
        route(C + "CustomerProduct/franchise_dealer", Franchise::dealers);
        route(C + "CustomerProduct/franchise", Franchise::products);
        route(C + "CustomerProduct/check_franchise", Franchise::check);
        route(C + "CustomerProduct/reset_franchise", Franchise::reset);
    }

    /** The franchise grants (dealer_id) of the session's customer; none without a session. */
    private static List<JsonObject> grants(Request request) {
        JsonObject user = user(request);
        return user == null ? new ArrayList<>() : findAll("franchises", "user_id", text(user, "user_id"));
    }

    /**
     * franchise_dealer: the customer's franchise dealers, each with whether the device's cart holds
     * its franchise order.
     */
    private static Object dealers(Request request) {
        List<JsonObject> lines = Shop.cart(request.field("device_id"));
        JsonArray dealers = new JsonArray();
        for (JsonObject grant : grants(request)) {
            JsonObject dealer = find("dealers", "id", text(grant, "dealer_id"));
            JsonObject row = new JsonObject();
            row.addProperty("dealer_id", text(dealer, "id"));
            for (String field : new String[]{"display_name", "mobile_number", "email", "area_id"}) {
                row.addProperty(field, text(dealer, field));
            }
            row.addProperty("has_franchised_cart_items", Shop.franchiseDealer(lines).equals(text(dealer, "id")));
            dealers.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("dealers", dealers);
        reply.addProperty("num_of_dealers", String.valueOf(dealers.size()));
        Shop.addFranchise(reply, lines);
        return reply;
    }

    /**
     * franchise: the sizes with cylinders of dealer_id's stocks, one entry per size (its stock id
     * shared by the sizes of a product) at its prices and franchise prices, when that dealer grants
     * the customer franchise; and the dealer's area.
     */
    private static Object products(Request request) {
        String dealerId = request.field("dealer_id");
        JsonObject dealer = find("dealers", "id", dealerId);
        if (dealer == null) {
            dealer = new JsonObject();
        }
        boolean granted = false;
        for (JsonObject grant : grants(request)) {
            granted |= text(grant, "dealer_id").equals(dealerId);
        }
        List<JsonObject> lines = Shop.cart(request.field("device_id"));
        JsonArray list = new JsonArray();
        for (JsonObject stock : granted ? findAll("stocks", "dealer_id", dealerId) : new ArrayList<JsonObject>()) {
            for (JsonObject size : findAll("sizes", "product_id", text(stock, "product_id"))) {
                JsonObject entry = Shop.size(size, Collections.singletonList(dealer), lines, dealerId, text(dealer, "area_id"));
                if (entry != null && entry.getAsJsonArray("cylinders").size() > 0) {
                    list.add(entry);
                }
            }
        }
        JsonObject user = user(request);
        JsonObject reply = new JsonObject();
        reply.addProperty("customer_id", user == null ? "" : text(user, "user_id"));
        reply.add("franchise_list", list);
        reply.addProperty("dealer_area_id", text(dealer, "area_id"));
        reply.add("dealer_area_details", Accounts.areaInfo(text(dealer, "area_id")));
        return reply;
    }

    /** check_franchise: whether the device's cart holds a pending franchise order, and whose. */
    private static Object check(Request request) {
        JsonObject reply = new JsonObject();
        Shop.addFranchise(reply, Shop.cart(request.field("device_id")));
        return reply;
    }

    /**
     * reset_franchise: drops the franchise lines from the device's cart and answers the area to
     * shop in again: the customer's own, else the selected one.
     */
    private static Object reset(Request request) {
        List<JsonObject> lines = Shop.cart(request.field("device_id"));
        int removed = 0;
        for (JsonObject line : lines) {
            if (!empty(text(line, "franchise_dealer_id"))) {
                table("carts").remove(line);
                removed++;
            }
        }
        JsonObject user = user(request);
        String areaId = user != null ? text(user, "area_id") : request.field("selected_dealer_area_id");
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("user_area_id", areaId == null ? "" : areaId);
        reply.addProperty("num_of_cart_removed", removed);
        reply.add("area_details", Accounts.areaInfo(areaId));
        return reply;
    }
}
