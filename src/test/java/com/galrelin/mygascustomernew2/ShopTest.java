package com.galrelin.mygascustomernew2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.activity.AreaSelectActivity;
import com.galrelin.mygascustomernew2.activity.CartActivity;
import com.galrelin.mygascustomernew2.activity.HomeActivity;
import com.galrelin.mygascustomernew2.activity.OrderHistoryActivity;
import com.galrelin.mygascustomernew2.activity.ProductGasActivity;
import com.galrelin.mygascustomernew2.activity.SplashActivity;
import com.galrelin.mygascustomernew2.activity.TabLayoutOfProductGasSizeActivity;
import com.galrelin.mygascustomernew2.data_source.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import stubs.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shopping jobs: delivery area, products and sizes, size rows, cart, payment and order. */
public class ShopTest extends AppTest {

    /** The home screen, reached by the app's start (guest) or by logging in as rahim. */
    private static HomeActivity home(boolean customer) {
        if (customer) {
            logIn("1", "rahim", "secret1");
        } else {
            launch(SplashActivity.class);
        }
        // Whichever path ran, the home screen is the activity the splash or the login flow
        // started, and next picks it up.
        return next(HomeActivity.class);
    }

    /** Products on the home screen, the area at that position in the area spinner, Select. */
    private static AreaSelectActivity chooseArea(HomeActivity home, int areaPosition) {
        home.findViewById(R.id.btn_products).performClick();
        AreaSelectActivity areas = next(AreaSelectActivity.class);
        Spinner area = areas.findViewById(R.id.spinnerArea);
        // The pick waits for settle, because a selection made while the stored area's answers are
        // still arriving could be overwritten by them.
        settle();
        area.setSelection(areaPosition);
        // The condition is already true, so this waits no longer than idleUntil's first check,
        // which lets the spinner's selection be handled before Select is clicked.
        idleUntil(() -> true);
        areas.findViewById(R.id.btn_select_area).performClick();
        return areas;
    }

    /**
     * Lets the area spinners settle: each pick of a stored area asks for the level below more than
     * once, so the spinners are ready for a user's pick only when those answers are all in.
     */
    private static void settle() {
        idleUntilAnswered();
    }

    /**
     * Unlike next, this returns the controller so a test can drive the screen's lifecycle later.
     * getNextStartedActivity takes the intent off the queue, so each started screen can be picked
     * up only once. setup runs the activity through create, start and resume.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> screen) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static ProductGasActivity shown(ProductGasActivity products) {
        // An area without products shows only the "Product not found" dialog and no rows, so both
        // outcomes end the wait.
        idleUntil(() -> rows(products).getChildCount() > 0 || dialogText().contains("Product not found"));
        return products;
    }

    /** The "Details" of a product row: its sizes, a tab per valve size. */
    private static TabLayoutOfProductGasSizeActivity sizes(ProductGasActivity products, int product) {
        // product is the row index in the product list, and its Details button opens that
        // product's size tabs.
        row(rows(products), product).findViewById(R.id.btn_view_details).performClick();
        return next(TabLayoutOfProductGasSizeActivity.class);
    }

    /** Leaves the open screens, then opens the first product's sizes in the first area afresh, bound from the cart as it is now. */
    private static TabLayoutOfProductGasSizeActivity firstSizes(HomeActivity home, Activity... leaving) {
        for (Activity screen : leaving) {
            screen.finish();
        }
        chooseArea(home, 0);
        // Area position 0 is the first area. shown waits for the product rows to exist before row
        // 0 is clicked.
        return sizes(shown(next(ProductGasActivity.class)), 0);
    }

