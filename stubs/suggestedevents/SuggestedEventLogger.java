// Stand-in for the Facebook SDK's suggested-events logger (the dispatch code names it only as the
// crash shield's key).
package suggestedevents;

public final class SuggestedEventLogger {
}
