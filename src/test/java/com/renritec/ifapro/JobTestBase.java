package com.renritec.ifapro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import fieldservice.FieldServer;

/**
 * Shared steps of the job tests: the server stand-in in-process, the app's settings pointing at
 * it the way Settings' Save hands them to MainActivity, and waiting for work that the app does on
 * background threads and posts to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected FieldServer server;

    @Before
    public void startServer() {
        server = FieldServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** MainActivity as Settings starts it after Save, in mode "Online" or "File". */
    protected MainActivity startMain(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("server_id", "127.0.0.1:" + server.port())
                .putExtra("user_id", FieldServer.USER_ID)
                .putExtra("password_id", FieldServer.PASSWORD)
                .putExtra("datasource_id", FieldServer.DATA_SOURCE)
                .putExtra("radio_id", mode)
                .putExtra("radioexp_id", "All")
                .putExtra("radiotmode_id", "HTTP");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The server's answer to a GET of one of its operations ("Operation?query"). */
    protected String serverGet(String operation) throws IOException {
        URL url = new URL("http://127.0.0.1:" + server.port() + "/" + FieldServer.DATA_SOURCE + "/AndroidService.svc/" + operation);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** MainActivity in Online mode after the day's sheet was imported through its card. */
    protected MainActivity importedSheet() {
        MainActivity main = startMain("Online");
        main.findViewById(R.id.ImportCardView).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        awaitDialog("Successfully Imported");
        return main;
    }

    /** Imports the account list through its card too. */
    protected static void importAccounts(MainActivity main) {
        main.findViewById(R.id.AccountTransactionImport).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        await(() -> count("SELECT count(*) FROM tblactiveAccountInfo") == 17);
    }

    /** Builds and shows the activity that {@code from} started last, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Idles the main looper until the condition holds, for at most 20 seconds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a shown dialog whose message contains the text, and returns it. */
    protected static AlertDialog awaitDialog(String text) {
        await(() -> {
            AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && message(d).contains(text);
        });
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Presses a button of the dialog shown last (AlertDialog.BUTTON_POSITIVE, ...). */
    protected static void press(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int count(String sql, String... args) {
        try (Cursor c = MainActivity.mydb.rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
