/*
 * Holds one answer item with an id, item text and result, used as the item type of the Kategori
 * groups. Only those three fields go through the Parcel.
 */
package cydevan.com.apbakus.MVP;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class Jawab implements Parcelable {

    private String id;
    private String butir;
    private String hasil;
    /**
     * Never written to the Parcel, so an instance rebuilt from one starts with a new empty map.
     * The setter can replace it with any map, including null.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Jawab() {}

    public Jawab(String id, String butir, String hasil) {
        super();
        this.id = id;
        this.butir = butir;
        this.hasil = hasil;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these three fields are written, and they must be read back in the same order by the
        // Parcel constructor.
        dest.writeString(id);
        dest.writeString(butir);
        dest.writeString(hasil);
    }

    protected Jawab(Parcel in) {
        id = in.readString();
        butir = in.readString();
        hasil = in.readString();
    }

    public static final Creator<Jawab> CREATOR = new Creator<Jawab>() {
        @Override
        public Jawab createFromParcel(Parcel source) {
            return new Jawab(source);
        }

        @Override
        public Jawab[] newArray(int size) {
            return new Jawab[size];
        }
    };
}
