/*
 * Holds one assessment item: its own id, the assessment and instrument it belongs to, the item
 * text, its result and a note. It can be built only from a JSON object or from a Parcel, since no
 * no-argument constructor exists, and the Parcel write and read orders must match.
 */
package cydevan.com.apbakus.MVP;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AsesmenDetail implements Parcelable {

    /**
     * The two ids are ints and are read with getInt, while id_instrumen is kept as a String.
     */
    private int id;
    private int id_asesmen;
    private String id_instrumen;
    private String hasil;
    private String butir;
    private String catatan;

    public String getButir() {
        return butir;
    }

    public void setButir(String butir) {
        this.butir = butir;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_asesmen() {
        return id_asesmen;
    }

    public void setId_asesmen(int id_asesmen) {
        this.id_asesmen = id_asesmen;
    }

    public String getId_instrumen() {
        return id_instrumen;
    }

    public void setId_instrumen(String id_instrumen) {
        this.id_instrumen = id_instrumen;
    }

    public String getHasil() {
        return hasil;
    }

    public void setHasil(String hasil) {
        this.hasil = hasil;
    }

    public String getCatatan() {
        return catatan;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
    }

    /**
     * A missing key or a value getInt cannot convert throws inside the try and is only logged, so
     * fields after that key keep their defaults (0 or null) and a partly filled object is still
     * returned.
     */
    public AsesmenDetail(JSONObject object) {
        try {
            this.id = object.getInt("id");
            this.id_asesmen = object.getInt("id_asesmen");
            this.id_instrumen = object.getString("id_instrumen");
            this.hasil = object.getString("hasil");
            this.butir = object.getString("butir");
            this.catatan = object.getString("catatan");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field.
        dest.writeInt(this.id);
        dest.writeInt(this.id_asesmen);
        dest.writeString(this.id_instrumen);
        dest.writeString(this.hasil);
        dest.writeString(this.butir);
        dest.writeString(this.catatan);
    }

    protected AsesmenDetail(Parcel in) {
        this.id = in.readInt();
        this.id_asesmen = in.readInt();
        this.id_instrumen = in.readString();
        this.hasil = in.readString();
        this.butir = in.readString();
        this.catatan = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AsesmenDetail> CREATOR = new Parcelable.Creator<AsesmenDetail>() {
        @Override
        public AsesmenDetail createFromParcel(Parcel source) {
            return new AsesmenDetail(source);
        }

        @Override
        public AsesmenDetail[] newArray(int size) {
            return new AsesmenDetail[size];
        }
    };
}
