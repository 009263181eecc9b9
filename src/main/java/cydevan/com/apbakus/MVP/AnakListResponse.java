package cydevan.com.apbakus.MVP;

import java.util.List;

/**
 * A list answer of the server: {"records":[...]}.
 */
public class AnakListResponse {
    private List<Anak> records;

    public List<Anak> getAnaks() {
        return records;
    }
}
