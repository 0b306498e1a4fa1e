/*
 * Collects up to four indexed draw calls that share one shader, vertex buffer, index buffer,
 * stride, world offset and cull/depth flags. The per-call fields (color, lineWidth, material,
 * modelTransform, baseOffset) act as the current state: set them, then call addDrawCall, which
 * copies a snapshot into the next preallocated DrawCall. reset() restores the defaults so the
 * batch can be reused.
 */
package app.render;

import app.gl.Color;
import app.gl.GLBuffer;
import app.gl.Shader;
import app.gl.Texture;
import app.math.Matrix3;
import app.math.Vec3;

/** Used to group draw calls into batches which have specific geometry and render states in common. */
public class GeometryBatch
{

    /// Shared geometry across all calls ///

    public Shader shader;
    public GLBuffer vertices;
    public GLBuffer indexBuffer;
    public Vec3 offset = new Vec3();

    public int vertexStride;
    public boolean cullFace = true;
    public boolean depthTest = true;

    public Color color = new Color();
    public float lineWidth = 1;

    public Texture material;
    public Matrix3 modelTransform = new Matrix3();

    public Offset baseOffset = new Offset();

    /// Specific to a single draw call ///

    public int drawCount;
    /**
     * Filled once in the constructor and never grown; drawCount indexes it directly, so at most
     * drawCalls.length (4) calls fit between resets.
     */
    public DrawCall[] drawCalls = new DrawCall[4];

    public GeometryBatch () {
        for (int i = 0; i < drawCalls.length; i++) {
            drawCalls[i] = new DrawCall();
        }
    }

    public void addDrawCall (int mode, int count, int indexType, int indexOffset) {
        DrawCall drawCall = drawCalls[drawCount++];
        drawCall.mode = mode;
        drawCall.count = count;
        drawCall.indexType = indexType;
        drawCall.indexOffset = indexOffset;

        // Color and transform are copied by value, so later changes to the batch's current state
        // leave added calls alone; the texture is held by reference.
        drawCall.color.set(color);
        drawCall.lineWidth = lineWidth;
        drawCall.texture = material;

        drawCall.transform.set(modelTransform);
        drawCall.vertexOffset.offsetX = baseOffset.offsetX;
        drawCall.vertexOffset.offsetY = baseOffset.offsetY;
    }

    public void reset () {
        shader = null;
        vertices = null;
        indexBuffer = null;
        offset.set(0, 0, 0);
        vertexStride = 0;
        cullFace = true;
        depthTest = true;

        color.set(1, 1, 1, 1);
        lineWidth = 1;

        material = null;
        modelTransform.setIdentity();
        baseOffset.offsetX = baseOffset.offsetY = 0;

        drawCount = 0;
        for (int i = 0; i < drawCalls.length; i ++) {
            // Clears texture references in every slot, used or not; the other DrawCall fields are
            // overwritten by the next addDrawCall.
            drawCalls[i].texture = null;
        }
    }

    public void setBaseOffset(int offsetX, int offsetY) {
        this.baseOffset.offsetX = offsetX;
        this.baseOffset.offsetY = offsetY;
    }

    public static class DrawCall
    {
        public int mode;
        public int count;
        public int indexType;
        public int indexOffset;

        public Color color = new Color();
        public float lineWidth;
        public Texture texture;

        public Matrix3 transform = new Matrix3();
        public Offset vertexOffset = new Offset();
    }

    public static class Offset {

        public int offsetX;
        public int offsetY;
    }
}
