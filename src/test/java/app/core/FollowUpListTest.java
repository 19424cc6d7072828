/*
 * Checks FollowUpList.fromJson and toJson on small JSON documents. It shows that the keys read are
 * the keys written, and that parsing stops at the first bad entry but keeps what came before it.
 * It also shows how getScreenByType picks a screen by number. As used here, type 3 is "missed", 4
 * is "redial", 7 is "alternatives" and 8 is "spam".
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowUpListTest {

    private static final String ACTIONS = "[{\"type\":\"action\",\"name\":\"call\"},{\"type\":\"action\",\"name\":\"sms\"}]";

    private static FollowUpList parse(String json) throws Exception {
        return FollowUpList.fromJson(new JSONObject(json));
    }

    @Test
    public void readsAndWritesTheSameKeys() throws Exception {
        String json = "{\"fuid\":\"f1\",\"screens\":[{\"name\":\"missed\",\"actions\":" + ACTIONS + "}]}";
        FollowUpList list = parse(json);
        assertEquals("f1", list.getFuid());
        FollowUpScreen missed = list.getScreenByType(3);
        assertEquals("sms", missed.getActions().get(1).getName());
        // Round trip: serialising the parsed list gives back exactly the input string, key order
        // included.
        assertEquals(json, FollowUpList.toJson(list).toString());
    }

    @Test
    public void aBadEntryKeepsWhatParsedBeforeIt() throws Exception {
        // The second screen entry is the number 5 rather than an object, yet no exception escapes.
        // The absent fuid reads as an empty string, and the missed screen parsed before the bad
        // entry keeps both its actions.
        FollowUpList list = parse("{\"screens\":[{\"name\":\"missed\",\"actions\":" + ACTIONS + "}, 5]}");
        assertEquals("", list.getFuid());
        assertEquals(2, list.getScreenByType(3).getActions().size());

        // The second action has no name, and this leaves the spam screen with no actions at all,
        // not with just "block".
        list = parse("{\"screens\":[{\"name\":\"spam\",\"actions\":[{\"type\":\"action\",\"name\":\"block\"},{\"type\":\"action\"}]}]}");
        assertTrue(list.getScreenByType(8).getActions().isEmpty());
    }

    @Test
    public void screenByTypeSkipsScreensWithoutActionsElseGivesTheDefault() throws Exception {
        // There are two redial screens, and the first has an empty action list, so getScreenByType
        // passes over it and returns the second, which has two actions.
        FollowUpList list = parse("{\"screens\":[{\"name\":\"redial\",\"actions\":[]},{\"name\":\"redial\",\"actions\":" + ACTIONS + "}]}");
        assertEquals(2, list.getScreenByType(4).getActions().size());

        // The JSON has no alternatives screen, so type 7 yields a built-in screen with three
        // actions whose first is "abentry", and type 9 yields an empty screen typed "default".
        FollowUpScreen alternatives = list.getScreenByType(7);
        assertEquals("alternatives", alternatives.getType());
        assertEquals(3, alternatives.getActions().size());
        assertEquals("abentry", alternatives.getActions().get(0).getName());
        FollowUpScreen other = list.getScreenByType(9);
        assertEquals("default", other.getType());
        assertTrue(other.getActions().isEmpty());
    }
}
