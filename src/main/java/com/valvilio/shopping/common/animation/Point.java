/*
 * A mutable 2D float coordinate. shift moves it diagonally, and angleTo gives the direction to
 * another point.
 */
package com.valvilio.shopping.common.animation;

public class Point {
    float x;

    float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The same amount is added to both axes, so (1, 2) shifted by 3 becomes (4, 5).
     */
    public final void shift(float shiftAmount) {
        x += shiftAmount;
        y += shiftAmount;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public final float angleTo(Point targetPoint) {
        // atan2(dy, dx) in degrees, between -180 and 180, with 0 along +x; from (0, 0) to (0, 10)
        // it gives 90.
        float targetAngle = (float) Math.toDegrees(
                Math.atan2(
                        targetPoint.getY() - getY(),
                        targetPoint.getX() - getX()));
        return targetAngle;
    }

    public enum Direction {
        UP, DOWN
    }
}
