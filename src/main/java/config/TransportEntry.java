package config;

/**
 * One transport the service can use: its id and the class of its factory.
 */
public class TransportEntry {
    public final String transportId;
    public final Config config;

    public TransportEntry(String transportId, String factoryClass) {
        this.transportId = transportId;
        this.config = new Config(factoryClass);
    }

    public String getTransportId() {
        return transportId;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        public final String factoryClass;

        public Config(String factoryClass) {
            this.factoryClass = factoryClass;
        }

        public String getFactoryClass() {
            return factoryClass;
        }
    }
}
