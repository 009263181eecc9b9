/*
 * Declares the service's HTTP endpoints as a Retrofit 1 interface that Api turns into a proxy.
 * Each method is asynchronous: it returns nothing and reports the parsed response body, or the
 * error, through the Callback passed last. All but one send their arguments as URL-encoded form
 * fields under the listed keys, with int arguments sent as their decimal text. getTipeList is a
 * plain GET. Paths are absolute and are appended to the endpoint set in Api.
 */
package cydevan.com.apbakus.Retrofit;

import java.util.List;

import cydevan.com.apbakus.MVP.AnakListResponse;
import cydevan.com.apbakus.MVP.AsesmenDetailResponse;
import cydevan.com.apbakus.MVP.CommonResponse;
import cydevan.com.apbakus.MVP.CreateAnakResponse;
import cydevan.com.apbakus.MVP.CreateAsesmenResponse;
import cydevan.com.apbakus.MVP.SignUpResponse;
import cydevan.com.apbakus.MVP.SummaryResponse;
import cydevan.com.apbakus.MVP.TipeListResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

public interface ApiInterface {
    /**
     * login and registration send the same logintype field and both yield a SignUpResponse, so
     * callers can parse either reply with one type.
     */
    @FormUrlEncoded
    @POST("/api/pengguna/login.php")
    void login(@Field("email") String email,
               @Field("password") String password,
               @Field("logintype") String logintype,
               Callback<SignUpResponse> cb);

    @FormUrlEncoded
    @POST("/api/pengguna/register.php")
    void registration(@Field("name") String name,
                      @Field("email") String email,
                      @Field("password") String password,
                      @Field("logintype") String logintype,
                      Callback<SignUpResponse> cb);

    @FormUrlEncoded
    @POST("/api/anak/read_by_user.php")
    void getAnakList(@Field("id_pengguna") String id,
                     Callback<AnakListResponse> cb);

    /**
     * This is the only GET; it takes no fields, and the body is read as a JSON array into a list.
     */
    @GET("/api/tipe/read.php")
    void getTipeList(Callback<List<TipeListResponse>> cb);

    @FormUrlEncoded
    @POST("/api/anak/create_by_mobile.php")
    void createAnak(@Field("nama") String nama,
                    @Field("jenis_kelamin") String jenis_kelamin,
                    @Field("tanggal_lahir") String tanggal_lahir,
                    @Field("nama_ortu") String nama_ortu,
                    @Field("no_kontak") String no_kontak,
                    @Field("id_pengguna") String id_pengguna,
                    Callback<CreateAnakResponse> cb);

    /**
     * Ids go as ints here, while the read calls pass ids as strings; an id such as 5 reaches the
     * server as the same form text either way.
     */
    @FormUrlEncoded
    @POST("/api/asesmen/create_by_mobile.php")
    void createAsesmen(@Field("id_tipe") int id_tipe,
                    @Field("id_anak") int id_anak,
                    @Field("id_user") int id_user,
                    @Field("tanggal_lahir") String tanggal_lahir,
                    Callback<CreateAsesmenResponse> cb);

    @FormUrlEncoded
    @POST("/api/asesmen_detail/read_kategori.php")
    void getJawabList(@Field("id_asesmen") String id,
                      @Field("id_tipe") String tipe,
                      Callback<AsesmenDetailResponse> cb);

    @FormUrlEncoded
    @POST("/api/asesmen_detail/read_summary.php")
    void getSummary(@Field("id_asesmen") String id,
                      Callback<SummaryResponse> cb);

    @FormUrlEncoded
    @POST("/api/asesmen/read_note.php")
    void getNote(@Field("id_asesmen") String id,
                    Callback<CommonResponse> cb);

    /**
     * updateNote and setJawab key the record by the field id, not id_asesmen as the read calls do.
     */
    @FormUrlEncoded
    @POST("/api/asesmen/update_note.php")
    void updateNote(@Field("id") int id,
                    @Field("catatan_akhir") String catatanAkhir,
                    Callback<CommonResponse> cb);

    @FormUrlEncoded
    @POST("/api/asesmen_detail/checked.php")
    void setJawab(@Field("id") int id,
                  @Field("hasil") String hasil,
                  Callback<CommonResponse> cb);

    /**
     * Both delete calls post only the row id and get back the shared CommonResponse.
     */
    @FormUrlEncoded
    @POST("/api/anak/delete.php")
    void deleteAnak(@Field("id") int id, Callback<CommonResponse> cb);

    @FormUrlEncoded
    @POST("/api/asesmen/delete.php")
    void deleteAsesmen(@Field("id") int id, Callback<CommonResponse> cb);
}
