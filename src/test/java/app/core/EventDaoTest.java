/*
 * Exercises EventDao against a real SQLite database opened through EventDatabase under
 * Robolectric. Rows are inserted, read back in insert order through getAll, and cleared with
 * deleteAll. The tests show that insert returns the new row id and that rating and review are kept
 * for a REVIEW action but dropped for an SMS one. They also show that getAll fails as a whole when
 * a stored action name matches no Action constant.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.calldorado.android.db.dao.EventDatabase;
import com.calldorado.android.db.dao.EventModel;
import com.calldorado.android.db.dao.EventModel.Action;
import com.calldorado.android.db.dao.EventModel.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventDaoTest {

    /**
     * The assertions on ids 1 and 2, and on get(0), assume the event table starts empty in each
     * test.
     */
    private final SQLiteDatabase db = new EventDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
    private final EventDao dao = new EventDao(db);

    @Test
    public void storesReadsBackAndDeletesEvents() {
        // insert returns the row id of the new row, so the first insert gives 1 and the second
        // gives 2.
        assertEquals(1, dao.insert(new EventModel(Screen.MISSED, true, true, false, Action.CALL, "2026-12-01", "ds1", "+4711")));
        assertEquals(2, dao.insert(new EventModel(Screen.COMPLETED, false, false, true, Action.REVIEW, "2026-12-02", "ds2", "+4722", 4, "Helpful")));

        List<EventModel> events = dao.getAll();
        EventModel call = events.get(0);
        assertEquals(Screen.MISSED, call.getScreen());
        assertTrue(call.getType());
        assertTrue(call.isIncoming());
        assertFalse(call.isPhonebook());
        assertEquals(Action.CALL, call.getAction());
        assertEquals("2026-12-01", call.getDate());
        assertEquals("ds1", call.getDatasourceId());
        assertEquals("+4711", call.getPhone());
        EventModel review = events.get(1);
        assertFalse(review.isIncoming());
        assertTrue(review.isPhonebook());
        assertEquals(4, review.getRating());
        assertEquals("Helpful", review.getReview());

        // deleteAll returns how many rows it removed, here both of them.
        assertEquals(2, dao.deleteAll());
        assertTrue(dao.getAll().isEmpty());
    }

    @Test
    public void onlyReviewsKeepRatingAndReview() {
        // An SMS event is given a rating of 5 and a review, but it reads back with rating 0 and a
        // null review, while the REVIEW row in the first test keeps both.
        dao.insert(new EventModel(Screen.SEARCH, false, false, false, Action.SMS, "2026-12-03", "ds3", "+4733", 5, "ignored"));
        EventModel sms = dao.getAll().get(0);
        assertEquals(0, sms.getRating());
        assertNull(sms.getReview());
    }

    @Test
    public void anUnknownActionMakesGetAllThrow() {
        // The row is written straight to the table, bypassing EventDao, with an action name that
        // has no Action constant, so one bad row makes the whole getAll throw
        // IllegalArgumentException.
        ContentValues row = new ContentValues();
        row.put("screen", "SEARCH");
        row.put("action", "LIKE");
        db.insert("event", null, row);
        assertThrows(IllegalArgumentException.class, dao::getAll);
    }
}
