// Part of the API stand-in (see ApiStandIn), which replaces the app's web API here.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubs.ApiStandIn.*;

/**
 * The shop: the products an area's dealer stocks with their sizes, prices and cylinders, a cart per
 * device (cart lines on a stock's size in a valve size), orders made of a cart's lines, and the
 * customer's order history. A stock is a dealer's stock of a product (its id the app's stock_id,
 * shared by the product's sizes); its cylinders rows hold a size in one valve size.
 */
final class Shop {

    static void register() {
        route(C + "CustomerProduct/get_list", Shop::products);
        route(C + "CustomerProduct/update_cart", Shop::updateCart);
        route(C + "CustomerProduct/cart_checkout_list", Shop::checkout);
        route(C + "CustomerProductOrder/add_order", Shop::addOrder);
        route(C + "CustomerProductOrder/get_history", Shop::history);
        route(C + "CustomerProductOrder/order_datails", Shop::orderDetails);
    }

    /** The first dealer serving the area, or null. */
    static JsonObject dealerOf(String areaId) {
        for (JsonElement dealer : table("dealers")) {
            for (JsonElement area : dealer.getAsJsonObject().getAsJsonArray("areas")) {
                if (area.getAsString().equals(areaId)) {
                    return dealer.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The dealer's cylinders row of a size in a valve size, with a count above 0, or null. */
    static JsonObject stockIn(JsonObject dealer, String sizeId, String valveSize) {
        for (JsonObject row : findAll("cylinders", "size_id", sizeId)) {
            if (dealer != null && text(stockOf(row), "dealer_id").equals(text(dealer, "id"))
                    && text(row, "valve_size").equals(valveSize) && number(row, "count") > 0) {
                return row;
            }
        }
        return null;
    }

    /** The stock (dealer and product) of a cylinders row or a cart line. */
    static JsonObject stockOf(JsonObject row) {
        return find("stocks", "id", text(row, "stock_id"));
    }

    /** The cylinders row of a stock's size in a valve size, or null. */
    static JsonObject cylinderOf(String stockId, String sizeId, String valveSize) {
        for (JsonObject row : findAll("cylinders", "stock_id", stockId)) {
            if (text(row, "size_id").equals(sizeId) && text(row, "valve_size").equals(valveSize)) {
                return row;
            }
        }
        return null;
    }

    /** Whether a cart line is on that cylinders row: the same stock, size and valve size. */
    static boolean on(JsonObject line, JsonObject row) {
        return text(line, "stock_id").equals(text(row, "stock_id")) && text(line, "size_id").equals(text(row, "size_id"))
                && text(line, "valve_size").equals(text(row, "valve_size"));
    }

    /** The device's cart lines; franchise lines carry the franchise dealer's id. */
    static List<JsonObject> cart(String deviceId) {
        return empty(deviceId) ? new ArrayList<>() : findAll("carts", "device_id", deviceId);
    }

    static double number(JsonObject row, String field) {
        String value = text(row, field).replace(",", "");
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /** An amount as the app shows it: 1200.0 as "1200", 12.5 as "12.5". */
    static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /**
     * get_list: the products the area's dealer stocks (area_id "" = every dealer's, the first
     * dealer's stock of a valve size counting), each size with its prices and one cylinder per valve
     * size in stock.
     */
    private static Object products(Request request) {
        String areaId = request.field("area_id");
        List<JsonObject> dealers = new ArrayList<>();
        JsonObject areaDealer = empty(areaId) ? null : dealerOf(areaId);
        for (JsonElement dealer : table("dealers")) {
            if (empty(areaId) || dealer.getAsJsonObject() == areaDealer) {
                dealers.add(dealer.getAsJsonObject());
            }
        }
        List<JsonObject> lines = cart(request.field("device_id"));
        JsonArray products = new JsonArray();
        for (JsonElement element : table("products")) {
            JsonObject product = element.getAsJsonObject();
            JsonArray sizes = new JsonArray();
            for (JsonObject size : findAll("sizes", "product_id", text(product, "id"))) {
                JsonObject available = size(size, dealers, lines, "", empty(areaId) ? "" : areaId);
                if (available != null) {
                    sizes.add(available);
                }
            }
            if (sizes.size() > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("id", text(product, "id"));
                item.addProperty("name", text(product, "name"));
                item.addProperty("area_id", empty(areaId) ? "" : areaId);
                item.addProperty("image_link", text(product, "image_link"));
                item.add("available_sizes", sizes);
                products.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Products", products);
        reply.addProperty("number_of_products", products.size());
        addFranchise(reply, lines);
        return reply;
    }

    /**
     * A size as the app lists it: the stock id, dealer and prices of the first of the dealers that
     * stocks it, and one cylinder per valve size in stock (of the first dealer that has it), each
     * with the device's cart lines of that franchise dealer ("" = plain lines). Null when none of
     * the dealers stocks the size.
     */
    static JsonObject size(JsonObject size, List<JsonObject> dealers, List<JsonObject> lines, String franchise, String areaId) {
        JsonObject first = null;
        JsonObject dealerOfSize = null;
        JsonArray cylinders = new JsonArray();
        Set<String> valves = new HashSet<>();
        for (JsonObject dealer : dealers) {
            for (JsonObject row : findAll("cylinders", "size_id", text(size, "id"))) {
                if (!text(stockOf(row), "dealer_id").equals(text(dealer, "id"))) {
                    continue;
                }
                if (first == null) {
                    first = row;
                    dealerOfSize = dealer;
                }
                if (number(row, "count") > 0 && valves.add(text(row, "valve_size"))) {
                    cylinders.add(cylinder(row, size, lines, franchise));
                }
            }
        }
        if (first == null) {
            return null;
        }
        JsonObject available = new JsonObject();
        for (String field : new String[]{"id", "name", "product_id"}) {
            available.addProperty(field, text(size, field));
        }
        available.addProperty("meta_value", text(size, "name"));
        available.addProperty("bottle_size", text(size, "name"));
        available.addProperty("product_name", text(find("products", "id", text(size, "product_id")), "name"));
        available.addProperty("dealer_name", text(dealerOfSize, "display_name"));
        available.addProperty("area_id", areaId);
        available.addProperty("stock_id", text(first, "stock_id"));
        available.addProperty("refil_price", text(first, "refil_price"));
        available.addProperty("unit_price", text(first, "unit_price"));
        available.addProperty("franchise_granted", !franchise.isEmpty());
        available.addProperty("franchise_refil_price", number(first, "franchise_refil_price"));
        available.addProperty("franchise_unit_price", number(first, "franchise_unit_price"));
        available.add("cylinders", cylinders);
        return available;
    }

    /**
     * One valve size of a stock's size (a cylinders row), with the ids of the device's cart lines
     * on it ("new" price type 1, "refil" 2): plain lines (franchise "") or that franchise dealer's.
     * Its options name its valve size; the app sends them back as cart_options.
     */
    static JsonObject cylinder(JsonObject row, JsonObject size, List<JsonObject> lines, String franchise) {
        JsonObject hasCart = new JsonObject();
        hasCart.addProperty("new", 0);
        hasCart.addProperty("refil", 0);
        for (JsonObject line : lines) {
            if (on(line, row) && text(line, "franchise_dealer_id").equals(franchise)) {
                hasCart.addProperty(text(line, "price_type_id").equals("1") ? "new" : "refil", Integer.parseInt(text(line, "id")));
            }
        }
        JsonObject cylinder = new JsonObject();
        cylinder.addProperty("bottle_size", text(size, "name"));
        cylinder.addProperty("options", text(row, "valve_size"));
        cylinder.addProperty("product_id", text(size, "product_id"));
        cylinder.addProperty("stock_id", text(row, "stock_id"));
        cylinder.addProperty("valve_size", text(row, "valve_size"));
        cylinder.addProperty("count", (int) number(row, "count"));
        cylinder.add("hasCart", hasCart);
        cylinder.addProperty("img", text(row, "img"));
        return cylinder;
    }

    /** The dealer of the franchise order the cart lines hold, or "0". */
    static String franchiseDealer(List<JsonObject> lines) {
        String dealerId = "0";
        for (JsonObject line : lines) {
            if (!empty(text(line, "franchise_dealer_id"))) {
                dealerId = text(line, "franchise_dealer_id");
            }
        }
        return dealerId;
    }

    /** has_franchise_dealer and franchise_dealer_id: whether the cart holds a franchise order, and whose. */
    static void addFranchise(JsonObject reply, List<JsonObject> lines) {
        String dealerId = franchiseDealer(lines);
        reply.addProperty("has_franchise_dealer", !dealerId.equals("0"));
        reply.addProperty("franchise_dealer_id", dealerId);
    }

    /**
     * update_cart, one call for every cart change: forceAction "delete" removes the line cart_id;
     * delete_all_item "1" (buy now) empties the cart first; a cart_id sets that line's quantity;
     * otherwise the cylinder (stock stock_id, size prop_id, valve size cart_options) is added with
     * its price type, or its line's quantity set.
     */
    private static Object updateCart(Request request) {
        String deviceId = request.field("device_id");
        String cartId = request.field("cart_id");
        JsonObject line = null;
        for (JsonObject row : cart(deviceId)) {
            if (text(row, "id").equals(cartId)) {
                line = row;
            }
        }
        String asked = empty(request.field("quantity")) ? "1" : request.field("quantity").trim();
        int quantity = asked.matches("[0-9]{1,4}") ? Integer.parseInt(asked) : 0;
        if (empty(deviceId)) {
            return cartResult(deviceId, false, "no_device", null);
        }
        if ("delete".equals(request.field("forceAction"))) {
            if (line == null) {
                return cartResult(deviceId, false, "not_found", null);
            }
            table("carts").remove(line);
            return cartResult(deviceId, true, "deleted", line);
        }
        if (quantity < 1 || quantity > 1000) {
            return cartResult(deviceId, false, "invalid_quantity", line);
        }
        if (line != null) {
            line.addProperty("quantity", String.valueOf(quantity));
            return cartResult(deviceId, true, "updated", line);
        }
        if (!empty(cartId) && !cartId.equals("0")) {
            return cartResult(deviceId, false, "not_found", null);
        }
        JsonObject cylinder = cylinderOf(request.field("stock_id"), request.field("prop_id"), request.field("cart_options"));
        String priceType = request.field("price_type_id");
        if (cylinder == null || number(cylinder, "count") < 1 || !("1".equals(priceType) || "2".equals(priceType))) {
            return cartResult(deviceId, false, "not_available", null);
        }
        if ("1".equals(request.field("delete_all_item"))) {
            for (JsonObject row : cart(deviceId)) {
                table("carts").remove(row);
            }
        }
        String franchise = empty(request.field("franchise_dealer_id")) ? "" : request.field("franchise_dealer_id");
        for (JsonObject row : cart(deviceId)) {
            if (on(row, cylinder) && text(row, "price_type_id").equals(priceType)
                    && text(row, "franchise_dealer_id").equals(franchise)) {
                row.addProperty("quantity", String.valueOf(quantity));
                return cartResult(deviceId, true, "updated", row);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("device_id", deviceId);
        for (String field : new String[]{"stock_id", "size_id", "valve_size"}) {
            row.addProperty(field, text(cylinder, field));
        }
        row.addProperty("price_type_id", priceType);
        row.addProperty("quantity", String.valueOf(quantity));
        row.addProperty("franchise_dealer_id", franchise);
        insert("carts", row);
        return cartResult(deviceId, true, "added", row);
    }

    /** The update_cart reply, with the order summary of the cart in the area its checkout last showed. */
    private static JsonObject cartResult(String deviceId, boolean success, String action, JsonObject line) {
        JsonObject area = find("cart_areas", "device_id", deviceId == null ? "" : deviceId);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("action", action);
        reply.addProperty("id", line == null ? 0 : Integer.parseInt(text(line, "id")));
        reply.addProperty("quantity", line == null ? 0 : Integer.parseInt(text(line, "quantity")));
        reply.addProperty("total_cart", cart(deviceId).size());
        String areaId = area == null ? "" : text(area, "area_id");
        reply.add("order_summary", summary(lines(deviceId, areaId), areaId));
        return reply;
    }

    /**
     * The cart's lines as the checkout shows them in an area: "cart" when the area's dealer has that
     * product size in that valve size (at the dealer's price), else "cart-na" (at the line's own).
     * A franchise line is always "cart", at its own stock's franchise price.
     */
    static List<JsonObject> lines(String deviceId, String areaId) {
        JsonObject dealer = dealerOf(areaId);
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : cart(deviceId)) {
            JsonObject own = cylinderOf(text(line, "stock_id"), text(line, "size_id"), text(line, "valve_size"));
            boolean franchise = !empty(text(line, "franchise_dealer_id"));
            JsonObject stock = franchise ? own : stockIn(dealer, text(line, "size_id"), text(line, "valve_size"));
            String priceField = (franchise ? "franchise_" : "") + (text(line, "price_type_id").equals("1") ? "unit_price" : "refil_price");
            JsonObject item = new JsonObject();
            item.addProperty("cart_id", text(line, "id"));
            item.addProperty("product_name", text(find("products", "id", text(stockOf(line), "product_id")), "name"));
            item.addProperty("meta_value", text(find("sizes", "id", text(line, "size_id")), "name"));
            item.addProperty("valve_size", text(line, "valve_size"));
            item.addProperty("price_type_id", text(line, "price_type_id"));
            item.addProperty("quantity", text(line, "quantity"));
            item.addProperty("price", text(stock == null ? own : stock, priceField));
            item.addProperty("type", stock == null ? "cart-na" : "cart");
            item.addProperty("img_link", text(own, "img"));
            item.addProperty("stock_meta_id", text(line, "size_id"));
            item.addProperty("stock_id", text(line, "stock_id"));
            item.addProperty("product_available", stock != null);
            lines.add(item);
        }
        return lines;
    }

    /** Sum of the available lines, and the area's delivery charge when any line is available there. */
    static JsonObject summary(List<JsonObject> lines, String areaId) {
        double total = 0;
        double delivery = 0;
        JsonObject area = find("areas", "id", areaId);
        for (JsonObject line : lines) {
            if (line.get("product_available").getAsBoolean()) {
                total += number(line, "price") * number(line, "quantity");
                delivery = area == null ? 0 : number(area, "delivery_charge");
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("total_amount", "BDT " + amount(total));
        summary.addProperty("delivery_charge", "BDT " + amount(delivery));
        summary.addProperty("grand_total_amount", "BDT " + amount(total + delivery));
        return summary;
    }

    /** cart_checkout_list: the device's cart in an area, its summary, the customer and the payment types. */
    private static Object checkout(Request request) {
        String deviceId = request.field("device_id");
        String areaId = request.field("area_id") == null ? "" : request.field("area_id");
        JsonObject cartArea = find("cart_areas", "device_id", deviceId == null ? "" : deviceId);
        if (cartArea == null && !empty(deviceId)) {
            cartArea = new JsonObject();
            cartArea.addProperty("device_id", deviceId);
            table("cart_areas").add(cartArea);
        }
        if (cartArea != null) {
            cartArea.addProperty("area_id", areaId);
        }
        List<JsonObject> lines = lines(deviceId, areaId);
        JsonArray list = new JsonArray();
        boolean available = false;
        for (JsonObject line : lines) {
            list.add(line);
            available |= line.get("product_available").getAsBoolean();
        }
        JsonObject dealer = orderDealer(deviceId, areaId);
        JsonObject user = user(request);
        JsonObject customer = new JsonObject();
        for (String field : new String[]{"firstname", "lastname", "mobile_number", "email", "address"}) {
            customer.addProperty(field, user == null ? "" : text(user, field));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("dealer_id", dealer == null ? "" : text(dealer, "id"));
        reply.addProperty("max_found_dealer_id", dealer == null ? "" : text(dealer, "id"));
        reply.addProperty("cart_session", deviceId == null ? "" : deviceId);
        reply.addProperty("user_id", user == null ? "" : text(user, "user_id"));
        reply.addProperty("total_cart_items", lines.size());
        reply.add("cart_list", list);
        reply.addProperty("hasAvailableProduct", available);
        addFranchise(reply, cart(deviceId));
        reply.add("order_summary", summary(lines, areaId));
        reply.add("area", Accounts.areaInfo(areaId));
        reply.add("customer", customer);
        reply.add("payment_types", table("payment_types"));
        return reply;
    }

    /** The dealer an order of the device's cart goes to: its franchise dealer, else the area's. */
    private static JsonObject orderDealer(String deviceId, String areaId) {
        String franchise = franchiseDealer(cart(deviceId));
        return franchise.equals("0") ? dealerOf(areaId) : find("dealers", "id", franchise);
    }

    /**
     * add_order: the logged-in customer orders the cart's lines available in area_id from the
     * area's dealer (or the cart's franchise dealer), paying by payment_method, to the name, email,
     * mobile and address given; those lines leave the cart.
     */
    private static Object addOrder(Request request) {
        JsonObject user = user(request);
        String deviceId = request.field("device_id");
        String areaId = request.field("area_id");
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        JsonArray items = new JsonArray();
        for (JsonObject line : lines(deviceId, areaId)) {
            if (line.get("product_available").getAsBoolean()) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"product_name", "valve_size", "price_type_id", "price", "quantity"}) {
                    item.addProperty(field, text(line, field));
                }
                item.addProperty("size", text(line, "meta_value"));
                item.addProperty("image_link", text(line, "img_link"));
                item.addProperty("cart_id", text(line, "cart_id"));
                items.add(item);
            }
        }
        if (user == null || items.size() == 0 || find("payment_types", "id", request.field("payment_method")) == null) {
            return reply;
        }
        JsonObject dealer = orderDealer(deviceId, areaId);
        for (JsonElement item : items) {
            table("carts").remove(find("carts", "id", item.getAsJsonObject().remove("cart_id").getAsString()));
        }
        JsonObject order = new JsonObject();
        order.addProperty("user_id", text(user, "user_id"));
        order.addProperty("dealer_id", text(dealer, "id"));
        order.addProperty("area_id", areaId);
        for (String field : new String[]{"payment_method", "name", "email", "mobile", "address"}) {
            order.addProperty(field, request.field(field) == null ? "" : request.field(field));
        }
        order.addProperty("date", LocalDate.now().toString());
        order.addProperty("status_text", "Pending");
        order.addProperty("payment_status", "Unpaid");
        order.addProperty("paid_amount", "0");
        order.addProperty("delivery_charge", text(find("areas", "id", areaId), "delivery_charge"));
        order.add("items", items);
        reply.addProperty("order_id", insert("orders", order));
        reply.addProperty("success", true);
        return reply;
    }

    /** The order's item total. */
    private static double bill(JsonObject order) {
        double bill = 0;
        for (JsonElement item : order.getAsJsonArray("items")) {
            bill += number(item.getAsJsonObject(), "price") * number(item.getAsJsonObject(), "quantity");
        }
        return bill;
    }

    /** get_history: the logged-in customer's orders, newest first. */
    private static Object history(Request request) {
        JsonObject user = user(request);
        if (user == null) {
            return new Reply(401, message("Not logged in"));
        }
        JsonArray orders = new JsonArray();
        List<JsonObject> rows = findAll("orders", "user_id", text(user, "user_id"));
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject order = rows.get(i);
            JsonObject dealer = find("dealers", "id", text(order, "dealer_id"));
            JsonObject row = new JsonObject();
            row.addProperty("id", text(order, "id"));
            row.addProperty("dealer_name", text(dealer, "display_name"));
            row.addProperty("dealer_mobile_number", text(dealer, "mobile_number"));
            row.addProperty("date", text(order, "date"));
            row.addProperty("taka_amount", amount(bill(order) + number(order, "delivery_charge")));
            row.addProperty("status_text", text(order, "status_text"));
            row.addProperty("payment_status", text(order, "payment_status"));
            row.addProperty("customer_name", text(order, "name"));
            row.addProperty("mobile_number", text(order, "mobile"));
            row.addProperty("order_date", text(order, "date"));
            orders.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("orders", orders);
        return reply;
    }

    /** order_datails: one order of the logged-in customer: its products, dealer, customer, areas and amounts. */
    private static Object orderDetails(Request request) {
        JsonObject user = user(request);
        JsonObject order = find("orders", "id", request.field("order_id"));
        if (user == null || order == null || !text(order, "user_id").equals(text(user, "user_id"))) {
            return new Reply(404, message("No such order"));
        }
        JsonArray products = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = new JsonObject();
            product.addProperty("product_name", text(item, "product_name"));
            product.addProperty("meta_value", text(item, "size"));
            product.addProperty("price_type", text(item, "price_type_id").equals("1") ? "New" : "Refil");
            product.addProperty("sub_meta_value", text(item, "valve_size"));
            product.addProperty("price", text(item, "price"));
            product.addProperty("quantity", text(item, "quantity"));
            product.addProperty("item_total", String.format("%,d", (long) (number(item, "price") * number(item, "quantity"))));
            product.addProperty("item_delivery_charge", "0");
            product.addProperty("image_link", text(item, "image_link"));
            products.add(product);
        }
        JsonObject dealer = find("dealers", "id", text(order, "dealer_id"));
        JsonObject orderDealer = new JsonObject();
        orderDealer.addProperty("user_id", text(dealer, "id"));
        for (String field : new String[]{"display_name", "email", "mobile_number", "address", "area_id"}) {
            orderDealer.addProperty(field, text(dealer, field));
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("firstname", text(user, "firstname"));
        customer.addProperty("lastname", text(user, "lastname"));
        customer.addProperty("mobile_number", text(order, "mobile"));
        customer.addProperty("email", text(order, "email"));
        customer.addProperty("address", text(order, "address"));
        JsonObject data = new JsonObject();
        String bill = amount(bill(order));
        data.addProperty("taka_amount", bill);
        data.addProperty("bill_amount", bill);
        for (String field : new String[]{"delivery_charge", "paid_amount", "status_text", "payment_status", "date"}) {
            data.addProperty(field, text(order, field));
        }
        JsonObject reply = new JsonObject();
        reply.add("order_products", products);
        reply.add("order_dealer", orderDealer);
        reply.add("order_customer", customer);
        reply.add("order_area", areaLevels(text(order, "area_id")));
        reply.add("customer_area", areaLevels(text(user, "area_id")));
        reply.add("order_data", data);
        return reply;
    }

    /** {division, district, thana, area}, each {id, name}, of an area and the areas above it. */
    private static JsonObject areaLevels(String areaId) {
        String[] names = {"division", "district", "thana", "area"};
        JsonObject levels = new JsonObject();
        JsonObject area = find("areas", "id", areaId);
        while (area != null) {
            JsonObject node = new JsonObject();
            node.addProperty("id", text(area, "id"));
            node.addProperty("name", text(area, "name"));
            levels.add(names[Integer.parseInt(text(area, "level"))], node);
            area = find("areas", "id", text(area, "parent_id"));
        }
        return levels;
    }
}
