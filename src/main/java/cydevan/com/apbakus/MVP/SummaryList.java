/*
 * Holds summary values for one instrument category, all as Strings, with public fields as well as
 * getters and setters. Instances are built empty or rebuilt from a Parcel, and the write and read
 * orders must stay the same.
 */
package cydevan.com.apbakus.MVP;

import android.os.Parcel;
import android.os.Parcelable;

public class SummaryList implements Parcelable {

    /**
     * Public, so callers can set these directly without going through the setters. Every value is
     * stored as text, and none of this class's code does any arithmetic on them.
     */
    public String kategori_instrumen;
    public String jumlah_mampu;
    public String jumlah;
    public String per;
    public String persen;

    public String getKategori_instrumen() {
        return kategori_instrumen;
    }

    public void setKategori_instrumen(String kategori_instrumen) {
        this.kategori_instrumen = kategori_instrumen;
    }

    public String getJumlah_mampu() {
        return jumlah_mampu;
    }

    public void setJumlah_mampu(String jumlah_mampu) {
        this.jumlah_mampu = jumlah_mampu;
    }

    public String getJumlah() {
        return jumlah;
    }

    public void setJumlah(String jumlah) {
        this.jumlah = jumlah;
    }

    public String getPer() {
        return per;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public String getPersen() {
        return persen;
    }

    public void setPersen(String persen) {
        this.persen = persen;
    }

    public SummaryList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All five strings are written in the order the Parcel constructor reads them; changing
        // one side alone shifts every later value.
        dest.writeString(this.kategori_instrumen);
        dest.writeString(this.jumlah_mampu);
        dest.writeString(this.jumlah);
        dest.writeString(this.per);
        dest.writeString(this.persen);
    }

    protected SummaryList(Parcel in) {
        this.kategori_instrumen = in.readString();
        this.jumlah_mampu = in.readString();
        this.jumlah = in.readString();
        this.per = in.readString();
        this.persen = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays of SummaryList from a Parcel.
     */
    public static final Parcelable.Creator<SummaryList> CREATOR = new Parcelable.Creator<SummaryList>() {
        @Override
        public SummaryList createFromParcel(Parcel source) {
            return new SummaryList(source);
        }

        @Override
        public SummaryList[] newArray(int size) {
            return new SummaryList[size];
        }
    };
}
