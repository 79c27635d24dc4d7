/*
 * Resolves a segment by running CrossingFinder with the standard strategy instance.
 */
package crossing;

public final class CollinearCrossing implements CrossingStrategy {
    @Override
    public final LineCrossing resolve(Segment segment) {
        return CrossingFinder.find(segment, CrossingStrategy.Standard.INSTANCE);
    }
}
