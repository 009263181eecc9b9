/*
 * Drives the children screens end to end under Robolectric against the local ApiServer that
 * AppTest starts. Each test registers a fresh user and seeds children through direct POSTs. It
 * then taps through MainActivity, StudentDetailActivity, CreateStudentActivity or
 * AnakInsertFragment. Results are checked both on screen and on the server through held.
 * Asynchronous answers are awaited with waitFor and toast, which pump the main looper, so
 * assertions run only after the expected count or toast appears.
 */
package cydevan.com.apbakus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cydevan.com.apbakus.Activity.CreateStudentActivity;
import cydevan.com.apbakus.Activity.MainActivity;
import cydevan.com.apbakus.Activity.StudentDetailActivity;
import cydevan.com.apbakus.Fragment.AnakInsertFragment;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The children list, and adding a child. */
public class AnakTest extends AppTest {
    /**
     * Switches to the children tab and runs the pending fragment transaction at once, so the
     * fragment's views can be found before this returns.
     */
    private static MainActivity children() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.b_anak).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    /**
     * Reads the user's children straight from the server, bypassing the app, to confirm what a
     * save or delete really changed.
     */
    private static JSONArray held(String user) throws Exception {
        return post("anak/read_by_user.php", "id_pengguna", user).getJSONArray("records");
    }

    @Test public void listSearchOpenDeleteAndRefresh() throws Exception {
        String user = newUser();
        addChild(user, "Budi");
        addChild(user, "Sinta");
        MainActivity main = children();
        RecyclerView rv = main.findViewById(R.id.rv_anak_data);
        // The list fills from a Retrofit callback, so the count is polled until both seeded
        // children have arrived.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        ((EditText) main.findViewById(R.id.edt_cari)).setText("sin");
        main.findViewById(R.id.btn_cari_anak).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Rows become child views only after a layout pass, which getChildAt(0) needs.
        layout(rv);
        assertEquals("Sinta", text(rv.getChildAt(0), R.id.tv_name));
        // The stored 2021-03-07 is displayed as 07/03/2021.
        assertEquals("07/03/2021", text(rv.getChildAt(0), R.id.tv_dob));

        rv.getChildAt(0).performClick();
        // The row tap starts an Intent. Building StudentDetailActivity from that same Intent
        // checks the extras it carries.
        Intent detail = shadowOf(main).getNextStartedActivity();
        StudentDetailActivity student = Robolectric.buildActivity(StudentDetailActivity.class, detail).setup().get();
        assertEquals("Sinta", text(student.getWindow().getDecorView(), R.id.tv_det_name));
        assertEquals("Ibu Sinta", text(student.getWindow().getDecorView(), R.id.tv_det_parent));

        // Delete first asks for confirmation, and only the dialog's positive button sends the
        // request.
        rv.getChildAt(0).findViewById(R.id.imageDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("Data berhasil dihapus");
        // After Sinta is deleted, only Budi remains on the server, at index 0.
        assertEquals("Budi", held(user).getJSONObject(0).getString("nama"));
        assertEquals(1, held(user).length());

        // Tono is added on the server behind the app's back, so only the pull-to-refresh can bring
        // the count back to 2.
        addChild(user, "Tono");
        pull(main.findViewById(R.id.pullToRefresh));
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
    }

    @Test public void emptyKeywordSetsErrorAndListsAll() throws Exception {
        String user = newUser();
        addChild(user, "Budi");
        addChild(user, "Sinta");
        MainActivity main = children();
        RecyclerView rv = main.findViewById(R.id.rv_anak_data);
        EditText cari = main.findViewById(R.id.edt_cari);
        cari.setText("bud");
        main.findViewById(R.id.btn_cari_anak).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);

        // An empty keyword sets the isi_kata_kunci error on the field and still reloads the whole
        // list, so the count goes from 1 back to 2.
        cari.setText("");
        main.findViewById(R.id.btn_cari_anak).performClick();
        assertEquals(main.getString(R.string.isi_kata_kunci), cari.getError().toString());
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
    }

    /**
     * Fills every field except gender and date of birth, leaving those to each test.
     */
    private static CreateStudentActivity form(String name) throws Exception {
        MainActivity main = children();
        main.findViewById(R.id.btn_tambah_anak).performClick();
        CreateStudentActivity form = Robolectric.buildActivity(CreateStudentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.tx_name)).setText(name);
        ((EditText) form.findViewById(R.id.tx_parentName)).setText("Ibu " + name);
        ((EditText) form.findViewById(R.id.tx_contact)).setText("0813");
        return form;
    }

    @Test public void addChildWithDatePicker() throws Exception {
        String user = newUser();
        CreateStudentActivity form = form("Rina");
        ((RadioButton) form.findViewById(R.id.rb_female)).setChecked(true);
        EditText dob = form.findViewById(R.id.tx_dob);
        // Focusing the date field is what opens the picker, shown as a fragment tagged DatePicker.
        assertTrue(dob.requestFocus());
        // Runs the dialog fragment's pending show, so findFragmentByTag finds it and getDialog is
        // not null.
        form.getSupportFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) ((CustomDateDialog) form.getSupportFragmentManager().findFragmentByTag("DatePicker")).getDialog();
        // Month 0 is January, so after the positive button the field must read 2020-01-05.
        picker.updateDate(2020, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> dob.getText().toString().equals("2020-01-05"));

        form.findViewById(R.id.b_save).performClick();
        toast("Data anak berhasil disimpan");
        SweetAlertDialog done = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Created successfully", done.getTitleText());
        assertEquals("Rina has been added", done.getContentText());
        // A save clears the name and contact fields but leaves the date field as it was.
        assertEquals("", text(form.getWindow().getDecorView(), R.id.tx_name));
        assertEquals("", text(form.getWindow().getDecorView(), R.id.tx_contact));
        assertEquals("2020-01-05", dob.getText().toString());
        assertEquals("Rina", held(user).getJSONObject(0).getString("nama"));
        assertEquals("Perempuan", held(user).getJSONObject(0).getString("jenis_kelamin"));
        assertEquals("2020-01-05", held(user).getJSONObject(0).getString("tanggal_lahir"));
    }

    @Test public void genderIsUndecidedWithNoRadioAndLakiLakiForMale() throws Exception {
        String user = newUser();
        CreateStudentActivity form = form("Adi");
        form.findViewById(R.id.b_save).performClick();
        toast("Data anak berhasil disimpan");
        ((EditText) form.findViewById(R.id.tx_name)).setText("Bima");
        ((RadioButton) form.findViewById(R.id.rb_male)).setChecked(true);
        form.findViewById(R.id.b_save).performClick();
        // The second save shows the same toast text, so an emptied name field is the sign that it
        // has finished.
        waitFor(() -> text(form.getWindow().getDecorView(), R.id.tx_name).isEmpty());
        // Records come back in insertion order: index 0 is Adi, saved with no radio as Undecided,
        // and index 1 is Bima, saved with rb_male as Laki-laki.
        assertEquals("Undecided", held(user).getJSONObject(0).getString("jenis_kelamin"));
        assertEquals("Laki-laki", held(user).getJSONObject(1).getString("jenis_kelamin"));
    }

    @Test public void insertFragmentSavesTheSameForm() throws Exception {
        String user = newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow attaches AnakInsertFragment synchronously, so its form views can be found in
        // MainActivity right away.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new AnakInsertFragment()).commitNow();
        ((EditText) main.findViewById(R.id.tx_name)).setText("Citra");
        ((EditText) main.findViewById(R.id.tx_dob)).setText("2019-08-17");
        main.findViewById(R.id.b_save).performClick();
        toast("Data anak berhasil disimpan");
        // This fragment's save shows the title Email sent, not the Created successfully title that
        // CreateStudentActivity shows.
        assertEquals("Email sent", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        assertEquals("Citra", held(user).getJSONObject(0).getString("nama"));
        assertEquals("2019-08-17", held(user).getJSONObject(0).getString("tanggal_lahir"));
    }
}
