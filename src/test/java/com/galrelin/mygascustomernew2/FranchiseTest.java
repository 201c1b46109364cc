/*
 * Drives the franchise screens against ApiStandIn with the AppTest helpers. A login with
 * LOGIN_VALUE "6" lists dealers in FranchiseActivity; a dealer's Details turns the same activity
 * into that dealer's product list, and a product's Details opens
 * TabLayoutForProductDetailsActivity with one tab per valve size. Helpers build on one another
 * (dealers, then products, then sizes), and franchiseOrder uses them to leave a pending franchise
 * order in the cart, which later tests expect the dealer, area and product screens to challenge.
 * Rows are found by adapter position and compared by their whole visible text, so the order and
 * format of the shown values matter.
 */
package com.galrelin.mygascustomernew2;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.activity.AreaSelectActivity;
import com.galrelin.mygascustomernew2.activity.CartActivity;
import com.galrelin.mygascustomernew2.activity.FranchiseActivity;
import com.galrelin.mygascustomernew2.activity.HomeActivity;
import com.galrelin.mygascustomernew2.activity.OrderHistoryActivity;
import com.galrelin.mygascustomernew2.activity.ProductGasActivity;
import com.galrelin.mygascustomernew2.activity.TabLayoutForProductDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The franchise jobs: dealers, a dealer's products, a product's details per valve, a pending franchise order. */
public class FranchiseTest extends AppTest {

    /**
     * Row positions in the dealer list and in the first dealer's product list, in the order the
     * seed data gives them; they are not ids.
     */
    private static final int GULSHAN = 0, CHATTOGRAM = 1;
    private static final int KIRON = 0, SHAPLA = 1;

    /**
     * Presses Details on the row at that position; the row must already be laid out, so callers
     * wait for rows first.
     */
    private static void details(FranchiseActivity franchise, int position) {
        row(rows(franchise), position).findViewById(R.id.btn_view_details).performClick();
    }

