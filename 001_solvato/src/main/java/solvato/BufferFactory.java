package solvato;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Direct buffers in native byte order, as the native engines read and write them.
 */
public final class BufferFactory {

    private BufferFactory() {
    }

    public static ByteBuffer allocate(int size) {
        return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }

    public static IntBuffer allocateInt(int count) {
        return allocate(count * 4).asIntBuffer();
    }

    public static FloatBuffer allocateFloat(int count) {
        return allocate(count * 4).asFloatBuffer();
    }
}
