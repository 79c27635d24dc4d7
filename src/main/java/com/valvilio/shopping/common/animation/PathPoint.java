/*
 * Describes one path segment as an operation code and an ending point. Cubic segments also carry
 * two control points, which stay null for MOVE points.
 */
package com.valvilio.shopping.common.animation;

public class PathPoint {

    /**
     * PathEvaluator picks its formula from these codes; any other value is treated like MOVE.
     */
    public static final int CUBIC = 2;
    public static final int LINE = 1;
    public static final int MOVE = 0;

    private Point control0Point;
    private Point control1Point;
    private Point endingPoint;
    private int operation = MOVE;

    /**
     * Leaves operation at its MOVE default.
     */
    private PathPoint(Point endingPoint) {
        this.endingPoint = endingPoint;
    }

    /**
     * The control points are stored in the order in which PathEvaluator weights them after the
     * start point.
     */
    private PathPoint(Point control0Point, Point control1Point, Point endingPoint) {
        this.control0Point = control0Point;
        this.control1Point = control1Point;
        this.endingPoint = endingPoint;
        operation = CUBIC;
    }

    public Point getEndingPoint() {
        return endingPoint;
    }

    public void setEndingPoint(Point endingPoint) {
        this.endingPoint = endingPoint;
    }

    public Point getControl0Point() {
        return control0Point;
    }

    public void setControl0Point(Point control0Point) {
        this.control0Point = control0Point;
    }

    public Point getControl1Point() {
        return control1Point;
    }

    public void setControl1Point(Point control1Point) {
        this.control1Point = control1Point;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public static PathPoint createCubic(Point c0, Point c1, Point p) {
        return new PathPoint(c0, c1, p);
    }

    /**
     * Neither factory produces LINE; a line segment requires setOperation(LINE) on a point created
     * here.
     */
    public static PathPoint createMove(Point p) {
        return new PathPoint(p);
    }
}
