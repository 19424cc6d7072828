package app.core;

/**
 * One ad unit of the ad service.
 */
public class AdUnit {

    private final String adUnitId;

    /**
     * The id is kept as given and passed to the ad service unchanged.
     */
    public AdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