    /** A size row of a valve tab ("20 mm" = 0, "22 mm" = 1). */
    private static View sizeRow(TabLayoutOfProductGasSizeActivity sizes, int tab, int position) {
        ViewPager pager = sizes.findViewById(R.id.pager);
        // The tab's fragment view is read straight from the adapter, so both valve pages must be
        // attached to the pager, two children, before a row can be found in them.
        idleUntil(() -> pager.getChildCount() == 2);
        return row(((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerView), position);
    }

    private static void click(View row, int button, int cartCount) {
        row.findViewById(button).performClick();
        // The wait ends only when the stored cart count reaches cartCount and the latest dialog
        // has closed, so the click's request has finished before the next step runs.
        idleUntil(() -> SharedData.getCartTotalItemNumber(app()) == cartCount && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The number on the cart badge of the screen's menu. */
    private static String badge(Activity screen) {
        LayerDrawable icon = (LayerDrawable) ((ActionMenuItemView) screen.findViewById(R.id.action_notifications)).getItemData().getIcon();
        try {
            // The badge drawable's count field is read by reflection. If the field is missing, the
            // test fails with an AssertionError instead of a reflection exception.
            Field count = icon.findDrawableByLayerId(R.id.ic_badge).getClass().getDeclaredField("count");
            count.setAccessible(true);
            return (String) count.get(icon.findDrawableByLayerId(R.id.ic_badge));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The cart the app started, once its lines and summary have arrived. */
    private static ActivityController<CartActivity> cart() {
        // The cart must be the next started activity, and the test waits until its lines and
        // summary have loaded before returning it.
        ActivityController<CartActivity> cart = start(CartActivity.class);
        loaded(cart.get());
        return cart;
    }

    /** The cart the app started in place of this one (which Android then closes: CLEAR_TOP or finish). */
    private static ActivityController<CartActivity> replaced(ActivityController<CartActivity> cart) {
        // The old cart is taken through pause, stop and destroy first, as Android would when
        // closing it, before its replacement is picked up.
        cart.pause().stop().destroy();
        return cart();
    }

    @Test
    public void chooseDeliveryArea() {
        AreaSelectActivity areas = chooseArea(home(false), 1);
        // Area position 1 is Banani, stored as area id "12". Select also finishes the area screen.
        assertEquals("Dhaka\nDhaka\nGulshan\nBanani\nSelect\nArea Selection\n", text(areas));
        assertTrue(areas.isFinishing());
        assertEquals("12", SharedData.getCustomerAreaId(app()));
        ProductGasActivity products = shown(next(ProductGasActivity.class));
        assertEquals("Kiron LPG\nDetails\nShapla LPG\nDetails\nProducts\n", text(products));
    }

    @Test
    public void areaWithoutProducts() {
        HomeActivity home = home(false);
        home.findViewById(R.id.btn_products).performClick();
        AreaSelectActivity areas = next(AreaSelectActivity.class);
        Spinner district = areas.findViewById(R.id.spinnerDistrict);
        settle();
        // District position 1 makes the area spinner refill with Tongi Bazar, an area with no
        // products. The test waits for that item, because the refill comes from a later answer.
        district.setSelection(1);
        Spinner area = areas.findViewById(R.id.spinnerArea);
        idleUntil(() -> "Tongi Bazar".equals(area.getSelectedItem()));
        areas.findViewById(R.id.btn_select_area).performClick();
        ProductGasActivity products = shown(next(ProductGasActivity.class));
        assertTrue(dialogText().contains("Product not found\nProducts is unavailable on your area!"));
        assertTrue(text(products).contains("No Product Found!"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Pressing the dialog's positive button leads back to the home screen.
        next(HomeActivity.class);
    }

    /** The products of that area, as the area selection opens them. */
    private static ProductGasActivity products(String area) {
        // The area id is stored first and the extras match what area selection sends, so the
        // product screen starts as if opened from that flow.
        SharedData.saveCustomerAreaId(app(), area);
        return shown(launch(ProductGasActivity.class, new Intent().putExtra("AREA_ID", area).putExtra("reference", "AreaSelectActivity")));
    }

    @Test
    public void detailsOfAProductListBehindAnother() {
        ProductGasActivity gulshan = products("11");
        assertEquals("Kiron LPG\nDetails\nProducts\n", text(products("13")));
        // Details are clicked on the earlier Gulshan list ("11") while the "13" list is open on
        // top of it. Gulshan's second product has a 22 mm 12 kg row, which shows that the sizes
        // come from the list that was clicked.
        TabLayoutOfProductGasSizeActivity sizes = sizes(gulshan, 1);
        assertTrue(text(sizeRow(sizes, 1, 0)).startsWith("12 kg\n22 mm\n"));
    }

    @Test
    public void productSizesWithPrices() {
        TabLayoutOfProductGasSizeActivity sizes = firstSizes(home(false));
        // The row reads size, valve, refill price with its Add and Buy, then new-cylinder price
        // with its Add and Buy.
        assertEquals("12 kg\n20 mm\n৳ 1200\nAdd refill\nBuy refill\n৳ 3500\nAdd new\nBuy new\n", text(sizeRow(sizes, 0, 0)));
        // 25 kg has no cylinders: the next row is 35 kg, with its own prices
        assertEquals("35 kg\n20 mm\n৳ 3200\nAdd refill\nBuy refill\n৳ 8000\nAdd new\nBuy new\n", text(sizeRow(sizes, 0, 1)));
        assertEquals("12 kg\n22 mm\n৳ 1200\nAdd refill\nBuy refill\n৳ 3500\nAdd new\nBuy new\n", text(sizeRow(sizes, 1, 0)));
        // 35 kg has no 22 mm cylinder, so the second row of the 22 mm tab shows as unavailable.
        assertTrue(text(sizeRow(sizes, 1, 1)).startsWith("This product is not available\n"));
    }

    @Test
    public void sizeRowAddAndBuy() {
        HomeActivity home = home(true);
        chooseArea(home, 0);
        ActivityController<ProductGasActivity> products = start(ProductGasActivity.class);
        TabLayoutOfProductGasSizeActivity sizes = sizes(shown(products.get()), 0);
        View row = sizeRow(sizes, 0, 0);
        // Each add raises the stored cart count by one: refill 1, then new 2, both on the same 12
        // kg 20 mm row.
        click(row, R.id.tv_add_to_cart_refil, 1);
        click(row, R.id.tv_add_to_cart_new, 2);
        assertEquals("12 kg\n20 mm\n৳ 1200\nRefill added\nCancel\nBuy refill\n৳ 3500\nNew added\nCancel\nBuy new\n", text(row));

        sizes.finish();
        // Restarting the product screen makes it rebuild its menu, which brings the badge up to
        // date with the two added lines.
        products.pause().stop().restart().start().resume();
        idleUntil(() -> "2".equals(badge(products.get()))); // the count is read in the background
        assertEquals("2", badge(products.get()));

        // firstSizes finishes the product screen and opens fresh size tabs, so the "added" labels
        // must come from the stored cart and not from the earlier row state.
        TabLayoutOfProductGasSizeActivity again = firstSizes(home, products.get());
        row = sizeRow(again, 0, 0);
        assertTrue(text(row).contains("Refill added\nCancel\nBuy refill\n৳ 3500\nNew added\nCancel\n"));

        // Buy refill on 35 kg closes the size tabs and opens a cart with only that line: 3200 plus
        // 50 delivery gives 3250.0.
        sizeRow(again, 0, 1).findViewById(R.id.tv_buy_now_refil).performClick();
        idleUntil(() -> again.isFinishing());
        CartActivity cart = cart().get();
        assertEquals("BDT 3200 + BDT 50 = BDT 3250.0", summary(cart));
        assertEquals(1, rows(cart).getChildCount());
        assertTrue(text(rows(cart)).startsWith("Kiron LPG\n35 kg\n20 mm\nRefill\n"));
    }

    @Test
    public void cancelOnASizeRowTakesOutThatRowsLine() {
        HomeActivity home = home(true);
        TabLayoutOfProductGasSizeActivity sizes = firstSizes(home);
        click(sizeRow(sizes, 0, 0), R.id.tv_add_to_cart_refil, 1);
        click(sizeRow(sizes, 1, 0), R.id.tv_add_to_cart_refil, 2);
        // Cancel right after the add takes the line out again (count 2 to 1), and the next add
        // puts it back.
        click(sizeRow(sizes, 1, 0), R.id.tv_cancel_refil, 1); // right after its add
        click(sizeRow(sizes, 1, 0), R.id.tv_add_to_cart_refil, 2);

        TabLayoutOfProductGasSizeActivity again = firstSizes(home, sizes);
        // Cancel on the 20 mm row removes only that row's line. Count 2 drops to 1, and the 22 mm
        // line stays in the cart.
        click(sizeRow(again, 0, 0), R.id.tv_cancel_refil, 1); // both tabs' rows bound, each with a line
        again.findViewById(R.id.action_notifications).performClick();
        CartActivity cart = cart().get();
        assertEquals(1, rows(cart).getChildCount());
        assertTrue(text(rows(cart)).startsWith("Kiron LPG\n12 kg\n22 mm\nRefill\n"));
    }

    /** A size row's holder bound again to another row, as a scrolled list reuses it, shows and orders that row alone. */
    @Test
    public void aReusedSizeRowShowsOnlyItsNewRow() {
        HomeActivity home = home(true);
        TabLayoutOfProductGasSizeActivity sizes = firstSizes(home);
        click(sizeRow(sizes, 0, 0), R.id.tv_add_to_cart_refil, 1);
        click(sizeRow(sizes, 1, 0), R.id.tv_add_to_cart_refil, 2);

        TabLayoutOfProductGasSizeActivity again = firstSizes(home, sizes);
        View reused = null;
        // For each tab, row 0's holder is rebound to position 1 and must then read exactly as row
        // 1 did. On tab 0 that is 35 kg 20 mm. On tab 1 it is the unavailable 35 kg row.
        for (int tab = 0; tab < 2; tab++) { // row 0 holds a refill line; row 1 (35 kg) is not in the cart, and has no 22 mm
            String shown = text(sizeRow(again, tab, 1));
            RecyclerView list = (RecyclerView) sizeRow(again, tab, 0).getParent();
            RecyclerView.ViewHolder holder = list.getChildViewHolder(sizeRow(again, tab, 0));
            list.getAdapter().bindViewHolder(holder, 1);
            assertEquals(shown, text(holder.itemView));
            reused = holder.itemView;
        }
        // The holder kept is the one from the last pass, the 22 mm tab. Buy on it must not order,
        // because that row has no cylinder.
        reused.findViewById(R.id.tv_buy_now_refil).performClick();
        idleUntilAnswered();
        assertFalse(again.isFinishing()); // nothing ordered: 35 kg has no 22 mm cylinder
    }

    /** Rahim's cart with a 12 kg 20 mm refill and, unless only the refill, a 12 kg 22 mm new, opened from the menu. */
    private static ActivityController<CartActivity> cartWith(boolean onlyRefill) {
        TabLayoutOfProductGasSizeActivity sizes = firstSizes(home(true));
        click(sizeRow(sizes, 0, 0), R.id.tv_add_to_cart_refil, 1);
        if (!onlyRefill) {
            click(sizeRow(sizes, 1, 0), R.id.tv_add_to_cart_new, 2);
        }
        sizes.findViewById(R.id.action_notifications).performClick();
        return cart();
    }

    /** Picks the delivery area at checkout: Dhaka > Dhaka > Mirpur > Mirpur-10, then Update. */
    private static ActivityController<CartActivity> changeAreaToMirpur(ActivityController<CartActivity> controller) {
        CartActivity cart = controller.get();
        cart.findViewById(R.id.tv_change_location).performClick();
        // Change location makes the area picker visible in the cart.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.linaerLayout5).getVisibility());
        Spinner thana = cart.findViewById(R.id.spinnerThana);
        settle();
        // Thana position 1 is Mirpur. The area spinner then refills from an answer, so the test
        // waits for Mirpur-10 before clicking Update.
        thana.setSelection(1);
        Spinner area = cart.findViewById(R.id.spinnerArea);
        idleUntil(() -> "Mirpur-10".equals(area.getSelectedItem()));
        cart.findViewById(R.id.btn_update_area).performClick();
        // Update makes the cart start a replacement of itself.
        return replaced(controller);
    }

    @Test
    public void cartLinesQuantityRemoveAndArea() {
        ActivityController<CartActivity> controller = cartWith(false);
        CartActivity cart = controller.get();
        assertEquals("Kiron LPG\n12 kg\n20 mm\nRefill\nX\n৳ 1200\n৳ 1200.0\n-\n1\n+\n"
                + "Kiron LPG\n12 kg\n22 mm\nNew\nX\n৳ 3500\n৳ 3500.0\n-\n1\n+\n", text(rows(cart)));
        // The lines cost 1200 + 3500 = 4700, plus 50 delivery for Gulshan, giving 4750.0.
        assertEquals("BDT 4700 + BDT 50 = BDT 4750.0", summary(cart));
        assertEquals("House 5, Road 2, Gulshan-1", ((EditText) cart.findViewById(R.id.etCustomerAddress)).getText().toString());

        View refill = row(rows(cart), 0);
        refill.findViewById(R.id.tv_increment).performClick();
        // With the refill quantity at 2, the lines cost 2400 + 3500 = 5900, plus 50 delivery,
        // giving 5950.0. The decrement brings the total back to 4750.0.
        idleUntil(() -> summary(cart).equals("BDT 5900 + BDT 50 = BDT 5950.0"));
        assertTrue(text(refill).contains("৳ 1200\n৳ 2400.0\n-\n2\n+"));
        refill.findViewById(R.id.tv_decrement).performClick();
        idleUntil(() -> summary(cart).equals("BDT 4700 + BDT 50 = BDT 4750.0"));

        ActivityController<CartActivity> mirpurCart = changeAreaToMirpur(controller);
        CartActivity mirpur = mirpurCart.get();
        assertEquals("13", SharedData.getCustomerAreaId(app()));
        // In Mirpur-10 (area "13") the refill costs 1250 and the 22 mm new cylinder is not sold,
        // so only 1250 counts: 1250 + 40 delivery = 1290.0.
        assertEquals("BDT 1250 + BDT 40 = BDT 1290.0", summary(mirpur));
        assertTrue(text(row(rows(mirpur), 0)).startsWith("Kiron LPG\n12 kg\n20 mm\nRefill\nX\n৳ 1250\n"));
        assertTrue(text(row(rows(mirpur), 1)).startsWith("Kiron LPG\nNot available in this area\n12 kg\n22 mm\nNew\n"));

        // Removing the unavailable line finishes this cart, and its replacement holds one line
        // with the same 1290.0 total.
        row(rows(mirpur), 1).findViewById(R.id.tv_cancel_list_item).performClick();
        idleUntil(mirpur::isFinishing);
        CartActivity left = replaced(mirpurCart).get();
        assertEquals(1, rows(left).getChildCount());
        assertEquals("BDT 1250 + BDT 40 = BDT 1290.0", summary(left));
        assertEquals(1, SharedData.getCartTotalItemNumber(app()));
    }

    @Test
    public void failedQuantityChangeIsShown() throws Exception {
        CartActivity cart = cartWith(true).get();
        // After the cart loads, every request goes under "gone/", so the quantity change is
        // answered 404 and its dialog reads "Not Found".
        System.setProperty("api.base_url", ApiStandIn.start() + "gone/");
        row(rows(cart), 0).findViewById(R.id.tv_increment).performClick();
        idleUntilAnswered();
        assertEquals("Not Found\n", dialogText());
    }

    @Test
    public void proceedToPaymentAndOrder() {
        CartActivity cart = cartWith(true).get();
        ((EditText) cart.findViewById(R.id.etCustomerPhone)).setText("01999000111");
        OrderHistoryActivity history = pay(cart);
        assertTrue(text(row(rows(history), 0)).startsWith("1\n4\nGulshan Gas Point\n01811000001\n"));
        // The order total of 1250 is the Gulshan cart's 1200 plus 50 delivery.
        assertTrue(text(row(rows(history), 0)).endsWith("\n1250\nPending\nUnpaid\nDetails\n"));
        ((EditText) history.findViewById(R.id.editTextSearch)).setText("01999000111");
        idleUntil(() -> rows(history).getChildCount() == 1);
        assertTrue(text(rows(history)).startsWith("1\n4\n"));
    }

    @Test
    public void orderAfterChangingTheAreaGoesToThatAreasDealer() {
        CartActivity mirpur = changeAreaToMirpur(cartWith(true)).get();
        assertEquals("BDT 1250 + BDT 40 = BDT 1290.0", summary(mirpur));
        OrderHistoryActivity history = pay(mirpur);
        // After the change to Mirpur-10, the order goes to that area's dealer and carries the 1290
        // total, which includes the 40 delivery charge.
        assertTrue(text(row(rows(history), 0)).startsWith("1\n4\nMirpur LPG Centre\n"));
        assertTrue(text(row(rows(history), 0)).contains("\n1290\n"));
    }

    @Test
    public void cartThatGetsNoAnswerOrNoAreasYet() throws Exception {
        logIn("3", "rahim", "secret1");
        System.setProperty("api.base_url", ApiStandIn.start() + "gone/"); // every path answers 404
        ActivityController<CartActivity> failed = start(CartActivity.class);
        // Every request is answered 404, so the cart shows the error code in a dialog and must not
        // be left waiting.
        idleUntil(() -> dialogText().contains("errorcode: 404"));
        assertFalse(waiting());
        failed.pause().stop().destroy();
        // After the failed cart is destroyed and 3 seconds have passed, nothing is left scheduled
        // on the main looper, so no delayed work of that screen outlives it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        System.setProperty("api.base_url", ApiStandIn.start());
        // With the normal API again and a CART_VALUE of "0", the area spinner ends with no
        // selection, and Update with no area must still run without an exception.
        CartActivity cart = launch(CartActivity.class, new Intent().putExtra("CART_VALUE", "0"));
        idleUntil(() -> !summary(cart).endsWith("= "));
        assertEquals(null, ((Spinner) cart.findViewById(R.id.spinnerArea)).getSelectedItem());
        cart.findViewById(R.id.btn_update_area).performClick();
    }
}
