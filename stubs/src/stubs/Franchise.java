package stubs;

import com.google.gson.JsonObject;

import java.util.List;

import static stubs.ApiStandIn.*;

/** Franchise orders: the cart lines bought from a franchise dealer (their franchise_dealer_id). */
final class Franchise {

    static void register() {
        route(C + "CustomerProduct/check_franchise", Franchise::check);
        route(C + "CustomerProduct/reset_franchise", Franchise::reset);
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
