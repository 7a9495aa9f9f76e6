// Stand-in for Taboola's configuration error: its message.
package unnamed;

public class ConfigError {
    public final String message;

    public ConfigError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ConfigError: " + message;
    }
}
