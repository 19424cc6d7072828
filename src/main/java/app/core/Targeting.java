package app.core;

import java.util.List;

/**
 * Custom targeting of a request: alternating keys and values.
 */
public class Targeting {

    private final List<String> customParameters;

    public Targeting(List<String> customParameters) {
        this.customParameters = customParameters;
    }

    /**
     * Even indexes hold keys and odd indexes their values; the list is returned as held.
     */
    public List<String> getCustomParameters() {
        return customParameters;
    }
}
