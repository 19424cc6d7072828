/*
 * One follow-up screen: a type name plus its list of actions, with JSON conversion that stores the
 * type under "name". getTypeName maps numeric screen types to names, and createDefault builds the
 * fallback screen FollowUpList uses when no parsed screen matches.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowUpScreen implements Serializable {
    private String type;
    private ArrayList<FollowUpAction> actions;

    public FollowUpScreen() {
        // A new screen has type "search" until setType or fromJson changes it.
        this.type = "search";
        this.actions = new ArrayList<>();
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<FollowUpAction> getActions() {
        return this.actions;
    }

    public void setActions(ArrayList<FollowUpAction> actions) {
        this.actions = actions;
    }

    protected static FollowUpScreen fromJson(JSONObject jsonObject) {
        FollowUpScreen screen = new FollowUpScreen();
        try {
            // The JSON key "name" fills the type; when it is missing the type stays "search".
            screen.setType(jsonObject.getString("name"));
        } catch (JSONException e) {

        }
        try {
            JSONArray jsonActions = jsonObject.getJSONArray("actions");
            ArrayList<FollowUpAction> actions = new ArrayList<>();
            for (int i = 0; i < jsonActions.length(); i++) {
                actions.add(FollowUpAction.fromJson(jsonActions.getJSONObject(i)));
            }
            // Actions are set only after the whole array is read, so one bad entry discards every
            // action and the screen keeps its empty list.
            screen.setActions(actions);
        } catch (JSONException e) {

        }
        return screen;
    }

    public static JSONObject toJson(FollowUpScreen screen) {
        if (screen == null) return null;
        JSONObject object = new JSONObject();
        try {
            object.put("name", screen.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray jsonActions = new JSONArray();
        for (FollowUpAction action : screen.getActions()) {
            jsonActions.put(FollowUpAction.toJson(action));
        }

        try {
            object.put("actions", jsonActions);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    public static String getTypeName(int type) {
        // Types 1 to 8 have names; any other number, such as 0 or 9, maps to "default".
        switch (type) {
            case 1:
                return "search";
            case 2:
                return "completed";
            case 3:
                return "missed";
            case 4:
                return "redial";
            case 5:
                return "autosuggest";
            case 6:
                return "unknown";
            case 7:
                return "alternatives";
            case 8:
                return "spam";
            default:
                return "default";
        }
    }

    public static FollowUpScreen createDefault(String type) {
        DebugLog.d(FollowUpScreen.class.getSimpleName(), "Default List AND type = " + type);
        FollowUpScreen screen = new FollowUpScreen();
        screen.setType(type);
        // Only "alternatives" gets actions, three identical abentry ones; every other type gets an
        // empty list.
        if (type.equals("alternatives")) {
            screen.getActions().add(new FollowUpAction("action", "abentry"));
            screen.getActions().add(new FollowUpAction("action", "abentry"));
            screen.getActions().add(new FollowUpAction("action", "abentry"));
        }
        return screen;
    }
}
