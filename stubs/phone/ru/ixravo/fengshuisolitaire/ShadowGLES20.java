/*
 * Stand-in for the phone's GPU driver behind GLES20 (see Phone): Robolectric turns GLES20's
 * native calls into no-ops, so this shadow only answers what libGDX checks. Shaders and programs
 * get names, every shader compiles, every program links, and the version string names OpenGL ES
 * 2.0. Nothing is drawn.
 */
package ru.ixravo.fengshuisolitaire;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20 {
    static final String VERSION = "OpenGL ES 2.0";
    private static int names;

    @Implementation
    protected static synchronized int glCreateShader(int type) {
        return ++names;
    }

    @Implementation
    protected static synchronized int glCreateProgram() {
        return ++names;
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        return VERSION;
    }
}
