package com.mapbox.mapboxsdk.plugins.places.autocomplete.model;

import java.io.Serializable;

/**
 * Stand-in for the Mapbox places plugin's PlaceOptions (the plugin is not served): the search
 * screen's bar colour. The stand-in screen has one full-screen mode.
 */
public final class PlaceOptions implements Serializable {
    private Integer toolbarColor;

    public static Builder builder() {
        return new Builder();
    }

    public Integer toolbarColor() {
        return toolbarColor;
    }

    public static final class Builder {
        private final PlaceOptions options = new PlaceOptions();

        public Builder toolbarColor(int color) {
            options.toolbarColor = color;
            return this;
        }

        public PlaceOptions build(int viewMode) {
            return options;
        }
    }
}
