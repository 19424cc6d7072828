/*
 * Holds the follow-up screens parsed from JSON under an id, and picks the screen to use for a
 * numeric screen type, falling back to a built-in default. fromJson and toJson convert between it
 * and a JSON object with "fuid" and "screens".
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FollowUpList implements Serializable {

    private String fuid;
    private ArrayList<FollowUpScreen> screens;

    public FollowUpList() {
        this.screens = new ArrayList<>();
        this.fuid = "";
    }

    public String getFuid() {
        return fuid;
    }

    public FollowUpScreen getScreenByType(int type) {
        FollowUpScreen screen;
        Iterator<FollowUpScreen> iterator = screens.iterator();

        FollowUpScreen result;
        // The labelled continue jumps to the while(false) test, which ends the loop with result
        // set to the first screen whose type matches and that has at least one action; the default
        // is built only when no screen qualifies.
        search:
        do {
            while(iterator.hasNext()) {
                screen = iterator.next();
                if (screen.getType().equals(FollowUpScreen.getTypeName(type)) && !screen.getActions().isEmpty()) {
                    result = screen;
                    continue search;
                }
            }

            screen = FollowUpScreen.createDefault(FollowUpScreen.getTypeName(type));
            result = screen;
        } while(false);

        return result;
    }

    public static FollowUpList fromJson(JSONObject jsonObject) {
        FollowUpList followUpList = new FollowUpList();
        try {
            // Parsing is lenient: a missing fuid keeps the empty string, a missing screens array
            // keeps an empty list, and a malformed screen entry stops the loop while screens added
            // before it stay.
            followUpList.fuid = jsonObject.getString("fuid");
        } catch (JSONException e) {

        }
        try {
            JSONArray jsonScreens = jsonObject.getJSONArray("screens");
            for (int i = 0; i < jsonScreens.length(); i++) {
                DebugLog.d("TEST", "FollowUpList" + jsonScreens.getJSONObject(i).toString());
                followUpList.screens.add(FollowUpScreen.fromJson(jsonScreens.getJSONObject(i)));
            }
        } catch (JSONException e) {

        }
        return followUpList;
    }

    public static JSONObject toJson(FollowUpList followUpList) {
        if (followUpList == null) return null;
        JSONObject object = new JSONObject();
        try {
            object.put("fuid", followUpList.getFuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray jsonScreens = new JSONArray();
        for (FollowUpScreen screen : followUpList.screens) {
            jsonScreens.put(FollowUpScreen.toJson(screen));
        }

        try {
            object.put("screens", jsonScreens);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }
}
