package app.core;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action offered on a follow-up screen.
 */
public class FollowUpAction implements Serializable {
    private final String type;
    private final String name;

    public FollowUpAction(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Throws when "type" or "name" is missing, so that the screen keeps its default actions.
     */
    protected static FollowUpAction fromJson(JSONObject jsonObject) throws JSONException {
        return new FollowUpAction(jsonObject.getString("type"), jsonObject.getString("name"));
    }

    public static JSONObject toJson(FollowUpAction action) {
        // A null action gives null, not an empty object.
        if (action == null) return null;
        JSONObject object = new JSONObject();
        try {
            // A null type or name is left out, because put with a null value removes the key;
            // fromJson would then throw on that object.
            object.put("type", action.getType());
            object.put("name", action.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
