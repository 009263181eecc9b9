package cydevan.com.apbakus.MVP;

import java.util.List;

/**
 * A list answer of the server: {"records":[...]}.
 */
public class AsesmenDetailResponse {
    private List<AsesmenDetailList> records;

    public List<AsesmenDetailList> getRecords() {
        return records;
    }
}
