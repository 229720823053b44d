package com.lorvemex.gogodrama.dramania.kdrama;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import contentserver.ContentServer;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests share: the content server stand-in, waiting for its answers, and finding what a
 * screen shows.
 */
final class Screens {

    private Screens() {
    }

    /** Starts the content server stand-in once; a later call finds its port taken and uses it. */
    static void startContentServer() throws IOException {
        try {
            ContentServer.start(ContentServer.PORT, Path.of("stubs/server"));
        } catch (BindException alreadyServing) {
            // started by an earlier test class
        }
        // Facebook's activateApp binds to this service; unbound, its null binder stops the looper.
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    /** Runs the main looper until done holds, as the server's answers arrive. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static MainActivity openTitle(String name, String permalink) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (permalink != null) {
            intent.putExtra("name", name).putExtra("permalink", permalink);
        }
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        if (name != null) {
            waitFor(() -> activity.listView.getAdapter() != null);
        }
        return activity;
    }

    /** The last dialog shown with this title, or null. */
    static AlertDialog dialog(String title) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog
                    && title.equals(String.valueOf(shadowOf((AlertDialog) dialogs.get(i)).getTitle()))) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        return null;
    }

    /** Taps a dialog's button; the dialog hands the tap on through the main looper. */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a list's row, bound to its item. */
    static View row(ListView listView, int position) {
        return listView.getAdapter().getView(position, null, listView);
    }

    static int rows(ListView listView) {
        return listView.getAdapter() == null ? 0 : listView.getAdapter().getCount();
    }
}
