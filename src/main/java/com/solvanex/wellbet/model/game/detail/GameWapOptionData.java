/*
 * Holds an option id with min and max as strings. Nothing here converts them or checks that min is
 * not above max.
 */
package com.solvanex.wellbet.model.game.detail;

public class GameWapOptionData {

    private String id;
    private String min;
    private String max;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }
}
