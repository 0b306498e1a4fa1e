/*
 * use links the program the first time it is called, caches it, and makes it current on every
 * call. The uniform setters write to locations that link looks up, so they need a successful use
 * just before them, on the thread that owns the GL context. dirty is only stored here and never
 * read.
 */
package app.gl;

import android.opengl.GLES20;

import app.math.Matrix3;
import app.math.Matrix4;
import app.render.RenderContext;

/**
 * The renderers' shader program, compiled and linked on first use. Attribute 0 is the position
 * and attribute 1 the texture coordinate; the output is the color, times the unit 0 texture read
 * through the texture matrix when texturing is on.
 */
public class Shader
{
    /**
     * The texture coordinate becomes a vec3 with 1.0 as its third component, so the 3x3 matrix can
     * translate as well as scale; a matrix whose third column is (0.5, 0, 1) moves coordinate
     * (0,0) to (0.5,0).
     */
    static final String VERTEX_SOURCE =
        "uniform mat4 u_matrix;\n"
            + "uniform mat3 u_textureMatrix;\n"
            + "attribute vec4 a_position;\n"
            + "attribute vec2 a_texCoord;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "  v_texCoord = (u_textureMatrix * vec3(a_texCoord, 1.0)).xy;\n"
            + "  gl_Position = u_matrix * a_position;\n"
            + "}\n";
    /**
     * GLSL ES gives fragment shaders no default float precision, so mediump is declared before the
     * first float uniform.
     */
    static final String FRAGMENT_SOURCE =
        "precision mediump float;\n"
            + "uniform sampler2D u_texture;\n"
            + "uniform vec4 u_color;\n"
            + "uniform bool u_textureEnabled;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "  gl_FragColor = u_textureEnabled ? texture2D(u_texture, v_texCoord) * u_color : u_color;\n"
            + "}\n";

    /** The context's dirty flag as last handed on by a renderer. */
    public boolean dirty;

    /**
     * The program is 0 until a link succeeds; after a failure it stays 0, so every use tries to
     * link again.
     */
    private int program;
    private int matrixLocation, textureMatrixLocation, colorLocation, textureEnabledLocation;

    /** Makes this the current program and enables attribute 0; false when it does not link. */
    public boolean use (RenderContext context) {
        if (program == 0 && (program = link()) == 0) return false;
        context.useProgram(program);
        // Only attribute 0 is enabled here; attribute 1, the texture coordinate, is left in
        // whatever state the caller set.
        GLES20.glEnableVertexAttribArray(0);
        return true;
    }

    public void setMatrix (Matrix4 matrix) {
        // Transpose is false because Matrix4 already holds its values column-major, as GL expects.
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix.values, 0);
    }

    public void setTextureMatrix (Matrix3 matrix) {
        GLES20.glUniformMatrix3fv(textureMatrixLocation, 1, false, matrix.values, 0);
    }

    public void setColor (Color color) {
        GLES20.glUniform4f(colorLocation, color.r, color.g, color.b, color.a);
    }

    public void setTextureEnabled (boolean enabled) {
        // A bool uniform is set with glUniform1i, where 1 is true and 0 is false.
        GLES20.glUniform1i(textureEnabledLocation, enabled ? 1 : 0);
    }

    public void setDirty (boolean dirty) {
        this.dirty = dirty;
    }

    private int link () {
        // Both shaders are compiled before either result is checked, so both are deleted below on
        // every path.
        int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SOURCE);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SOURCE);
        int linked = 0;
        if (vertex != 0 && fragment != 0) {
            linked = GLES20.glCreateProgram();
            GLES20.glAttachShader(linked, vertex);
            GLES20.glAttachShader(linked, fragment);
            // Attribute bindings take effect only at link time, so they must come before
            // glLinkProgram; they fix the indices that use and the drawables rely on.
            GLES20.glBindAttribLocation(linked, 0, "a_position");
            GLES20.glBindAttribLocation(linked, 1, "a_texCoord");
            GLES20.glLinkProgram(linked);
            int[] status = new int[1];
            GLES20.glGetProgramiv(linked, GLES20.GL_LINK_STATUS, status, 0);
            // A status of 0 means the link failed; the program is deleted and 0 is returned, so
            // use reports false.
            if (status[0] == 0) {
                GLES20.glDeleteProgram(linked);
                linked = 0;
            }
        }
        // Shaders attached to a program are only flagged here and freed with the program.
        GLES20.glDeleteShader(vertex);
        // glDeleteShader ignores 0, so a shader that failed to compile needs no separate check
        // here.
        GLES20.glDeleteShader(fragment);
        if (linked != 0) {
            // Locations are read only after a successful link; after a failed link the fields keep
            // their earlier values.
            matrixLocation = GLES20.glGetUniformLocation(linked, "u_matrix");
            textureMatrixLocation = GLES20.glGetUniformLocation(linked, "u_textureMatrix");
            colorLocation = GLES20.glGetUniformLocation(linked, "u_color");
            textureEnabledLocation = GLES20.glGetUniformLocation(linked, "u_textureEnabled");
        }
        return linked;
    }

    private static int compile (int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A failed compile deletes the shader and returns 0, which makes link skip creating the
        // program.
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
