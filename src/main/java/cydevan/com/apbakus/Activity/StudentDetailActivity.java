/*
 * Read-only screen showing a student's name, gender, birth date, parent name and contact, taken as
 * string extras from the Intent that opened it. The id is also read but not shown.
 */
package cydevan.com.apbakus.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cydevan.com.apbakus.R;

public class StudentDetailActivity extends AppCompatActivity
{

	String
			student_id,
			student_name;

	String
			student_dob,
			student_parent,
			student_contact,
			student_sex;

	TextView td_name, td_dob, td_parent, td_contact, td_sex;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_detail);
		td_name = findViewById(R.id.tv_det_name);
		td_dob = findViewById(R.id.tv_det_dob);
		td_parent = findViewById(R.id.tv_det_parent);
		td_contact = findViewById(R.id.tv_det_contact);
		td_sex = findViewById(R.id.tv_det_sex);

		// The keys must match those used by the launching screen; a missing extra gives null,
		// which the text view shows as empty.
		student_id  = getIntent().getStringExtra("ID_ANAK");
		student_name  = getIntent().getStringExtra("NAMA_ANAK");
		student_dob  = getIntent().getStringExtra("TANGGAL_LAHIR");
		student_parent  = getIntent().getStringExtra("NAMA_ORTU");
		student_sex  = getIntent().getStringExtra("JENIS_KELAMIN");
		student_contact  = getIntent().getStringExtra("KONTAK");

		td_name.setText(student_name);
		td_sex.setText(student_sex);
		td_dob.setText(student_dob);
		td_parent.setText(student_parent);
		td_contact.setText(student_contact);



	}
}
