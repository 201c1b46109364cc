/*
 * Drives the order history screen under Robolectric: it logs rahim in, waits for his two orders,
 * then checks the list's rows, the search box, each order's details with their three tabs, the
 * ways back to the list, and how failed requests end the wait. The private helpers build on each
 * other. history() gives the screen with its orders loaded, and orders() and rows() read its
 * RecyclerView. details() clicks a row's details button and waits until the Summary tab has text,
 * while page() and tab() reach the tab pages inside the details fragment's child fragment manager.
 * Every test starts from history(), so rows 0 and 1 exist before any details are opened.
 */
package com.galrelin.mygascustomernew2;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.activity.OrderHistoryActivity;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.fragment.OrderHistory.DealerDetailsFragment;
import com.galrelin.mygascustomernew2.fragment.OrderHistory.OrderHistoryFragment;
import com.galrelin.mygascustomernew2.fragment.OrderHistory.OrderSummaryFragment;
import com.galrelin.mygascustomernew2.fragment.OrderHistory.PaymentCustomerFragment;
import com.galrelin.mygascustomernew2.fragment.OrderHistory.ViewOrderDetailsFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order history and one order's details. */
public class OrderHistoryTest extends AppTest {

    /** The order history of rahim, opened by the login screen (LOGIN_VALUE "5"), once the orders arrived. */
    private static OrderHistoryActivity history() {
        // The login has to come first: OrderHistoryActivity is taken as the screen it opens, and
        // the list only fills once idleUntilAnswered has let the orders request's answer be
        // handled.
        logIn("5", "rahim", "secret1");
        OrderHistoryActivity history = next(OrderHistoryActivity.class);
        idleUntilAnswered();
        // rahim has two orders, and the tests below depend on rows 0 and 1 both existing.
        assertEquals(2, orders(history).getAdapter().getItemCount());
        return history;
    }

    private static RecyclerView orders(OrderHistoryActivity history) {
        // The view is looked up by id on each call rather than kept, so after going back from the
        // details it finds the list the restored fragment shows.
        return history.findViewById(R.id.recyclerView);
    }

    private static String rows(OrderHistoryActivity history) {
        // The condition is true at once, so this waits for no particular state before the rows are
        // read; as the tests' expected strings show, text() gives one line per shown text.
        idleUntil(() -> true);
        return text(orders(history));
    }

    /** The details of the order in that row, once its Summary has arrived. */
    private static ViewOrderDetailsFragment details(OrderHistoryActivity history, int row) {
        // findViewByPosition returns null for a row the layout manager has not laid out yet, so
        // the click waits until the row has a view.
        idleUntil(() -> orders(history).getLayoutManager().findViewByPosition(row) != null);
        orders(history).getLayoutManager().findViewByPosition(row).findViewById(R.id.btn_order_details).performClick();
        // The details open asynchronously, so the wait ends only once the Summary page exists and
        // shows some text; callers can then read it at once.
        idleUntil(() -> page(history, OrderSummaryFragment.class) != null
                && !text(page(history, OrderSummaryFragment.class).getView()).isEmpty());
        // page() only finds the Summary when the container holds a ViewOrderDetailsFragment, so
        // this cast holds once the wait above has ended.
        return (ViewOrderDetailsFragment) history.getSupportFragmentManager().findFragmentById(R.id.container_order_history_activity);
    }

