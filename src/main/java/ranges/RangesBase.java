package ranges;

/**
 * Base of RangesImplKt; the range helpers themselves are static.
 */
abstract class RangesBase {
}
