/*
 * Opens a DatePickerDialog set to today's date and, on confirm, writes the chosen date into the
 * view given to the constructor, which must be a TextView.
 */
package cydevan.com.apbakus;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Date picker that writes the chosen date, as yyyy-MM-dd, into the field it was opened for.
 */
public class CustomDateDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private TextView field;

    public CustomDateDialog(View field) {
        this.field = (TextView) field;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months start at 0, hence month + 1: picking 5 January 2020 arrives as (2020,
        // 0, 5) and becomes 2020-01-05.
        field.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
    }
}
