/*
 * Holds one answered item together with the name and id of its instrument category.
 * AsesmenDetailList creates these from each entry of its details array and parcels them as a typed
 * list through the CREATOR below. Instances come from JSON, from a Parcel, or empty from the
 * no-argument constructor.
 */
package cydevan.com.apbakus.MVP;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AsesmenDetailJawab implements Parcelable {

    /**
     * The id is a String while the other three ids are ints, matching how the JSON constructor and
     * the Parcel code read them.
     */
    private String id;
    private int id_asesmen;
    private int id_kategori_instrumen;
    private int id_instrumen;
    private String kategori_instrumen;
    private String butir;
    private String hasil;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getId_asesmen() {
        return id_asesmen;
    }

    public void setId_asesmen(int id_asesmen) {
        this.id_asesmen = id_asesmen;
    }

    public int getId_kategori_instrumen() {
        return id_kategori_instrumen;
    }

    public void setId_kategori_instrumen(int id_kategori_instrumen) {
        this.id_kategori_instrumen = id_kategori_instrumen;
    }

    public int getId_instrumen() {
        return id_instrumen;
    }

    public void setId_instrumen(int id_instrumen) {
        this.id_instrumen = id_instrumen;
    }

    public String getKategori_instrumen() {
        return kategori_instrumen;
    }

    public void setKategori_instrumen(String kategori_instrumen) {
        this.kategori_instrumen = kategori_instrumen;
    }

    public String getButir() {
        return butir;
    }

    public void setButir(String butir) {
        this.butir = butir;
    }

    public String getHasil() {
        return hasil;
    }

    public void setHasil(String hasil) {
        this.hasil = hasil;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string, int, int, int, string, string, string order must match the Parcel
        // constructor exactly.
        dest.writeString(this.id);
        dest.writeInt(this.id_asesmen);
        dest.writeInt(this.id_kategori_instrumen);
        dest.writeInt(this.id_instrumen);
        dest.writeString(this.kategori_instrumen);
        dest.writeString(this.butir);
        dest.writeString(this.hasil);
    }

    /**
     * Leaves every String null and every int 0 until the setters are called.
     */
    public AsesmenDetailJawab() {
    }

    protected AsesmenDetailJawab(Parcel in) {
        this.id = in.readString();
        this.id_asesmen = in.readInt();
        this.id_kategori_instrumen = in.readInt();
        this.id_instrumen = in.readInt();
        this.kategori_instrumen = in.readString();
        this.butir = in.readString();
        this.hasil = in.readString();
    }

    /**
     * AsesmenDetailList passes this to createTypedArrayList to rebuild its details list.
     */
    public static final Parcelable.Creator<AsesmenDetailJawab> CREATOR = new Parcelable.Creator<AsesmenDetailJawab>() {
        @Override
        public AsesmenDetailJawab createFromParcel(Parcel source) {
            return new AsesmenDetailJawab(source);
        }

        @Override
        public AsesmenDetailJawab[] newArray(int size) {
            return new AsesmenDetailJawab[size];
        }
    };

    /**
     * Any missing key or non-numeric id throws inside the try; the error is only printed, so the
     * object keeps whatever fields were set before that key.
     */
    public AsesmenDetailJawab(JSONObject obj) {
        try {
            this.id = obj.getString("id");
            this.id_asesmen = obj.getInt("id_asesmen");
            this.id_kategori_instrumen = obj.getInt("id_kategori_instrumen");
            this.id_instrumen = obj.getInt("id_instrumen");
            this.kategori_instrumen = obj.getString("kategori_instrumen");
            this.butir = obj.getString("butir");
            this.hasil = obj.getString("hasil");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
