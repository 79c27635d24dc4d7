/*
 * Resolves a segment by running CrossingFinder with the inverted strategy instance.
 */
package crossing;

public final class ParallelCrossing implements CrossingStrategy {
    @Override
    public final LineCrossing resolve(Segment segment) {
        return CrossingFinder.find(segment, CrossingStrategy.Inverted.INSTANCE);
    }
}
