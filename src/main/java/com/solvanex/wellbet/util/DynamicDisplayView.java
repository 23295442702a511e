/*
 * Holds a rectangle's position and size and shifts the stored x and y by the chosen anchor so they
 * become the rectangle's own corner.
 */
package com.solvanex.wellbet.util;

/**
 * Class to manage the dimension and position of a dynamic display, shifted by its registration
 * point.
 */
public class DynamicDisplayView {

    public enum DynamicRegistration {
        TOP_LEFT, TOP_CENTER, TOP_RIGHT,
        LEFT_CENTER, CENTER_CENTER, RIGHT_CENTER,
        BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
    }

    private int x;
    private int y;
    private int width;
    private int height;
    private DynamicRegistration registration;

    /**
     * The default anchor is stored without shifting x or y.
     */
    public DynamicDisplayView() {
        registration = DynamicRegistration.TOP_CENTER;
    }

    public void setRegistration(DynamicRegistration registration) {
        this.registration = registration;

        // Call this only after x, y, width and height are set. Each call subtracts from the
        // current x and y again, so repeated calls keep moving the point. Example: x 100 and width
        // 50 with TOP_CENTER gives x 75, and width 51 also gives 75 because of integer division.
        switch (registration) {
            case TOP_CENTER:
                x -= width / 2;
                y -= height;
                break;
            case TOP_LEFT:
                x -= width;
                y -= height;
                break;
            // TOP_RIGHT moves only y. RIGHT_CENTER and BOTTOM_RIGHT match no case and leave x and
            // y unchanged.
            case TOP_RIGHT:
                y -= height;
                break;
            case CENTER_CENTER:
                x -= width / 2;
                y -= height / 2;
                break;
            case LEFT_CENTER:
                x -= width;
                y -= height / 2;
                break;
            case BOTTOM_CENTER:
                x -= width / 2;
                break;
            case BOTTOM_LEFT:
                x -= width;
                break;
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }
}
