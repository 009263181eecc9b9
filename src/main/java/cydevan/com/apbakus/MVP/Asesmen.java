/*
 * Holds one assessment record: its ids, the child it concerns, type, age, final result and note,
 * date and user id. An instance is built empty, from a server JSON object, or rebuilt from a
 * Parcel, and writeToParcel and the Parcel constructor must keep the same field order for that
 * round trip to work. formattedDate is a helper that turns a yyyy-MM-dd string into dd/MM/yyyy for
 * display.
 */
package cydevan.com.apbakus.MVP;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Asesmen implements Parcelable {

    private String id;
    private String id_tipe;
    /**
     * The JSON constructor fills this from the flat keys id_anak, nama and tanggal_lahir of the
     * same object, not from a nested object.
     */
    private Anak anak;
    private String tipe;
    private String usia;
    private String hasil_akhir;
    private String catatan_akhir;
    private String tanggal_asesmen;
    private int id_user;

    public String getId_tipe() {
        return id_tipe;
    }

    public void setId_tipe(String id_tipe) {
        this.id_tipe = id_tipe;
    }

    public String getTanggal_asesmen() {
        return tanggal_asesmen;
    }

    public void setTanggal_asesmen(String tanggal_asesmen) {
        this.tanggal_asesmen = tanggal_asesmen;
    }

    public Anak getAnak() {
        return anak;
    }

    public void setAnak(Anak anak) {
        this.anak = anak;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTipe() {
        return tipe;
    }

    public void setTipe(String tipe) {
        this.tipe = tipe;
    }

    public String getUsia() {
        return usia;
    }

    public void setUsia(String usia) {
        this.usia = usia;
    }

    public String getHasil_akhir() {
        return hasil_akhir;
    }

    public void setHasil_akhir(String hasil_akhir) {
        this.hasil_akhir = hasil_akhir;
    }

    public String getCatatan_akhir() {
        return catatan_akhir;
    }

    public void setCatatan_akhir(String catatan_akhir) {
        this.catatan_akhir = catatan_akhir;
    }

    public int getId_user() {
        return id_user;
    }

    public void setId_user(int id_user) {
        this.id_user = id_user;
    }

    public Asesmen() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in exactly the order the Parcel constructor reads back; adding, removing or
        // reordering a field here needs the same change there, or every later field is read from
        // the wrong slot.
        dest.writeString(this.id);
        dest.writeString(this.id_tipe);
        // writeParcelable also records the class name, so a null child is allowed and comes back
        // as null.
        dest.writeParcelable(this.anak, flags);
        dest.writeString(this.tipe);
        dest.writeString(this.usia);
        dest.writeString(this.hasil_akhir);
        dest.writeString(this.catatan_akhir);
        dest.writeString(this.tanggal_asesmen);
        dest.writeInt(this.id_user);
    }

    protected Asesmen(Parcel in) {
        this.id = in.readString();
        this.id_tipe = in.readString();
        // Anak's class loader lets the Parcel find Anak's CREATOR when rebuilding the child.
        this.anak = in.readParcelable(Anak.class.getClassLoader());
        this.tipe = in.readString();
        this.usia = in.readString();
        this.hasil_akhir = in.readString();
        this.catatan_akhir = in.readString();
        this.tanggal_asesmen = in.readString();
        this.id_user = in.readInt();
    }

    public static final Parcelable.Creator<Asesmen> CREATOR = new Parcelable.Creator<Asesmen>() {
        @Override
        public Asesmen createFromParcel(Parcel source) {
            return new Asesmen(source);
        }

        @Override
        public Asesmen[] newArray(int size) {
            return new Asesmen[size];
        }
    };

    /**
     * Every key is read with a throwing getter, so a missing key stops parsing at that point:
     * fields before it keep their values and the rest stay null or 0. The child object is created
     * before its keys are read, so it exists even if id_anak is missing.
     */
    public Asesmen(JSONObject object) {
        try {
            this.id = object.getString("id");
            this.id_tipe = object.getString("id_tipe");
            this.anak = new Anak();
            this.anak.setId(object.getInt("id_anak"));
            this.anak.setNama(object.getString("nama"));
            this.anak.setTanggal_lahir(object.getString("tanggal_lahir"));
            this.tipe = object.getString("tipe");
            this.usia = object.getString("usia");
            this.hasil_akhir = object.getString("hasil_akhir");
            this.catatan_akhir = object.getString("catatan_akhir");
            this.tanggal_asesmen = object.getString("tanggal_asesmen");
            this.id_user = object.getInt("id_user");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses none of the instance's fields. For "2019-03-07" it returns "07/03/2019"; because parse
     * reads only a leading date, "2019-03-07 10:00:00" gives the same result. Null or unparseable
     * input returns "".
     */
    public String formattedDate(String tanggal) {

        // Stays empty when parsing fails, since the catch block leaves it unchanged.
        String fd = "";
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = date_format.parse(tanggal);
            SimpleDateFormat new_date_format = new SimpleDateFormat("dd/MM/yyyy");
            fd = new_date_format.format(date);
        } catch (Exception ex) {
        }

        return fd;
    }
}
