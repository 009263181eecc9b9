/*
 * Groups the answered items of one instrument category with its description and type id. The JSON
 * constructor reads the header fields, then turns each object in the details array into an
 * AsesmenDetailJawab. The Parcel code writes and reads that list as a typed list of
 * AsesmenDetailJawab.
 */
package cydevan.com.apbakus.MVP;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsesmenDetailList implements Parcelable {

    private String kategori_instrumen;
    private String deskripsi;
    private int id_tipe;
    /**
     * Can be null: the no-argument constructor never sets it, and the JSON constructor leaves it
     * null when the header keys or the details key are missing.
     */
    private List<AsesmenDetailJawab> details;

    public String getKategori_instrumen() {
        return kategori_instrumen;
    }

    public void setKategori_instrumen(String kategori_instrumen) {
        this.kategori_instrumen = kategori_instrumen;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public void setDeskripsi(String deskripsi) {
        this.deskripsi = deskripsi;
    }

    public int getId_tipe() {
        return id_tipe;
    }

    public void setId_tipe(int id_tipe) {
        this.id_tipe = id_tipe;
    }

    public List<AsesmenDetailJawab> getDetails() {
        return details;
    }

    public void setDetails(List<AsesmenDetailJawab> details) {
        this.details = details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.kategori_instrumen);
        dest.writeString(this.deskripsi);
        dest.writeInt(this.id_tipe);
        // A null list is written as a marker that createTypedArrayList reads back as null, so a
        // missing list survives the round trip.
        dest.writeTypedList(this.details);
    }

    public AsesmenDetailList() {
    }

    protected AsesmenDetailList(Parcel in) {
        this.kategori_instrumen = in.readString();
        this.deskripsi = in.readString();
        this.id_tipe = in.readInt();
        // Relies on AsesmenDetailJawab's CREATOR and on the same position in the stream as
        // writeTypedList above.
        this.details = in.createTypedArrayList(AsesmenDetailJawab.CREATOR);
    }

    public static final Parcelable.Creator<AsesmenDetailList> CREATOR = new Parcelable.Creator<AsesmenDetailList>() {
        @Override
        public AsesmenDetailList createFromParcel(Parcel source) {
            return new AsesmenDetailList(source);
        }

        @Override
        public AsesmenDetailList[] newArray(int size) {
            return new AsesmenDetailList[size];
        }
    };

    /**
     * The inner try means a bad or missing details array still leaves the header fields set. If a
     * header key is missing, the outer catch skips the array completely.
     */
    public AsesmenDetailList(JSONObject obj) {
        try {
            this.kategori_instrumen = obj.getString("kategori_instrumen");
            this.deskripsi = obj.getString("deskripsi");
            this.id_tipe = obj.getInt("id_tipe");

            AsesmenDetailJawab asesmenDetailJawab = null;

            try {
                JSONArray array = obj.getJSONArray("details");
                // Created only once the array is found, so a missing array leaves the list null
                // rather than empty.
                details = new ArrayList<>();
                for(int i=0;i<array.length();i++){
                    // A non-object element throws here and ends the loop, leaving the list with
                    // only the items parsed before it.
                    JSONObject jsnobject = array.getJSONObject(i);

                    // Never throws for bad fields, since AsesmenDetailJawab catches its own
                    // errors, so a partly filled item is still added.
                    asesmenDetailJawab = new AsesmenDetailJawab(jsnobject);
                    details.add(asesmenDetailJawab);
                }
            } catch (JSONException e) {
                System.out.println(e.getMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
