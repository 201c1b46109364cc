package com.galrelin.mygascustomernew2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.activity.CartActivity;
import com.galrelin.mygascustomernew2.activity.OrderHistoryActivity;
import com.galrelin.mygascustomernew2.activity.PaymentTypeActivity;
import com.galrelin.mygascustomernew2.credential.AccountVerificationActivity;
import com.galrelin.mygascustomernew2.data_source.SharedData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import stubs.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the API stand-in is running with its seed data, the app points at it,
 * and the device has an ANDROID_ID.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {
    protected static final String DEVICE_ID = "a1b2c3d4e5f60718";

    @Before
    public void startApi() throws Exception {
        // On a device's VM (Dalvik) Retrofit hands Call.enqueue answers to the main thread. It picks
        // its platform once, when first used, so it is picked here as on a device.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
        System.setProperty("api.base_url", ApiStandIn.start());
        ApiStandIn.reset();
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until done holds (the API's answer has arrived), for at most 10 s. */
    protected static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts an activity as the app does: created, started, resumed and visible. */
    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent());
    }

    /** The activity the app started last, launched; fails unless it is of that class. */
    protected static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(screen.getName()));
        return launch(screen, intent);
    }

    /**
     * Logs in through the login screen, opened with that LOGIN_VALUE, and waits until the app has
     * started the next screen (which stays unlaunched: see next).
     */
    protected static AccountVerificationActivity logIn(String loginValue, String username, String password) {
        AccountVerificationActivity login = launch(AccountVerificationActivity.class,
                new Intent().putExtra("LOGIN_VALUE", loginValue));
        ((EditText) login.findViewById(R.id.userNameInput)).setText(username);
        ((EditText) login.findViewById(R.id.passwordInput)).setText(password);
        login.findViewById(R.id.button_verify).performClick();
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return login;
    }

    /** Every text the view shows, one per line. */
    protected static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    protected static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The text of the dialog on top, or "" when none shows. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : text(dialog.getWindow().getDecorView());
    }

    /** Whether a screen's own wait dialog (a plain ProgressDialog) is still up. */
    protected static boolean waiting() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getClass() == ProgressDialog.class && d.isShowing());
    }

    protected static RecyclerView rows(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    protected static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The checkout's order summary (sub total, delivery charge, total), below the cart's lines. */
    protected static String summary(CartActivity cart) {
        ViewGroup column = (ViewGroup) ((ViewGroup) cart.findViewById(R.id.scroll1)).getChildAt(0);
        return ((TextView) column.getChildAt(1)).getText() + " + " + ((TextView) column.getChildAt(2)).getText()
                + " = " + ((TextView) column.getChildAt(3)).getText();
    }

    /** The cart, once its lines and summary have arrived. */
    protected static CartActivity loaded(CartActivity cart) {
        idleUntilAnswered();
        idleUntil(() -> !summary(cart).endsWith("= ") && !ShadowDialog.getLatestDialog().isShowing());
        return cart;
    }

    /** Proceed, pick the first payment type, place the order; returns the order history it leads to. */
    protected static OrderHistoryActivity pay(CartActivity cart) {
        cart.findViewById(R.id.tv_proceed_to_checkout).performClick();
        PaymentTypeActivity payment = next(PaymentTypeActivity.class);
        RadioGroup types = payment.findViewById(R.id.rg_payment_type);
        idleUntil(() -> types.getChildCount() == 2);
        assertEquals("Cash on delivery\nMobile banking\nPlace order\nPayment Type\n", text(payment));
        ((RadioButton) types.getChildAt(0)).setChecked(true);
        payment.findViewById(R.id.btn_place_order).performClick();
        idleUntil(() -> dialogText().startsWith("Product Order Placed Successfully"));
        assertEquals(0, SharedData.getCartTotalItemNumber(app()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        OrderHistoryActivity history = next(OrderHistoryActivity.class);
        idleUntilAnswered();
        assertEquals(3, rows(history).getAdapter().getItemCount());
        idleUntil(() -> row(rows(history), 0) != null);
        return history;
    }

    /** The app's Rx tasks (a request on io, its answer on the main thread) not run yet. */
    private static final Set<Runnable> PENDING = ConcurrentHashMap.newKeySet();

    @Before
    public void trackRequests() {
        PENDING.clear();
        RxJavaPlugins.setScheduleHandler(task -> {
            Runnable tracked = new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        PENDING.remove(this);
                    }
                }
            };
            PENDING.add(tracked);
            return tracked;
        });
    }

    /**
     * Runs the main looper until every request the app has made is answered and its answer handled,
     * including the requests those answers made (bounded as idleUntil).
     */
    protected static void idleUntilAnswered() {
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(PENDING::isEmpty);
    }
}
