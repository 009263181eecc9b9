package cydevan.com.apbakus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cydevan.com.apbakus.MVP.Asesmen;
import cydevan.com.apbakus.MVP.AsesmenDetail;
import org.json.JSONObject;
import org.junit.Test;

public class ModelTest extends AppTest {
    @Test public void formattedDateTurnsIsoIntoDayMonthYearAndBadInputIntoEmpty() {
        assertEquals("07/03/2019", new Asesmen().formattedDate("2019-03-07"));
        assertEquals("", new Asesmen().formattedDate(null));
        assertEquals("", new Asesmen().formattedDate("kemarin"));
    }

    @Test public void jsonWithMissingKeyKeepsFieldsReadBeforeIt() throws Exception {
        Asesmen asesmen = new Asesmen(new JSONObject("{\"id\":\"7\",\"id_tipe\":\"1\",\"id_anak\":\"3\",\"nama\":\"Budi\"}"));
        assertEquals("7", asesmen.getId());
        assertEquals(3, asesmen.getAnak().getId());
        assertEquals("Budi", asesmen.getAnak().getNama());
        assertNull(asesmen.getAnak().getTanggal_lahir());
        assertNull(asesmen.getTipe());

        AsesmenDetail detail = new AsesmenDetail(new JSONObject("{\"id\":\"5\",\"id_asesmen\":\"2\",\"id_instrumen\":\"1\",\"hasil\":\"MAMPU\"}"));
        assertEquals("MAMPU", detail.getHasil());
        assertNull(detail.getButir());
    }
}
