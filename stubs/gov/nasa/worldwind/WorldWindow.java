package gov.nasa.worldwind;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import gov.nasa.worldwind.layer.LayerList;

/**
 * Stand-in for the globe view that the 3D globe screen shows (WorldWind's renderer, which needs
 * OpenGL and can't run here): a plain view that draws nothing; its layers are kept in memory.
 * Members are added as that screen calls them.
 */
public class WorldWindow extends View {
    private final LayerList layers = new LayerList();

    public WorldWindow(Context context) {
        super(context);
    }

    public WorldWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayerList getLayers() {
        return layers;
    }
}
