/*
 * Walks through the assessment screens under Robolectric against the local ApiServer. Each test
 * creates a new user and child and usually one type 1 assessment through addAsesmen. It then
 * builds the screen under test directly from an Intent carrying the same extras the app passes.
 * What each tap saved is read back from the server through rows and post. The started and answers
 * helpers wrap the usual waits. The later tests cover recreation, saving before the data arrives,
 * reusing JawabLoader and a stopped server.
 */
package cydevan.com.apbakus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import cydevan.com.apbakus.Activity.AsesmenActivity;
import cydevan.com.apbakus.Activity.AsesmenDetailActivity;
import cydevan.com.apbakus.Activity.AsesmenJawabActivity;
import cydevan.com.apbakus.Activity.MainActivity;
import cydevan.com.apbakus.Activity.SplashActivity;
import cydevan.com.apbakus.Activity.SummaryActivity;
import cydevan.com.apbakus.ExpandableRecyclerView.JawabLoader;
import cydevan.com.apbakus.Fragment.PilihAnakFragment;
import cydevan.com.apbakus.MVP.Kategori;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The assessments list, a new assessment, answering, the summary and the two other answer screens. */
public class AsesmenTest extends AppTest {
    /**
     * The four extras the answer screens read: child name, type label, type id and assessment id,
     * all as strings.
     */
    private static Intent intent(Class<? extends Activity> screen, String idAsesmen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("NAMA_ANAK", "Dodi").putExtra("TIPE", "Perkembangan 2-3 tahun")
                .putExtra("ID_TIPE", "1").putExtra("ID_ASESMEN", idAsesmen);
    }

