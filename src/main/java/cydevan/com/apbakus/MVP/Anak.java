/*
 * Holds one child record of six fields. It is filled either from a server JSONObject or from a
 * Parcel, and can be written to a Parcel so it can be carried in an Intent or Bundle. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order, and CREATOR is what
 * the framework calls to rebuild an instance. Date display is handed to Asesmen's formatter.
 */
package cydevan.com.apbakus.MVP;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A child, built from the server's JSON or from a Parcel.
 */
public class Anak implements Parcelable {

    private int id;
    private String nama;
    private String jenis_kelamin;
    private String tanggal_lahir;
    private String nama_ortu;
    private String no_kontak;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getJenis_kelamin() {
        return jenis_kelamin;
    }

    public String getTanggal_lahir() {
        return tanggal_lahir;
    }

    public void setTanggal_lahir(String tanggal_lahir) {
        this.tanggal_lahir = tanggal_lahir;
    }

    public String getNama_ortu() {
        return nama_ortu;
    }

    public String getNo_kontak() {
        return no_kontak;
    }

    /**
     * Leaves id at 0 and every string field null.
     */
    public Anak() {}

    /**
     * Parsing stops at the first missing or ill-typed key; fields read before it keep their values.
     */
    public Anak(JSONObject object) {
        try {
            // getInt also accepts a numeric string, so an id sent as "12" still parses to 12.
            this.id = object.getInt("id");
            this.nama = object.getString("nama");
            this.jenis_kelamin = object.getString("jenis_kelamin");
            this.tanggal_lahir = object.getString("tanggal_lahir");
            this.nama_ortu = object.getString("nama_ortu");
            this.no_kontak = object.getString("no_kontak");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * yyyy-MM-dd as dd/MM/yyyy, as Asesmen.formattedDate does.
     */
    public String formattedDate(String tanggal) {
        // A new Asesmen is built on every call only to reach its formatter. For example,
        // 2021-03-07 becomes 07/03/2021.
        return new Asesmen().formattedDate(tanggal);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match Anak(Parcel).
        dest.writeInt(this.id);
        dest.writeString(this.nama);
        dest.writeString(this.jenis_kelamin);
        dest.writeString(this.tanggal_lahir);
        dest.writeString(this.nama_ortu);
        dest.writeString(this.no_kontak);
    }

    /**
     * Reads back in writeToParcel's exact order: the int id first, then the five strings. A
     * mismatch would shift every later field.
     */
    protected Anak(Parcel in) {
        this.id = in.readInt();
        this.nama = in.readString();
        this.jenis_kelamin = in.readString();
        this.tanggal_lahir = in.readString();
        this.nama_ortu = in.readString();
        this.no_kontak = in.readString();
    }

    public static final Parcelable.Creator<Anak> CREATOR = new Parcelable.Creator<Anak>() {
        @Override
        public Anak createFromParcel(Parcel source) {
            return new Anak(source);
        }

        @Override
        public Anak[] newArray(int size) {
            // Returns an array of nulls that the framework fills when it unparcels an array of
            // children.
            return new Anak[size];
        }
    };
}
