/*
 * Robolectric tests for the page of the user's own faces, the fourth tab. They cover adding,
 * refusing empty input, opening and closing the floating button menu, confirmed deletion of the
 * last face, and recovery from a damaged saved file. The helpers drive the real views: ownFaces
 * opens the tab, add types into the text field and taps the add button, shown reads the list rows,
 * and delete taps through to the confirm dialog. Persistence is tested by resetting the static
 * FacesFragment.faces list and opening the tab again, so rows can only come back from Faces.obj in
 * the app's files folder.
 */
package com.evronor.asciifaces;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FacesFragmentTest {

    /**
     * JUnit runs this before each test, and tests also call it midway to stand for a restart.
     */
    @Before
    public void freshProcess() {
        // The list is static: each test starts as a new process would, with none in memory
        FacesFragment.faces = new ArrayList<>();
    }

    /**
     * Tab index 3 is the page of the user's own faces, whose list is recyclerviewD.
     */
    static MainActivity ownFaces() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.tab(activity, 3);
        return activity;
    }

    static void add(MainActivity activity, String face) {
        // The main button opens the menu first, because FABAdd is not clickable while the menu is
        // closed.
        activity.findViewById(R.id.FABPrincipal).performClick();
        ((EditText) activity.findViewById(R.id.editText)).setText(face);
        activity.findViewById(R.id.FABAdd).performClick();
        // Idling lets the add's toast and list refresh run before the caller checks them.
        shadowOf(getMainLooper()).idle();
    }

    static List<String> shown(MainActivity activity) {
        ListView list = activity.findViewById(R.id.recyclerviewD);
        List<String> rows = new ArrayList<>();
        // This counts child views, so only rows that have been laid out are read; that is enough
        // for the short lists used here.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(MainActivityTest.row(list, i));
        }
        return rows;
    }

    static AlertDialog delete(MainActivity activity) {
        activity.findViewById(R.id.FABPrincipal).performClick();
        activity.findViewById(R.id.FABDel).performClick();
        shadowOf(getMainLooper()).idle();
        // Returns null when no dialog was shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void addedFacesAreShownAndReadBackOnANewStart() {
        MainActivity activity = ownFaces();
        add(activity, "(^_^)");
        add(activity, "(-_-)");

        assertEquals(Arrays.asList("(^_^)", "(-_-)"), shown(activity));
        // A successful add also empties the text field.
        assertEquals("", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        assertEquals(activity.getString(R.string.FaceAdded), ShadowToast.getTextOfLatestToast());

        // Once memory is cleared, the new activity must read both faces back from the file, in the
        // order they were added.
        freshProcess();
        assertEquals(Arrays.asList("(^_^)", "(-_-)"), shown(ownFaces()));
    }

    @Test
    public void anEmptyFieldIsRefused() {
        MainActivity activity = ownFaces();
        add(activity, "");

        assertEquals(activity.getString(R.string.NoText), ShadowToast.getTextOfLatestToast());
        // An empty entry changes neither the list nor the file; no Faces.obj is created.
        assertTrue(FacesFragment.faces.isEmpty());
        assertFalse(new File(activity.getFilesDir(), "Faces.obj").exists());
    }

    @Test
    public void mainButtonOpensAndClosesTheMenuAboveTheAdStrip() {
        MainActivity activity = ownFaces();
        ViewGroup.MarginLayoutParams del = (ViewGroup.MarginLayoutParams) activity.findViewById(R.id.FABDel).getLayoutParams();
        // The bottom margin is 200 dp turned into pixels: density 1.0 gives 200 px and 2.0 gives
        // 400 px.
        assertEquals((int) (200 * activity.getResources().getDisplayMetrics().density), del.bottomMargin);

        // The first tap opens the menu and the second closes it, which makes both buttons
        // unclickable; the third tap opens it again.
        activity.findViewById(R.id.FABPrincipal).performClick();
        activity.findViewById(R.id.FABPrincipal).performClick();
        assertFalse(activity.findViewById(R.id.FABAdd).isClickable());
        assertFalse(activity.findViewById(R.id.FABDel).isClickable());
        activity.findViewById(R.id.FABPrincipal).performClick();
        assertTrue(activity.findViewById(R.id.FABAdd).isClickable());
        assertTrue(activity.findViewById(R.id.FABDel).isClickable());
    }

    @Test
    public void deleteAsksThenRemovesOnlyTheLastFace() {
        MainActivity activity = ownFaces();
        add(activity, "(^_^)");
        add(activity, "(-_-)");

        AlertDialog dialog = delete(activity);
        assertEquals(activity.getString(R.string.ConfirmDEL), shadowOf(dialog).getMessage().toString());
        // The confirm button's text has the theme's primary colour.
        assertEquals(activity.getColor(R.color.colorPrimary), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        // Cancelling leaves both faces in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("(^_^)", "(-_-)"), shown(activity));

        // Confirming removes only the face added last, "(-_-)", and the file is rewritten, since a
        // restart then shows one row.
        delete(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("(^_^)"), shown(activity));
        freshProcess();
        assertEquals(Arrays.asList("(^_^)"), shown(ownFaces()));
    }

    @Test
    public void deleteOnAnEmptyListOnlyToasts() {
        MainActivity activity = ownFaces();
        delete(activity);

        assertEquals(activity.getString(R.string.NothingToDelete), ShadowToast.getTextOfLatestToast());
        // With an empty list, no dialog appears at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aDamagedFileLeavesTheListEmptyAndIsKeptOnTheNextAdd() throws Exception {
        // A valid serialized list cut by its last byte breaks partway through reading; plain text
        // is not a serialized stream at all.
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(list)) {
            out.writeObject(new ArrayList<>(Arrays.asList(new AsciiFace("(^_^)", 30f))));
        }
        byte[] truncated = Arrays.copyOf(list.toByteArray(), list.size() - 1);
        for (byte[] damaged : new byte[][] {"not a list".getBytes(), truncated}) {
            freshProcess();
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            // The file is written before the tab opens, so the page reads the damaged bytes.
            Files.write(new File(activity.getFilesDir(), "Faces.obj").toPath(), damaged);
            MainActivityTest.tab(activity, 3);
            assertTrue(shown(activity).isEmpty());

            add(activity, "(-_-)");
            // After the add, the damaged bytes are found unchanged in Faces.obj.bak, so the bad
            // file is set aside and not lost.
            assertArrayEquals(damaged, Files.readAllBytes(new File(activity.getFilesDir(), "Faces.obj.bak").toPath()));
        }
    }
}
