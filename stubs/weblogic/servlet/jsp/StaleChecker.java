package weblogic.servlet.jsp;

/**
 * Stand-in for the application server the pages were compiled for: tells a page whether one of
 * its source files changed since it was compiled.
 */
public interface StaleChecker {
    boolean isResourceStale(String resource, long lastModified, String release, String timeZone);
}
