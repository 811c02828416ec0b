/*
 * Holds three millisecond timings for connection reporting in public final fields, with a shared
 * default. Equality and hashing use all three longs, so two configs built from the same numbers
 * compare equal and hash alike.
 */
package connection.reporting;

import java.util.concurrent.TimeUnit;

public class ConnectionReportingConfig {

    /**
     * Defaults are 1000 ms, 30000 ms and 5000 ms, in constructor order.
     */
    public static final ConnectionReportingConfig DEFAULT = new ConnectionReportingConfig(
            TimeUnit.SECONDS.toMillis(1),
            TimeUnit.SECONDS.toMillis(30),
            TimeUnit.SECONDS.toMillis(5)
    );

    public final long connectionStartDelay;
    public final long connectionStartDetailsDelay;
    public final long cancelThreshold;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes rather than using instanceof means an instance of a subclass
        // never equals a plain config, even when all three values match.
        if (o == null || ConnectionReportingConfig.class != o.getClass()) {
            return false;
        }

        ConnectionReportingConfig that = (ConnectionReportingConfig) o;

        if (connectionStartDelay != that.connectionStartDelay) {
            return false;
        }
        if (connectionStartDetailsDelay != that.connectionStartDetailsDelay) {
            return false;
        }
        return cancelThreshold == that.cancelThreshold;

    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XORing its high and low 32 bits, then combined with
        // multiplier 31; for DEFAULT, 1000 gives 1000, then 31*1000+30000 = 61000, then
        // 31*61000+5000 = 1896000.
        int result = (int) (connectionStartDelay ^ (connectionStartDelay >>> 32));
        result = 31 * result + (int) (connectionStartDetailsDelay ^ (connectionStartDetailsDelay >>> 32));
        result = 31 * result + (int) (cancelThreshold ^ (cancelThreshold >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ConnectionReportingConfig{" +
                "connectionStartDelay=" + connectionStartDelay +
                ", connectionStartDetailsDelay=" + connectionStartDetailsDelay +
                ", cancelThreshold=" + cancelThreshold +
                '}';
    }

    /**
     * @param connectionStartDelay connection start event delay in ms
     * @param connectionStartDetailsDelay connection start details event delay in ms
     * @param cancelThreshold cancel threshold in ms
     */
    public ConnectionReportingConfig(
            final long connectionStartDelay,
            final long connectionStartDetailsDelay,
            final long cancelThreshold
    ) {
        this.connectionStartDelay = connectionStartDelay;
        this.connectionStartDetailsDelay = connectionStartDetailsDelay;
        this.cancelThreshold = cancelThreshold;
    }
}