    /**
     * Presses a button of the latest dialog, which must be a MaterialDialog for the cast to hold.
     */
    private static void answer(DialogAction button) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(button).performClick();
    }

    /** Rahim logs in for the franchise dealers (LOGIN_VALUE "6"), which the app then lists. */
    private static FranchiseActivity dealers() {
        logIn("6", "rahim", "secret1");
        FranchiseActivity franchise = next(FranchiseActivity.class);
        idleUntil(() -> rows(franchise).getChildCount() > 0);
        return franchise;
    }

    /** A dealer's "Details": the franchise products of that dealer, once they have arrived. */
    private static FranchiseActivity products(FranchiseActivity franchise, int dealer) {
        details(franchise, dealer);
        // The title is the last text collected, and "Franchise Dealers\n" does not end with
        // "Franchise\n", so this wait only ends once the product list has replaced the dealers.
        idleUntil(() -> text(franchise).endsWith("Franchise\n") && rows(franchise).getChildCount() > 0);
        return franchise;
    }

    /** A product's "Details": its sizes per valve size. */
    private static TabLayoutForProductDetailsActivity sizes(FranchiseActivity franchise, int product) {
        details(franchise, product);
        TabLayoutForProductDetailsActivity sizes = next(TabLayoutForProductDetailsActivity.class);
        ViewPager pager = sizes.findViewById(R.id.pager);
        // Two pages in the pager means both valve tabs have been created, which tab relies on.
        idleUntil(() -> pager.getChildCount() == 2);
        return sizes;
    }

    /** The rows of a valve tab ("20 mm" = 0, "22 mm" = 1). */
    private static RecyclerView tab(TabLayoutForProductDetailsActivity sizes, int tab) {
        ViewPager pager = sizes.findViewById(R.id.pager);
        // Takes the tab's fragment from the pager's adapter and its RecyclerView; the fragment's
        // view has to exist already.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerView);
    }

    private static void click(View row, int button) {
        row.findViewById(button).performClick();
        // Each add or cancel shows a dialog while its request runs; the wait ends once the latest
        // dialog has closed.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Back from a dealer's products to the dealers, listed again. */
    private static void back(FranchiseActivity franchise) {
        // Back in the product list returns the same activity to the dealers, waiting for their
        // title, rows and no open dialog.
        franchise.onBackPressed();
        idleUntil(() -> text(franchise).endsWith("Franchise Dealers\n") && rows(franchise).getChildCount() > 0
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Rahim's cart with a new 12 kg Shapla from the Chattogram dealer's franchise. */
    private static FranchiseActivity franchiseOrder() {
        FranchiseActivity franchise = products(dealers(), CHATTOGRAM);
        TabLayoutForProductDetailsActivity sizes = sizes(franchise, 0); // its one product, Shapla
        // Tab 1 is the 22 mm valve and row 0 its first size; "Add new" puts a new cylinder in the
        // cart.
        click(row(tab(sizes, 1), 0), R.id.tv_add_to_cart_new);
        // Closing the sizes screen leaves the franchise activity as the one the caller goes on
        // with.
        sizes.finish();
        return franchise;
    }

    private static CartActivity cart() {
        return loaded(next(CartActivity.class));
    }

    @Test
    public void franchiseDealers() {
        FranchiseActivity franchise = dealers();
        // For each dealer the name, phone and Details button, then the screen title last.
        assertEquals("Gulshan Gas Point\n01811000001\nDetails\nChattogram Gas House\n01811000003\nDetails\n"
                + "Franchise Dealers\n", text(franchise));
    }

    @Test
    public void dealerProducts() {
        FranchiseActivity franchise = products(dealers(), GULSHAN);
        assertEquals("Kiron LPG\nDetails\nShapla LPG\nDetails\nFranchise\n", text(franchise));
        TabLayoutForProductDetailsActivity sizes = sizes(franchise, SHAPLA);
        // Each type shows two prices, the second formatted as a decimal, such as 1150 then 1100.0
        // for a refill.
        assertEquals("12 kg\n22 mm\n৳ 1150\n৳1100.0\nAdd refill\nBuy refill\n৳ 3300\n৳ 3200.0\nAdd new\nBuy new\n",
                text(row(tab(sizes, 1), 0)));
    }

    @Test
    public void productDetailsAddAndCancel() {
        TabLayoutForProductDetailsActivity sizes = sizes(products(dealers(), GULSHAN), KIRON);
        // KIRON has a single size on the 22 mm tab.
        assertEquals(1, tab(sizes, 1).getChildCount());
        View row = row(tab(sizes, 0), 0);
        assertEquals("12 kg\n20 mm\n৳ 1200\n৳1150.0\nAdd refill\nBuy refill\n৳ 3500\n৳ 3400.0\nAdd new\nBuy new\n", text(row));
        // Both adds on row 0 turn their buttons into an "added" label with Cancel.
        click(row, R.id.tv_add_to_cart_refil);
        click(row, R.id.tv_add_to_cart_new);
        assertEquals("12 kg\n20 mm\n৳ 1200\n৳1150.0\nRefill added\nCancel\nBuy refill\n"
                + "৳ 3500\n৳ 3400.0\nNew added\nCancel\nBuy new\n", text(row));
        click(row(tab(sizes, 0), 1), R.id.tv_add_to_cart_refil); // a second refill line, the latest added
        // This cancels row 0's refill even though row 1's was added later, so only row 0's line
        // leaves the cart and its new line stays.
        click(row, R.id.tv_cancel_refil);
        assertTrue(text(row).startsWith("12 kg\n20 mm\n৳ 1200\n৳1150.0\nAdd refill\nBuy refill\n৳ 3500\n৳ 3400.0\nNew added\n"));

        sizes.findViewById(R.id.action_notifications).performClick();
        CartActivity cart = cart();
        assertEquals("Kiron LPG\n12 kg\n20 mm\nNew\nX\n৳ 3400\n৳ 3400.0\n-\n1\n+\n"
                + "Kiron LPG\n35 kg\n20 mm\nRefill\nX\n৳ 3100\n৳ 3100.0\n-\n1\n+\n", text(rows(cart)));
        assertEquals("BDT 6500 + BDT 50 = BDT 6550.0", summary(cart));
    }

    @Test
    public void detailsRowsKeepTheirButtonsAfterARebind() {
        // Checks that rebinding a row does not move button state between rows.
        TabLayoutForProductDetailsActivity sizes = sizes(products(dealers(), GULSHAN), KIRON);
        RecyclerView twenty = tab(sizes, 0);
        assertEquals(2, twenty.getChildCount());
        assertTrue(text(row(twenty, 1)).startsWith("35 kg\n20 mm\n৳ 3200\n৳3100.0\nAdd refill\n"));
        assertTrue(text(row(tab(sizes, 1), 0)).startsWith("12 kg\n22 mm\n৳ 1200\n৳1150.0\nAdd refill\n"));

        twenty.getAdapter().notifyItemChanged(0); // row 0 bound again, as when it scrolls back into view
        // Until the update and its animation finish, row() may return a view that is about to be
        // replaced.
        idleUntil(() -> !twenty.hasPendingAdapterUpdates() && !twenty.isAnimating());
        click(row(twenty, 1), R.id.tv_add_to_cart_refil);
        // Adding on row 1 after row 0 was rebound must change only row 1, and its Cancel must
        // bring back "Add refill".
        assertTrue(text(row(twenty, 0)).contains("\nAdd refill\n"));
        assertTrue(text(row(twenty, 1)).contains("\nRefill added\nCancel\n"));
        click(row(twenty, 1), R.id.tv_cancel_refil);
        assertTrue(text(row(twenty, 1)).contains("\nAdd refill\n"));
    }

    @Test
    public void buyNowAfterACancelBuys() {
        TabLayoutForProductDetailsActivity sizes = sizes(products(dealers(), GULSHAN), KIRON);
        View row = row(tab(sizes, 0), 0);
        // The "new" line is added and then cancelled before Buy refill, so the cart must hold only
        // the 12 kg refill at 1150.
        click(row, R.id.tv_add_to_cart_new);
        click(row, R.id.tv_cancel_new);
        click(row, R.id.tv_buy_now_refil);
        assertEquals("Kiron LPG\n12 kg\n20 mm\nRefill\nX\n৳ 1150\n৳ 1150.0\n-\n1\n+\n", text(rows(cart())));
    }

    @Test
    public void customerWithoutFranchiseIsSentHome() {
        // The second seeded user has no franchise: the app shows "Empty product" with no rows, and
        // the positive answer starts HomeActivity.
        logIn("6", "karim", "secret2");
        FranchiseActivity franchise = next(FranchiseActivity.class);
        idleUntil(() -> dialogText().startsWith("Empty product"));
        assertEquals(0, rows(franchise).getChildCount());
        answer(DialogAction.POSITIVE);
        next(HomeActivity.class);
    }

    @Test
    public void pendingFranchiseWithAnotherDealer() {
        FranchiseActivity franchise = franchiseOrder();
        // A pending order from the CHATTOGRAM dealer makes the GULSHAN dealer's Details ask first.
        back(franchise);
        details(franchise, GULSHAN);
        idleUntil(() -> dialogText().startsWith("Franchise involved with Another Dealer"));
        answer(DialogAction.POSITIVE);
        // The positive answer opens the cart, which still holds the pending 22 mm line at that
        // dealer's price of 3250.
        assertTrue(text(rows(cart())).startsWith("Shapla LPG\n12 kg\n22 mm\nNew\nX\n৳ 3250\n"));

        details(franchise, GULSHAN);
        idleUntil(() -> dialogText().startsWith("Franchise involved with Another Dealer"));
        // After the negative answer the GULSHAN dealer's products are listed.
        answer(DialogAction.NEGATIVE);
        idleUntil(() -> text(franchise).endsWith("Franchise\n") && rows(franchise).getChildCount() > 0);
        assertEquals("Kiron LPG\nDetails\nShapla LPG\nDetails\nFranchise\n", text(franchise));
    }

    /** Home's Products: the area selection, once it or its dialog shows that text. */
    private static AreaSelectActivity areaSelection(String shown) {
        // Opens area selection from Home's Products button and waits until the given text shows on
        // the screen or in its dialog.
        HomeActivity home = launch(HomeActivity.class);
        home.findViewById(R.id.btn_products).performClick();
        AreaSelectActivity areas = next(AreaSelectActivity.class);
        idleUntil(() -> text(areas).contains(shown) || dialogText().contains(shown));
        return areas;
    }

    @Test
    public void areaSelectionOffersToResetAPendingFranchise() {
        franchiseOrder();
        AreaSelectActivity areas = areaSelection("Franchise Involved");
        assertTrue(dialogText().startsWith("Franchise Involved\nTo change area you must reset or complete franchise order."));
        // After the negative answer the area lists load, and Select opens the products with no
        // dialog, so the pending franchise no longer blocks.
        answer(DialogAction.NEGATIVE);
        idleUntil(() -> text(areas).contains("Gulshan-1"));
        assertEquals("Dhaka\nDhaka\nGulshan\nGulshan-1\nSelect\nArea Selection\n", text(areas));
        areas.findViewById(R.id.btn_select_area).performClick();
        ProductGasActivity products = next(ProductGasActivity.class);
        idleUntil(() -> rows(products).getChildCount() > 0);
        assertEquals("", dialogText());
    }

    @Test
    public void failedFranchiseResetAndCheckAreShown() throws Exception {
        franchiseOrder();
        areaSelection("Franchise Involved");
        // The base URL is switched before answering, so the request the negative answer sends gets
        // a 404, shown as "Not Found".
        System.setProperty("api.base_url", ApiStandIn.start() + "gone/");
        answer(DialogAction.NEGATIVE);
        idleUntilAnswered();
        assertEquals("Not Found\n", dialogText());
        // The base URL still answers 404, so opening area selection again shows that failure too.
        areaSelection("HTTP 404 Not Found");
    }

    @Test
    public void productListOffersToResetAPendingFranchise() {
        franchiseOrder();
        // The product list is launched directly with an area; with a franchise pending it lists
        // nothing until the dialog is answered negatively.
        ProductGasActivity products = launch(ProductGasActivity.class,
                new Intent().putExtra("AREA_ID", "11").putExtra("reference", "AreaSelectActivity"));
        idleUntil(() -> dialogText().startsWith("Franchise involved\n"));
        assertEquals(0, rows(products).getChildCount());
        answer(DialogAction.NEGATIVE);
        idleUntil(() -> rows(products).getChildCount() > 0);
        assertEquals("Kiron LPG\nDetails\nShapla LPG\nDetails\nProducts\n", text(products));
    }

    @Test
    public void franchiseOrderGoesToTheFranchiseDealer() {
        FranchiseActivity franchise = franchiseOrder();
        franchise.findViewById(R.id.action_notifications).performClick();
        CartActivity cart = cart();
        // The single 3250 line plus 50 delivery gives 3300.0.
        assertEquals("BDT 3250 + BDT 50 = BDT 3300.0", summary(cart));
        OrderHistoryActivity history = pay(cart);
        // The placed order's first history row names the CHATTOGRAM dealer and carries the total
        // 3300.
        assertTrue(text(row(rows(history), 0)).startsWith("1\n4\nChattogram Gas House\n"));
        assertTrue(text(row(rows(history), 0)).contains("\n3300\n"));
    }

    @Test
    public void theDealersAreaBecomesTheAreaToShopIn() {
        // Only viewing the CHATTOGRAM dealer's products, with no order, makes its area the one
        // area selection shows.
        products(dealers(), CHATTOGRAM);
        assertEquals("Chattogram\nChattogram\nPanchlaish\nNasirabad\nSelect\nArea Selection\n",
                text(areaSelection("Nasirabad")));
    }

    @Test
    public void listsThatFailToLoadCloseTheirWaitAndSaySo() throws Exception {
        FranchiseActivity franchise = dealers();
        // The first failure is a refused connection while loading a dealer's products, the second
        // a 404 while going back to the dealers; after each, the ProgressDialog must be closed.
        System.setProperty("api.base_url", "http://127.0.0.1:1/"); // nothing answers there
        details(franchise, GULSHAN);
        idleUntil(() -> dialogText().contains("127.0.0.1"));
        System.setProperty("api.base_url", ApiStandIn.start() + "gone/"); // every path answers 404
        franchise.onBackPressed();
        idleUntil(() -> dialogText().contains("errorcode: 404"));
        assertFalse(waiting());
        ShadowDialog.getLatestDialog().dismiss(); // the next list must show its own

        System.setProperty("api.base_url", ApiStandIn.start());
        // With the base URL restored, a freshly launched franchise screen loads its dealers; then
        // a 404 on Details must also close its wait.
        FranchiseActivity again = launch(FranchiseActivity.class);
        idleUntil(() -> rows(again).getChildCount() > 0);
        System.setProperty("api.base_url", ApiStandIn.start() + "gone/");
        details(again, GULSHAN);
        idleUntil(() -> dialogText().contains("errorcode: 404"));
        assertFalse(waiting());
    }
}