    /** The tab page of that type of the details shown, or null. */
    private static <T extends Fragment> T page(OrderHistoryActivity history, Class<T> type) {
        // The tab pages are child fragments of the details fragment, so they are searched in its
        // child fragment manager, not the activity's; the first page of the requested type is
        // returned.
        Fragment details = history.getSupportFragmentManager().findFragmentById(R.id.container_order_history_activity);
        // While the list is shown, the container holds another fragment and the result is null,
        // which details() relies on while it waits.
        if (details instanceof ViewOrderDetailsFragment) {
            for (Fragment page : details.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) {
                    return type.cast(page);
                }
            }
        }
        return null;
    }

    /**
     * Selecting a tab switches the details to that page: position 1 shows Payment and position 2
     * shows the dealer, as the tests use them.
     */
    private static void tab(OrderHistoryActivity history, int position) {
        ((TabLayout) history.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // Lets the tab change be handled before the caller reads the page.
        idleUntil(() -> true);
    }

    /** The classes of the app's fragments the screen holds. */
    private static List<String> fragments(OrderHistoryActivity history) {
        List<String> names = new ArrayList<>();
        for (Fragment fragment : history.getSupportFragmentManager().getFragments()) {
            // Only the app's own fragments are listed, by package prefix, so fragments that
            // libraries add do not change the "[OrderHistoryFragment]" comparisons.
            if (fragment.getClass().getName().startsWith("com.galrelin.")) {
                names.add(fragment.getClass().getSimpleName());
            }
        }
        return names;
    }

    @Test
    public void ordersAndSearch() {
        OrderHistoryActivity history = history();
        // Each row reads: row number, order id, dealer name, dealer phone, date, total, delivery
        // status, payment status and the Details button; the newer order, id 2, comes first.
        assertEquals("1\n2\nGulshan Gas Point\n01811000001\n2024-03-02\n3300\nPending\nUnpaid\nDetails\n"
                + "2\n1\nGulshan Gas Point\n01811000001\n2024-01-15\n2450\nDelivered\nPaid\nDetails\n", rows(history));
        EditText search = history.findViewById(R.id.editTextSearch);
        // "unpaid" matches "Unpaid" even though the case differs, and "Paid" does not contain it,
        // so only the pending order stays.
        search.setText("unpaid");
        assertEquals("1\n2\nGulshan Gas Point\n01811000001\n2024-03-02\n3300\nPending\nUnpaid\nDetails\n", rows(history));
        search.setText("");
        idleUntilAnswered(); // clearing asks for the orders twice
        assertEquals(2, orders(history).getAdapter().getItemCount());
        // A date prefix filters as well: only 2024-01-15 matches, and that is order 1, shown as
        // row 1.
        search.setText("2024-01");
        assertEquals(1, orders(history).getAdapter().getItemCount());
        assertTrue(rows(history).startsWith("1\n1\n"));
    }

    @Test
    public void aChangedSearchLooksThroughAllOrders() {
        OrderHistoryActivity history = history();
        EditText search = history.findViewById(R.id.editTextSearch);
        search.setText("unpaid");
        // Typed straight after "unpaid", the new filter must search the whole list, not the one
        // row that "unpaid" left; that row, order 2, has no "2024-01", so a single matching row
        // proves the full list was searched.
        search.setText("2024-01");
        assertEquals(1, orders(history).getAdapter().getItemCount());
        assertTrue(rows(history).startsWith("1\n1\nGulshan Gas Point\n"));
    }

    @Test
    public void orderDetailsTabsAndBack() {
        OrderHistoryActivity history = history();
        // Row 1 is order 1: delivered and paid, with a total of 2450 made of 2400 for items and 50
        // for delivery.
        details(history, 1);
        // The Summary shows the order's id, statuses, total and date, then its one item: 2 bottles
        // at ৳1200 each, giving ৳2,400.
        assertEquals("1\nDelivered\nPaid\n2450.0\n2450\n2024-01-15\n"
                + "Kiron LPG\nBottle Size: 12 kg\nRefil\n20 mm\n৳1200\n2\n৳2,400\n", text(page(history, OrderSummaryFragment.class).getView()));
        TextView valve = page(history, OrderSummaryFragment.class).getView().findViewById(R.id.tv_valve_status);
        // The valve text is coloured by its size, so a 20 mm valve takes valve20_color.
        assertEquals(history.getResources().getColor(R.color.valve20_color), valve.getCurrentTextColor());
        tab(history, 1);
        // 2400 + 50 = 2450 matches the totals shown, and the last value, 0.0, is 2450 less the
        // 2450 beside it.
        assertEquals("2400\n50\n0\n2450.0\n2450\n0.0\n", text(page(history, PaymentCustomerFragment.class).getView()));
        tab(history, 2);
        assertEquals("Gulshan Gas Point\n01811000001\ngulshan.gas@example.com\n12 Gulshan Avenue\n"
                + "Area: Gulshan-1\nThana: Gulshan\nDistrict: Dhaka\nDivision: Dhaka\n", text(page(history, DealerDetailsFragment.class).getView()));

        // The toolbar's home item goes back to the list inside the same activity, instead of
        // finishing it.
        shadowOf(history).clickMenuItem(android.R.id.home);
        idleUntil(() -> true);
        assertFalse(history.isFinishing());
        assertEquals("[OrderHistoryFragment]", fragments(history).toString());

        details(history, 0);
        // The system back press also returns from the details to the list.
        history.onBackPressed();
        idleUntil(() -> true);
        assertEquals("[OrderHistoryFragment]", fragments(history).toString());
        // The list is filled again after going back, so the test waits until both rows are there.
        idleUntil(() -> orders(history).getAdapter().getItemCount() == 2);
    }

    @Test
    public void anOrdersTotalsCountEachItemOnce() {
        OrderHistoryActivity history = history();
        details(history, 1);
        RecyclerView items = page(history, OrderSummaryFragment.class).getView().findViewById(R.id.recyclerView);
        items.getAdapter().notifyItemChanged(0); // the item bound again, as when it scrolls back into view
        idleUntil(() -> !items.hasPendingAdapterUpdates() && !items.isAnimating());
        // The saved items total stays 2400.0 (2 × 1200) after the rebind; adding the item's price
        // again on each bind would give 4800.0.
        assertEquals("2400.0", SharedData.get_itemTotalPriceAll(history));
    }

    @Test
    public void orderWithoutDeliveryCharge() {
        OrderHistoryActivity history = history();
        // Row 0 is order 2: pending and unpaid, with a delivery charge of 0, so its total of 3300
        // equals its items' total.
        details(history, 0);
        assertTrue(text(page(history, OrderSummaryFragment.class).getView()).startsWith("2\nPending\nUnpaid\n3300.0\n0\n2024-03-02\n"));
        tab(history, 1);
        // With no delivery charge and nothing paid, the last value equals the whole 3300.0.
        assertEquals("3300\n0\n0\n3300.0\n0\n3300.0\n", text(page(history, PaymentCustomerFragment.class).getView()));
    }

    @Test
    public void failedOrderRequestsEndTheWait() {
        history();
        ApiStandIn.reset(); // the server forgets rahim's session: it has expired
        // Launching the screen again repeats the orders request, which is now answered
        // Unauthorized; the wait must close and the server's message must appear in a dialog.
        launch(OrderHistoryActivity.class);
        idleUntilAnswered();
        assertFalse(waiting());
        assertEquals("Unauthorized\n", dialogText());

        System.setProperty("api.base_url", "http://127.0.0.1:1/"); // no server answers
        // A connection that fails outright must also close the wait, and the dialog shows the
        // error.
        launch(OrderHistoryActivity.class);
        idleUntilAnswered();
        assertFalse(waiting());
        assertTrue(dialogText().startsWith("Failed to connect"));
    }

    @Test
    public void leavingAnOrderEndsItsWork() {
        OrderHistoryActivity history = history();
        orders(history).getLayoutManager().findViewByPosition(1).findViewById(R.id.btn_order_details).performClick();
        history.onBackPressed(); // before the order has arrived
        // One second of real time gives a late answer the chance to arrive, and none may store
        // TOTAL_PRICE for an order that was already left.
        long later = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > later);
        assertNull(SharedData.getSavedString(app(), "TOTAL_PRICE"));

        details(history, 1); // its Payment tab waits for the Summary's totals
        history.onBackPressed();
        idleUntil(() -> true);
        // Runs any delayed main-thread work due within six seconds; afterwards the screen must
        // still show only the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[OrderHistoryFragment]", fragments(history).toString());
    }
}
