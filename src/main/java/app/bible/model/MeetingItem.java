package app.bible.model;

/**
 * A meeting: this device's own (no endpoint) or one found or joined over Nearby.
 */
public class MeetingItem {
    public int id;
    public String name;
    public String endpointId;

    public MeetingItem(int id, String name, String endpointId) {
        this.id = id;
        this.name = name;
        this.endpointId = endpointId;
    }

    public MeetingItem(int id, String name) {
        this(id, name, null);
    }
}