    private static Intent started(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        // Screens may start the next activity from a network callback, so the Intent is polled for
        // rather than read at once.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checking the target class makes a wrong screen fail here rather than later on a missing
        // extra.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Wraps checked exceptions so that hasil can be called inside waitFor's BooleanSupplier
     * lambda.
     */
    private static String hasil(String idAsesmen, int row) {
        try {
            return rows(idAsesmen).getJSONObject(row).getString("hasil");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** AsesmenDetailActivity for the assessment, its categories loaded and laid out. */
    private static AsesmenDetailActivity answers(String idAsesmen) throws InterruptedException {
        AsesmenDetailActivity answer = Robolectric.buildActivity(AsesmenDetailActivity.class, intent(AsesmenDetailActivity.class, idAsesmen)).setup().get();
        // The adapter is set only once the categories have loaded, so a non-null adapter marks the
        // end of loading.
        waitFor(() -> answer.recyclerView.getAdapter() != null);
        layout(answer.recyclerView);
        return answer;
    }

    @Test public void listOpenDeleteAndRefresh() throws Exception {
        String user = newUser();
        String id = addAsesmen(user, addChild(user, "Dodi"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.rv_asesmen_data);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        layout(rv);
        assertEquals("Dodi", text(rv.getChildAt(0), R.id.tv_nama));
        // The type label is shown with the prefix Assessment Type : in front of it.
        assertEquals("Assessment Type : Perkembangan 2-3 tahun", text(rv.getChildAt(0), R.id.tv_asesmen));

        rv.getChildAt(0).performClick();
        assertEquals(id, started(main, AsesmenDetailActivity.class).getStringExtra("ID_ASESMEN"));

        // Deleting removes both the assessment and its answer rows on the server, and both are
        // checked through direct POSTs.
        rv.getChildAt(0).findViewById(R.id.im_delete).performClick();
        toast("Data berhasil dihapus");
        assertEquals(0, post("asesmen/read_by_user.php", "id_pengguna", user).getJSONArray("records").length());
        assertEquals(0, rows(id).length());
        // The pull reloads from the server, which now holds no assessments for the user, so the
        // list ends empty.
        pull(main.findViewById(R.id.pullToRefresh));
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
    }

    @Test public void newAssessmentFromChosenChildAndType() throws Exception {
        String user = newUser();
        addChild(user, "Eka");
        // Confirms that the splash screen hands over to MainActivity before the test builds its
        // own MainActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        started(splash, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_baru_asesmen).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        Spinner tipe = main.findViewById(R.id.spinner_tipe);
        // The spinner shows two types; choosing position 1 must set the static
        // selectedSpinnerItemId to 2, the second type's id.
        assertEquals(2, tipe.getCount());
        tipe.setSelection(1);
        // Polled because the selection listener runs on a later looper turn. Being static, the
        // field can be read without reaching the fragment.
        waitFor(() -> PilihAnakFragment.selectedSpinnerItemId == 2);

        RecyclerView rv = main.findViewById(R.id.rv_anak_data);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        layout(rv);
        // Tapping a child opens a confirmation dialog, and its positive button starts
        // AsesmenActivity.
        rv.getChildAt(0).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent chosen = started(main, AsesmenActivity.class);
        // With ID_ASESMEN set to "0", AsesmenActivity creates the assessment on the server and
        // then opens AsesmenDetailActivity with the new id.
        assertEquals("0", chosen.getStringExtra("ID_ASESMEN"));
        assertEquals("2", chosen.getStringExtra("ID_TIPE"));

        AsesmenActivity create = Robolectric.buildActivity(AsesmenActivity.class, chosen).setup().get();
        String id = started(create, AsesmenDetailActivity.class).getStringExtra("ID_ASESMEN");
        // The type 2 assessment gets 4 answer rows, the first starting as TIDAK. AsesmenActivity
        // finishes itself after handing over.
        assertEquals(4, rows(id).length());
        assertEquals("TIDAK", hasil(id, 0));
        assertTrue(create.isFinishing());
    }

    @Test public void switchSendsMampuThenTidakAndSelesaiOpensSummary() throws Exception {
        String user = newUser();
        String id = addAsesmen(user, addChild(user, "Dodi"));
        AsesmenDetailActivity answer = answers(id);
        RecyclerView rv = answer.recyclerView;
        // Both category groups start collapsed. Tapping the first expands it to 5 rows: 2 group
        // rows plus its 3 items.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Motorik Kasar", text(rv.getChildAt(0), R.id.tv_kategori));
        rv.getChildAt(0).performClick();
        layout(rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        // Child 0 is the group and child 1 its first item, so child 2 is the second Motorik Kasar
        // item, which is answer row 1 on the server.
        assertEquals("Melompat dengan dua kaki", text(rv.getChildAt(2), R.id.tv_instrument));

        Switch item = rv.getChildAt(2).findViewById(R.id.switch_jawab);
        assertFalse(item.isChecked());
        // Each toggle sends one save: switching on stores MAMPU and switching off stores TIDAK.
        item.performClick();
        toast("Jawaban disimpan");
        assertEquals("MAMPU", hasil(id, 1));
        item.performClick();
        // The second save shows the same toast, so the server value itself is polled instead.
        waitFor(() -> hasil(id, 1).equals("TIDAK"));

        // button_save_bottom reopens AsesmenDetailActivity for the same id, while
        // button_selesai_bottom goes on to SummaryActivity.
        answer.findViewById(R.id.button_save_bottom).performClick();
        assertEquals(id, started(answer, AsesmenDetailActivity.class).getStringExtra("ID_ASESMEN"));
        answer.findViewById(R.id.button_selesai_bottom).performClick();
        assertEquals(id, started(answer, SummaryActivity.class).getStringExtra("ID_ASESMEN"));
    }

    @Test public void summaryPerCategoryAndNote() throws Exception {
        String user = newUser();
        String id = addAsesmen(user, addChild(user, "Dodi"));
        // Row 1 is one of Motorik Kasar's 3 items. Marking it MAMPU gives that category 1 of 3,
        // shown as 1/3 and (33%), since 1/3 is about 33.3%.
        post("asesmen_detail/checked.php", "id", rows(id).getJSONObject(1).getString("id"), "hasil", "MAMPU");
        post("asesmen/update_note.php", "id", id, "catatan_akhir", "Perlu latihan");
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, intent(SummaryActivity.class, id)).setup().get();
        RecyclerView rv = summary.findViewById(R.id.rv_summary);
        EditText note = summary.findViewById(R.id.edit_catatan);
        // The note arrives from the server after setup, so its text is the sign that loading has
        // finished.
        waitFor(() -> note.getText().toString().equals("Perlu latihan"));
        layout(rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Motorik Kasar", text(rv.getChildAt(0), R.id.tv_kategori));
        assertEquals("1/3", text(rv.getChildAt(0), R.id.tv_per));
        assertEquals("(33%)", text(rv.getChildAt(0), R.id.tv_persen));
        // The second category has no MAMPU row, so it shows (0%).
        assertEquals("(0%)", text(rv.getChildAt(1), R.id.tv_persen));

        note.setText("Sudah bisa melompat");
        summary.findViewById(R.id.btn_selesai).performClick();
        toast("Catatan disimpan");
        // read_note returns the saved note in its message field.
        assertEquals("Sudah bisa melompat", post("asesmen/read_note.php", "id_asesmen", id).getString("message"));
    }

    @Test public void existingAssessmentRowsAndSummaryExtras() throws Exception {
        String user = newUser();
        String id = addAsesmen(user, addChild(user, "Dodi"));
        // This flat list has no group rows, so answer row 2, marked MAMPU here, is child 2 with
        // its switch on, while child 1 stays off.
        post("asesmen_detail/checked.php", "id", rows(id).getJSONObject(2).getString("id"), "hasil", "MAMPU");
        AsesmenActivity rowsScreen = Robolectric.buildActivity(AsesmenActivity.class, intent(AsesmenActivity.class, id)).setup().get();
        RecyclerView rv = rowsScreen.findViewById(R.id.rv_asesmen_detail);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        layout(rv);
        assertEquals("Menendang bola ke depan", text(rv.getChildAt(2), R.id.tv_instrumen));
        assertTrue(((Switch) rv.getChildAt(2).findViewById(R.id.switch1)).isChecked());
        assertFalse(((Switch) rv.getChildAt(1).findViewById(R.id.switch1)).isChecked());

        // The summary Intent passes on the name and type from this screen's own extras.
        rowsScreen.findViewById(R.id.button_selesai).performClick();
        Intent summary = started(rowsScreen, SummaryActivity.class);
        assertEquals(id, summary.getStringExtra("ID_ASESMEN"));
        assertEquals("Dodi", summary.getStringExtra("NAMA_ANAK"));
        assertEquals("Perkembangan 2-3 tahun", summary.getStringExtra("TIPE"));
    }

    @Test public void jawabScreenShowsAnswersThroughItsLoader() throws Exception {
        String user = newUser();
        String id = addAsesmen(user, addChild(user, "Dodi"));
        // Rows 0 to 2 belong to Motorik Kasar, so row 3 is the first Bahasa item. After child 1,
        // the Bahasa group, is expanded, that item is child 2 and its switch must be on.
        post("asesmen_detail/checked.php", "id", rows(id).getJSONObject(3).getString("id"), "hasil", "MAMPU");
        AsesmenJawabActivity jawab = Robolectric.buildActivity(AsesmenJawabActivity.class, intent(AsesmenJawabActivity.class, id)).setup().get();
        RecyclerView rv = jawab.findViewById(R.id.rv_expandable);
        waitFor(() -> rv.getAdapter() != null);
        layout(rv);
        // The label is Nama : followed directly by the NAMA_ANAK extra.
        assertEquals("Nama :Dodi", text(jawab.getWindow().getDecorView(), R.id.tx_nama_button));
        assertEquals("Bahasa", text(rv.getChildAt(1), R.id.tv_kategori));
        rv.getChildAt(1).performClick();
        layout(rv);
        assertEquals("Menyebut nama sendiri", text(rv.getChildAt(2), R.id.tv_instrument));
        assertTrue(((Switch) rv.getChildAt(2).findViewById(R.id.switch_jawab)).isChecked());
    }

    private static int count(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    @Test public void listsComeBackAfterRotation() throws Exception {
        String user = newUser();
        String id = addAsesmen(user, addChild(user, "Dodi"));
        started(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // main.get() is called inside the lambda each time because recreate replaces the activity
        // instance; a captured reference would point to the destroyed one.
        waitFor(() -> count(main.get(), R.id.rv_asesmen_data) == 1);
        // recreate runs a full destroy and create cycle, as a rotation does, and the list must
        // fill again afterwards.
        main.recreate();
        waitFor(() -> count(main.get(), R.id.rv_asesmen_data) == 1);

        main.get().findViewById(R.id.btn_baru_asesmen).performClick();
        main.get().getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> count(main.get(), R.id.rv_anak_data) == 1);
        // The children list inside the new-assessment fragment must also come back after
        // recreation.
        main.recreate();
        waitFor(() -> count(main.get(), R.id.rv_anak_data) == 1);

        ActivityController<AsesmenActivity> rowsScreen = Robolectric.buildActivity(AsesmenActivity.class, intent(AsesmenActivity.class, id)).setup();
        waitFor(() -> count(rowsScreen.get(), R.id.rv_asesmen_detail) == 5);
        rowsScreen.recreate();
        // The answer rows of AsesmenActivity must reload to the same 5 after recreation.
        waitFor(() -> count(rowsScreen.get(), R.id.rv_asesmen_detail) == 5);
    }

    @Test public void saveBeforeTheAnswersArriveShowsEachCategoryOnce() throws Exception {
        String user = newUser();
        String id = addAsesmen(user, addChild(user, "Dodi"));
        // Only create() runs, so the answers are still loading when save is tapped.
        AsesmenDetailActivity answer = Robolectric.buildActivity(AsesmenDetailActivity.class, intent(AsesmenDetailActivity.class, id)).create().get();
        answer.findViewById(R.id.button_save_bottom).performClick();
        // The reopened screen loads alongside the first one. It must show 2 categories, not
        // duplicates.
        AsesmenDetailActivity again = Robolectric.buildActivity(AsesmenDetailActivity.class, shadowOf(answer).getNextStartedActivity()).setup().get();
        waitFor(() -> answer.recyclerView.getAdapter() != null && again.recyclerView.getAdapter() != null);
        assertEquals(2, again.recyclerView.getAdapter().getItemCount());
    }

    @Test public void failedSavesOfAnAnswerAndTheNoteAreShown() throws Throwable {
        String user = newUser();
        String id = addAsesmen(user, addChild(user, "Dodi"));
        AsesmenDetailActivity answer = answers(id);
        RecyclerView rv = answer.recyclerView;
        rv.getChildAt(0).performClick();
        layout(rv);
        // Child 1 is the first item of the expanded Motorik Kasar group.
        Switch item = rv.getChildAt(1).findViewById(R.id.switch_jawab);
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, intent(SummaryActivity.class, id)).setup().get();
        waitFor(() -> summary.rv_summary.getAdapter() != null);

        // With the server stopped, the toggle's save fails and the switch goes back to unchecked,
        // and the note save fails too. That gives two toasts, the latest being the connection
        // message. The server restarts with no data.
        withServerDown(() -> {
            item.performClick();
            waitFor(() -> !item.isChecked());
            summary.findViewById(R.id.btn_selesai).performClick();
            // Counting toasts tells the two failures apart; only the latest text is checked.
            waitFor(() -> ShadowToast.shownToastCount() == 2);
            assertEquals("Please check your Connection", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test public void jawabLoaderGivesEachCategoryOncePerLoad() throws Exception {
        String user = newUser();
        String id = addAsesmen(user, addChild(user, "Dodi"));
        // One loader is reused for two loads, and each must return 2 categories, so the second
        // load must not add to the first.
        JawabLoader loader = new JawabLoader(RuntimeEnvironment.getApplication(), id, "1");
        for (int load = 0; load < 2; load++) {
            // loadInBackground runs on its own thread, as a loader would, while waitFor keeps
            // pumping the main looper until the task is done.
            FutureTask<ArrayList<Kategori>> answers = new FutureTask<>(loader::loadInBackground);
            new Thread(answers).start();
            waitFor(answers::isDone);
            assertEquals(2, answers.get().size());
        }
    }
}
