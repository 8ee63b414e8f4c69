package com.ixvera.liuxuejun;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvera.liuxuejun.server.Backend;

import java.util.function.BooleanSupplier;

/**
 * 测试用：进程内只启动一次后端替身，并在 NetUrlUtils 加载前把 liuxuejun.host 指向它
 */
public final class TestBackend {

    private static Backend sBackend;

    private TestBackend() {
    }

    public static synchronized Backend get() {
        if (sBackend == null) {
            sBackend = Backend.start(0);
            System.setProperty("liuxuejun.host", sBackend.url());
        }
        return sBackend;
    }

    /**
     * 空转主线程直到条件成立（OkHttp 在自己的线程上返回）
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
