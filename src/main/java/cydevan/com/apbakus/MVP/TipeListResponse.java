package cydevan.com.apbakus.MVP;

/**
 * One assessment type of tipe/read.php.
 */
public class TipeListResponse {
    private int id;
    private String tipe;

    public int getId() {
        return id;
    }

    public String getTipe() {
        return tipe;
    }
}
