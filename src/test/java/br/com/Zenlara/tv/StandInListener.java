package br.com.Zenlara.tv;

import java.nio.file.Paths;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Surefire listener: starts the stand-ins (stubs.StandIn) once per test JVM, before any test and outside Robolectric. */
public class StandInListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        // A name lookup interrupted by a cancelled load is cached as unknown for 10 s: keep no failed lookups.
        java.security.Security.setProperty("networkaddress.cache.negative.ttl", "0");
        if (!"external".equals(System.getProperty("standin.mode"))) {
            stubs.StandIn.startOnce(Paths.get(System.getProperty("standin.dir", "target/standin")).toAbsolutePath());
        }
    }
}
