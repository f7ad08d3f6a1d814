package weblogic.servlet.jsp;

/**
 * Stand-in for the application server the pages were compiled for: a page that can tell whether
 * it is stale.
 */
public interface StaleIndicator {
    boolean _isStale();
}
