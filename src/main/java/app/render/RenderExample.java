package app.render;

import android.opengl.GLES20;

import app.gl.Color;
import app.gl.GLBuffer;
import app.gl.Shader;
import app.math.Bounds;
import app.util.Pool;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Example of the caller's part of the render library: it keeps a context with a queue of
 * renderables and a list of drawables, fills them from pools, renders one frame and clears them,
 * which hands every renderable back to its pool. World and screen units are pixels of the
 * viewport.
 */
public class RenderExample
{
    public final RenderContext context = new RenderContext();
    public final Shader shader = new Shader();

    public final Pool<QuadRenderable> quads = new Pool<QuadRenderable>() {
        @Override protected QuadRenderable create () { return new QuadRenderable(); }
    };
    public final Pool<MeshRenderer> meshes = new Pool<MeshRenderer>() {
        @Override protected MeshRenderer create () { return new MeshRenderer(); }
    };
    public final Pool<CompositeRenderable> composites = new Pool<CompositeRenderable>() {
        @Override protected CompositeRenderable create () { return new CompositeRenderable(); }
    };
    public final Pool<OffscreenRenderable> overlays = new Pool<OffscreenRenderable>() {
        @Override protected OffscreenRenderable create () { return new OffscreenRenderable(); }
    };

    /** The side of every mesh and overlay square. */
    public static final float SIDE = 100;

    /** The square as a triangle strip: positions, texture coordinates, indices, and both interleaved. */
    private final GLBuffer squarePositions = new GLBuffer(GLES20.GL_ARRAY_BUFFER, 48,
        floats(0, 0, 0, SIDE, 0, 0, 0, SIDE, 0, SIDE, SIDE, 0));
    private final GLBuffer squareTexCoords = new GLBuffer(GLES20.GL_ARRAY_BUFFER, 32,
        floats(0, 0, 1, 0, 0, 1, 1, 1));
    private final GLBuffer squareIndices = new GLBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 8,
        ByteBuffer.allocateDirect(8).order(ByteOrder.nativeOrder()).asShortBuffer().put(new short[] { 0, 1, 2, 3 }).rewind());
    private final GLBuffer squareVertices = new GLBuffer(GLES20.GL_ARRAY_BUFFER, 80,
        floats(0, 0, 0, 0, 0, SIDE, 0, 0, 1, 0, 0, SIDE, 0, 0, 1, SIDE, SIDE, 0, 1, 1));

    public RenderExample (int width, int height) {
        context.queue = new RenderQueue();
        context.list = new RenderQueue();
        context.viewport.width = width;
        context.viewport.height = height;
        // Both projections map the viewport's pixels onto clip space.
        context.viewProjection.translate(-1, -1, 0);
        context.viewProjection.scale(2.0 / width, 2.0 / height, 1);
        context.quadProjection.set(context.viewProjection);
    }

    /** Lists a square mesh at (x, y) for the composite and offscreen passes. */
    public MeshRenderer addMesh (int layer, double depth, double x, double y) {
        MeshRenderer mesh = meshes.obtain();
        mesh.pool = meshes;
        mesh.positions = squarePositions;
        mesh.texCoords = squareTexCoords;
        mesh.indices = squareIndices;
        mesh.indexRange.start = 0;
        mesh.indexRange.end = 4;
        mesh.offset.set(x, y, 0);
        setSquare(mesh.bounds, x, y);
        context.list.add(mesh, layer, depth);
        return mesh;
    }

    /** Queues a pass that draws every listed mesh in one flat color. */
    public CompositeRenderable addComposite (int layer, double depth, Color color) {
        CompositeRenderable composite = composites.obtain();
        composite.pool = composites;
        composite.shader = shader;
        composite.color.set(color);
        context.queue.add(composite, layer, depth);
        return composite;
    }

    /** Queues a screen quad of the given side at (x, y) in pixels. */
    public QuadRenderable addQuad (int layer, double depth, double x, double y, double side, Color color) {
        QuadRenderable quad = quads.obtain();
        quad.pool = quads;
        quad.shader = shader;
        quad.color.set(color);
        quad.transform.setIdentity();
        quad.transform.translate(x, y, 0);
        quad.transform.scale(side, side, 1);
        context.queue.add(quad, layer, depth);
        return quad;
    }

    /** Queues a square at (x, y), drawn offscreen onto each listed mesh it overlaps. */
    public OffscreenRenderable addOverlay (int layer, double depth, double x, double y, Color color) {
        OffscreenRenderable overlay = overlays.obtain();
        overlay.pool = overlays;
        GeometryBatch batch = overlay.batch;
        batch.shader = shader;
        batch.vertices = squareVertices;
        batch.indexBuffer = squareIndices;
        batch.offset.set(x, y, 0);
        // Five floats a vertex: the position, then two texture coordinates from byte 12.
        batch.vertexStride = 20;
        batch.setBaseOffset(2, 12);
        batch.color.set(color);
        batch.addDrawCall(GLES20.GL_TRIANGLE_STRIP, 4, GLES20.GL_UNSIGNED_SHORT, 0);
        setSquare(overlay.bounds, x, y);
        context.queue.add(overlay, layer, depth);
        return overlay;
    }

    /** Renders the queue in layer and depth order, then clears the queue and the list. */
    public void renderFrame () {
        RenderQueue queue = context.queue;
        Arrays.sort(queue.entries, 0, queue.size, queue.depthComparator);
        Renderable renderable;
        while ((renderable = context.next()) != null) {
            renderable.render(context);
        }
        queue.clear();
        context.list.clear();
    }

    private static void setSquare (Bounds bounds, double x, double y) {
        bounds.minX = x;
        bounds.minY = y;
        bounds.maxX = x + SIDE;
        bounds.maxY = y + SIDE;
    }

    private static Buffer floats (float... values) {
        return ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(values).rewind();
    }
}
