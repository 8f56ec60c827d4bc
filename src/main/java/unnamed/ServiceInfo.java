package unnamed;

/**
 * A service found by a search: its name and a line of description.
 */
public final class ServiceInfo {
    private String name;
    private String description;

    public ServiceInfo(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }
}
