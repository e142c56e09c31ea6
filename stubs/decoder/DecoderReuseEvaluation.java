// Stand-in for ExoPlayer's decoder reuse evaluation (passed, never read).
package decoder;

public final class DecoderReuseEvaluation {
}
