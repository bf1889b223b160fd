/*
 * Closeable database handle exposing its name, a write-ahead logging switch and a connection.
 */
package unnamed;

import java.io.Closeable;

public interface SupportDatabase extends Closeable {
   String getDatabaseName();

   void setWriteAheadLoggingEnabled(boolean enabled);

   SupportConnection getConnection();
}
