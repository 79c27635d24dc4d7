/*
 * Transforms the segment line's start and end; the flag is true when crossType is CROSSED.
 */
package crossing;

public final class SegmentCrossing implements CrossingStrategy {
    @Override
    public final LineCrossing resolve(Segment segment) {
        Line line;
        return new LineCrossing((line = segment.line).transform(line.start), line.transform(line.end), segment.crossType() == CrossType.CROSSED);
    }
}
