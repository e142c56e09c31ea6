// Stand-in for ExoPlayer's decoder counters (the dispatch code only locks and passes them).
package decoder;

public final class DecoderCounters {
}
